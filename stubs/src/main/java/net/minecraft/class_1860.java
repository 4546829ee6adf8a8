// Stand-in for Minecraft's net.minecraft.recipe.Recipe: matches an input inventory and crafts its result.
package net.minecraft;

public interface class_1860<C extends class_1263> {
    boolean method_8115(C inventory, class_1937 world); // matches

    class_1799 method_8116(C inventory, class_5455 registryManager); // craft

    /** Whether the recipe can be made in a grid of that size. */
    boolean method_8113(int width, int height); // fits

    class_1865<?> method_8119(); // getSerializer

    /** The id the recipe was loaded under. */
    class_2960 method_8114(); // getId
}
