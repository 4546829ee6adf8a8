package net.dalsavik.spelltesting.block;

import net.minecraft.class_124;

/**
 * Lists the five forge tiers and the limits each one sets: grid side length, slot count and strain
 * tolerance, plus the name and colours used for display.
 */
public enum SpellforgeTier {
    /**
     * totalSlots is gridSize squared for the first four tiers, from 2×2=4 up to 5×5=25.
     * TRANSCENDENT keeps the 5 grid and 25 slots but raises maxStrainTolerance to 300. Each
     * borderColor is ARGB with full alpha 0xFF.
     */
    APPRENTICE(1, 2, "Apprentice's Spellforge", class_124.field_1062, 0xFF4A8505, 25, 4),
    ADEPT(2, 3, "Adept's Spellforge", class_124.field_1078, 0xFF3182CE, 50, 9),
    MAGE(3, 4, "Mage's Spellforge", class_124.field_1064, 0xFF805AD5, 85, 16),
    ARCHMAGE(4, 5, "Archmage's Spellforge", class_124.field_1061, 0xFFE53E3E, 130, 25),
    TRANSCENDENT(5, 5, "Transcendent Primordial God-Forge", class_124.field_1065, 0xFFD69E2E, 300, 25);

    public final int tierLevel;
    public final int gridSize;
    public final String displayName;
    public final class_124 color;
    public final int borderColor;
    public final int maxStrainTolerance;
    public final int totalSlots;

    SpellforgeTier(int tierLevel, int gridSize, String displayName, class_124 color, int borderColor, int maxStrainTolerance, int totalSlots) {
        this.tierLevel = tierLevel;
        this.gridSize = gridSize;
        this.displayName = displayName;
        this.color = color;
        this.borderColor = borderColor;
        this.maxStrainTolerance = maxStrainTolerance;
        this.totalSlots = totalSlots;
    }
}
