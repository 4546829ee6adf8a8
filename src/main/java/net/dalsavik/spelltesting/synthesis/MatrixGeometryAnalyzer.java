/*
 * Reads a square grid inventory of runes and gem catalysts and turns its layout into one
 * GeometryAnalysis of flags, bonus numbers and display badges. analyze first builds two maps in
 * one pass over the slots: which cells hold any stack, and the tier of each cell holding a
 * catalyst, as graded by getGemTier. The occupancy map drives the symmetry, path, void and
 * corridor checks, and the tier map drives the gem formation checks. A second pass over the slots
 * maps each catalyst kind to effect flags. Every badge goes into one list in the order the checks
 * run.
 */
package net.dalsavik.spelltesting.synthesis;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.dalsavik.spelltesting.rune.RuneType;
import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_7923;

public class MatrixGeometryAnalyzer {

    /**
     * Carries the results of one analyze call in public final fields, which the constructor fills
     * in its parameter order. A new result field has to be added to the field list, the parameter
     * list, the assignments and the constructor call at the end of analyze.
     */
    public static class GeometryAnalysis {
        // Symmetry Metrics
        public final boolean isMirrorSymmetric;
        /**
         * True when each cell matches the cell it lands on after a quarter turn of the grid and at
         * least four runes are present.
         */
        public final boolean isRotationalSymmetric;
        /**
         * Set only when both mirror axes and the quarter-turn symmetry hold together with four or
         * more runes.
         */
        public final boolean isFourAxisSymmetric;

        // Continuous Paths
        public final boolean isLaminarLoop;
        /**
         * True when the whole middle row and the whole middle column are occupied by any stacks,
         * with the middle index taken as gridSize / 2.
         */
        public final boolean isTurbulenceConflict;

        // Voids & Corridors
        public final boolean isHollowEyeVacuum;
        /**
         * True when a row other than the first and last is completely empty while the rune count
         * is at least twice gridSize.
         */
        public final boolean isCorridorPiercing;

        // Elemental Saturation
        public final boolean hasToxicLifesteal;
        public final boolean hasSonicShockwave;
        public final boolean hasArmorPierce;
        public final boolean hasGlacialConduction;
        public final boolean hasIgnitingConduction;
        public final boolean hasTeslaArcConduction;
        public final boolean hasGravityVortex;

        // Combat Keystones
        public final int patternChainBonus;
        /**
         * Extra splits from a diagonal of gems: half the peak diagonal tier plus one, using
         * integer division.
         */
        public final int patternForkBonus;
        public final int patternPierceBonus;
        public final int patternGmpBonus; // Multishot

        // Pattern-derived stat bonuses
        public final float patternEchoChanceBonus;
        /**
         * Sum of the vertical alignment's 0.8 per tier and the plus core's 1.5 per tier, since
         * both can apply to one grid.
         */
        public final float patternRadiusBonus;
        public final float patternArmorPenetrationBonus;
        public final float patternLifestealBonus;
        public final float patternManaEfficiencyBonus;
        public final float patternCooldownReductionBonus;
        public final float patternProjectileSpeedBonus;
        public final float patternSuctionRadiusBonus;
        public final boolean patternHasProliferation;

        // Projectile Trajectories
        public final float homingStrength;
        /**
         * Zero unless a ricochet catalyst is present, in which case it is 3.
         */
        public final int ricochetBounces;
        public final boolean isBoomerang;
        public final boolean isOrbitingShield;
        public final boolean isClusterBomb;

        // Reactive & Contextual Elements
        public final boolean triggerOnCrit;
        public final boolean triggerOnDamageTaken;
        public final boolean triggerOnKill;
        public final boolean triggerOnDodge;
        public final boolean triggerOnBlock;

        // Catalytic Reactions & Status Triggers
        public final boolean hasShatterExplosion;
        public final boolean hasStaticOverload;

        // Resource Conversion & Summons
        public final boolean isBloodMagic;
        public final String summonType; // GOLEM, DECOY, SWORDS
        public final int minionCount;

        // Interrupt, Channeling & Weapon Combo Contexts
        public final boolean isCounterspell;
        public final boolean isRogueKick;
        public final boolean isWarriorPummel;
        public final boolean isChanneledContinuous;
        public final boolean isChargedCast;

        // Display badges of the active patterns and catalysts
        public final List<String> activeBadges;

        /**
         * Arguments are positional and many share a type, so swapping two booleans or floats still
         * compiles; callers must follow the order of the field declarations.
         */
        public GeometryAnalysis(boolean isMirrorSymmetric, boolean isRotationalSymmetric, boolean isFourAxisSymmetric,
                                boolean isLaminarLoop, boolean isTurbulenceConflict, boolean isHollowEyeVacuum,
                                boolean isCorridorPiercing, boolean hasToxicLifesteal, boolean hasSonicShockwave,
                                boolean hasArmorPierce, boolean hasGlacialConduction, boolean hasIgnitingConduction,
                                boolean hasTeslaArcConduction, boolean hasGravityVortex,
                                int patternChainBonus, int patternForkBonus, int patternPierceBonus, int patternGmpBonus,
                                float patternEchoChanceBonus, float patternRadiusBonus, float patternArmorPenetrationBonus,
                                float patternLifestealBonus, float patternManaEfficiencyBonus, float patternCooldownReductionBonus,
                                float patternProjectileSpeedBonus, float patternSuctionRadiusBonus, boolean patternHasProliferation,
                                float homingStrength, int ricochetBounces, boolean isBoomerang, boolean isOrbitingShield, boolean isClusterBomb,
                                boolean triggerOnCrit, boolean triggerOnDamageTaken, boolean triggerOnKill, boolean triggerOnDodge, boolean triggerOnBlock,
                                boolean hasShatterExplosion, boolean hasStaticOverload, boolean isBloodMagic,
                                String summonType, int minionCount,
                                boolean isCounterspell, boolean isRogueKick, boolean isWarriorPummel,
                                boolean isChanneledContinuous, boolean isChargedCast,
                                List<String> activeBadges) {
            this.isMirrorSymmetric = isMirrorSymmetric;
            this.isRotationalSymmetric = isRotationalSymmetric;
            this.isFourAxisSymmetric = isFourAxisSymmetric;
            this.isLaminarLoop = isLaminarLoop;
            this.isTurbulenceConflict = isTurbulenceConflict;
            this.isHollowEyeVacuum = isHollowEyeVacuum;
            this.isCorridorPiercing = isCorridorPiercing;
            this.hasToxicLifesteal = hasToxicLifesteal;
            this.hasSonicShockwave = hasSonicShockwave;
            this.hasArmorPierce = hasArmorPierce;
            this.hasGlacialConduction = hasGlacialConduction;
            this.hasIgnitingConduction = hasIgnitingConduction;
            this.hasTeslaArcConduction = hasTeslaArcConduction;
            this.hasGravityVortex = hasGravityVortex;
            this.patternChainBonus = patternChainBonus;
            this.patternForkBonus = patternForkBonus;
            this.patternPierceBonus = patternPierceBonus;
            this.patternGmpBonus = patternGmpBonus;
            this.patternEchoChanceBonus = patternEchoChanceBonus;
            this.patternRadiusBonus = patternRadiusBonus;
            this.patternArmorPenetrationBonus = patternArmorPenetrationBonus;
            this.patternLifestealBonus = patternLifestealBonus;
            this.patternManaEfficiencyBonus = patternManaEfficiencyBonus;
            this.patternCooldownReductionBonus = patternCooldownReductionBonus;
            this.patternProjectileSpeedBonus = patternProjectileSpeedBonus;
            this.patternSuctionRadiusBonus = patternSuctionRadiusBonus;
            this.patternHasProliferation = patternHasProliferation;
            this.homingStrength = homingStrength;
            this.ricochetBounces = ricochetBounces;
            this.isBoomerang = isBoomerang;
            this.isOrbitingShield = isOrbitingShield;
            this.isClusterBomb = isClusterBomb;
            this.triggerOnCrit = triggerOnCrit;
            this.triggerOnDamageTaken = triggerOnDamageTaken;
            this.triggerOnKill = triggerOnKill;
            this.triggerOnDodge = triggerOnDodge;
            this.triggerOnBlock = triggerOnBlock;
            this.hasShatterExplosion = hasShatterExplosion;
            this.hasStaticOverload = hasStaticOverload;
            this.isBloodMagic = isBloodMagic;
            // A null summon type is stored as an empty string, so summonType is never null and the
            // no-summon case reads as "".
            this.summonType = summonType != null ? summonType : "";
            this.minionCount = minionCount;
            this.isCounterspell = isCounterspell;
            this.isRogueKick = isRogueKick;
            this.isWarriorPummel = isWarriorPummel;
            this.isChanneledContinuous = isChanneledContinuous;
            this.isChargedCast = isChargedCast;
            // The list is stored as given, not copied, so the final field still refers to a list
            // that can be changed through the caller's reference; analyze passes the ArrayList it
            // built.
            this.activeBadges = activeBadges;
        }
    }

    /**
     * Grades a stack from 1 to 5 by testing the highest tier first, so the first rule that matches
     * wins. A null or empty stack is tier 1. Otherwise the lowercased path string looked up for
     * the stack's item is tested for tier words and numeric suffixes, and a few specific items are
     * also matched by identity. Example: a path containing both "royal" and "_1" returns 5,
     * because the tier-5 test runs before the tier-2 test; a path matching none of the rules falls
     * through to 1.
     */
    public static int getGemTier(class_1799 stack) {
        if (stack == null || stack.method_7960()) return 1;
        String path = class_7923.field_41178.method_10221(stack.method_7909()).method_12832().toLowerCase();
        if (path.contains("royal") || path.contains("_4") || path.contains("pristine") || stack.method_7909() == class_1802.field_8137 || stack.method_7909() == class_1802.field_22018) return 5;
        if (path.contains("flawless") || path.contains("_3") || path.contains("brilliant") || stack.method_7909() == class_1802.field_38746 || stack.method_7909() == class_1802.field_22020) return 4;
        if (path.contains("regular") || path.contains("_2") || stack.method_7909() == class_1802.field_8477 || stack.method_7909() == class_1802.field_8603) return 3;
        if (path.contains("flawed") || path.contains("_1") || stack.method_7909() == class_1802.field_8687 || stack.method_7909() == class_1802.field_8695) return 2;
        return 1;
    }

    /**
     * Scans the rune matrix grid for symmetry, path, void and gem placement patterns and the catalysts present.
     */
    public static GeometryAnalysis analyze(class_1263 gridInv, int gridSize) {
        // First pass over the slots, in row-major order: slot index x + y * gridSize maps to cell
        // [x][y], so on a 3x3 grid slot 5 is x 2, y 1. Cells whose index reaches the value of
        // gridInv.method_5439() are left empty. occupied records any stack, while runeCount and
        // gemTiers count only stacks recognised as runes or as catalysts.
        boolean[][] occupied = new boolean[gridSize][gridSize];
        // Zero means no catalyst in that cell; getGemTier never returns less than 1, so every
        // later check uses > 0 as "holds a gem".
        int[][] gemTiers = new int[gridSize][gridSize];
        int runeCount = 0;
        int gemCount = 0;
        for (int y = 0; y < gridSize; y++) {
            for (int x = 0; x < gridSize; x++) {
                int idx = x + y * gridSize;
                if (idx < gridInv.method_5439()) {
                    class_1799 stack = gridInv.method_5438(idx);
                    if (!stack.method_7960()) {
                        occupied[x][y] = true;
                        // A cell can be occupied without adding to runeCount, so the rune-count
                        // thresholds below can fail on a fully covered grid that holds mostly
                        // non-rune items.
                        if (RuneType.fromStack(stack) != null) runeCount++;
                        GemCatalyst cat = GemCatalyst.getCatalyst(stack);
                        if (cat != null) {
                            gemTiers[x][y] = getGemTier(stack);
                            gemCount++;
                        }
                    }
                }
            }
        }

        // Shared badge list: each geometry and gem check appends as it runs, and the catalyst pass
        // appends last, in slot order.
        List<String> badges = new ArrayList<>();

        // 1. SYMMETRY ANALYSIS
        boolean isHorizontalMirror = true;
        boolean isVerticalMirror = true;
        // Compares each column with its mirror across the vertical centre line; on odd sizes the
        // middle column maps to itself and is skipped. The break only leaves the inner loop, but
        // nothing sets the flag back to true, so scanning the remaining rows does not change the
        // result.
        for (int y = 0; y < gridSize; y++) {
            for (int x = 0; x < gridSize / 2; x++) {
                int oppX = (gridSize - 1) - x;
                if (occupied[x][y] != occupied[oppX][y]) {
                    isHorizontalMirror = false;
                    break;
                }
            }
        }
        // Same test across the horizontal centre line, comparing each row with its mirror row.
        for (int x = 0; x < gridSize; x++) {
            for (int y = 0; y < gridSize / 2; y++) {
                int oppY = (gridSize - 1) - y;
                if (occupied[x][y] != occupied[x][oppY]) {
                    isVerticalMirror = false;
                    break;
                }
            }
        }
        // An empty grid passes both mirror scans, so the four-rune minimum is what keeps it from
        // counting as symmetric.
        boolean isMirrorSymmetric = (isHorizontalMirror || isVerticalMirror) && runeCount >= 4;

        boolean isRotationalSymmetric = true;
        // Turns each cell a quarter turn: (x, y) is compared with (gridSize - 1 - y, x). On a 3x3
        // grid, cell (0, 0) is checked against (2, 0) and (1, 0) against (2, 1), so runes on all
        // four corners pass while a single corner fails.
        for (int y = 0; y < gridSize; y++) {
            for (int x = 0; x < gridSize; x++) {
                int rotX = (gridSize - 1) - y;
                int rotY = x;
                if (occupied[x][y] != occupied[rotX][rotY]) {
                    isRotationalSymmetric = false;
                    break;
                }
            }
        }
        // Applied after the scan because an empty or near-empty grid maps onto itself and would
        // otherwise be reported as rotational.
        if (runeCount < 4) isRotationalSymmetric = false;

        boolean isFourAxisSymmetric = isHorizontalMirror && isVerticalMirror && isRotationalSymmetric && runeCount >= 4;
        // Only one symmetry badge is added: four-axis outranks mirror, which outranks rotational,
        // though all three flags stay set in the result. Example: a 3x3 grid with runes on the
        // four corners passes both mirrors and the rotation with exactly four runes, so it takes
        // the top badge.
        if (isFourAxisSymmetric) {
            badges.add("§6★ Perfect 4-Axis Harmony (-25% CD, 0% Strain)");
        } else if (isMirrorSymmetric) {
            badges.add("§b✦ Mirror Symmetry (Twin Projectiles)");
        } else if (isRotationalSymmetric) {
            badges.add("§d✦ Rotational Symmetry (Spiral Nova)");
        }

        // 2. CONTINUOUS PATH ANALYSIS (Closed outer ring or full center cross)
        boolean isLaminarLoop = false;
        // Requires at least a 3x3 grid, so smaller grids never form a loop.
        if (gridSize >= 3) {
            boolean outerBorderClosed = true;
            for (int x = 0; x < gridSize; x++) {
                if (!occupied[x][0] || !occupied[x][gridSize - 1]) { outerBorderClosed = false; break; }
            }
            for (int y = 0; y < gridSize; y++) {
                if (!occupied[0][y] || !occupied[gridSize - 1][y]) { outerBorderClosed = false; break; }
            }
            // 4 * gridSize - 4 is the number of border cells (8 on 3x3, 16 on 5x5). The border
            // only has to be occupied, by any items, so the separate rune count must still reach
            // the border size; those runes may sit anywhere in the grid.
            if (outerBorderClosed && runeCount >= gridSize * 4 - 4) {
                isLaminarLoop = true;
                badges.add("§a⚡ Outer Ring Harmony (-40% Mana Cost)");
            }
        }

        boolean isTurbulenceConflict = false;
        if (gridSize >= 3) {
            // For even sizes gridSize / 2 is the higher of the two central indices, e.g. 2 on a
            // 4x4 grid, so the cross sits one step off the exact centre.
            int mid = gridSize / 2;
            boolean hasHLine = true;
            boolean hasVLine = true;
            for (int i = 0; i < gridSize; i++) {
                if (!occupied[i][mid]) hasHLine = false;
                if (!occupied[mid][i]) hasVLine = false;
            }
            // No rune-count minimum applies here; any items filling the middle row and column are
            // enough.
            if (hasHLine && hasVLine) {
                isTurbulenceConflict = true;
                badges.add("§c◎ Cross Junction (4 Seeking Shards)");
            }
        }

        // 3. HOLLOW EYE VACUUM (An inner slot is empty but all eight neighbours are occupied)
        boolean isHollowEyeVacuum = false;
        if (gridSize >= 3) {
            // Only inner cells are candidates, so every neighbour offset from -1 to 1 stays inside
            // the grid. The outer loop's condition stops the scan after the first hit, so at most
            // one badge is added.
            for (int cy = 1; cy < gridSize - 1 && !isHollowEyeVacuum; cy++) {
                for (int cx = 1; cx < gridSize - 1; cx++) {
                    if (!occupied[cx][cy]) {
                        boolean allAround = true;
                        for (int dy = -1; dy <= 1; dy++) {
                            for (int dx = -1; dx <= 1; dx++) {
                                if (dx == 0 && dy == 0) continue;
                                if (!occupied[cx + dx][cy + dy]) {
                                    allAround = false;
                                    break;
                                }
                            }
                        }
                        // The inner break only leaves the dx loop; allAround stays false, so the
                        // remaining dy rows cannot flip the result.
                        if (allAround) {
                            isHollowEyeVacuum = true;
                            badges.add("§5● Hollow Eye (Vortex Vacuum Pull)");
                            break;
                        }
                    }
                }
            }
        }

        // 4. CORRIDOR PIERCE (An inner row is empty while enough runes are placed elsewhere)
        boolean isCorridorPiercing = false;
        if (gridSize >= 3) {
            // Only rows strictly between the top and bottom are tested, and only rows, not
            // columns. Example: on 3x3, an empty row 1 with runeCount 6 means the top and bottom
            // rows are all runes, which passes; with fewer runes it fails.
            for (int y = 1; y < gridSize - 1; y++) {
                boolean emptyRow = true;
                for (int x = 0; x < gridSize; x++) {
                    if (occupied[x][y]) { emptyRow = false; break; }
                }
                if (emptyRow && runeCount >= gridSize * 2) {
                    isCorridorPiercing = true;
                    badges.add("§e⚡ Open Center Corridor (Piercing Beam)");
                    break;
                }
            }
        }

        // The gem formation values start at zero or false and are only raised by the checks that
        // follow; the catalyst pass later sets some of the trajectory, trigger, summon and
        // reaction values.
        int patternChainBonus = 0;
        int patternForkBonus = 0;
        int patternPierceBonus = 0;
        int patternGmpBonus = 0;

        float patternEchoChanceBonus = 0.0f;
        float patternRadiusBonus = 0.0f;
        float patternArmorPenetrationBonus = 0.0f;
        float patternLifestealBonus = 0.0f;
        float patternManaEfficiencyBonus = 0.0f;
        float patternCooldownReductionBonus = 0.0f;
        float patternProjectileSpeedBonus = 0.0f;
        float patternSuctionRadiusBonus = 0.0f;
        boolean patternHasProliferation = false;

        float homingStrength = 0.0f;
        int ricochetBounces = 0;
        boolean isBoomerang = false;
        boolean isOrbitingShield = false;
        boolean isClusterBomb = false;

        boolean triggerOnCrit = false;
        boolean triggerOnDamageTaken = false;
        boolean triggerOnKill = false;
        boolean triggerOnDodge = false;
        boolean triggerOnBlock = false;

        boolean hasShatterExplosion = false;
        boolean hasStaticOverload = false;

        boolean isBloodMagic = false;
        String summonType = "";
        int minionCount = 0;

        // 1. QUAD PATTERN check (gems in all four corners or any 2x2 block, uses the highest tier)
        boolean isQuadPattern = false;
        int quadPeakTier = 0;
        // Corners are checked first and win over any 2x2 block. gridSize must be at least 1,
        // because these corner reads run with no size guard.
        if (gemTiers[0][0] > 0 && gemTiers[gridSize-1][0] > 0 && gemTiers[0][gridSize-1] > 0 && gemTiers[gridSize-1][gridSize-1] > 0) {
            isQuadPattern = true;
            quadPeakTier = Math.max(gemTiers[0][0], Math.max(gemTiers[gridSize-1][0], Math.max(gemTiers[0][gridSize-1], gemTiers[gridSize-1][gridSize-1])));
        }
        // Scans 2x2 blocks row by row from the top-left and keeps the first block found. Example:
        // a block of tiers 2, 3, 1 and 4 gives +4 projectiles.
        if (!isQuadPattern) {
            for (int y = 0; y < gridSize - 1; y++) {
                for (int x = 0; x < gridSize - 1; x++) {
                    if (gemTiers[x][y] > 0 && gemTiers[x+1][y] > 0 && gemTiers[x][y+1] > 0 && gemTiers[x+1][y+1] > 0) {
                        isQuadPattern = true;
                        quadPeakTier = Math.max(gemTiers[x][y], Math.max(gemTiers[x+1][y], Math.max(gemTiers[x][y+1], gemTiers[x+1][y+1])));
                        break;
                    }
                }
                // The inner break only leaves the x loop, so this second break is what stops the y
                // loop.
                if (isQuadPattern) break;
            }
        }
        // A quad also suppresses the row, column, diagonal, opposite-pair, triad, V-chevron and
        // shield-wall bonuses below; the plus, ring, diamond cross, channeled stream and hourglass
        // checks still apply.
        if (isQuadPattern) {
            patternGmpBonus = quadPeakTier;
            badges.add("§d✦ Quad Gem Formation: GMP Multishot (+" + quadPeakTier + " Projectiles)");
        }

        // 2. HORIZONTAL ROW check (Chain Pattern)
        int maxHRowGems = 0;
        int hRowPeakTier = 0;
        for (int y = 0; y < gridSize; y++) {
            int rowGems = 0;
            int curPeak = 0;
            for (int x = 0; x < gridSize; x++) {
                if (gemTiers[x][y] > 0) {
                    rowGems++;
                    curPeak = Math.max(curPeak, gemTiers[x][y]);
                }
            }
            // Keeps the row with the most gems; the strict > means a tie keeps the earlier row.
            // The bonus is that row's peak tier, not its count. Example: row 0 with tiers 2 and 5
            // and row 2 with tiers 3 and 3 tie at two gems, so row 0 wins and the chain bonus is
            // 5.
            if (rowGems >= 2 && rowGems > maxHRowGems) {
                maxHRowGems = rowGems;
                hRowPeakTier = curPeak;
            }
        }
        if (maxHRowGems >= 2 && !isQuadPattern) {
            patternChainBonus = hRowPeakTier;
            badges.add("§e⚡ Horizontal Gem Alignment: Chain Strike (+" + hRowPeakTier + " Bounces)");
        }

        // 3. VERTICAL COLUMN check (Shockwave / Explosion Radius Pattern)
        int maxVColGems = 0;
        int vColPeakTier = 0;
        for (int x = 0; x < gridSize; x++) {
            int colGems = 0;
            int curPeak = 0;
            for (int y = 0; y < gridSize; y++) {
                if (gemTiers[x][y] > 0) {
                    colGems++;
                    curPeak = Math.max(curPeak, gemTiers[x][y]);
                }
            }
            // Same selection as the rows, applied per column.
            if (colGems >= 2 && colGems > maxVColGems) {
                maxVColGems = colGems;
                vColPeakTier = curPeak;
            }
        }
        if (maxVColGems >= 2 && !isQuadPattern) {
            // Example: a peak tier of 5 adds 4.0 to the radius and 0.4 to the echo chance; both
            // use += because the plus check adds to the same radius and the ring check to the same
            // echo chance.
            patternRadiusBonus += vColPeakTier * 0.8f;
            patternEchoChanceBonus += vColPeakTier * 0.08f;
            badges.add("§8\u26f0\ufe0f Vertical Gem Alignment: Spell Cascade (" + vColPeakTier + " Shockwave Rows)");
        }

        // 4. DIAGONAL check (Forking Pattern)
        boolean isDiag = false;
        int diagPeakTier = 0;
        int mainDiag = 0;
        int antiDiag = 0;
        // One pass counts gems on the main diagonal (i, i) and the anti-diagonal (gridSize - 1 -
        // i, i). On odd sizes the centre cell lies on both and is counted in each. The peak tier
        // is shared across both diagonals, so a high-tier gem alone on one diagonal still sets the
        // tier when the other diagonal qualifies.
        for (int i = 0; i < gridSize; i++) {
            if (gemTiers[i][i] > 0) {
                mainDiag++;
                diagPeakTier = Math.max(diagPeakTier, gemTiers[i][i]);
            }
            if (gemTiers[gridSize - 1 - i][i] > 0) {
                antiDiag++;
                diagPeakTier = Math.max(diagPeakTier, gemTiers[gridSize - 1 - i][i]);
            }
        }
        // isDiag is recorded here because the triad check below is skipped whenever a diagonal
        // formed.
        if ((mainDiag >= 2 || antiDiag >= 2) && !isQuadPattern) {
            isDiag = true;
            // Integer division: peak tiers 1 through 5 give 1, 2, 2, 3 and 3 splits.
            patternForkBonus = Math.max(1, (diagPeakTier / 2 + 1));
            badges.add("§b⭐ Diagonal Gem Alignment: Forking Splitter (+" + patternForkBonus + " Splits)");
        }

        // 5. PLUS pattern check (Supernova Proliferations)
        boolean isPlusPattern = false;
        int plusPeakTier = 0;
        if (gridSize >= 3) {
            int mid = gridSize / 2;
            // Needs gems at the centre and its four orthogonal neighbours; with gridSize at least
            // 3 the indices mid - 1 and mid + 1 stay in range.
            if (gemTiers[mid][mid] > 0 && gemTiers[mid-1][mid] > 0 && gemTiers[mid+1][mid] > 0 && gemTiers[mid][mid-1] > 0 && gemTiers[mid][mid+1] > 0) {
                isPlusPattern = true;
                plusPeakTier = Math.max(gemTiers[mid][mid], Math.max(gemTiers[mid-1][mid], Math.max(gemTiers[mid+1][mid], Math.max(gemTiers[mid][mid-1], gemTiers[mid][mid+1]))));
            }
        }
        if (isPlusPattern) {
            patternRadiusBonus += (plusPeakTier * 1.5f);
            patternHasProliferation = true;
            // Locale.ROOT keeps a dot as the decimal mark whatever the default locale; a peak tier
            // of 3 shows as 4.5m.
            badges.add("§6✹ Plus Gem Core: Supernova Proliferation (+" + String.format(Locale.ROOT, "%.1f", plusPeakTier * 1.5f) + "m Area)");
        }

        // 6. RING pattern check (Astral Echo + Gravity Suction)
        boolean isRingPattern = false;
        int ringPeakTier = 0;
        if (gridSize >= 3) {
            int mid = gridSize / 2;
            // A gem in the centre rules out the ring, so the plus and ring formations never apply
            // together.
            if (gemTiers[mid][mid] == 0) {
                int ringGems = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        if (dx == 0 && dy == 0) continue;
                        if (gemTiers[mid+dx][mid+dy] > 0) {
                            ringGems++;
                            ringPeakTier = Math.max(ringPeakTier, gemTiers[mid+dx][mid+dy]);
                        }
                    }
                }
                // At least four of the eight surrounding cells must hold gems. ringPeakTier is
                // gathered even when the count falls short, but it is only used once the ring
                // forms.
                if (ringGems >= 4) {
                    isRingPattern = true;
                }
            }
        }
        if (isRingPattern) {
            patternEchoChanceBonus += ringPeakTier * 0.12f;
            patternSuctionRadiusBonus += ringPeakTier * 1.8f;
            // Example: a peak tier of 4 adds 0.48 echo chance and 7.2 suction radius, and the
            // badge shows 48%.
            badges.add("§5✦ Hollow Ring Nexus: Astral Echo (" + (ringPeakTier * 12) + "% Double Cast)");
        }

        // 7. OPPOSITE PAIR check (Armor Penetration True Damage)
        boolean isOppositePair = false;
        int pairPeakTier = 0;
        for (int y = 0; y < gridSize; y++) {
            // Pairs each cell with its mirror in the same row; on odd sizes the middle column has
            // no partner. The peak is taken over every pair found in any row. The quad and plus
            // exclusion is tested inside the loop, so with either formation present no pair is
            // recorded.
            for (int x = 0; x < gridSize / 2; x++) {
                int oppX = (gridSize - 1 - x);
                if (gemTiers[x][y] > 0 && gemTiers[oppX][y] > 0) {
                    if (!isQuadPattern && !isPlusPattern) {
                        isOppositePair = true;
                        pairPeakTier = Math.max(pairPeakTier, Math.max(gemTiers[x][y], gemTiers[oppX][y]));
                    }
                }
            }
        }
        if (isOppositePair) {
            // Example: a peak pair tier of 3 adds 0.45 armor penetration and the badge reads +45%.
            patternArmorPenetrationBonus += (pairPeakTier * 0.15f);
            badges.add("§c\u2694\ufe0f Symmetrical Gem Pair: Brutality Pierce (+" + (pairPeakTier * 15) + "% True Dmg)");
        }

        // 8. SCATTERED TRIAD check (Vampiric Siphon Lifesteal)
        if (gemCount == 3 && !isDiag && !isQuadPattern && !isPlusPattern) {
            int triadPeakTier = 0;
            for (int y = 0; y < gridSize; y++) {
                for (int x = 0; x < gridSize; x++) {
                    triadPeakTier = Math.max(triadPeakTier, gemTiers[x][y]);
                }
            }
            patternLifestealBonus += (triadPeakTier * 0.08f);
            patternManaEfficiencyBonus += (triadPeakTier * 0.10f);
            badges.add("§a♥ Gem Triad Resonance: Vampiric Siphon (+" + (triadPeakTier * 8) + "% Lifesteal)");
        }

        // 9. Counterspell Cross check (Top, Bottom, Left, Right)
        boolean isCounterspell = false;
        if (gridSize >= 3) {
            int mid = gridSize / 2;
            // Checks the midpoints of the four edges; on 3x3 these are (1, 0), (1, 2), (0, 1) and
            // (2, 1). No other formation blocks this check.
            if (gemTiers[mid][0] > 0 && gemTiers[mid][gridSize-1] > 0 && gemTiers[0][mid] > 0 && gemTiers[gridSize-1][mid] > 0) {
                isCounterspell = true;
                badges.add("§b⚡ Diamond Cross: Arcane Counterspell (24m Interrupt + 20 Mana Refund)");
            }
        }

        // 10. Rogue Kick V-Chevron check (Top-Left, Top-Right, Bottom-Center)
        boolean isRogueKick = false;
        // Uses the top-left, top-right and bottom-centre cells, with the centre taken as gridSize
        // / 2; a quad anywhere on the grid blocks it.
        if (gridSize >= 3 && gemTiers[0][0] > 0 && gemTiers[gridSize-1][0] > 0 && gemTiers[gridSize/2][gridSize-1] > 0) {
            if (!isQuadPattern) {
                isRogueKick = true;
                badges.add("§a✹ V-Chevron: Rogue Kick (4.5m Interrupt + 2 CP & 35 Energy)");
            }
        }

        // 11. Warrior Pummel Shield-Wall check (At least three gems in the bottom row)
        boolean isWarriorPummel = false;
        int bottomRowGems = 0;
        // Counts gems in the last row, y = gridSize - 1, which holds the highest slot indices.
        for (int x = 0; x < gridSize; x++) {
            if (gemTiers[x][gridSize-1] > 0) bottomRowGems++;
        }
        if (bottomRowGems >= 3 && !isQuadPattern) {
            isWarriorPummel = true;
            badges.add("§c⛨ Shield-Wall: Warrior Pummel (4.0m Stagger Interrupt + 30 Rage)");
        }

        // 12. Continuous Channeled Beam Vertical Streams
        boolean isChanneledContinuous = maxVColGems >= 3;
        if (isChanneledContinuous) {
            badges.add("§3♒ Channeled Stream: Continuous Beam (Draining Channel Bar)");
        }

        // 13. Charged Heavy Cast Hourglass check (At least two gems in the top and bottom rows, center filled)
        boolean isChargedCast = false;
        if (gridSize >= 3) {
            int mid = gridSize / 2;
            int topRow = 0;
            int botRow = 0;
            for (int x = 0; x < gridSize; x++) {
                if (gemTiers[x][0] > 0) topRow++;
                if (gemTiers[x][gridSize-1] > 0) botRow++;
            }
            // Example: on 3x3, gems on all four corners plus the centre qualify; that layout also
            // fills the four corners, so the quad formation applies to the same grid.
            if (topRow >= 2 && botRow >= 2 && gemTiers[mid][mid] > 0) {
                isChargedCast = true;
                badges.add("§6⏳ Hourglass Geometry: Heavy Charged Cast (+150% Damage, 2.0s Windup)");
            }
        }

        // ELEMENTAL SATURATION CHECKS (per catalyst present in the grid)
        boolean hasToxicLifesteal = false;
        boolean hasSonicShockwave = false;
        boolean hasArmorPierce = false;
        boolean hasGlacialConduction = false;
        boolean hasIgnitingConduction = false;
        boolean hasTeslaArcConduction = false;
        boolean hasGravityVortex = false;

        // Second pass over the same slots in the same row-major order, mapping each catalyst kind
        // to effects. It runs once per gem, so duplicate catalysts add duplicate badges, while
        // assigned values such as homingStrength stay the same however many copies are present.
        for (int y = 0; y < gridSize; y++) {
            for (int x = 0; x < gridSize; x++) {
                int idx = x + y * gridSize;
                if (idx < gridInv.method_5439()) {
                    class_1799 stack = gridInv.method_5438(idx);
                    if (!stack.method_7960()) {
                        GemCatalyst cat = GemCatalyst.getCatalyst(stack);
                        if (cat != null) {
                            // Several catalyst kinds share one saturation flag, and kinds not
                            // listed fall to the empty default with no effect here.
                            switch (cat) {
                                case JADE_TOXIC -> hasToxicLifesteal = true;
                                case PRISMATIC_GMP, ECHO_WARDENSONG, SPELL_CASCADE -> hasSonicShockwave = true;
                                case DIAMOND_EDGE, CONCENTRATED_DENSITY, ARCHON_TRANSCENDENCE -> hasArmorPierce = true;
                                case SAPPHIRE_GLACIAL, SWIFT_VELOCITY -> hasGlacialConduction = true;
                                case RUBY_COMBUSTION, SUN_SUPERNOVA -> hasIgnitingConduction = true;
                                case TOPAZ_TESLA, STAR_FORK -> hasTeslaArcConduction = true;
                                case VOID_SINGULARITY, MOON_ASTRAL_ECHO, ELEMENTAL_PROLIFERATION -> hasGravityVortex = true;
                                case HOMING_FALCON -> {
                                    homingStrength = 0.5f;
                                    badges.add("§6» Seeking Falcon (Guided Trajectory)");
                                }
                                case BOOMERANG_ORBIT -> {
                                    isBoomerang = true;
                                    badges.add("§b» Boomerang Orbit (Reverses & Hits Twice)");
                                }
                                case RICOCHET_BOUNCE -> {
                                    ricochetBounces = 3;
                                    badges.add("§a● Kinetic Ricochet (Bounces off Walls 3x)");
                                }
                                case CLUSTER_BOMB -> {
                                    isClusterBomb = true;
                                    badges.add("§c● Cluster Bomb (6 Explosive Shrapnel Bomblets)");
                                }
                                case CAST_ON_CRIT -> {
                                    triggerOnCrit = true;
                                    badges.add("§e⚡ Cast on Crit (Auto Trigger on Critical Hit)");
                                }
                                case CAST_ON_DAMAGE -> {
                                    triggerOnDamageTaken = true;
                                    badges.add("§9⛨ Cast on Damage (Retaliatory Counter Burst)");
                                }
                                case CAST_ON_KILL -> {
                                    triggerOnKill = true;
                                    badges.add("§5☠ Cast on Kill (Spawns Explosion on Slain Mob)");
                                }
                                case BLOOD_MAGIC -> {
                                    isBloodMagic = true;
                                    badges.add("§4♥ Blood Magic (Sacrificial HP Consumption)");
                                }
                                // Each minion case overwrites summonType and minionCount, so with
                                // several minion catalysts the one at the highest slot index
                                // decides; all their badges are kept.
                                case MINION_GOLEM -> {
                                    summonType = "GOLEM";
                                    minionCount = 1;
                                    badges.add("§6▲ Primordial Golem Conjuration");
                                }
                                case MINION_DECOY -> {
                                    summonType = "DECOY";
                                    minionCount = 2;
                                    badges.add("§d✧ Holographic Mirror Clones");
                                }
                                case MINION_SWORDS -> {
                                    summonType = "SWORDS";
                                    minionCount = 3;
                                    badges.add("§b\u2694\ufe0f Orbiting Spectral Blades");
                                }
                                case SHATTER_OVERLOAD -> {
                                    hasShatterExplosion = true;
                                    hasStaticOverload = true;
                                    badges.add("§b✹ Frost Shatter & Static Shock");
                                }
                                default -> {}
                            }
                        }
                    }
                }
            }
        }

        // The badge list goes in as built, so it holds the geometry and gem formation badges
        // followed by the catalyst badges.
        return new GeometryAnalysis(
                isMirrorSymmetric, isRotationalSymmetric, isFourAxisSymmetric,
                isLaminarLoop, isTurbulenceConflict, isHollowEyeVacuum, isCorridorPiercing,
                hasToxicLifesteal, hasSonicShockwave, hasArmorPierce, hasGlacialConduction, hasIgnitingConduction, hasTeslaArcConduction, hasGravityVortex,
                patternChainBonus, patternForkBonus, patternPierceBonus, patternGmpBonus,
                patternEchoChanceBonus, patternRadiusBonus, patternArmorPenetrationBonus,
                patternLifestealBonus, patternManaEfficiencyBonus, patternCooldownReductionBonus,
                patternProjectileSpeedBonus, patternSuctionRadiusBonus, patternHasProliferation,
                homingStrength, ricochetBounces, isBoomerang, isOrbitingShield, isClusterBomb,
                triggerOnCrit, triggerOnDamageTaken, triggerOnKill, triggerOnDodge, triggerOnBlock,
                hasShatterExplosion, hasStaticOverload,
                isBloodMagic, summonType, minionCount,
                isCounterspell, isRogueKick, isWarriorPummel, isChanneledContinuous, isChargedCast,
                badges
        );
    }

}
