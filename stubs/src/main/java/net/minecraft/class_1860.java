// Stand-in for Minecraft's ?.
package net.minecraft;

public interface class_1860<C extends class_1263> {
    default boolean method_8113(int a, int b) { throw new UnsupportedOperationException("Recipe.fits"); }
    default boolean method_8115(class_1263 a, class_1937 b) { throw new UnsupportedOperationException("Recipe.matches"); }
    default class_1799 method_8116(class_1263 a, class_5455 b) { throw new UnsupportedOperationException("Recipe.craft"); }
    default class_1865 method_8119() { throw new UnsupportedOperationException("Recipe.getSerializer"); }
}
