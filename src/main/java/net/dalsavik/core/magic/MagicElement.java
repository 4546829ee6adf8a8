package net.dalsavik.core.magic;

import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * The magic schools and elements, with a display name, an RGB colour and a cast and an impact
 * sound. The constants match the spell elements by name, so a PrimaryElement name, an NBT
 * PrimaryElement string or an rpg_school_ tag suffix finds its element through byName.
 */
public enum MagicElement {
    FIRE("Fire", 0xFF5A1F, class_3417.field_14993, class_3417.field_15152),
    FROST("Frost", 0x8FDFFF, class_3417.field_27852, class_3417.field_15081),
    LIGHTNING("Lightning", 0xFFE94D, class_3417.field_15045, class_3417.field_14956),
    WIND("Wind", 0xC8F5E6, class_3417.field_14572, class_3417.field_38830),
    LIFE("Life", 0x55DD55, class_3417.field_26980, class_3417.field_19167),
    EARTH("Earth", 0x9B7653, class_3417.field_28025, class_3417.field_15026),
    BLOOD("Blood", 0xB0102A, class_3417.field_15214, class_3417.field_14877),
    ACID("Acid", 0x9ADB22, class_3417.field_15214, class_3417.field_14877),
    VOID("Void", 0x5B2A9E, class_3417.field_14802, class_3417.field_14981),
    WATER("Water", 0x3A7BFF, class_3417.field_15161, class_3417.field_14737),
    SOUL("Soul", 0x4FD6D6, class_3417.field_15214, class_3417.field_14877),
    HOLY("Holy", 0xFFF0A0, class_3417.field_26980, class_3417.field_19167),
    ASTRAL("Astral", 0xC58CFF, class_3417.field_14802, class_3417.field_14981),
    ARCANE("Arcane", 0xAA55FF, class_3417.field_14802, class_3417.field_14981),
    PLASMA("Plasma", 0xFF7A33, class_3417.field_14993, class_3417.field_15152),
    STEAM("Steam", 0xDCDCDC, class_3417.field_15161, class_3417.field_14737),
    ECLIPSE("Eclipse", 0x6A35A8, class_3417.field_14802, class_3417.field_14981),
    BLIGHT("Blight", 0x6B7A22, class_3417.field_15214, class_3417.field_14877),
    SUPERNOVA("Supernova", 0xFFC933, class_3417.field_14993, class_3417.field_15152),
    TESLA("Tesla", 0x66CCFF, class_3417.field_15045, class_3417.field_14956),
    ICE_LANCE("Ice Lance", 0xAEEBFF, class_3417.field_27852, class_3417.field_15081),
    MAGMA("Magma", 0xD9431A, class_3417.field_14993, class_3417.field_15152),
    DRAGONFIRE("Dragonfire", 0xB02AD0, class_3417.field_14993, class_3417.field_15152),
    TIME("Time", 0xD4AF37, class_3417.field_19167, class_3417.field_43154);

    /** Display name, e.g. "Ice Lance" (name() stays the constant's name). */
    public final String name;
    private final int color;
    private final class_3414 castSound;
    private final class_3414 impactSound;

    MagicElement(String name, int color, class_3414 castSound, class_3414 impactSound) {
        this.name = name;
        this.color = color;
        this.castSound = castSound;
        this.impactSound = impactSound;
    }

    /** The element whose constant name matches, ignoring case; ARCANE for null or an unknown name. */
    public static MagicElement byName(String name) {
        if (name != null) {
            String wanted = name.trim();
            for (MagicElement element : values()) {
                if (element.name().equalsIgnoreCase(wanted)) {
                    return element;
                }
            }
        }
        return ARCANE;
    }

    /** RGB, without alpha. */
    public int getColor() {
        return color;
    }

    public void playCastSound(class_3218 world, class_243 pos) {
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, castSound, class_3419.field_15248, 1.0f, 1.0f);
    }

    public void playImpactSound(class_3218 world, class_243 pos) {
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, impactSound, class_3419.field_15248, 1.2f, 1.0f);
    }
}
