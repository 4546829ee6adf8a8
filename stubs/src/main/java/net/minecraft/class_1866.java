// Stand-in for Minecraft's net.minecraft.recipe.SpecialRecipeSerializer.
package net.minecraft;

public class class_1866<T extends class_1860<?>> implements class_1865<T> {
}
