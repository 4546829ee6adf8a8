// Stand-in for Minecraft's net.minecraft.recipe.SpecialCraftingRecipe: a crafting recipe written in code, its JSON naming only the type.
package net.minecraft;

public abstract class class_1852 implements class_1860<class_8566> {
    private final class_2960 id;

    /** The category only picks a recipe book tab, and there is no recipe book here. */
    public class_1852(class_2960 id, class_7710 category) {
        this.id = id;
    }

    @Override
    public class_2960 method_8114() { return id; } // getId
}
