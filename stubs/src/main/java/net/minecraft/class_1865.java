// Stand-in for Minecraft's net.minecraft.recipe.RecipeSerializer: reads a recipe of its type from the recipe's JSON.
package net.minecraft;

import com.google.gson.JsonObject;

public interface class_1865<T extends class_1860<?>> {
    T method_8121(class_2960 id, JsonObject json); // read
}
