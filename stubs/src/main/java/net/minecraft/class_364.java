// Stand-in for Minecraft's ?.
package net.minecraft;

public interface class_364 {
    default void method_25365(boolean a) { throw new UnsupportedOperationException("Element.setFocused"); }
    default boolean method_25370() { throw new UnsupportedOperationException("Element.isFocused"); }
    default boolean method_25400(char a, int b) { throw new UnsupportedOperationException("Element.charTyped"); }
    default boolean method_25402(double a, double b, int c) { throw new UnsupportedOperationException("Element.mouseClicked"); }
    default boolean method_25404(int a, int b, int c) { throw new UnsupportedOperationException("Element.keyPressed"); }
    default boolean method_25405(double a, double b) { throw new UnsupportedOperationException("Element.isMouseOver"); }
}
