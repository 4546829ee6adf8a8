// Stand-in for Minecraft's net.minecraft.client.gui.widget.ClickableWidget.
package net.minecraft;

/** A rectangle on a screen that can be clicked and focused, and draws itself. */
public abstract class class_339 implements class_4068, class_364 {
    private final int x;
    private final int y;
    protected final int width;
    protected final int height;
    private boolean focused;

    /** The message is taken as Minecraft takes it; nothing here shows it. */
    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { // render
        renderButton(context, mouseX, mouseY, delta);
    }

    public abstract void renderButton(class_332 context, int mouseX, int mouseY, float delta); // renderButton

    /** A left click inside the widget is taken. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) { // mouseClicked
        return button == 0 && method_25405(mouseX, mouseY);
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) { // isMouseOver
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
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
}
