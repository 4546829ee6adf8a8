// Stand-in for Minecraft's net.minecraft.entity.effect.StatusEffects.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1294 {
    private static final Map<String, class_1291> BY_NAME = new HashMap<>();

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

    /**
     * From here on every effect is given the same grey, unlike Minecraft, where each effect has
     * its own colour; class_1291 does not keep the colour anyway.
     */
    public static final class_1291 field_5900 = of("field_5900", class_4081.field_18271, 0x808080);
    public static final class_1291 field_5902 = of("levitation", class_4081.field_18272, 0x808080); // LEVITATION
    public static final class_1291 field_5905 = of("invisibility", class_4081.field_18271, 0x808080); // INVISIBILITY
    public static final class_1291 field_5906 = of("slow_falling", class_4081.field_18271, 0x808080); // SLOW_FALLING
    public static final class_1291 field_5910 = of("strength", class_4081.field_18271, 0x808080); // STRENGTH
    public static final class_1291 field_5912 = of("glowing", class_4081.field_18273, 0x808080); // GLOWING
    public static final class_1291 field_5913 = of("field_5913", class_4081.field_18271, 0x808080);
    public static final class_1291 field_5915 = of("field_5915", class_4081.field_18271, 0x808080);
    public static final class_1291 field_5917 = of("haste", class_4081.field_18271, 0x808080); // HASTE
    public static final class_1291 field_5918 = of("fire_resistance", class_4081.field_18271, 0x808080); // FIRE_RESISTANCE
    public static final class_1291 field_5923 = of("water_breathing", class_4081.field_18271, 0x808080); // WATER_BREATHING
    public static final class_1291 field_5925 = of("night_vision", class_4081.field_18271, 0x808080); // NIGHT_VISION
    public static final class_1291 field_5926 = of("field_5926", class_4081.field_18271, 0x808080);
    public static final class_1291 field_5927 = of("field_5927", class_4081.field_18271, 0x808080);
    public static final class_1291 field_38092 = of("field_38092", class_4081.field_18272, 0x808080);

    private class_1294() {}

    /** Stand-in helper for class_1844: the constant with that name, or null. */
    static class_1291 byName(String name) {
        return BY_NAME.get(name);
    }

    /**
     * Effects go into this private map keyed by the bare name, unlike Minecraft, which registers
     * each one in its status effect registry under a namespaced id; the name is also set on the
     * effect so that toString shows it.
     */
    private static class_1291 of(String name, class_4081 category, int color) {
        class_1291 effect = new class_1291(category, color);
        effect.name = name;
        BY_NAME.put(name, effect);
        return effect;
    }
}
