// Stand-in for Minecraft's net.minecraft.recipe.book.CraftingRecipeCategory: the recipe book tab of a crafting recipe.
package net.minecraft;

public enum class_7710 {
    BUILDING("building"),
    REDSTONE("redstone"),
    EQUIPMENT("equipment"),
    MISC("misc");

    private final String name;

    class_7710(String name) {
        this.name = name;
    }

    /** The category with that JSON name. */
    public static class_7710 byName(String name) {
        for (class_7710 c : values()) {
            if (c.name.equals(name)) {
                return c;
            }
        }
        throw new IllegalArgumentException("Unknown crafting recipe category " + name);
    }
}
