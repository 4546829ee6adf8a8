/*
 * Classifies the spot where a forge sits into one of four resonance kinds and returns an
 * EnvironmentAffinity with a display title and description. scanEnvironment gathers boolean clues
 * from the world's dimension key, the position's height, a weather flag, a 7x5x7 block sweep and
 * two groups of biome tags. It then tests them in a fixed priority: infernal, then aquatic, then
 * celestial, and otherwise the shared NEUTRAL instance. Nothing is cached, so each call reads the
 * world afresh.
 */
package net.dalsavik.spelltesting.synthesis;

import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_6880;
import net.minecraft.class_6908;

/**
 * Scans a 7x5x7 box around the forge to determine its environmental signatures.
 * Assigns bonuses based on dimension, biome tags, nearby blocks, altitude, and rain.
 */
public class ForgeEnvironmentScanner {

    /**
     * Immutable result. scanEnvironment sets at most one of the three flags, and NEUTRAL has all
     * three false, so a result from the scan with no flag set is the neutral case.
     */
    public static class EnvironmentAffinity {
        public final boolean isInfernal;    // Heat resonance
        public final boolean isAquatic;     // Hydro resonance
        public final boolean isCelestial;   // Celestial resonance
        /**
         * In the three non-neutral results built below, title and desc begin with § formatting
         * codes.
         */
        public final String title;
        public final String desc;

        public EnvironmentAffinity(boolean isInfernal, boolean isAquatic, boolean isCelestial, String title, String desc) {
            this.isInfernal = isInfernal;
            this.isAquatic = isAquatic;
            this.isCelestial = isCelestial;
            this.title = title;
            this.desc = desc;
        }

        /**
         * One shared instance is returned both for null input and when no branch matches, so
         * comparing a result with NEUTRAL cannot tell those two cases apart.
         */
        public static final EnvironmentAffinity NEUTRAL = new EnvironmentAffinity(false, false, false, "Temperate Earth", "Neutral terrestrial resonance.");
    }

    /**
     * Runs an environmental spatial scan in a 7x5x7 volume around the given position [pos].
     */
    public static EnvironmentAffinity scanEnvironment(class_1937 world, class_2338 pos) {
        if (world == null || pos == null) return EnvironmentAffinity.NEUTRAL;

        // The dimension key is compared by reference with the two constants. If either flag is
        // true, the block sweep below is skipped.
        boolean isNether = world.method_27983() == class_1937.field_25180;
        boolean isEnd = world.method_27983() == class_1937.field_25181;
        // The test is inclusive, so a y of exactly 180 counts.
        boolean isHighAltitude = pos.method_10264() >= 180;
        boolean isRaining = world.method_8419();

        // Look in a 7x5x7 volume around the position [pos]
        boolean nearLava = false;
        // Water at pos, or at the positions given by method_10084 and method_10074, counts even in
        // the Nether or End, where the sweep is skipped. An End forge with such water therefore
        // resolves aquatic rather than celestial when no heat clue applies.
        boolean nearWater = world.method_22351(pos) || world.method_22351(pos.method_10084()) || world.method_22351(pos.method_10074());

        // The sweep covers dx -3..3, dy -2..2 and dz -3..3, which is 7*5*7 = 245 positions.
        if (!isNether && !isEnd) {
            for (int dx = -3; dx <= 3; dx++) {
                for (int dy = -2; dy <= 2; dy++) {
                    for (int dz = -3; dz <= 3; dz++) {
                        class_2338 checkPos = pos.method_10069(dx, dy, dz);
                        if (world.method_8320(checkPos).method_27852(class_2246.field_10164)) {
                            nearLava = true;
                            // This break only leaves the dz loop, so the two checks below carry it
                            // out through the dy and dx loops. Positions after the first lava hit
                            // are never read, which cannot change the result because lava wins
                            // over water.
                            break;
                        }
                        // Water does not stop the sweep, so a later lava block can still override
                        // it.
                        if (world.method_8320(checkPos).method_27852(class_2246.field_10382)) {
                            nearWater = true;
                        }
                    }
                    if (nearLava) break;
                }
                if (nearLava) break;
            }
        }

        // Resolve biome types
        class_6880<class_1959> biomeEntry = world.method_23753(pos);
        // A biome in any of the three tags counts; the test is tag membership, not one exact
        // biome.
        boolean isDesert = biomeEntry.method_40220(class_6908.field_36518) ||
                           biomeEntry.method_40220(class_6908.field_36513) ||
                           biomeEntry.method_40220(class_6908.field_36520);
        boolean isOcean = biomeEntry.method_40220(class_6908.field_36509) ||
                          biomeEntry.method_40220(class_6908.field_36511) ||
                          biomeEntry.method_40220(class_6908.field_36508);

        // The branch order sets priority. A desert biome in rain gives infernal, and a
        // high-altitude forge beside water with no heat clue gives aquatic.
        if (isNether || isDesert || nearLava) {
            // Infernal Resonator
            return new EnvironmentAffinity(true, false, false, "§6Infernal Heat Resonator", "§c+50% Fire Heat Strain, +30% Damage & Melting Cinder Crater.");
        } else if (isOcean || nearWater || isRaining) {
            // Aquatic Hydro Resonator
            return new EnvironmentAffinity(false, true, false, "§bAquatic Hydro-Chamber", "§b0% Frost/Water Strain & Deepsea High-Pressure Velocity.");
        } else if (isEnd || isHighAltitude) {
            // Celestial Teleport Resonator
            return new EnvironmentAffinity(false, false, true, "§dCosmic Vacuum Nexus", "§d-50% Void Strain & 2.0x Teleport/Warp Distance.");
        }

        return EnvironmentAffinity.NEUTRAL;
    }

}
