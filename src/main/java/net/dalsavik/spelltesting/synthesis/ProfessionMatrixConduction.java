/*
 * Classifies a crafting-material stack into one of several fixed ProfessionConductionResult
 * presets. It tests the item against explicit item constants and lowercase keywords in its
 * registry id path. analyze runs the checks in a fixed order and returns the first preset that
 * matches, so a stack that meets several conditions gets the earliest one. Block items get one
 * extra test on their block's key before the final path-based flora check. Each call builds a new
 * result, and no state is kept between calls.
 */
package net.dalsavik.spelltesting.synthesis;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Derives spell bonuses from crafting materials, matched by item
 * or by keywords in the item id.
 */
public class ProfessionMatrixConduction {

    /**
     * Immutable holder; only the gyro branch of analyze sets isGyroStabilizer to true.
     */
    public static class ProfessionConductionResult {
        public final String badge;
        public final int strainCooling;
        public final int chainCountBonus;
        public final int forkCountBonus;
        public final int pierceCountBonus;
        public final float echoChanceBonus;
        public final float cooldownReductionBonus;
        public final float manaEfficiencyBonus;
        public final float projectileSpeedBonus;
        public final float radiusBonus;
        public final float lifestealRatioBonus;
        public final boolean isGyroStabilizer;

        public ProfessionConductionResult(String badge, int strainCooling, int chainCountBonus, int forkCountBonus, int pierceCountBonus, float echoChanceBonus, float cooldownReductionBonus, float manaEfficiencyBonus, float projectileSpeedBonus, float radiusBonus, float lifestealRatioBonus, boolean isGyroStabilizer) {
            this.badge = badge;
            this.strainCooling = strainCooling;
            this.chainCountBonus = chainCountBonus;
            this.forkCountBonus = forkCountBonus;
            this.pierceCountBonus = pierceCountBonus;
            this.echoChanceBonus = echoChanceBonus;
            this.cooldownReductionBonus = cooldownReductionBonus;
            this.manaEfficiencyBonus = manaEfficiencyBonus;
            this.projectileSpeedBonus = projectileSpeedBonus;
            this.radiusBonus = radiusBonus;
            this.lifestealRatioBonus = lifestealRatioBonus;
            this.isGyroStabilizer = isGyroStabilizer;
        }
    }

    /**
     * Returns null for empty stacks and for items that match no material.
     */
    public static ProfessionConductionResult analyze(class_1799 stack) {
        if (stack == null || stack.method_7960()) return null;

        class_1792 item = stack.method_7909();
        class_2960 id = class_7923.field_41178.method_10221(item);
        // Lowercased so the keyword tests ignore case; every keyword below is written in
        // lowercase.
        String path = id.method_12832().toLowerCase();

        // Mechanical components
        if (item == class_1802.field_8557 || item == class_1802.field_8251 || path.contains("gear") || path.contains("spring") || path.contains("chrono")) {
            // The first check wins: an id path holding both spring and pearl returns this preset
            // and never reaches the deepsea branch. Listed item constants match whatever their id
            // text says.
            return new ProfessionConductionResult("\u00a7e\u2699\ufe0f Clockwork Chrono-Spring (-30% Spell Cooldown)", 30, 0, 0, 0, 0.05f, 0.30f, 0.10f, 0.0f, 0.0f, 0.0f, false);
        }
        // The only preset with a chain bonus (2) and the one with the lowest cooling, 20.
        if (item == class_1802.field_27051 || item == class_1802.field_8725 || item == class_1802.field_8793 || item == class_1802.field_27022 || path.contains("dynamo") || path.contains("tesla") || path.contains("coil")) {
            return new ProfessionConductionResult("\u00a76\u2699\ufe0f Tesla Dynamo Core (+2 Chain Arcs & +25% Proj Speed)", 20, 2, 0, 0, 0.0f, 0.0f, 0.05f, 0.25f, 0.0f, 0.0f, false);
        }
        if (item == class_1802.field_8249 || item == class_1802.field_8105 || item == class_1802.field_22420 || item == class_1802.field_8537 || path.contains("gyro") || path.contains("stabilizer")) {
            // The only preset that sets isGyroStabilizer, and the one with the highest cooling,
            // 60.
            return new ProfessionConductionResult("\u00a7f\u2699\ufe0f Gyroscopic Matrix Stabilizer (0% Instability Lock)", 60, 0, 0, 1, 0.0f, 0.0f, 0.10f, 0.0f, 0.50f, 0.0f, true);
        }

        // Glyph scroll extraction
        if (item == class_1802.field_8674 || item == class_1802.field_8360 || item == class_1802.field_8598 || item == class_1802.field_8529 || item == class_1802.field_8407 || item == class_1802.field_8895 || path.contains("glyph") || path.contains("scroll") || path.contains("tome") || path.contains("parchment")) {
            // The only preset with a fork bonus, and the one with the largest echo bonus, 0.20.
            return new ProfessionConductionResult("\u00a7d\u25c8 Inscribed Runic Glyph (+20% Echo Cast & +1 Fork Split)", 30, 0, 1, 0, 0.20f, 0.10f, 0.15f, 0.0f, 0.0f, 0.0f, false);
        }

        // Prismatic Deepsea drops
        if (item == class_1802.field_8864 || item == class_1802.field_8207 || item == class_1802.field_8662 || item == class_1802.field_8434 || path.contains("pearl") || path.contains("shell") || path.contains("coral")) {
            // Tested before the aquatic branch, so an id containing both shell and fish gets this
            // preset.
            return new ProfessionConductionResult("\u00a7b\u25c8 Prismatic Deepsea Pearl (+35% Spell Velocity & +1.5m Radius)", 45, 0, 0, 1, 0.0f, 0.0f, 0.15f, 0.35f, 1.50f, 0.0f, false);
        }

        // Aquatic catches
        if (item == class_1802.field_8323 || item == class_1802.field_8846 || item == class_1802.field_8209 || item == class_1802.field_8429 || path.contains("fish") || path.contains("eel")) {
            // Reached only by items that missed all five earlier branches.
            return new ProfessionConductionResult("\u00a73\u2652 Abyssal Aquatic Catch (-30 Strain & Ocean Current Glide)", 30, 0, 0, 0, 0.0f, 0.0f, 0.10f, 0.20f, 0.0f, 0.05f, false);
        }

        // Withering flora
        if (item == class_1802.field_17515) {
            // Matched by a single item constant, with no keyword fallback.
            return new ProfessionConductionResult("\u00a78\u2724 Wither Flora Extract (Corrosive Decay & +15% Lifesteal)", 25, 0, 0, 0, 0.0f, 0.0f, 0.05f, 0.0f, 0.0f, 0.15f, false);
        }

        // Block items are matched by their block's translation key
        if (item instanceof class_1747 blockItem) {
            // The string comes from the item's block through method_7711 and method_9539, not from
            // the item id. A block item whose id lacks flora words can still match here.
            String bName = blockItem.method_7711().method_9539().toLowerCase();
            if (bName.contains("flower") || bName.contains("tulip") || bName.contains("rose") || bName.contains("orchid") || bName.contains("daisy") || bName.contains("fungus") || bName.contains("mushroom") || bName.contains("sapling") || bName.contains("leaves") || bName.contains("plant") || bName.contains("grass") || bName.contains("spore")) {
                // Block items that miss every flora word fall through to the path check below
                // instead of returning null.
                return new ProfessionConductionResult("\u00a7a\u2724 Organic Botanical Flora (-35 Matrix Strain & +20% Mana Efficiency)", 35, 0, 0, 0, 0.0f, 0.0f, 0.20f, 0.0f, 0.50f, 0.10f, false);
            }
        }

        // Organic flora by item id
        if (path.contains("herb") || path.contains("flower") || path.contains("leaf") || path.contains("bloom") || path.contains("petal") || path.contains("blossom") || path.contains("spore") || path.contains("mushroom") || path.contains("fungus")) {
            // Returns the same preset values as the block branch, so a caller cannot tell which
            // route matched.
            return new ProfessionConductionResult("\u00a7a\u2724 Organic Botanical Flora (-35 Matrix Strain & +20% Mana Efficiency)", 35, 0, 0, 0, 0.0f, 0.0f, 0.20f, 0.0f, 0.50f, 0.10f, false);
        }

        // An item that matches none of the branches returns null.
        return null;
    }
}
