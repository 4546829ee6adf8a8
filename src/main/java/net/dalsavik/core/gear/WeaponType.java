package net.dalsavik.core.gear;

import java.util.Locale;

import net.minecraft.class_1799;
import net.minecraft.class_7923;

/**
 * Weapon kinds, told from an item's registry path: the first constant whose lower-case name the
 * path contains, not followed by a letter (e.g. "diamond_sword" is a SWORD, "spell_test_wand" a
 * WAND, "bowl" is none). CROSSBOW is listed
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
            String name = type.name().toLowerCase(Locale.ROOT);
            for (int i = path.indexOf(name); i >= 0; i = path.indexOf(name, i + 1)) {
                int end = i + name.length();
                if (end == path.length() || !Character.isLetter(path.charAt(end))) {
                    return type;
                }
            }
        }
        return null;
    }
}
