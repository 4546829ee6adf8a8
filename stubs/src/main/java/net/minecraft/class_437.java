// Stand-in for Minecraft's net.minecraft.client.gui.screen.Screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

/**
 * A screen: its title, the client and the scaled size it was opened at, and its children
 * (elements that take input).
 */
public abstract class class_437 implements class_364, class_4068 {
    public final class_2561 field_22785; // title
    public class_310 field_22787; // client
    public int field_22789; // width
    public int field_22790; // height
    public class_327 field_22793; // textRenderer
    private final List<class_364> children = new ArrayList<>();
    private class_364 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Opening (client.setScreen): the client and size are set, the children cleared, and init runs. */
    public final void init(class_310 client, int width, int height) { // init
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() { // init
    }

    /** Nothing in the base: each screen draws its own content. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { // render
    }

    /** The darkened world behind a screen: one fill over the whole screen. */
    public void method_25420(class_332 context) { // renderBackground
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    /** The first child that takes the click gets the focus. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) { // mouseClicked
        for (class_364 child : children) {
            if (child.method_25402(mouseX, mouseY, button)) {
                focused = child;
                return true;
            }
        }
        return false;
    }

    /** Escape closes the screen; other keys go to the focused child. */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) { // keyPressed
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            method_25419();
            return true;
        }
        return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) { // charTyped
        return focused != null && focused.method_25400(chr, modifiers);
    }

    public void method_25419() { // close
        field_22787.method_1507(null);
    }

    /** Called when the screen is replaced or closed. */
    public void removed() { // removed
    }

    public <T extends class_364> T method_25429(T child) { // addSelectableChild
        children.add(child);
        return child;
    }

    /** The stack's name, then the lines its item adds (advanced when F3+H would be on: never here). */
    public static List<class_2561> getTooltipFromItem(class_310 client, class_1799 stack) { // getTooltipFromItem
        List<class_2561> lines = new ArrayList<>();
        lines.add(stack.method_7964());
        if (!stack.method_7960()) {
            stack.method_7909().method_7851(stack, client == null ? null : client.field_1687, lines, class_1836.field_41070);
        }
        return lines;
    }
}
