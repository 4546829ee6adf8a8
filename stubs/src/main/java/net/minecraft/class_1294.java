// Stand-in for Minecraft's net.minecraft.entity.effect.StatusEffects.
package net.minecraft;

public final class class_1294 {
    public static final class_1291 field_5924 = of("regeneration", class_4081.field_18271, 0xCD5CAB); // REGENERATION
    public static final class_1291 field_5898 = of("absorption", class_4081.field_18271, 0x2552A5); // ABSORPTION
    public static final class_1291 field_5907 = of("resistance", class_4081.field_18271, 0x99453A); // RESISTANCE
    public static final class_1291 field_5909 = of("slowness", class_4081.field_18272, 0x5A6C81); // SLOWNESS
    public static final class_1291 field_5899 = of("poison", class_4081.field_18272, 0x4E9331); // POISON
    public static final class_1291 field_5920 = of("wither", class_4081.field_18272, 0x352A27); // WITHER
    public static final class_1291 field_5916 = of("nausea", class_4081.field_18272, 0x551D4A); // NAUSEA
    public static final class_1291 field_5904 = of("speed", class_4081.field_18271, 0x7CAFC6); // SPEED
    public static final class_1291 field_5919 = of("blindness", class_4081.field_18272, 0x1F1F23); // BLINDNESS
    public static final class_1291 field_5911 = of("weakness", class_4081.field_18272, 0x484D48); // WEAKNESS

    private class_1294() {}

    private static class_1291 of(String name, class_4081 category, int color) {
        class_1291 effect = new class_1291(category, color);
        effect.name = name;
        return effect;
    }
}
