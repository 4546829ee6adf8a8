// Stand-in for Minecraft's net.minecraft.recipe.SpecialRecipeSerializer: a recipe whose JSON holds only its category.
package net.minecraft;

import com.google.gson.JsonObject;

public class class_1866<T extends class_1860<?>> implements class_1865<T> {
    private final class_7711<T> factory;

    public class_1866(class_7711<T> factory) {
        this.factory = factory;
    }

    /** The category named by "category" ("misc" when absent; an unknown name throws). */
    @Override
    public T method_8121(class_2960 id, JsonObject json) { // read
        String name = json.has("category") ? json.get("category").getAsString() : "misc";
        return factory.create(id, class_7710.byName(name));
    }

    // Stand-in for Minecraft's net.minecraft.recipe.SpecialRecipeSerializer$Factory.
    @FunctionalInterface
    public interface class_7711<T extends class_1860<?>> {
        T create(class_2960 id, class_7710 category);
    }
}
