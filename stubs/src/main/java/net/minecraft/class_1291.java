// Stand-in for Minecraft's net.minecraft.entity.effect.StatusEffect.
package net.minecraft;

public class class_1291 {
    private final class_4081 category;
    private final int color;
    String name = getClass().getSimpleName();

    protected class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    public class_4081 method_18792() { return category; } // getCategory
    public boolean method_5573() { return category == class_4081.field_18271; } // isBeneficial
    public int method_5556() { return color; } // getColor

    @Override
    public String toString() {
        return name;
    }
}
