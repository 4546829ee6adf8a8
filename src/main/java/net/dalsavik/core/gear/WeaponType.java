package net.dalsavik.core.gear;

import java.util.Locale;

import net.minecraft.class_1799;
import net.minecraft.class_7923;

/**
 * Weapon kinds, told from an item's registry path: the first constant whose lower-case name the
 * path contains (e.g. "diamond_sword" is a SWORD, "spell_test_wand" a WAND). CROSSBOW is listed
 * before BOW so a crossbow is not taken for a bow.
 */
public enum WeaponType {
    STAFF,
    SCEPTER,
    WAND,
    TOME,
    DAGGER,
    CROSSBOW,
    BOW,
    WARHAMMER,
    BATTLEAXE,
    GREATAXE,
    MACE,
    SWORD,
    SHIELD,
    GAUNTLET,
    SCYTHE;

    /** The stack's weapon type, or null for a null or empty stack or an item that is none of these. */
    public static WeaponType fromItemStack(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return null;
        }
        String path = class_7923.field_41178.method_10221(stack.method_7909()).method_12832().toLowerCase(Locale.ROOT);
        for (WeaponType type : values()) {
            if (path.contains(type.name().toLowerCase(Locale.ROOT))) {
                return type;
            }
        }
        return null;
    }
}
