// Stand-in for Minecraft's net.minecraft.client.gui.Element.
package net.minecraft;

/** Something on a screen that takes mouse and keyboard input; by default it takes none. */
public interface class_364 {
    default void method_25365(boolean focused) { // setFocused
    }

    default boolean method_25370() { // isFocused
        return false;
    }

    default boolean method_25402(double mouseX, double mouseY, int button) { // mouseClicked
        return false;
    }

    default boolean method_25404(int keyCode, int scanCode, int modifiers) { // keyPressed
        return false;
    }

    default boolean method_25400(char chr, int modifiers) { // charTyped
        return false;
    }

    default boolean method_25405(double mouseX, double mouseY) { // isMouseOver
        return false;
    }
}
