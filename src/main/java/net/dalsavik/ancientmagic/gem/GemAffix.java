/*
 * Defines the fixed set of affixes a gem can carry, each pairing a display title, an effect
 * description and a text format, and draws a random subset sized by a GemRarity.
 */
package net.dalsavik.ancientmagic.gem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.class_124;

public enum GemAffix {
    INCANDESCENT("Incandescent", "+15% Spell Power", class_124.field_1061),
    SWIFTCAST("Swiftcast", "+20% Cast Speed & Haste", class_124.field_1054),
    DEVASTATING("Devastating", "+12% Spell Critical Strike", class_124.field_1065),
    AMPLIFIED("Amplified", "+25% Area of Effect Radius", class_124.field_1076),
    FRUGAL("Frugal", "-20% Spell Mana Cost", class_124.field_1075),
    PENETRATING("Penetrating", "+15% Elemental Resistance Penetration", class_124.field_1079),
    ECHOING("Echoing", "+1 Extra Spell Projectile", class_124.field_1078);

    public final String title;
    public final String description;
    public final class_124 format;

    GemAffix(String title, String description, class_124 format) {
        this.title = title;
        this.description = description;
        this.format = format;
    }

    /**
     * Shuffles a copy of all seven values with the given Random and keeps the first affixCount, so
     * no affix repeats; COMMON (affixCount 0) yields an empty list. The result is a subList view
     * of the shuffled copy.
     */
    public static List<GemAffix> rollAffixes(GemRarity rarity, Random random) {
        List<GemAffix> all = new ArrayList<>(List.of(GemAffix.values()));
        Collections.shuffle(all, random);
        int count = Math.min(rarity.affixCount, all.size());
        return all.subList(0, count);
    }
}
