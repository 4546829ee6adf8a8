/*
 * Turns a potion item stack into a PotionConductionResult holding badge text, a strain cooling
 * amount, three numeric bonuses, a healing amount and three effect flags. analyze rejects null,
 * empty and non-class_1812 items and returns a fixed result for a potion with no effects.
 * Otherwise it folds every effect from class_1844.method_8067 into running totals while building
 * the badge text. Results are immutable, and nothing is shared between calls.
 */
package net.dalsavik.spelltesting.synthesis;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_1812;
import net.minecraft.class_1844;

/**
 * Derives spell bonuses from the status effects of a potion.
 */
public class PotionMatrixConduction {

    /**
     * Immutable value holder; in this code, only analyze creates it.
     */
    public static class PotionConductionResult {
        public final String badge;
        public final int strainCooling;
        public final float manaEfficiencyBonus;
        public final float projectileSpeedBonus;
        public final float lifestealRatioBonus;
        public final float bonusHealing;
        public final boolean hasPoisonInfusion;
        public final boolean hasSwiftnessInfusion;
        public final boolean hasInvisibilityInfusion;

        public PotionConductionResult(String badge, int strainCooling, float manaEfficiencyBonus, float projectileSpeedBonus, float lifestealRatioBonus, float bonusHealing, boolean hasPoisonInfusion, boolean hasSwiftnessInfusion, boolean hasInvisibilityInfusion) {
            this.badge = badge;
            this.strainCooling = strainCooling;
            this.manaEfficiencyBonus = manaEfficiencyBonus;
            this.projectileSpeedBonus = projectileSpeedBonus;
            this.lifestealRatioBonus = lifestealRatioBonus;
            this.bonusHealing = bonusHealing;
            this.hasPoisonInfusion = hasPoisonInfusion;
            this.hasSwiftnessInfusion = hasSwiftnessInfusion;
            this.hasInvisibilityInfusion = hasInvisibilityInfusion;
        }
    }

    /**
     * Returns null for empty stacks and for items that are not potions.
     */
    public static PotionConductionResult analyze(class_1799 stack) {
        if (stack == null || stack.method_7960()) return null;

        if (stack.method_7909() instanceof class_1812) {
            List<class_1293> effects = class_1844.method_8067(stack);
            // An effect-free potion gets a fixed result: 30 cooling, 0.05 efficiency and no flags,
            // in place of the loop path's constant 45 cooling.
            if (effects.isEmpty()) {
                return new PotionConductionResult("\u00a7b\u2697 Purified Water Vial (-30 Matrix Strain Liquid Cooling)", 30, 0.05f, 0.0f, 0.0f, 0.0f, false, false, false);
            }

            float efficiency = 0.0f;
            float speedBonus = 0.0f;
            float lifesteal = 0.0f;
            float heal = 0.0f;
            boolean poison = false;
            boolean swiftness = false;
            boolean invis = false;

            StringBuilder badgeName = new StringBuilder("\u00a7d\u2697 Alchemical Extract (");
            // Each effect lands in exactly one branch of the else-if chain, and repeated effects
            // stack: two entries from the first group add 0.30 lifesteal and print the Vitality
            // label twice. Effects outside the listed types each add 0.10 efficiency.
            for (class_1293 e : effects) {
                if (e.method_5579() == class_1294.field_5915 || e.method_5579() == class_1294.field_5924) {
                    // Healing scales with the effect's method_5578 value plus one: a value of 0
                    // adds 8 and a value of 1 adds 16. Lifesteal grows by a flat 0.15 per effect
                    // regardless of that value.
                    heal += 8.0f * (e.method_5578() + 1);
                    lifesteal += 0.15f;
                    badgeName.append("Vitality Infusion, ");
                } else if (e.method_5579() == class_1294.field_5904 || e.method_5579() == class_1294.field_5917) {
                    // Uses the same scaling rule: a method_5578 value of 1 gives 0.4 × 2 = 0.8
                    // projectile speed.
                    speedBonus += 0.4f * (e.method_5578() + 1);
                    swiftness = true;
                    badgeName.append("Windfury Swiftness, ");
                } else if (e.method_5579() == class_1294.field_5899 || e.method_5579() == class_1294.field_5920) {
                    poison = true;
                    badgeName.append("Corrosive Venom, ");
                } else if (e.method_5579() == class_1294.field_5905) {
                    invis = true;
                    badgeName.append("Shadow Cloak, ");
                } else if (e.method_5579() == class_1294.field_5910) {
                    efficiency += 0.15f;
                    badgeName.append("Brute Might, ");
                } else if (e.method_5579() == class_1294.field_5918) {
                    efficiency += 0.20f;
                    badgeName.append("Flame Shielding, ");
                } else {
                    efficiency += 0.10f;
                    badgeName.append("Arcane Solvent, ");
                }
            }

            // Every label ends with a comma and a space, so cutting the last two characters
            // removes the trailing separator before the parenthesis closes. The loop always
            // appends at least one label here, so Math.max only keeps the end index from going
            // negative.
            String badgeStr = badgeName.substring(0, Math.max(0, badgeName.length() - 2)) + ")";
            // Cooling is a flat 45 for any potion with effects, however many effects it has.
            return new PotionConductionResult(badgeStr, 45, efficiency, speedBonus, lifesteal, heal, poison, swiftness, invis);
        }
        // Items that are not class_1812 potions return null.
        return null;
    }
}
