/*
 * Lists the four gem rarity tiers, each with a display title, a level cap, the number of affixes
 * GemAffix.rollAffixes draws, a text format and a power multiplier rising from 1.0 to 2.5.
 */
package net.dalsavik.ancientmagic.gem;

import net.minecraft.class_124;

public enum GemRarity {
    COMMON("Common", 10, 0, class_124.field_1068, 1.0f),
    RARE("Rare", 20, 1, class_124.field_1078, 1.35f),
    EPIC("Epic", 30, 2, class_124.field_1076, 1.75f),
    MYTHIC("Mythic", 50, 3, class_124.field_1065, 2.5f);

    public final String title;
    public final int maxLevel;
    public final int affixCount;
    public final class_124 format;
    public final float powerMultiplier;

    GemRarity(String title, int maxLevel, int affixCount, class_124 format, float powerMultiplier) {
        this.title = title;
        this.maxLevel = maxLevel;
        this.affixCount = affixCount;
        this.format = format;
        this.powerMultiplier = powerMultiplier;
    }
}
