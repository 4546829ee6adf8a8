// Stand-in for Minecraft's net.minecraft.inventory.RecipeInputInventory: a crafting grid's input.
package net.minecraft;

public interface class_8566 extends class_1263 {
    int getWidth(); // getWidth

    int getHeight(); // getHeight
}
