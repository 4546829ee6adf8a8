// Stand-in for Minecraft's net.minecraft.recipe.SpecialCraftingRecipe.
package net.minecraft;

public class class_1852 implements class_1860<class_8566> {
}
