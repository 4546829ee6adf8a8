// Stand-in for Minecraft's net.minecraft.entity.effect.StatusEffect.
package net.minecraft;

public class class_1291 {
    private final class_4081 category;
    String name = getClass().getSimpleName();

    /** Nothing here draws an effect's colour, so it is not kept. */
    protected class_1291(class_4081 category, int color) {
        this.category = category;
    }

    public class_4081 method_18792() { return category; } // getCategory

    @Override
    public String toString() {
        return name;
    }
}
