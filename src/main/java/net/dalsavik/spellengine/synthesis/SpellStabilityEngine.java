package net.dalsavik.spellengine.synthesis;

import java.util.Random;

import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Spell stability grading and backfire handling.
 * Grades a spell by its instability and applies the matching risk and reward.
 */
public class SpellStabilityEngine {
    /**
     * Shared and unseeded, so backfire rolls cannot be reproduced between runs.
     */
    private static final Random RNG = new Random();

    /**
     * Constructor arguments, in order: title, format, damage, backfire chance, cost, radius.
     * Grades are listed from least to most unstable.
     */
    public enum StabilityGrade {
        // Harmonized spells or 0% (and below) Instability
        HARMONY("✨ Harmony", class_124.field_1075, 1.15f, 0.0f, -0.15f, 1.15f),
        
        // Baseline: 1% - 120% Instability
        STABLE("⚡ Stable", class_124.field_1060, 1.0f, 0.0f, 0.0f, 1.0f),
        
        // 121% - 160% Instability, with an 18% chance to backfire
        VOLATILE("🔥 Volatile", class_124.field_1065, 1.35f, 0.18f, 0.25f, 1.35f),
        
        // 161%+ Instability, with a 40% chance to backfire
        MELTDOWN("⚠️ Meltdown", class_124.field_1061, 1.60f, 0.40f, 0.50f, 1.60f);

        public final String title;
        public final class_124 format;
        public final float damageMultiplier;
        public final float backfireChance;
        public final float costMultiplier;
        public final float radiusMultiplier;

        // Aliases for the grades above
        public static final StabilityGrade HARMONIZED = HARMONY;
        public static final StabilityGrade OVERCLOCKED = VOLATILE;
        public static final StabilityGrade CRITICAL_MELTDOWN = MELTDOWN;

        StabilityGrade(String title, class_124 format, float damageMultiplier, float backfireChance, float costMultiplier, float radiusMultiplier) {
            this.title = title;
            this.format = format;
            this.damageMultiplier = damageMultiplier;
            this.backfireChance = backfireChance;
            this.costMultiplier = costMultiplier;
            this.radiusMultiplier = radiusMultiplier;
        }

        /**
         * Grades by instability alone; a harmonized spell is not recognised through this overload.
         */
        public static StabilityGrade fromInstability(int instabilityPercent) {
            return fromInstability(instabilityPercent, false);
        }

        /**
         * Bounds are inclusive: 120 is STABLE, 121 VOLATILE, 160 VOLATILE, 161 MELTDOWN. The
         * harmonized flag wins over any instability, even 500.
         */
        public static StabilityGrade fromInstability(int instabilityPercent, boolean isHarmonized) {
            if (isHarmonized || instabilityPercent <= 0) {
                return HARMONY;
            } else if (instabilityPercent <= 120) {
                return STABLE;
            } else if (instabilityPercent <= 160) {
                return VOLATILE;
            } else {
                return MELTDOWN;
            }
        }

        public String getBadge() {
            switch (this) {
                case HARMONY:
                    return "§b[✨ Harmony: +15% Potency, -15% Cost]";
                case STABLE:
                    return "§a[⚡ Stable Spell: 100% Baseline]";
                case VOLATILE:
                    return "§6[🔥 Volatile Surge: +35% Dmg/Radius]";
                case MELTDOWN:
                    return "§c[⚠️ MELTDOWN DANGER: Elemental Backlash]";
            }
            // Only reached if a new grade is added without a case above.
            return "";
        }
    }

    /**
     * Rolls for a backfire based on the spell's instability and triggers it if it happens.
     * @return true if the spell backfired, false otherwise.
     */
    public static boolean checkBackfire(class_1657 player, int instabilityPercent, class_3218 world) {
        // Uses the one-argument overload, so harmonized status is not considered and only
        // instability above 120 can roll.
        StabilityGrade grade = StabilityGrade.fromInstability(instabilityPercent);
        
        // Safe Harmony and Stable grades cannot backfire
        if (grade == StabilityGrade.HARMONY || grade == StabilityGrade.STABLE) {
            return false;
        }

        // nextFloat is in [0, 1), so roll < 0.18 succeeds about 18% of the time for VOLATILE, and
        // 40% for MELTDOWN.
        float roll = RNG.nextFloat();
        if (roll < grade.backfireChance) {
            triggerMeltdown(player, instabilityPercent, world);
            return true;
        }
        return false;
    }

    /**
     * The self-damage threshold matches the MELTDOWN bound: 121–160 costs 5, 161 and up costs 10.
     */
    private static void triggerMeltdown(class_1657 player, int instabilityPercent, class_3218 world) {
        class_243 eye = player.method_33571();
        
        // 1. Self damage: 10 above 160% Instability, otherwise 5
        float selfDmg = (instabilityPercent > 160) ? 10.0f : 5.0f;
        player.method_5643(player.method_48923().method_48831(), selfDmg);

        // 2. Launch backwards, opposite the look direction
        class_243 look = player.method_5828(1.0f);
        // Only the look's x and z are used, with a fixed upward 0.45. Looking straight up or down
        // gives almost no horizontal push.
        player.method_5762(-look.field_1352 * 0.95, 0.45, -look.field_1350 * 0.95);
        player.field_6037 = true; // Force velocity packet to client

        // 3. Play the backfire sounds at the player
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_15152, class_3419.field_15248, 1.4f, 1.2f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_15081, class_3419.field_15248, 1.6f, 0.7f);
        
        // Broadcast a nova effect at the player's eye position
        SpellEngineNetwork.broadcastPlayerNova(world, eye, 2.5f, 12);

        player.method_7353(class_2561.method_43470("⚠️ [Spell Meltdown] Spell strain overload (" + instabilityPercent + "% Instability)! Spell backfired!").method_27695(class_124.field_1061, class_124.field_1067), true);
    }
}
