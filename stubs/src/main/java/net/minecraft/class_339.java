// Stand-in for Minecraft's net.minecraft.client.gui.widget.ClickableWidget.
package net.minecraft;

/** A rectangle on a screen with a message, that can be clicked and focused, and draws itself while visible. */
public abstract class class_339 implements class_4068, class_364 {
    private int x;
    private int y;
    protected int width;
    protected int height;
    private class_2561 message;
    public boolean active = true; // active
    public boolean visible = true; // visible
    protected boolean hovered;
    private boolean focused;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { // render
        if (!visible) {
            return;
        }
        hovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
        renderButton(context, mouseX, mouseY, delta);
    }

    public abstract void renderButton(class_332 context, int mouseX, int mouseY, float delta); // renderButton

    /** A left click inside an active, visible widget runs onClick and is taken. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) { // mouseClicked
        if (button == 0 && method_25405(mouseX, mouseY)) {
            onClick(mouseX, mouseY);
            return true;
        }
        return false;
    }

    public void onClick(double mouseX, double mouseY) { // onClick
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) { // isMouseOver
        return active && visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Override
    public void method_25365(boolean focused) { // setFocused
        this.focused = focused;
    }

    @Override
    public boolean method_25370() { // isFocused
        return focused;
    }

    public int getX() { // getX
        return x;
    }

    public int getY() { // getY
        return y;
    }

    public int getWidth() { // getWidth
        return width;
    }

    public int getHeight() { // getHeight
        return height;
    }

    public class_2561 getMessage() { // getMessage
        return message;
    }
}
