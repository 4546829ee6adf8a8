// Stand-in for Minecraft's net.minecraft.client.gui.widget.TextFieldWidget: a one-line text box with a cursor.
package net.minecraft;

import java.util.function.Consumer;

import org.lwjgl.glfw.GLFW;

/**
 * Typed characters go in at the cursor while the box is focused (up to the maximum length;
 * the section sign and control characters are refused); backspace, delete, left, right, home and
 * end edit and move. Every change of the text calls the changed listener.
 */
public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private int cursor;
    private boolean drawsBackground = true;
    private class_2561 placeholder;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
        this.textRenderer = textRenderer;
    }

    /** Replaces the text (cut to the maximum length); the listener hears of it. */
    public void method_1852(String text) { // setText
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursor = this.text.length();
        onChanged();
    }

    public void method_1858(boolean drawsBackground) { // setDrawsBackground
        this.drawsBackground = drawsBackground;
    }

    public void method_1863(Consumer<String> changedListener) { // setChangedListener
        this.changedListener = changedListener;
    }

    /** A text already longer is cut to it. */
    public void method_1880(int maxLength) { // setMaxLength
        this.maxLength = maxLength;
        if (text.length() > maxLength) {
            text = text.substring(0, maxLength);
            cursor = Math.min(cursor, maxLength);
            onChanged();
        }
    }

    public void method_47404(class_2561 placeholder) { // setPlaceholder
        this.placeholder = placeholder;
    }

    private void onChanged() {
        if (changedListener != null) {
            changedListener.accept(text);
        }
    }

    @Override
    public boolean method_25400(char chr, int modifiers) { // charTyped
        if (!method_25370() || chr == '\u00a7' || chr < ' ' || chr == 127 || text.length() >= maxLength) {
            return false;
        }
        text = text.substring(0, cursor) + chr + text.substring(cursor);
        cursor++;
        onChanged();
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) { // keyPressed
        if (!method_25370()) {
            return false;
        }
        switch (keyCode) {
            case GLFW.GLFW_KEY_BACKSPACE -> {
                if (cursor > 0) {
                    text = text.substring(0, cursor - 1) + text.substring(cursor);
                    cursor--;
                    onChanged();
                }
            }
            case GLFW.GLFW_KEY_DELETE -> {
                if (cursor < text.length()) {
                    text = text.substring(0, cursor) + text.substring(cursor + 1);
                    onChanged();
                }
            }
            case GLFW.GLFW_KEY_LEFT -> cursor = Math.max(0, cursor - 1);
            case GLFW.GLFW_KEY_RIGHT -> cursor = Math.min(text.length(), cursor + 1);
            case GLFW.GLFW_KEY_HOME -> cursor = 0;
            case GLFW.GLFW_KEY_END -> cursor = text.length();
            default -> {
                return false;
            }
        }
        return true;
    }

    /** The box (a border and a dark inside when it draws its background), then the text, or the placeholder while empty. */
    @Override
    public void renderButton(class_332 context, int mouseX, int mouseY, float delta) { // renderButton
        int x = getX(), y = getY();
        if (drawsBackground) {
            context.method_25294(x - 1, y - 1, x + width + 1, y + height + 1, method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
            context.method_25294(x, y, x + width, y + height, 0xFF000000);
        }
        int textX = drawsBackground ? x + 4 : x;
        int textY = drawsBackground ? y + (height - 8) / 2 : y;
        if (text.isEmpty() && placeholder != null && !method_25370()) {
            context.method_51433(textRenderer, placeholder.getString(), textX, textY, 0x707070, true);
        } else {
            context.method_51433(textRenderer, textRenderer.method_27523(text, width - 8), textX, textY, 0xE0E0E0, true);
        }
    }
}
