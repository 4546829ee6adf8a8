/*
 * Turns the contents of a square spellforge grid into one SpellSynthesisResult in a single long
 * pass inside the seven-argument analyzeGrid, which every shorter overload calls with defaults
 * filled in. The pass first reads runes, monster cards, gems, potions, profession items and player
 * attributes into a per-stream strain map and a per-cell heat array. From those it derives
 * instability, synergies, delivery form, element, category and name, and then the damage, range,
 * cost and resource numbers. Later steps read locals built earlier, such as the rune list, the
 * slot-to-rune map, the link list and the badge list, so moving a step changes results. Private
 * helpers classify corner runes, look for items, read player attributes, pick fallback names and
 * draw conduit links that skip any slot pair already linked.
 */
package net.dalsavik.spelltesting.synthesis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.dalsavik.core.attribute.AdventureAttributes;
import net.dalsavik.spelltesting.block.SpellforgeTier;
import net.dalsavik.spelltesting.item.SynthesizedSpellItem;
import net.dalsavik.spelltesting.mastery.SpellMasteryManager;
import net.dalsavik.spelltesting.rune.RuneType;
import net.minecraft.class_1263;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

public class SpellSynthesizer {

    /**
     * Evaluates the container matrix and synthesizes a complete SpellSynthesisResult.
     * Overload defaulting to ARCHMAGE tier.
     */
    public static SpellSynthesisResult analyzeGrid(class_1263 gridInv) {
        // Like every overload, this calls the seven-argument form directly, here with ARCHMAGE,
        // the class_1799.field_8037 stack as dye, and null world, position, player and forced
        // resource.
        return analyzeGrid(gridInv, SpellforgeTier.ARCHMAGE, class_1799.field_8037, null, null, null, null);
    }

    /**
     * Evaluates the container matrix scaled to the specific Spellforge Tier.
     * Overload defaulting to no dye or environment scanning.
     */
    public static SpellSynthesisResult analyzeGrid(class_1263 gridInv, SpellforgeTier tier) {
        // Same defaults as the one-argument form except that the caller's tier is kept; a null
        // tier is still accepted because the full method replaces it with ARCHMAGE.
        return analyzeGrid(gridInv, tier, class_1799.field_8037, null, null, null, null);
    }

    /**
     * Evaluates the container matrix scaled to the specific Spellforge Tier and applies an aesthetic dye stack.
     * Overload defaulting to no environment scanning.
     */
    public static SpellSynthesisResult analyzeGrid(class_1263 gridInv, SpellforgeTier tier, class_1799 dyeStack) {
        // dyeStack is read only by getAestheticForDye, so passing one changes the name prefix,
        // color and sound pitch but no stat.
        return analyzeGrid(gridInv, tier, dyeStack, null, null, null, null);
    }

    /**
     * Overload without a player or forced resource.
     */
    public static SpellSynthesisResult analyzeGrid(class_1263 gridInv, SpellforgeTier tier, class_1799 dyeStack, class_1937 world, class_2338 pos) {
        // With world and pos supplied, the environment scan and the luck roll seed use real
        // values; without a player the whole attribute synergy step is skipped.
        return analyzeGrid(gridInv, tier, dyeStack, world, pos, null, null);
    }

    /**
     * Overload without a forced resource.
     */
    public static SpellSynthesisResult analyzeGrid(class_1263 gridInv, SpellforgeTier tier, class_1799 dyeStack, class_1937 world, class_2338 pos, class_1657 player) {
        // Leaves forcedResource null, so the resource type is worked out from element, archetype
        // school, category and rune weights.
        return analyzeGrid(gridInv, tier, dyeStack, world, pos, player, null);
    }

    /**
     * Evaluates the container matrix scaled to the specific Spellforge Tier, applies an aesthetic dye stack,
     * and scans surrounding physical world blocks to apply environmental resonance modifiers.
     * 
     * @param gridInv The linear-indexed matrix inventory.
     * @param tier The forge scaling level.
     * @param dyeStack The active aesthetic dye stack.
     * @param world The physical world level.
     * @param pos The forge block position.
     * @param player The crafting player whose attributes are applied, or null.
     * @param forcedResource Optional forced resource override, or null.
     * @return A fully constructed Synthesized Spell analysis, or null for an empty matrix.
     */
    public static SpellSynthesisResult analyzeGrid(class_1263 gridInv, SpellforgeTier tier, class_1799 dyeStack, class_1937 world, class_2338 pos, class_1657 player, SpellSynthesisResult.SpellResourceType forcedResource) {
        // Every later tier lookup (totalSlots, gridSize, tierLevel, maxStrainTolerance) reads this
        // variable, so a null tier has to be replaced before the first of them.
        if (tier == null) {
            tier = SpellforgeTier.ARCHMAGE;
        }
        // Only slots below both limits are scanned. gridSize still comes from the tier, so a tier
        // with 25 slots and gridSize 5 over a 9-slot container scans slots 0 to 8 as the whole
        // first row and the start of the second row of a 5-wide grid.
        int totalSlots = Math.min(tier.totalSlots, gridInv.method_5439());
        int gridSize = tier.gridSize;

        // runes keeps one entry per rune slot, duplicates included, which Collections.frequency
        // relies on later; gridSlotRunes maps slot index to rune for every positional check. Both
        // are filled together in the first scanning loop.
        List<RuneType> runes = new ArrayList<>();
        Map<Integer, RuneType> gridSlotRunes = new HashMap<>();
        int runeCount = 0;
        int gemCount = 0;

        // Per-cell hotspot levels and strain distribution
        int[] hotspots = new int[totalSlots];
        // Runes and cards add heat here before any gem, potion, tool or wisdom step removes it,
        // and every removal is clamped at zero, so a cell ends at max(0, heat minus total cooling)
        // whatever the slot order. For example, 25 heat followed by coolings of 10 and 20 leaves
        // 0.
        int[] cellStrainAccumulator = new int[tier.totalSlots];
        Map<RuneType.StrainType, Integer> strainMap = new HashMap<>();
        // Each stream starts at zero so that the unguarded get() calls below always find an entry
        // to add to or subtract from.
        for (RuneType.StrainType st : RuneType.StrainType.values()) {
            strainMap.put(st, 0);
        }

        // Only the largest mastery XP among spell items in the grid carries over: items holding
        // 120 and 300 give 300, not 420.
        int carriedMasteryXp = 0;

        // Calculate carried mastery XP, register active runes, and simulate passive heat conduction lines
        for (int i = 0; i < totalSlots; i++) {
            // Spell items and runes are both handled in this first pass; cards, gems, potions and
            // profession items each get their own pass over the same slots further down.
            class_1799 stack = gridInv.method_5438(i);
            if (!stack.method_7960()) {
                if (stack.method_7909() instanceof SynthesizedSpellItem) {
                    carriedMasteryXp = Math.max(carriedMasteryXp, SpellMasteryManager.getMasteryXp(stack));
                }

                // Stacks for which fromStack gives null add nothing to rune counting, strain or
                // heat in this loop.
                RuneType rt = RuneType.fromStack(stack);
                if (rt != null) {
                    runes.add(rt);
                    gridSlotRunes.put(i, rt);
                    runeCount++;

                    // Gather strain components
                    int base = rt.baseStrain;
                    // Worked numbers: a rune with baseStrain 20 adds 20 to its stream here, and
                    // below adds 20 to its own cell and 10 to each orthogonal neighbour inside the
                    // grid. An odd base such as 5 gives neighbours 2 because of integer division.
                    strainMap.put(rt.strainType, strainMap.get(rt.strainType) + base);

                    // Simulate thermal convective heat transfer: adjacent cells receive 50% of heat
                    cellStrainAccumulator[i] += base;
                    // Row-major layout: slot i sits at column i % gridSize and row i / gridSize.
                    // The column checks keep heat from wrapping into the previous or next row. The
                    // accumulator covers the whole gridSize by gridSize square, so heat spread past
                    // a smaller container's last slot lands in cells that no pass reads.
                    int gx = i % gridSize;
                    int gy = i / gridSize;

                    // On a 3-wide grid, slot 3 (column 0, row 1) skips the left spread and warms
                    // slot 4 to its right, slot 0 above and slot 6 below. Without the gx check, i
                    // - 1 would reach slot 2 at the far end of the row above.
                    if (gx > 0) cellStrainAccumulator[i - 1] += base / 2;
                    if (gx < gridSize - 1) cellStrainAccumulator[i + 1] += base / 2;
                    if (gy > 0) cellStrainAccumulator[i - gridSize] += base / 2;
                    if (gy < gridSize - 1) cellStrainAccumulator[i + gridSize] += base / 2;
                }
            }
        }

        // Only the 5x5 grid has a center keystone slot
        int centerSlot = (gridSize == 5) ? 12 : -1;
        // Any stack in the center counts here, not only runes, so a lone keystone item keeps the
        // grid from being treated as empty.
        boolean hasKeystoneFilled = centerSlot != -1 && !gridInv.method_5438(centerSlot).method_7960();

        // A grid that holds only gems or potions outside the center, with no runes and no mastery
        // spell item, returns null, so every caller must handle a null result.
        if (runeCount == 0 && carriedMasteryXp == 0 && !hasKeystoneFilled) {
            return null; // Empty matrix
        }

        List<String> craftingBadges = new ArrayList<>();

        // The level comes from SpellMasteryManager's conversion of the carried XP, and this badge
        // goes in before any environment or geometry badge.
        if (carriedMasteryXp > 0) {
            int mLevel = SpellMasteryManager.getMasteryLevel(carriedMasteryXp);
            craftingBadges.add("§d★ Reforged Masterwork Legacy (Level " + mLevel + ")");
        }

        // --- STEP 0A: SCAN FORGE ENVIRONMENTAL RESONANCES ---
        ForgeEnvironmentScanner.EnvironmentAffinity env = ForgeEnvironmentScanner.scanEnvironment(world, pos);
        if (env.isInfernal) {
            // Heat is scaled by 1.5 and truncated, so 25 becomes 37. The damage and range promises
            // in these badges are applied much later, in the environment block after the base
            // formulas.
            strainMap.put(RuneType.StrainType.THERMAL_HEAT, (int) (strainMap.get(RuneType.StrainType.THERMAL_HEAT) * 1.5f));
            craftingBadges.add("§6♨ Infernal Heat Resonance (+30% Dmg, Melting Crater)");
        } else if (env.isAquatic) {
            // Aquatic zeroes heat and frost outright rather than scaling them, so even a grid full
            // of heat runes reaches zero in those two streams before cards and gems act.
            strainMap.put(RuneType.StrainType.THERMAL_HEAT, 0);
            strainMap.put(RuneType.StrainType.CHILL_FROST, 0);
            craftingBadges.add("§b♒ Aquatic Hydro-Chamber (0% Frost Strain, Deepsea Velocity)");
        } else if (env.isCelestial) {
            // Integer halving: 15 void strain becomes 7.
            strainMap.put(RuneType.StrainType.VOID_ENTROPY, strainMap.get(RuneType.StrainType.VOID_ENTROPY) / 2);
            craftingBadges.add("§d✦ Cosmic Vacuum Nexus (2.0x Warp Distance)");
        }

        // --- STEP 0B: ANALYZE GRID GEOMETRY ---
        MatrixGeometryAnalyzer.GeometryAnalysis geo = MatrixGeometryAnalyzer.analyze(gridInv, gridSize);

        // Add all RPG geometry pattern badges
        craftingBadges.addAll(geo.activeBadges);

        // Read Keystone
        RunicSynergy.CenterKeystone keystone = RunicSynergy.CenterKeystone.NONE;
        // The keystone is read only at tier level 3 or more, on a 5x5 grid whose center is among
        // the scanned slots. Otherwise NONE stays, which turns off the singularity form override,
        // the keystone damage boosts, the keystone conduit color and keystone naming.
        if (tier.tierLevel >= 3 && centerSlot != -1 && centerSlot < totalSlots) {
            keystone = RunicSynergy.CenterKeystone.fromItem(gridInv.method_5438(centerSlot));
        }

        // RPG stats start from the geometry pattern bonuses
        int totalChainCount = geo.patternChainBonus;
        int totalForkCount = geo.patternForkBonus;
        int totalPierceCount = geo.patternPierceBonus;
        int totalGmpExtraProjectiles = geo.patternGmpBonus;
        float totalEchoChance = geo.patternEchoChanceBonus;
        float totalRadiusBonus = geo.patternRadiusBonus;
        float totalArmorPenetration = geo.patternArmorPenetrationBonus;
        float totalLifestealRatio = geo.patternLifestealBonus;
        float totalManaEfficiency = geo.patternManaEfficiencyBonus;
        float totalCooldownReduction = geo.patternCooldownReductionBonus;
        float totalProjectileSpeedBonus = geo.patternProjectileSpeedBonus;
        float totalSuctionRadius = geo.patternSuctionRadiusBonus;
        int totalBurnDurationTicks = 0;
        int totalFreezeDurationTicks = 0;
        float totalMasteryXpBonus = 0.0f;

        // Parse active monster card infusion template and energy conductance
        MonsterCardInfusion activeMobInfusion = null;
        // Every card in the scanned slots adds its strain and stats, but activeMobInfusion ends up
        // as the card in the highest slot: with cards in slots 3 and 7 both count, yet only slot
        // 7's label and perk reach the result.
        for (int i = 0; i < totalSlots; i++) {
            class_1799 stack = gridInv.method_5438(i);
            if (!stack.method_7960()) {
                MonsterCardInfusion cardInf = MonsterCardInfusion.getInfusion(stack);
                if (cardInf != null) {
                    activeMobInfusion = cardInf;

                    // Accumulate monster card strains and conduct to surrounding cells
                    int curStrain = strainMap.get(cardInf.strainType);
                    // Card strain goes straight into its stream with no environment scaling and
                    // spreads to neighbours by the same half-strength rule as rune strain.
                    strainMap.put(cardInf.strainType, curStrain + cardInf.strainAmount);
                    
                    // Simulate thermal convective heat transfer for card
                    cellStrainAccumulator[i] += cardInf.strainAmount;
                    int gx = i % gridSize;
                    int gy = i / gridSize;
                    if (gx > 0) cellStrainAccumulator[i - 1] += cardInf.strainAmount / 2;
                    if (gx < gridSize - 1) cellStrainAccumulator[i + 1] += cardInf.strainAmount / 2;
                    if (gy > 0) cellStrainAccumulator[i - gridSize] += cardInf.strainAmount / 2;
                    if (gy < gridSize - 1) cellStrainAccumulator[i + gridSize] += cardInf.strainAmount / 2;

                    // Aggregate RPG stat bonuses
                    totalChainCount += cardInf.chainCountBonus;
                    totalForkCount += cardInf.forkCountBonus;
                    totalPierceCount += cardInf.pierceCountBonus;
                    totalEchoChance += cardInf.echoChanceBonus;
                    totalRadiusBonus += cardInf.radiusBonus;
                    totalArmorPenetration += cardInf.armorPenetrationBonus;
                    totalLifestealRatio += cardInf.lifestealRatioBonus;
                    totalManaEfficiency += cardInf.manaEfficiencyBonus;
                    totalCooldownReduction += cardInf.cooldownReductionBonus;
                    totalProjectileSpeedBonus += cardInf.projectileSpeedBonus;
                    totalBurnDurationTicks += cardInf.burnDurationTicksBonus;
                    totalFreezeDurationTicks += cardInf.freezeDurationTicksBonus;
                    totalSuctionRadius += cardInf.suctionRadiusBonus;
                    totalMasteryXpBonus += cardInf.masteryXpMultiplierBonus;

                    // Card badges follow slot order and come after the geometry badges.
                    craftingBadges.add(cardInf.color + "■ " + cardInf.label + " (" + cardInf.perkDescription + ")");
                }
            }
        }

        // Aggregate GemCatalyst absorptions
        float gemMultiplier = (tier == SpellforgeTier.TRANSCENDENT) ? 2.0f : 1.0f;

        for (int i = 0; i < totalSlots; i++) {
            class_1799 stack = gridInv.method_5438(i);
            if (!stack.method_7960()) {
                GemCatalyst catalyst = GemCatalyst.getCatalyst(stack);
                if (catalyst != null) {
                    gemCount++;
                    int power = (int) (catalyst.absorptionPower * gemMultiplier);
                    
                    // Calculate dispersion strain neutralization
                    if (catalyst.strainNeutralized != null) {
                        // A targeted gem removes its whole power from one stream; a neutral gem
                        // removes half from every stream. With power 10 and streams heat 25 and
                        // frost 3, a neutral gem leaves heat 20 and frost 0, each result being
                        // clamped at zero.
                        int cur = strainMap.get(catalyst.strainNeutralized);
                        strainMap.put(catalyst.strainNeutralized, Math.max(0, cur - power));
                    } else {
                        // Neutral Gems partially calm all streams
                        for (RuneType.StrainType st : RuneType.StrainType.values()) {
                            strainMap.put(st, Math.max(0, strainMap.get(st) - power / 2));
                        }
                    }

                    // Gem diffuses strain faster, diluting adjacent cell residues (cooling center by 2x and orthogonals by 1x)
                    cellStrainAccumulator[i] = Math.max(0, cellStrainAccumulator[i] - power * 2);
                    int gx = i % gridSize;
                    int gy = i / gridSize;
                    if (gx > 0) cellStrainAccumulator[i - 1] = Math.max(0, cellStrainAccumulator[i - 1] - power);
                    if (gx < gridSize - 1) cellStrainAccumulator[i + 1] = Math.max(0, cellStrainAccumulator[i + 1] - power);
                    if (gy > 0) cellStrainAccumulator[i - gridSize] = Math.max(0, cellStrainAccumulator[i - gridSize] - power);
                    if (gy < gridSize - 1) cellStrainAccumulator[i + gridSize] = Math.max(0, cellStrainAccumulator[i + gridSize] - power);

                    // Aggregate RPG stat bonuses
                    totalChainCount += catalyst.chainCountBonus;
                    totalForkCount += catalyst.forkCountBonus;
                    totalPierceCount += catalyst.pierceCountBonus;
                    totalEchoChance += catalyst.echoChanceBonus;
                    totalRadiusBonus += catalyst.radiusBonus;
                    totalArmorPenetration += catalyst.armorPenetrationBonus;
                    totalLifestealRatio += catalyst.lifestealRatioBonus;
                    totalManaEfficiency += catalyst.manaEfficiencyBonus;
                    totalCooldownReduction += catalyst.cooldownReductionBonus;
                    totalProjectileSpeedBonus += catalyst.projectileSpeedBonus;
                    totalBurnDurationTicks += catalyst.burnDurationTicksBonus;
                    totalFreezeDurationTicks += catalyst.freezeDurationTicksBonus;
                    totalSuctionRadius += catalyst.suctionRadiusBonus;
                    totalMasteryXpBonus += catalyst.masteryXpMultiplierBonus;

                    craftingBadges.add(catalyst.color + "◆ " + catalyst.perkDescription);
                }
            }
        }

        // --- STEP 0C: SCAN AND EVALUATE POTION AND PROFESSION MATRIX CONDUCTION ---
        for (int i = 0; i < totalSlots; i++) {
            class_1799 stack = gridInv.method_5438(i);
            if (!stack.method_7960()) {
                // Each potion cools every stream by half its strainCooling and only its own cell
                // by the full amount; unlike a gem it does not touch neighbouring cells. One badge
                // is added per potion stack found.
                PotionMatrixConduction.PotionConductionResult pot = PotionMatrixConduction.analyze(stack);
                if (pot != null) {
                    craftingBadges.add(pot.badge);
                    totalManaEfficiency += pot.manaEfficiencyBonus;
                    totalProjectileSpeedBonus += pot.projectileSpeedBonus;
                    totalLifestealRatio += pot.lifestealRatioBonus;
                    
                    // Chemical cooling of simulated convection transfers
                    for (RuneType.StrainType st : RuneType.StrainType.values()) {
                        strainMap.put(st, Math.max(0, strainMap.get(st) - pot.strainCooling / 2));
                    }
                    cellStrainAccumulator[i] = Math.max(0, cellStrainAccumulator[i] - pot.strainCooling);
                }
            }
        }

        // One gyro stabilizer anywhere in the scanned slots is enough; isGyroLocked later forces
        // instability to zero and also keeps the atomic compiler from replacing that zero.
        boolean isGyroLocked = false;
        for (int i = 0; i < totalSlots; i++) {
            class_1799 stack = gridInv.method_5438(i);
            if (!stack.method_7960()) {
                ProfessionMatrixConduction.ProfessionConductionResult prof = ProfessionMatrixConduction.analyze(stack);
                if (prof != null) {
                    craftingBadges.add(prof.badge);
                    totalChainCount += prof.chainCountBonus;
                    totalForkCount += prof.forkCountBonus;
                    totalPierceCount += prof.pierceCountBonus;
                    totalEchoChance += prof.echoChanceBonus;
                    totalCooldownReduction += prof.cooldownReductionBonus;
                    totalManaEfficiency += prof.manaEfficiencyBonus;
                    totalProjectileSpeedBonus += prof.projectileSpeedBonus;
                    totalRadiusBonus += prof.radiusBonus;
                    totalLifestealRatio += prof.lifestealRatioBonus;
                    if (prof.isGyroStabilizer) {
                        isGyroLocked = true;
                    }
                    
                    // Tool cooling of strain streams
                    for (RuneType.StrainType st : RuneType.StrainType.values()) {
                        // Profession items cool streams and their own cell by the same half and
                        // full rule as potions, again without reaching neighbours.
                        strainMap.put(st, Math.max(0, strainMap.get(st) - prof.strainCooling / 2));
                    }
                    cellStrainAccumulator[i] = Math.max(0, cellStrainAccumulator[i] - prof.strainCooling);
                }
            }
        }

        // --- STEP 0D: PLAYER ATTRIBUTE MATRIX SYNERGY ---
        if (player != null) {
            // A missing attribute falls back to 10 for the four core stats, exactly on the
            // threshold below, so it grants nothing; luck falls back to 0. Values are truncated,
            // so 10.9 counts as 10.
            int pInt = (int) getPlayerAttributeValue(player, AdventureAttributes.INTELLIGENCE, 10.0);
            int pWis = (int) getPlayerAttributeValue(player, AdventureAttributes.WISDOM, 10.0);
            int pStr = (int) getPlayerAttributeValue(player, AdventureAttributes.STRENGTH, 10.0);
            int pDex = (int) getPlayerAttributeValue(player, AdventureAttributes.DEXTERITY, 10.0);
            int pLuk = (int) getPlayerAttributeValue(player, AdventureAttributes.LUCK, 0.0);

            // Intelligence synergy: buffer strain tolerance & calm thermal streams
            if (pInt > 10) {
                // The badge shows the buffer, but each stream loses only a third of it, which
                // equals pInt - 10: INT 16 shows +18 and lowers every stream by 6.
                int intBuffer = (pInt - 10) * 3;
                for (RuneType.StrainType st : RuneType.StrainType.values()) {
                    strainMap.put(st, Math.max(0, strainMap.get(st) - intBuffer / 3));
                }
                craftingBadges.add("§9✦ INT Synergy (+" + intBuffer + " Strain Tolerance Buffer)");
            }

            // Wisdom synergy: mana efficiency and cooler cell hotspots
            if (pWis > 10) {
                // Efficiency uses only the points above 10, while the cell cooling uses half the
                // full score: WIS 30 adds 0.1 efficiency and cools each scanned cell by 15, and
                // WIS 12 still cools each by 6.
                float wisEff = (pWis - 10) * 0.005f;
                totalManaEfficiency += wisEff;
                // Wisdom lowers thermal hotspot instability in cells
                for (int k = 0; k < totalSlots; k++) {
                    cellStrainAccumulator[k] = Math.max(0, cellStrainAccumulator[k] - pWis / 2);
                }
                craftingBadges.add("§b◈ WIS Synergy (Matrix Hotspot Coolant & +" + (int)(wisEff * 100) + "% Mana Eff)");
            }

            // Strength synergy: armor penetration
            if (pStr > 10) {
                // STR 35 adds 25 * 0.004 = 0.1 armor penetration; the badge shows the value times
                // 100, truncated to an int.
                float strPierce = (pStr - 10) * 0.004f;
                totalArmorPenetration += strPierce;
                craftingBadges.add("§c⚔️ STR Synergy (+" + (int)(strPierce * 100) + "% Armor Pierce)");
            }

            // Dexterity synergy: Projectile speed and echo casting
            if (pDex > 10) {
                // DEX 30 adds 0.1 projectile speed and 0.04 echo chance; only the speed appears in
                // the badge.
                float dexSpeed = (pDex - 10) * 0.005f;
                totalProjectileSpeedBonus += dexSpeed;
                totalEchoChance += (pDex - 10) * 0.002f;
                craftingBadges.add("§a» DEX Synergy (+" + (int)(dexSpeed * 100) + "% Proj Speed)");
            }

            // Luck synergy: masterwork roll chance, seeded by the forge position
            if (pLuk > 0) {
                // The same forge position always produces the same roll, on the server and in the
                // client's preview, so reopening the forge cannot reroll it. Without a world or
                // position, every forge uses seed 42. Only the first nextInt of a fresh Random is
                // used.
                Random rng = new Random(world != null && pos != null ? pos.method_10063() : 42L);
                // The roll is 0 to 99 and succeeds below min(75, luck * 6): luck 5 needs under 30,
                // and luck 13 or more is capped at 75 because 13 * 6 = 78. Success adds 0.5 to the
                // mastery XP multiplier bonus.
                int chance = rng.nextInt(100);
                if (chance < Math.min(75, pLuk * 6)) {
                    totalMasteryXpBonus += 0.5f;
                    craftingBadges.add("§6★ Mythic Archmage Masterwork (Rolled with " + pLuk + " Luck)");
                }
            }
        }

        // STEP 1: Calculate Hotspot Status signals based on the spatial thermal spread
        for (int i = 0; i < totalSlots; i++) {
            // Thresholds are strict: 41 and up is superheated, 16 to 40 overheated, 15 and below
            // normal. Only the first totalSlots cells get a level, matching the length of
            // hotspots.
            int val = cellStrainAccumulator[i];
            if (val > 40) {
                hotspots[i] = 2; // Red superheated spot
            } else if (val > 15) {
                hotspots[i] = 1; // Yellow overheated spot
            } else {
                hotspots[i] = 0; // Normal spot
            }
        }

        // STEP 2: Calculate overloaded Instability index
        int totalUnmitigated = 0;
        // Sum of all stream totals after every cooling step; cell heat plays no part in
        // instability.
        for (int val : strainMap.values()) totalUnmitigated += val;

        int strainCap = tier.maxStrainTolerance;
        // Integer percentage of the tier cap: 45 strain against a cap of 60 gives 75, and 90 gives
        // 150. Values over 100 are expected and select the volatile and meltdown bands later.
        int instabilityPercentage = (totalUnmitigated * 100) / strainCap;
        instabilityPercentage = Math.max(0, instabilityPercentage);

        // 1. Zero Instability for 4-Axis Perfect Symmetry
        if (geo.isFourAxisSymmetric) {
            instabilityPercentage = 0;
        }
        
        // 2. Zero Instability for Mechanical Gyroscope Stabilizers
        if (isGyroLocked) {
            instabilityPercentage = 0;
        }

        // isHarmonized is set here from strain, symmetry and gyro lock; the atomic step further
        // down can turn it true but nothing turns it back to false.
        boolean isHarmonized = (instabilityPercentage == 0);

        List<RunicSynergy> synergies = new ArrayList<>();
        List<int[]> linkSlots = new ArrayList<>();

        // STEP 4: Check for secret sigils on transcendent 5x5 grids
        if (tier == SpellforgeTier.TRANSCENDENT && gridSize == 5) {
            // Sun God sigil: RUNE_X in slots 2, 20 and 24 (top middle and both bottom corners) and
            // the class_1802.field_8477 item in the center. Its three links close a triangle in
            // the same color constant the conduit code uses for keystones.
            boolean isSunGod = gridSlotRunes.get(2) == RuneType.RUNE_X && gridSlotRunes.get(20) == RuneType.RUNE_X && gridSlotRunes.get(24) == RuneType.RUNE_X && 
                               gridInv.method_5438(12).method_31574(class_1802.field_8477);
            if (isSunGod) {
                synergies.add(RunicSynergy.SECRET_SUN_GOD_JUDGEMENT);
                linkSlots.add(new int[]{2, 20, 0xFFFFCC00});
                linkSlots.add(new int[]{20, 24, 0xFFFFCC00});
                linkSlots.add(new int[]{24, 2, 0xFFFFCC00});
            }
            // Ouroboros needs a rune in each of the 16 border cells of the 5x5 grid (25 cells
            // minus the 3x3 interior); the break leaves both loops at the first gap.
            boolean isOuroboros = true;
            for (int y = 0; y < 5; y++) {
                for (int x = 0; x < 5; x++) {
                    if (x == 0 || x == 4 || y == 0 || y == 4) {
                        if (!gridSlotRunes.containsKey(x + y * 5)) { isOuroboros = false; break; }
                    }
                }
                if (!isOuroboros) break;
            }
            if (isOuroboros && runeCount >= 16) {
                synergies.add(RunicSynergy.SECRET_OUROBOROS_INFINITY);
            }
            // Phoenix sigil: a plus of runes through the center, with slots 2, 7, 17 and 22 on the
            // middle column and 10, 11, 13 and 14 on the middle row, and RUNE_T itself in slot 12.
            boolean isPhoenix = gridSlotRunes.get(2) != null && gridSlotRunes.get(7) != null && gridSlotRunes.get(17) != null && gridSlotRunes.get(22) != null 
                && gridSlotRunes.get(10) != null && gridSlotRunes.get(11) != null && gridSlotRunes.get(13) != null && gridSlotRunes.get(14) != null && gridSlotRunes.get(12) == RuneType.RUNE_T;
            if (isPhoenix) {
                synergies.add(RunicSynergy.SECRET_PHOENIX_REBIRTH);
            }
        }

        // Dual-rune synergies for tier 3 and above
        if (tier.tierLevel >= 3) {
            if (runes.contains(RuneType.RUNE_M) && runes.contains(RuneType.RUNE_S)) {
                synergies.add(RunicSynergy.GRAVITY_INVERSION);
            }
            if (runes.contains(RuneType.RUNE_T) && runes.contains(RuneType.RUNE_I)) {
                synergies.add(RunicSynergy.POLYMORPH_TRANSMUTATION);
            }
            if (runes.contains(RuneType.RUNE_X) && runes.contains(RuneType.RUNE_D)) {
                synergies.add(RunicSynergy.PINATA_LOOT_BURST);
            }
            if (runes.contains(RuneType.RUNE_C) && runes.contains(RuneType.RUNE_L)) {
                synergies.add(RunicSynergy.BALL_LIGHTNING_ORBITERS);
            }
            if (runes.contains(RuneType.RUNE_P) && runes.contains(RuneType.RUNE_F)) {
                synergies.add(RunicSynergy.SPORE_JUMP_PADS);
            }
        }

        // STEP 4A: Check for Prismatic Domains (5x5 Corners)
        RunicSynergy.PrismaticDomain domain = RunicSynergy.PrismaticDomain.NONE;
        if (tier.tierLevel >= 4 && gridSize == 5) {
            // All four corners must hold runes from one family. The four families share no rune,
            // so at most one flag can be true and the else-if order never has to decide between
            // them.
            boolean hasCorners = gridSlotRunes.containsKey(0) && gridSlotRunes.containsKey(4) && gridSlotRunes.containsKey(20) && gridSlotRunes.containsKey(24);
            if (hasCorners) {
                RuneType c1 = gridSlotRunes.get(0), c2 = gridSlotRunes.get(4), c3 = gridSlotRunes.get(20), c4 = gridSlotRunes.get(24);
                boolean allFireLight = isFireLight(c1) && isFireLight(c2) && isFireLight(c3) && isFireLight(c4);
                boolean allFrostWater = isFrostWater(c1) && isFrostWater(c2) && isFrostWater(c3) && isFrostWater(c4);
                boolean allVoidSoul = isVoidSoul(c1) && isVoidSoul(c2) && isVoidSoul(c3) && isVoidSoul(c4);
                boolean allEarthLife = isEarthLife(c1) && isEarthLife(c2) && isEarthLife(c3) && isEarthLife(c4);

                if (allFireLight) domain = RunicSynergy.PrismaticDomain.DOMAIN_ETERNAL_SUN;
                else if (allFrostWater) domain = RunicSynergy.PrismaticDomain.DOMAIN_ABSOLUTE_ZERO;
                else if (allVoidSoul) domain = RunicSynergy.PrismaticDomain.DOMAIN_VOID_STAR;
                else if (allEarthLife) domain = RunicSynergy.PrismaticDomain.DOMAIN_GAIA_BASTION;

                if (domain != RunicSynergy.PrismaticDomain.NONE) {
                    // Link the four corners into a prismatic ring
                    linkSlots.add(new int[]{0, 4, domain.glowColor});
                    linkSlots.add(new int[]{4, 24, domain.glowColor});
                    linkSlots.add(new int[]{24, 20, domain.glowColor});
                    linkSlots.add(new int[]{20, 0, domain.glowColor});
                }
            }
        }

        // STEP 4B: Check triple-rune synergies for tier 4 and above
        if (tier.tierLevel >= 4) {
            // SUPERNOVA_CATACLYSM (H + X + D)
            if (runes.contains(RuneType.RUNE_H) && runes.contains(RuneType.RUNE_X) && runes.contains(RuneType.RUNE_D)) {
                synergies.add(RunicSynergy.SUPERNOVA_CATACLYSM);
            }
            // TESLA_CONDUIT (C + V + Q)
            if (runes.contains(RuneType.RUNE_C) && runes.contains(RuneType.RUNE_V) && runes.contains(RuneType.RUNE_Q)) {
                synergies.add(RunicSynergy.TESLA_CONDUIT);
            }
            // GLACIAL_ICE_LANCE (K + R + D)
            if (runes.contains(RuneType.RUNE_K) && runes.contains(RuneType.RUNE_R) && runes.contains(RuneType.RUNE_D)) {
                synergies.add(RunicSynergy.GLACIAL_ICE_LANCE);
            }
            // MAGMA_GEYSER (H + F + B)
            if (runes.contains(RuneType.RUNE_H) && runes.contains(RuneType.RUNE_F) && runes.contains(RuneType.RUNE_B)) {
                synergies.add(RunicSynergy.MAGMA_GEYSER);
            }
            // TOXIC_PLAGUE (P + I + A)
            if (runes.contains(RuneType.RUNE_P) && runes.contains(RuneType.RUNE_I) && runes.contains(RuneType.RUNE_A)) {
                synergies.add(RunicSynergy.TOXIC_PLAGUE);
            }
            // TIDAL_MAELSTROM (N + U + S)
            if (runes.contains(RuneType.RUNE_N) && runes.contains(RuneType.RUNE_U) && runes.contains(RuneType.RUNE_S)) {
                synergies.add(RunicSynergy.TIDAL_MAELSTROM);
            }
            if (runes.contains(RuneType.RUNE_G) && runes.contains(RuneType.RUNE_O) && runes.contains(RuneType.RUNE_T)) {
                synergies.add(RunicSynergy.VAMPIRIC_SIPHON);
            }
            if (runes.contains(RuneType.RUNE_L) && runes.contains(RuneType.RUNE_F) && runes.contains(RuneType.RUNE_Z)) {
                synergies.add(RunicSynergy.BASTION_COLOSSUS);
            }
            if (runes.contains(RuneType.RUNE_T) && runes.contains(RuneType.RUNE_X) && runes.contains(RuneType.RUNE_L)) {
                synergies.add(RunicSynergy.SERAPH_GRACE);
            }
            if (runes.contains(RuneType.RUNE_M) && runes.contains(RuneType.RUNE_Z) && runes.contains(RuneType.RUNE_Q)) {
                synergies.add(RunicSynergy.CHRONO_REWIND);
            }
            if (runes.contains(RuneType.RUNE_Y) && runes.contains(RuneType.RUNE_H) && runes.contains(RuneType.RUNE_W)) {
                synergies.add(RunicSynergy.DRACONIC_DRAGONFIRE);
            }
        }

        // STEP 5: Standard Adjacency Synergies
        if (tier.tierLevel >= 2) {
            // Pairs come from gridSlotRunes keys, so each unordered pair of rune slots is tested
            // once. Coordinates, not index offsets, decide adjacency, diagonals included: on a 3x3
            // grid slots 0 and 4 are neighbours, while slots 2 and 3 (columns 2 and 0) are not.
            List<Integer> slots = new ArrayList<>(gridSlotRunes.keySet());
            for (int a = 0; a < slots.size(); a++) {
                for (int b = a + 1; b < slots.size(); b++) {
                    int sA = slots.get(a), sB = slots.get(b);
                    int ax = sA % gridSize, ay = sA / gridSize;
                    int bx = sB % gridSize, by = sB / gridSize;

                    if (Math.abs(ax - bx) <= 1 && Math.abs(ay - by) <= 1) {
                        RuneType rA = gridSlotRunes.get(sA), rB = gridSlotRunes.get(sB);
                        for (RunicSynergy syn : RunicSynergy.values()) {
                            // Only synergies that define both runeA and runeB take part, and the
                            // match accepts either order. A synergy enters the list once, but
                            // every adjacent pair that forms it adds its own link, so two separate
                            // matches draw two lines.
                            if (syn.runeA != null && syn.runeB != null) {
                                boolean match = (rA == syn.runeA && rB == syn.runeB) || (rA == syn.runeB && rB == syn.runeA);
                                if (match) {
                                    if (!synergies.contains(syn)) {
                                        synergies.add(syn);
                                    }
                                    linkSlots.add(new int[]{sA, sB, syn.lineColor});
                                }
                            }
                        }
                    }
                }
            }
        }

        // STEP 6: Persistent Aura Calculation (any filled 2x2 block of runes)
        boolean isPersistentAura = false;
        // Every 2x2 window fully filled with runes adds a square of four links, and overlapping
        // windows repeat their shared edges: a fully filled 3x3 grid has four windows and yields
        // 16 links.
        if (tier.tierLevel >= 3 && gridSize >= 3) {
            for (int y = 0; y < gridSize - 1; y++) {
                for (int x = 0; x < gridSize - 1; x++) {
                    int i1 = x + y * gridSize, i2 = (x + 1) + y * gridSize;
                    int i3 = x + (y + 1) * gridSize, i4 = (x + 1) + (y + 1) * gridSize;

                    if (gridSlotRunes.containsKey(i1) && gridSlotRunes.containsKey(i2) && gridSlotRunes.containsKey(i3) && gridSlotRunes.containsKey(i4)) {
                        isPersistentAura = true;
                        // The contains check keeps PERSISTENT_AURA in the list once however many
                        // windows match, while links keep piling up per window.
                        if (!synergies.contains(RunicSynergy.PERSISTENT_AURA)) {
                            synergies.add(RunicSynergy.PERSISTENT_AURA);
                        }
                        linkSlots.add(new int[]{i1, i2, RunicSynergy.PERSISTENT_AURA.lineColor});
                        linkSlots.add(new int[]{i2, i4, RunicSynergy.PERSISTENT_AURA.lineColor});
                        linkSlots.add(new int[]{i4, i3, RunicSynergy.PERSISTENT_AURA.lineColor});
                        linkSlots.add(new int[]{i3, i1, RunicSynergy.PERSISTENT_AURA.lineColor});
                    }
                }
            }
        }

        // STEP 7: Tri-Shot Cone Arrays
        boolean isTriShot = (totalGmpExtraProjectiles > 0);
        if (tier.tierLevel >= 2 && gridSize >= 3) {
            for (int y = 1; y < gridSize; y++) {
                for (int x = 1; x < gridSize - 1; x++) {
                    // The pattern is a V: a rune at (x, y) with runes at both upper diagonals (x -
                    // 1, y - 1) and (x + 1, y - 1). x never reaches an edge column, so both
                    // diagonals stay in range; on a 3x3 grid the windows are slots 0, 4, 2 and
                    // slots 3, 7, 5.
                    int left = (x - 1) + (y - 1) * gridSize, center = x + y * gridSize, right = (x + 1) + (y - 1) * gridSize;
                    if (gridSlotRunes.containsKey(left) && gridSlotRunes.containsKey(center) && gridSlotRunes.containsKey(right)) {
                        // Each matching V adds two links and sets isTriShot, but TRI_SHOT_FORK
                        // enters the synergy list only once.
                        isTriShot = true;
                        if (!synergies.contains(RunicSynergy.TRI_SHOT_FORK)) {
                            synergies.add(RunicSynergy.TRI_SHOT_FORK);
                        }
                        linkSlots.add(new int[]{left, center, RunicSynergy.TRI_SHOT_FORK.lineColor});
                        linkSlots.add(new int[]{center, right, RunicSynergy.TRI_SHOT_FORK.lineColor});
                    }
                }
            }
        }

        // STEP 7A: High-Capacity Network Circuit Conduit Flow
        boolean hasConduitLoop = evaluateCircuitConduitFlow(tier, gridSize, centerSlot, gridInv, gridSlotRunes, keystone, linkSlots, synergies, craftingBadges) || geo.isLaminarLoop;

            // STEP 7B: Combat effect overlays
            boolean isDetonationBurst = runes.contains(RuneType.RUNE_D);
            // A single RUNE_D anywhere turns on the detonation flag and synergy; the flag also
            // adds 40 to the BLAST vote below.
            if (isDetonationBurst && !synergies.contains(RunicSynergy.DETONATION_BURST)) {
                synergies.add(RunicSynergy.DETONATION_BURST);
            }
            // These four visual flags come from rune presence, geometry or the infernal
            // environment and are passed straight to the result without further use here.
            boolean hasSonicBoom = runes.contains(RuneType.RUNE_Q) || geo.hasSonicShockwave;
            boolean hasStarryTrail = runes.contains(RuneType.RUNE_Y) || runes.contains(RuneType.RUNE_X);
            boolean hasElectricArcs = runes.contains(RuneType.RUNE_C) || geo.hasTeslaArcConduction;
            boolean hasSmokeTrail = runes.contains(RuneType.RUNE_A) || runes.contains(RuneType.RUNE_B) || env.isInfernal;

            // STEP 8: Delivery Form Voting (rune votes, doubled center rune, geometry bonuses)
            int[] totalFormVotes = new int[7];
            // Votes are indexed 0 BOLT, 1 NOVA, 2 BLAST, 3 STORM, 4 VORTEX, 5 LANCE and 6
            // PERSISTENT_AURA, as the mapping below shows. Runes whose vote array is null or
            // shorter than seven are skipped.
            for (RuneType r : runes) {
                int[] fv = r.getFormVotes();
                if (fv != null && fv.length >= 7) {
                    for (int k = 0; k < 7; k++) totalFormVotes[k] += fv[k];
                }
            }
            // The center rune is already counted once in the loop above when slot 12 is among the
            // scanned slots, so these two extra shares make it weigh three times. This bound uses
            // the container's method_5439 rather than totalSlots.
            if (centerSlot >= 0 && centerSlot < gridInv.method_5439()) {
                RuneType centerRune = RuneType.fromStack(gridInv.method_5438(centerSlot));
                if (centerRune != null) {
                    int[] fv = centerRune.getFormVotes();
                    if (fv != null && fv.length >= 7) {
                        for (int k = 0; k < 7; k++) totalFormVotes[k] += fv[k] * 2;
                    }
                }
            }
            // Fixed bonuses: 50 to NOVA, LANCE, VORTEX or PERSISTENT_AURA for their geometry or
            // aura triggers and 40 to BLAST for detonation or sonic shockwave; several triggers
            // can stack on different indices.
            if (geo.isRotationalSymmetric) totalFormVotes[1] += 50;
            if (geo.isCorridorPiercing) totalFormVotes[5] += 50;
            if (geo.isHollowEyeVacuum || geo.hasGravityVortex) totalFormVotes[4] += 50;
            if (isDetonationBurst || geo.hasSonicShockwave) totalFormVotes[2] += 40;
            if (isPersistentAura) totalFormVotes[6] += 50;

            // The strict > keeps the lowest index on a tie, so all-zero votes give BOLT and equal
            // votes for NOVA and BLAST give NOVA.
            int bestFormIdx = 0;
            int maxFormVotes = totalFormVotes[0];
            for (int i = 1; i < 7; i++) {
                if (totalFormVotes[i] > maxFormVotes) {
                    maxFormVotes = totalFormVotes[i];
                    bestFormIdx = i;
                }
            }

            // A black hole keystone or the Ouroboros sigil forces a singularity
            SpellSynthesisResult.DeliveryForm form = SpellSynthesisResult.DeliveryForm.BOLT;
            // A black hole keystone or the Ouroboros sigil sets SINGULARITY whatever the votes
            // say.
            if (keystone == RunicSynergy.CenterKeystone.SINGULARITY_BLACK_HOLE || synergies.contains(RunicSynergy.SECRET_OUROBOROS_INFINITY)) {
                form = SpellSynthesisResult.DeliveryForm.SINGULARITY;
            } else if (bestFormIdx == 6) {
                form = SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA;
            } else if (bestFormIdx == 1) {
                form = SpellSynthesisResult.DeliveryForm.NOVA;
            } else if (bestFormIdx == 2) {
                form = SpellSynthesisResult.DeliveryForm.BLAST;
            } else if (bestFormIdx == 3) {
                form = SpellSynthesisResult.DeliveryForm.STORM;
            } else if (bestFormIdx == 4) {
                form = SpellSynthesisResult.DeliveryForm.VORTEX;
            } else if (bestFormIdx == 5) {
                form = SpellSynthesisResult.DeliveryForm.LANCE;
            } else {
                form = SpellSynthesisResult.DeliveryForm.BOLT;
            }

            // STEP 9: Elemental Weight Voting
            int[] totalElemWeights = new int[10];
            // Ten weight slots, indexed as the switch below maps them, from 0 FIRE to 9 TIME;
            // arrays that are null or shorter than ten are skipped.
            for (RuneType r : runes) {
                int[] ew = r.getElementalWeights();
                if (ew != null && ew.length >= 10) {
                    for (int k = 0; k < 10; k++) totalElemWeights[k] += ew[k];
                }
            }

            // Center rune counts double
            if (centerSlot >= 0 && centerSlot < gridInv.method_5439()) {
                RuneType centerRune = RuneType.fromStack(gridInv.method_5438(centerSlot));
                if (centerRune != null) {
                    int[] ew = centerRune.getElementalWeights();
                    if (ew != null && ew.length >= 10) {
                        for (int k = 0; k < 10; k++) totalElemWeights[k] += ew[k] * 2;
                    }
                }
            }

            // Resolve prominent element
            int bestElemIdx = -1;
            // bestElemIdx stays -1 unless some weight is above zero, which lands in the switch
            // default and keeps ARCANE; ties again go to the lowest index.
            int maxElemWeight = 0;
            for (int i = 0; i < 10; i++) {
                if (totalElemWeights[i] > maxElemWeight) {
                    maxElemWeight = totalElemWeights[i];
                    bestElemIdx = i;
                }
            }

            SpellSynthesisResult.PrimaryElement element = SpellSynthesisResult.PrimaryElement.ARCANE;
            // Named synergies override the vote in this fixed order, so a grid with both
            // TESLA_CONDUIT and MAGMA_GEYSER becomes TESLA. The Sun God sigil and
            // SUPERNOVA_CATACLYSM both give SUPERNOVA.
            if (synergies.contains(RunicSynergy.SECRET_SUN_GOD_JUDGEMENT)) {
                element = SpellSynthesisResult.PrimaryElement.SUPERNOVA;
            } else if (synergies.contains(RunicSynergy.SUPERNOVA_CATACLYSM)) {
                element = SpellSynthesisResult.PrimaryElement.SUPERNOVA;
            } else if (synergies.contains(RunicSynergy.TESLA_CONDUIT)) {
                element = SpellSynthesisResult.PrimaryElement.TESLA;
            } else if (synergies.contains(RunicSynergy.GLACIAL_ICE_LANCE)) {
                element = SpellSynthesisResult.PrimaryElement.ICE_LANCE;
            } else if (synergies.contains(RunicSynergy.MAGMA_GEYSER)) {
                element = SpellSynthesisResult.PrimaryElement.MAGMA;
            } else if (synergies.contains(RunicSynergy.DRACONIC_DRAGONFIRE)) {
                element = SpellSynthesisResult.PrimaryElement.DRAGONFIRE;
            } else if (synergies.contains(RunicSynergy.PLASMA_CORE)) {
                element = SpellSynthesisResult.PrimaryElement.PLASMA;
            } else if (synergies.contains(RunicSynergy.SCALDING_STEAM)) {
                element = SpellSynthesisResult.PrimaryElement.STEAM;
            } else if (synergies.contains(RunicSynergy.COSMIC_ECLIPSE)) {
                element = SpellSynthesisResult.PrimaryElement.ECLIPSE;
            } else if (synergies.contains(RunicSynergy.CAUSTIC_BLIGHT)) {
                element = SpellSynthesisResult.PrimaryElement.BLIGHT;
            } else {
                // Pure element vote resolution
                switch (bestElemIdx) {
                    case 0: element = SpellSynthesisResult.PrimaryElement.FIRE; break;
                    case 1: element = SpellSynthesisResult.PrimaryElement.FROST; break;
                    case 2: element = SpellSynthesisResult.PrimaryElement.LIGHTNING; break;
                    case 3: element = SpellSynthesisResult.PrimaryElement.EARTH; break;
                    case 4: element = SpellSynthesisResult.PrimaryElement.WATER; break;
                    case 5: element = SpellSynthesisResult.PrimaryElement.WIND; break;
                    case 6: element = SpellSynthesisResult.PrimaryElement.BLOOD; break;
                    case 7: element = SpellSynthesisResult.PrimaryElement.VOID; break;
                    case 8: element = SpellSynthesisResult.PrimaryElement.HOLY; break;
                    case 9: element = SpellSynthesisResult.PrimaryElement.TIME; break;
                    default: element = SpellSynthesisResult.PrimaryElement.ARCANE; break;
                }
            }

            // Compile Spell Category and Name from rune combinations
            SpellSynthesisResult.SpellCategory category = SpellSynthesisResult.SpellCategory.COMBAT_DAMAGE;
            // This default is the generic element plus form title; generateProceduralSpellName
            // treats a name equal to that pairing as no name and builds one from domain, keystone,
            // synergy or the classic table instead.
            String spellName = element.name + " " + form.title;

            // 1. TEAM PARTY SPELL SCAN
            if (runes.contains(RuneType.RUNE_X) && runes.contains(RuneType.RUNE_T) && runes.contains(RuneType.RUNE_L) && runes.contains(RuneType.RUNE_E)) {
                // Team branches set category and form together; the Phalanx dome uses
                // PROTECTIVE_WARD and the revive uses PIERCING_BEAM instead of TEAM_BUFF.
                category = SpellSynthesisResult.SpellCategory.TEAM_DIVINE_SANCTUARY;
                form = SpellSynthesisResult.DeliveryForm.TEAM_BUFF;
                spellName = "Divine Sanctuary Hymn";
            }
            else if (runes.contains(RuneType.RUNE_L) && runes.contains(RuneType.RUNE_G) && runes.contains(RuneType.RUNE_T)) {
                category = SpellSynthesisResult.SpellCategory.TEAM_SOULBOUND_AEGIS;
                form = SpellSynthesisResult.DeliveryForm.TEAM_BUFF;
                spellName = "Soulbound Aegis Link";
            }
            else if (runes.contains(RuneType.RUNE_S) && runes.contains(RuneType.RUNE_C) && runes.contains(RuneType.RUNE_D)) {
                category = SpellSynthesisResult.SpellCategory.TEAM_WARCRY_BANNER;
                form = SpellSynthesisResult.DeliveryForm.TEAM_BUFF;
                spellName = "Windfury Warcry Banner";
            }
            else if (runes.contains(RuneType.RUNE_M) && runes.contains(RuneType.RUNE_V) && runes.contains(RuneType.RUNE_Z) && runes.contains(RuneType.RUNE_E)) {
                category = SpellSynthesisResult.SpellCategory.TEAM_PARTY_PORTAL;
                form = SpellSynthesisResult.DeliveryForm.TEAM_BUFF;
                spellName = "2-Way Party Portal Gateway";
            }
            else if (runes.contains(RuneType.RUNE_G) && runes.contains(RuneType.RUNE_H) && runes.contains(RuneType.RUNE_C) && runes.contains(RuneType.RUNE_D)) {
                category = SpellSynthesisResult.SpellCategory.TEAM_BLOODLUST_SURGE;
                form = SpellSynthesisResult.DeliveryForm.TEAM_BUFF;
                spellName = "Primordial Raid Bloodlust";
            }
            else if (runes.contains(RuneType.RUNE_L) && runes.contains(RuneType.RUNE_F) && runes.contains(RuneType.RUNE_Z)) {
                category = SpellSynthesisResult.SpellCategory.TEAM_PHALANX_DOME;
                form = SpellSynthesisResult.DeliveryForm.PROTECTIVE_WARD;
                spellName = "Bastion Phalanx Shield Dome";
            }
            else if (runes.contains(RuneType.RUNE_I) && runes.contains(RuneType.RUNE_V) && runes.contains(RuneType.RUNE_Z) && runes.contains(RuneType.RUNE_E)) {
                category = SpellSynthesisResult.SpellCategory.TEAM_MANA_FONT;
                form = SpellSynthesisResult.DeliveryForm.TEAM_BUFF;
                spellName = "Arcane Mana Battery Font";
            }
            else if (runes.contains(RuneType.RUNE_X) && runes.contains(RuneType.RUNE_T) && runes.contains(RuneType.RUNE_Z) && runes.contains(RuneType.RUNE_D)) {
                category = SpellSynthesisResult.SpellCategory.TEAM_COMBAT_REVIVE;
                form = SpellSynthesisResult.DeliveryForm.PIERCING_BEAM;
                spellName = "Combat Soul Revive";
            }

            // 2. ARCHERY SPELL SCAN!
            else if ((runes.contains(RuneType.RUNE_S) && runes.contains(RuneType.RUNE_R) && runes.contains(RuneType.RUNE_E)) || hasGridItem(gridInv, totalSlots, class_1802.field_8102)) {
                category = SpellSynthesisResult.SpellCategory.ARCHERY_RAIN_OF_ARROWS;
                form = SpellSynthesisResult.DeliveryForm.NOVA_AREA;
                spellName = "Skyfall Rain of Arrows";
            }
            else if ((runes.contains(RuneType.RUNE_S) && runes.contains(RuneType.RUNE_V) && runes.contains(RuneType.RUNE_Q)) || hasGridItem(gridInv, totalSlots, class_1802.field_8236)) {
                category = SpellSynthesisResult.SpellCategory.ARCHERY_PIERCING_SNIPE;
                form = SpellSynthesisResult.DeliveryForm.PIERCING_BEAM;
                spellName = "Supersonic Piercing Snipe";
            }
            else if (runes.contains(RuneType.RUNE_R) && runes.contains(RuneType.RUNE_S) && runes.contains(RuneType.RUNE_D)) {
                category = SpellSynthesisResult.SpellCategory.ARCHERY_MULTI_BARRAGE;
                form = SpellSynthesisResult.DeliveryForm.PROJECTILE;
                spellName = "Spectral Arrow Barrage";
            }
            else if ((runes.contains(RuneType.RUNE_H) && runes.contains(RuneType.RUNE_D) && runes.contains(RuneType.RUNE_R)) 
                     || hasGridItem(gridInv, totalSlots, class_1802.field_8626)
                     || hasGridItem(gridInv, totalSlots, class_1802.field_8814)) {
                category = SpellSynthesisResult.SpellCategory.ARCHERY_EXPLOSIVE_SHOT;
                form = SpellSynthesisResult.DeliveryForm.PROJECTILE;
                spellName = "Explosive Siege Arrow";
            }
            else if (runes.contains(RuneType.RUNE_M) && runes.contains(RuneType.RUNE_R) && runes.contains(RuneType.RUNE_Z)) {
                category = SpellSynthesisResult.SpellCategory.ARCHERY_SHADOW_VOLLEY;
                form = SpellSynthesisResult.DeliveryForm.PROJECTILE;
                spellName = "Phasing Shadow Volley";
            }

            // 3. ROGUE SPELL SCAN!
            else if (runes.contains(RuneType.RUNE_A) && runes.contains(RuneType.RUNE_M) && runes.contains(RuneType.RUNE_V)) {
                category = SpellSynthesisResult.SpellCategory.ROGUE_SHADOWSTEP_STRIKE;
                form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
                spellName = "Shadowstep Backstab";
            }
            else if (runes.contains(RuneType.RUNE_R) && runes.contains(RuneType.RUNE_I) && runes.contains(RuneType.RUNE_E)) {
                category = SpellSynthesisResult.SpellCategory.ROGUE_FAN_OF_KNIVES;
                form = SpellSynthesisResult.DeliveryForm.NOVA_AREA;
                spellName = "Fan of Knives";
            }
            else if (runes.contains(RuneType.RUNE_A) && runes.contains(RuneType.RUNE_L) && runes.contains(RuneType.RUNE_Q)) {
                category = SpellSynthesisResult.SpellCategory.ROGUE_SMOKE_BOMB;
                form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
                spellName = "Tactical Smoke Shroud";
            }
            else if (runes.contains(RuneType.RUNE_G) && runes.contains(RuneType.RUNE_V) && runes.contains(RuneType.RUNE_D)) {
                category = SpellSynthesisResult.SpellCategory.ROGUE_EVISCERATE;
                form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
                spellName = "Eviscerating Rip";
            }

            // 4. WARRIOR SPELL SCAN!
            else if (runes.contains(RuneType.RUNE_F) && runes.contains(RuneType.RUNE_Q) && runes.contains(RuneType.RUNE_D)) {
                category = SpellSynthesisResult.SpellCategory.WARRIOR_CHARGE;
                form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
                spellName = "Relentless Charge";
            }
            else if (runes.contains(RuneType.RUNE_G) && runes.contains(RuneType.RUNE_H) && runes.contains(RuneType.RUNE_T)) {
                category = SpellSynthesisResult.SpellCategory.WARRIOR_BLOODTHIRST;
                form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
                spellName = "Bloodthirsty Strike";
            }
            else if (runes.contains(RuneType.RUNE_F) && runes.contains(RuneType.RUNE_E) && runes.contains(RuneType.RUNE_W)) {
                category = SpellSynthesisResult.SpellCategory.WARRIOR_SEISMIC_SLAM;
                form = SpellSynthesisResult.DeliveryForm.NOVA_AREA;
                spellName = "Earth-Shattering Slam";
            }
            else if (runes.contains(RuneType.RUNE_S) && runes.contains(RuneType.RUNE_E) && runes.contains(RuneType.RUNE_D) && runes.contains(RuneType.RUNE_W)) {
                category = SpellSynthesisResult.SpellCategory.WARRIOR_BLADESTORM;
                form = SpellSynthesisResult.DeliveryForm.NOVA_AREA;
                spellName = "Bladestorm Whirlwind";
            }
            else if (runes.contains(RuneType.RUNE_W) && runes.contains(RuneType.RUNE_D) && runes.contains(RuneType.RUNE_Z)) {
                category = SpellSynthesisResult.SpellCategory.WARRIOR_EXECUTE;
                form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
                spellName = "Colossus Execution";
            }

            // 5. BLOOD SPELL SCAN!
            else if (runes.contains(RuneType.RUNE_G) && runes.contains(RuneType.RUNE_E) && runes.contains(RuneType.RUNE_I)) {
                category = SpellSynthesisResult.SpellCategory.BLOOD_BOIL;
                form = SpellSynthesisResult.DeliveryForm.NOVA_AREA;
                spellName = "Crimson Blood Boil";
            }
            else if (runes.contains(RuneType.RUNE_G) && runes.contains(RuneType.RUNE_M) && runes.contains(RuneType.RUNE_T)) {
                category = SpellSynthesisResult.SpellCategory.BLOOD_DEATH_STRIKE;
                form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
                spellName = "Necrotic Death Strike";
            }
            else if (runes.contains(RuneType.RUNE_G) && runes.contains(RuneType.RUNE_D) && runes.contains(RuneType.RUNE_I)) {
                category = SpellSynthesisResult.SpellCategory.BLOOD_EXSANGUINATE;
                form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
                spellName = "Exsanguinating Rupture";
            }

            // 6. UTILITY SPELL SCAN!
            else if (runes.contains(RuneType.RUNE_S) && runes.contains(RuneType.RUNE_V) && runes.contains(RuneType.RUNE_D)) {
                category = SpellSynthesisResult.SpellCategory.UTILITY_GRAPPLING_HOOK;
                form = SpellSynthesisResult.DeliveryForm.PROJECTILE;
                spellName = "Kinetic Grappling Slingshot";
            }
            else if (runes.contains(RuneType.RUNE_T) && runes.contains(RuneType.RUNE_I) && runes.contains(RuneType.RUNE_X)) {
                category = SpellSynthesisResult.SpellCategory.UTILITY_MATTER_TRANSMUTE;
                form = SpellSynthesisResult.DeliveryForm.PIERCING_BEAM;
                spellName = "Alchemy Transmutation Beam";
            }
            else if (runes.contains(RuneType.RUNE_F) && runes.contains(RuneType.RUNE_M) && runes.contains(RuneType.RUNE_Q)) {
                category = SpellSynthesisResult.SpellCategory.UTILITY_BLOCK_TELEKINESIS;
                form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
                spellName = "Tectonic Block Telekinesis";
            }
            else if (Collections.frequency(runes, RuneType.RUNE_S) >= 2 && runes.contains(RuneType.RUNE_E)) {
                category = SpellSynthesisResult.SpellCategory.UTILITY_TORNADO_LAUNCHER;
                form = SpellSynthesisResult.DeliveryForm.NOVA_AREA;
                spellName = "Tornado Whirlwind Launcher";
            }
            else if (runes.contains(RuneType.RUNE_C) && runes.contains(RuneType.RUNE_X) && runes.contains(RuneType.RUNE_N)) {
                category = SpellSynthesisResult.SpellCategory.UTILITY_WEATHER_DOMINION;
                form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
                spellName = "Celestial Weather Dominion";
            }
            else if (runes.contains(RuneType.RUNE_M) && runes.contains(RuneType.RUNE_A) && runes.contains(RuneType.RUNE_L)) {
                category = SpellSynthesisResult.SpellCategory.UTILITY_SPECTRAL_PHASE;
                form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
                spellName = "Spectral Ghost Wall Phasing";
            }
            else if (runes.contains(RuneType.RUNE_K) && runes.contains(RuneType.RUNE_S) && runes.contains(RuneType.RUNE_L)) {
                category = SpellSynthesisResult.SpellCategory.UTILITY_FROST_SURGE;
                form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
                spellName = "Glacial Frost Walker Jet";
            }
            else if (runes.contains(RuneType.RUNE_T) && runes.contains(RuneType.RUNE_L) && runes.contains(RuneType.RUNE_A)) {
                category = SpellSynthesisResult.SpellCategory.UTILITY_BEAST_TAMER;
                form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
                spellName = "Beast Whispers & Pocket Tamer";
            }
            else if (runes.contains(RuneType.RUNE_H) && runes.contains(RuneType.RUNE_X) && runes.contains(RuneType.RUNE_D)) {
                category = SpellSynthesisResult.SpellCategory.UTILITY_SOLAR_SMELT;
                form = SpellSynthesisResult.DeliveryForm.NOVA_AREA;
                spellName = "Solar Inventory Smelter";
            }
            else if (runes.contains(RuneType.RUNE_N) && runes.contains(RuneType.RUNE_M) && runes.contains(RuneType.RUNE_D)) {
                category = SpellSynthesisResult.SpellCategory.UTILITY_LIQUID_DRAIN;
                form = SpellSynthesisResult.DeliveryForm.NOVA_AREA;
                spellName = "Abyssal Liquid Sponge Void";
            }
            else if (runes.contains(RuneType.RUNE_M) && runes.contains(RuneType.RUNE_S) && runes.contains(RuneType.RUNE_E)) {
                category = SpellSynthesisResult.SpellCategory.UTILITY_MAGNETIC_VACUUM;
                form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
                spellName = "Magnetic Item Vacuum";
            }
            else if (runes.contains(RuneType.RUNE_K) && runes.contains(RuneType.RUNE_L) && runes.contains(RuneType.RUNE_E)) {
                category = SpellSynthesisResult.SpellCategory.UTILITY_LIGHT_BRIDGE;
                form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
                spellName = "Arcane Light Bridge";
            }
            else if (runes.contains(RuneType.RUNE_F) && runes.contains(RuneType.RUNE_Q) && runes.contains(RuneType.RUNE_Z)) {
                category = SpellSynthesisResult.SpellCategory.UTILITY_ORE_SONAR;
                form = SpellSynthesisResult.DeliveryForm.NOVA_AREA;
                spellName = "Seismic Ore Sonar";
            }
            else if (runes.contains(RuneType.RUNE_S) && runes.contains(RuneType.RUNE_T) && runes.contains(RuneType.RUNE_E)) {
                category = SpellSynthesisResult.SpellCategory.UTILITY_AGRO_HARVEST;
                form = SpellSynthesisResult.DeliveryForm.NOVA_AREA;
                spellName = "Agro Wind Scythe";
            }
            else if (runes.contains(RuneType.RUNE_T) && runes.contains(RuneType.RUNE_F) && runes.contains(RuneType.RUNE_V)) {
                category = SpellSynthesisResult.SpellCategory.UTILITY_LUMBER_SURGE;
                form = SpellSynthesisResult.DeliveryForm.PIERCING_BEAM;
                spellName = "Nature Lumberjack Surge";
            }
            else if (runes.contains(RuneType.RUNE_Z) && runes.contains(RuneType.RUNE_Q) && runes.contains(RuneType.RUNE_L)) {
                category = SpellSynthesisResult.SpellCategory.UTILITY_TIME_DILATION;
                form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
                spellName = "Temporal Dilation Bubble";
            }
            else if (runes.contains(RuneType.RUNE_L) && runes.contains(RuneType.RUNE_Q) && runes.contains(RuneType.RUNE_C)) {
                category = SpellSynthesisResult.SpellCategory.UTILITY_MISSILE_PARRY;
                form = SpellSynthesisResult.DeliveryForm.PROTECTIVE_WARD;
                spellName = "Kinetic Missile Deflector";
            }
            else if (runes.contains(RuneType.RUNE_N) && runes.contains(RuneType.RUNE_S) && runes.contains(RuneType.RUNE_L)) {
                category = SpellSynthesisResult.SpellCategory.UTILITY_ZERO_GRAVITY;
                form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
                spellName = "Zero-Gravity Aquatic Sphere";
            }
            else if (runes.contains(RuneType.RUNE_M) && runes.contains(RuneType.RUNE_V) && runes.contains(RuneType.RUNE_Z)) {
                category = SpellSynthesisResult.SpellCategory.UTILITY_WAYPOINT_WARP;
                form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
                spellName = "Dimensional Waypoint Recall";
            }
            else if (runes.contains(RuneType.RUNE_X) && runes.contains(RuneType.RUNE_L) && runes.contains(RuneType.RUNE_Z)) {
                category = SpellSynthesisResult.SpellCategory.UTILITY_TRUE_SIGHT;
                form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
                spellName = "Oracle's True Sight";
            }

            // Synergy-based fallbacks
            else if (synergies.contains(RunicSynergy.SECRET_SUN_GOD_JUDGEMENT)) {
                // Synergy fallbacks apply only when no rune-combination branch above matched; the
                // three secret sigils come first, in the same order the name generator uses.
                category = SpellSynthesisResult.SpellCategory.COMBAT_DAMAGE;
                form = SpellSynthesisResult.DeliveryForm.NOVA_AREA;
                spellName = "Judgement of the Sun God";
            }
            else if (synergies.contains(RunicSynergy.SECRET_OUROBOROS_INFINITY)) {
                category = SpellSynthesisResult.SpellCategory.DEFENSIVE_WARD;
                form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
                spellName = "Ouroboros Cosmic Loop";
            }
            else if (synergies.contains(RunicSynergy.SECRET_PHOENIX_REBIRTH)) {
                category = SpellSynthesisResult.SpellCategory.DEFENSIVE_WARD;
                form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
                spellName = "Cross of the Phoenix";
            }
            else if (synergies.contains(RunicSynergy.CHRONO_REWIND)) {
                category = SpellSynthesisResult.SpellCategory.UTILITY_TELEPORT;
                form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
                spellName = "Chrono-Temporal Rewind";
            }
            else if (synergies.contains(RunicSynergy.SERAPH_GRACE)) {
                category = SpellSynthesisResult.SpellCategory.DEFENSIVE_WARD;
                form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
                spellName = "Seraph's Divine Grace";
            }
            else if (synergies.contains(RunicSynergy.BASTION_COLOSSUS)) {
                category = SpellSynthesisResult.SpellCategory.DEFENSIVE_WARD;
                form = SpellSynthesisResult.DeliveryForm.PROTECTIVE_WARD;
                spellName = "Bastion of the Colossus";
            }
            else if (synergies.contains(RunicSynergy.VAMPIRIC_SIPHON)) {
                category = SpellSynthesisResult.SpellCategory.COMBAT_DAMAGE;
                form = SpellSynthesisResult.DeliveryForm.PIERCING_BEAM;
                spellName = "Vampiric Blood Siphon";
            }
            // Priority 3: Transmutation / Warp
            else if ((runes.contains(RuneType.RUNE_M) || runes.contains(RuneType.RUNE_Y)) && (runes.contains(RuneType.RUNE_R) || runes.contains(RuneType.RUNE_V)) && !isPersistentAura) {
                category = SpellSynthesisResult.SpellCategory.UTILITY_TELEPORT;
                form = SpellSynthesisResult.DeliveryForm.PROJECTILE;
                spellName = "Void Phase Blink";
            }
            // Priority 4: Mining Excavation
            else if (runes.contains(RuneType.RUNE_F) && (runes.contains(RuneType.RUNE_D) || runes.contains(RuneType.RUNE_Q)) && !isPersistentAura) {
                category = SpellSynthesisResult.SpellCategory.UTILITY_EXCAVATE;
                form = SpellSynthesisResult.DeliveryForm.PROJECTILE;
                spellName = "Seismic Excavation";
            }
            // Priority 5: Flora Growth
            else if (runes.contains(RuneType.RUNE_T) && runes.contains(RuneType.RUNE_E) && !isPersistentAura) {
                category = SpellSynthesisResult.SpellCategory.UTILITY_FLORA_GROWTH;
                form = SpellSynthesisResult.DeliveryForm.NOVA_AREA;
                spellName = "Botanical Bloom";
            }
            // Priority 6: Aeromancy Wind Leap
            else if (runes.contains(RuneType.RUNE_S) && (runes.contains(RuneType.RUNE_R) || runes.contains(RuneType.RUNE_L)) && !isPersistentAura) {
                category = SpellSynthesisResult.SpellCategory.UTILITY_MOBILITY_GUST;
                form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
                spellName = "Zephyr Aerial Leap";
            }
            // Priority 7: Aquatic Conduit
            else if ((runes.contains(RuneType.RUNE_U) || runes.contains(RuneType.RUNE_N)) && runes.contains(RuneType.RUNE_L) && !isPersistentAura) {
                category = SpellSynthesisResult.SpellCategory.UTILITY_AQUATIC_CONDUIT;
                form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
                spellName = "Abyssal Blessing";
            }
            // Priority 8: Magical Illusions / Arcane Cloak
            else if (runes.contains(RuneType.RUNE_A) && runes.contains(RuneType.RUNE_Z) && (runes.contains(RuneType.RUNE_M) || runes.contains(RuneType.RUNE_L)) && !isPersistentAura) {
                category = SpellSynthesisResult.SpellCategory.MAGE_ARCANE_CLOAK;
                form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
                spellName = "Arcane Invisibility Cloak";
            }
            else if (runes.contains(RuneType.RUNE_A) && runes.contains(RuneType.RUNE_M) && runes.contains(RuneType.RUNE_E) && !isPersistentAura) {
                category = SpellSynthesisResult.SpellCategory.MAGE_MIRROR_DECOY;
                form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
                spellName = "Mirror Image Decoy";
            }
            else if (runes.contains(RuneType.RUNE_A) && runes.contains(RuneType.RUNE_T) && runes.contains(RuneType.RUNE_L) && runes.contains(RuneType.RUNE_E) && !isPersistentAura) {
                category = SpellSynthesisResult.SpellCategory.MAGE_MASS_INVISIBILITY;
                form = SpellSynthesisResult.DeliveryForm.TEAM_BUFF;
                spellName = "Mass Sanctuary Shroud";
            }
            // Priority 9: Rogue tricks
            else if (runes.contains(RuneType.RUNE_A) && runes.contains(RuneType.RUNE_S) && runes.contains(RuneType.RUNE_D) && !isPersistentAura) {
                category = SpellSynthesisResult.SpellCategory.ROGUE_SHADOWSTEP_VANISH;
                form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
                spellName = "Shadowstep Vanish";
            }
            else if (runes.contains(RuneType.RUNE_A) && runes.contains(RuneType.RUNE_B) && runes.contains(RuneType.RUNE_E) && !isPersistentAura) {
                category = SpellSynthesisResult.SpellCategory.ROGUE_TACTICAL_SMOKE_SCREEN;
                form = SpellSynthesisResult.DeliveryForm.LINGERING_CLOUD;
                spellName = "Tactical Smoke Screen";
            }
            else if (runes.contains(RuneType.RUNE_A) && runes.contains(RuneType.RUNE_S) && runes.contains(RuneType.RUNE_L) && !isPersistentAura) {
                category = SpellSynthesisResult.SpellCategory.ROGUE_SHADOW_CLOAK;
                form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
                spellName = "Prowl Shadow Cloak";
            }
            else if (synergies.contains(RunicSynergy.GHOST_STRIKE_INVIS_ON_HIT) || (runes.contains(RuneType.RUNE_A) && runes.contains(RuneType.RUNE_D) && runes.contains(RuneType.RUNE_R))) {
                category = SpellSynthesisResult.SpellCategory.COMBAT_GHOST_STRIKE;
                form = SpellSynthesisResult.DeliveryForm.PROJECTILE;
                spellName = "Ghoststrike Shroud";
            }
            // Priority 11: Stealth / Shadow Perk Cooldown
            else if (runes.contains(RuneType.RUNE_A) && runes.contains(RuneType.RUNE_L) && !isPersistentAura) {
                category = SpellSynthesisResult.SpellCategory.UTILITY_SHADOW_VANISH;
                form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
                spellName = "Shadow Vanish";
            }
            // Priority 12: Persistent wards
            else if (isPersistentAura) {
                category = SpellSynthesisResult.SpellCategory.DEFENSIVE_WARD;
                spellName = element.name + " Radiant Aura";
            }

            // Dye Override check: Dyes can append decorative aesthetic prefix
            String customDyeName = "";
            int customDyeColor = 0;
            float soundPitchMod = 1.0f;
            // The dye's name becomes a name prefix inside generateProceduralSpellName, and its
            // color and pitch go to the result; with no recognised dye they stay empty, 0 and 1.0.
            SpellMasteryManager.DyeAesthetic aesthetic = SpellMasteryManager.getAestheticForDye(dyeStack);
            if (aesthetic != null) {
                customDyeName = aesthetic.name;
                customDyeColor = aesthetic.colorHex;
                soundPitchMod = aesthetic.soundPitch;
                // Name prefixing will happen later
            }

        // Base formulas
        float baseDmg = 10.0f + (runeCount * 4.0f);
        // Base values grow with the rune count: 4 runes give 26 damage, a cooldown of 50 and a
        // mana cost of 39 before the tier multiplier, while radius and range start fixed.
        float radius = 3.5f;
        float range = 26.0f;
        int cooldown = 30 + (runeCount * 5);
        int manaCost = 15 + (runeCount * 6);

        // Tier scaling of raw damage
        float tierDmgMult;
        // Tier level 3 turns 26 damage into 41.6; a level outside 1 to 5 keeps the factor at 1.0.
        switch (tier.tierLevel) {
            case 1: tierDmgMult = 1.0f; break;
            case 2: tierDmgMult = 1.25f; break;
            case 3: tierDmgMult = 1.6f; break;
            case 4: tierDmgMult = 2.1f; break;
            case 5: tierDmgMult = 2.8f; break;
            default: tierDmgMult = 1.0f; break;
        }
        baseDmg *= tierDmgMult;

        // Environment and geometry conduction modifiers
        if (env.isInfernal || geo.hasIgnitingConduction) {
            // This is where the infernal badge's +30% becomes real. Range additions run before the
            // celestial doubling, so glacial conduction under a celestial scan gives (26 + 10) * 2
            // = 72 range.
            baseDmg *= 1.3f;
        }
        if (env.isAquatic || geo.hasGlacialConduction) {
            range += 10.0f;
        }
        if (env.isCelestial) {
            range *= 2.0f;
        }
        if (geo.isLaminarLoop) {
            manaCost = (int) (manaCost * 0.6f);
        }
        if (geo.isFourAxisSymmetric) {
            // Four-axis symmetry cuts cooldown by a quarter, truncated: 50 becomes 37, and an
            // energy spell later multiplies that by 0.6 again, giving 22.
            cooldown = (int) (cooldown * 0.75f);
        }

        // Active Synergies and Keystones boost
        if (synergies.contains(RunicSynergy.SECRET_SUN_GOD_JUDGEMENT)) {
            // These multipliers stack: a grid with both the Sun God sigil and SUPERNOVA_CATACLYSM
            // multiplies damage by 3.5 * 2.2 = 7.7 and adds 17 radius.
            baseDmg *= 3.5f;
            radius += 12.0f;
        }
        if (synergies.contains(RunicSynergy.SUPERNOVA_CATACLYSM)) {
            baseDmg *= 2.2f;
            radius += 5.0f;
        }
        if (synergies.contains(RunicSynergy.PLASMA_CORE)) {
            baseDmg *= 1.5f;
        }
        if (synergies.contains(RunicSynergy.GLACIAL_ICE_LANCE)) {
            baseDmg *= 1.6f;
            range += 10.0f;
        }
        if (keystone == RunicSynergy.CenterKeystone.CHRONO_DISTORTION) {
            // Only one keystone is read, so at most one keystone boost applies; CHRONO_DISTORTION
            // triples damage without touching radius.
            baseDmg *= 3.0f;
        }
        if (keystone == RunicSynergy.CenterKeystone.METEOR_STARFALL) {
            baseDmg *= 1.8f;
            radius += 4.0f;
        }
        // A prismatic domain adds 25% damage, 2 radius and 8 range. When the atomic compiler later
        // supplies damage and radius, those two parts are replaced, while this and every other
        // range change survive.
        if (domain != RunicSynergy.PrismaticDomain.NONE) {
            baseDmg *= 1.25f;
            radius += 2.0f;
            range += 8.0f;
        }

        // Resource affinity weights from runes
        int manaWeight = 0;
        int energyWeight = 0;
        int rageWeight = 0;
        int bloodWeight = 0;
        // Each rune feeds one pool: S, R, Q, V and A give 4 energy; F, W and P 4 rage; G, M and O
        // 3 blood; every other rune 3 mana. Runes S, S and H give energy 8 and mana 3.
        for (RuneType r : runes) {
            if (r == RuneType.RUNE_S || r == RuneType.RUNE_R || r == RuneType.RUNE_Q || r == RuneType.RUNE_V || r == RuneType.RUNE_A) {
                energyWeight += 4;
            } else if (r == RuneType.RUNE_F || r == RuneType.RUNE_W || r == RuneType.RUNE_P) {
                rageWeight += 4;
            } else if (r == RuneType.RUNE_G || r == RuneType.RUNE_M || r == RuneType.RUNE_O) {
                bloodWeight += 3;
            } else {
                manaWeight += 3;
            }
        }

        // Catalyst items in the grid push strongly toward one resource
        String activeCatalystName = "";
        // Each stack found in one of the item lists adds 50 to that pool once, whatever its count,
        // which outweighs a dozen energy runes. The lists are tested in the order energy, rage,
        // blood, mana, and the first matching stack's display name is kept in activeCatalystName.
        for (int i = 0; i < totalSlots; i++) {
            class_1799 stack = gridInv.method_5438(i);
            if (!stack.method_7960()) {
                boolean isCatalystItem = true;
                // field_8102 and field_8236, which also select archery categories above, are in
                // the energy list; field_8626 and field_8814, which select the explosive shot, are
                // in the rage list; field_8477, the Sun God center item, is in the mana list.
                if (stack.method_31574(class_1802.field_8153) || stack.method_31574(class_1802.field_8479)
                        || stack.method_31574(class_1802.field_8614) || stack.method_31574(class_1802.field_8073)
                        || stack.method_31574(class_1802.field_8276) || stack.method_31574(class_1802.field_8107)
                        || stack.method_31574(class_1802.field_8236) || stack.method_31574(class_1802.field_8102)
                        || stack.method_31574(class_1802.field_8399) || stack.method_31574(class_1802.field_8777)
                        || stack.method_31574(class_1802.field_8745) || stack.method_31574(class_1802.field_8868)) {
                    energyWeight += 50;
                } else if (stack.method_31574(class_1802.field_8620) || stack.method_31574(class_1802.field_33400)
                        || stack.method_31574(class_1802.field_8773) || stack.method_31574(class_1802.field_8145)
                        || stack.method_31574(class_1802.field_8183) || stack.method_31574(class_1802.field_8894)
                        || stack.method_31574(class_1802.field_22020) || stack.method_31574(class_1802.field_22021)
                        || stack.method_31574(class_1802.field_8281) || stack.method_31574(class_1802.field_8135)
                        || stack.method_31574(class_1802.field_8354) || stack.method_31574(class_1802.field_8814)
                        || stack.method_31574(class_1802.field_8626) || stack.method_31574(class_1802.field_8054)
                        || stack.method_31574(class_1802.field_8255) || stack.method_31574(class_1802.field_8371)
                        || stack.method_31574(class_1802.field_8802) || stack.method_31574(class_1802.field_22022)
                        || stack.method_31574(class_1802.field_8475) || stack.method_31574(class_1802.field_8556)
                        || stack.method_31574(class_1802.field_22025)) {
                    rageWeight += 50;
                } else if (stack.method_31574(class_1802.field_8790) || stack.method_31574(class_1802.field_8711)
                        || stack.method_31574(class_1802.field_8680) || stack.method_31574(class_1802.field_8791)
                        || stack.method_31574(class_1802.field_8511) || stack.method_31574(class_1802.field_8606)
                        || stack.method_31574(class_1802.field_21987) || stack.method_31574(class_1802.field_8725)
                        || stack.method_31574(class_1802.field_8793) || stack.method_31574(class_1802.field_8070)) {
                    bloodWeight += 50;
                } else if (stack.method_31574(class_1802.field_8759) || stack.method_31574(class_1802.field_8055)
                        || stack.method_31574(class_1802.field_27063) || stack.method_31574(class_1802.field_27064)
                        || stack.method_31574(class_1802.field_8662) || stack.method_31574(class_1802.field_8434)
                        || stack.method_31574(class_1802.field_8449) || stack.method_31574(class_1802.field_8634)
                        || stack.method_31574(class_1802.field_8137) || stack.method_31574(class_1802.field_8477)
                        || stack.method_31574(class_1802.field_8603) || stack.method_31574(class_1802.field_8601)
                        || stack.method_31574(class_1802.field_8529) || stack.method_31574(class_1802.field_8598)
                        || stack.method_31574(class_1802.field_8287)) {
                    manaWeight += 50;
                } else {
                    isCatalystItem = false;
                }
                if (isCatalystItem && activeCatalystName.isEmpty()) {
                    activeCatalystName = stack.method_7964().getString();
                }
            }
        }

        // Category-based resource affinity
        if (category.name().startsWith("ROGUE_") || category.name().startsWith("ARCHERY_")
                || category == SpellSynthesisResult.SpellCategory.UTILITY_GRAPPLING_HOOK
                || category == SpellSynthesisResult.SpellCategory.UTILITY_MOBILITY_GUST
                || category == SpellSynthesisResult.SpellCategory.UTILITY_SHADOW_VANISH) {
            energyWeight += 25;
        } else if (category.name().startsWith("WARRIOR_")
                || category == SpellSynthesisResult.SpellCategory.TEAM_WARCRY_BANNER
                || category == SpellSynthesisResult.SpellCategory.TEAM_BLOODLUST_SURGE) {
            rageWeight += 25;
        } else if (category.name().startsWith("BLOOD_")) {
            bloodWeight += 25;
        }

        // Utility recipes override form, element and category
        UtilityRecipeEngine.UtilityRecipeMatch matchedUtility = UtilityRecipeEngine.findMatch(gridInv, totalSlots,
                gridSize, centerSlot, runes, gridSlotRunes, keystone, geo, hasConduitLoop, isPersistentAura);
        // A utility recipe replaces form, element and category but not the name, the resource
        // weights or the base numbers; its archetype and duration data are used further down.
        if (matchedUtility != null) {
            form = matchedUtility.form();
            element = matchedUtility.element();
            category = matchedUtility.category();
        }

        // Atomic compilation of the raw grid stacks
        List<class_1799> gridStacks = new ArrayList<>();
        // The compiler gets the scanned stacks in slot order, including ones that fail
        // method_7960, so list positions line up with slot indices.
        for (int si = 0; si < totalSlots; si++) {
            gridStacks.add(gridInv.method_5438(si));
        }
        AtomicSpellCompiler.AtomicSpec atomic = AtomicSpellCompiler.compileMatrix(gridStacks);
        // Atomic values apply only when at least one rune exists. Damage and radius are replaced
        // outright, dropping the tier, environment, synergy, keystone and domain factors applied
        // above; the resource, awakened and stability multipliers that follow still apply on top.
        if (atomic != null && !runes.isEmpty()) {
            // A zero already forced by symmetry, gyro lock or full mitigation is kept; otherwise
            // the compiler's instability replaces the strain-based one.
            if (!isHarmonized && !geo.isFourAxisSymmetric && !isGyroLocked) {
                instabilityPercentage = atomic.instability;
            }
            baseDmg = atomic.baseDamage;
            radius = atomic.radius;
            boolean isUtilityOrSpecializedForm = form == SpellSynthesisResult.DeliveryForm.SELF_UTILITY
                    || form == SpellSynthesisResult.DeliveryForm.TEAM_BUFF
                    || form == SpellSynthesisResult.DeliveryForm.DEFENSIVE_WARD
                    || form == SpellSynthesisResult.DeliveryForm.PROTECTIVE_WARD
                    || form == SpellSynthesisResult.DeliveryForm.LINGERING_CLOUD
                    || form == SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA
                    || form == SpellSynthesisResult.DeliveryForm.VORTEX
                    || form == SpellSynthesisResult.DeliveryForm.SINGULARITY
                    || form == SpellSynthesisResult.DeliveryForm.LANCE
                    || form == SpellSynthesisResult.DeliveryForm.PIERCING_BEAM
                    || form == SpellSynthesisResult.DeliveryForm.NOVA_AREA
                    || form == SpellSynthesisResult.DeliveryForm.WAVE;
            // COMBAT_DAMAGE is the only category that lets the compiler's form through.
            boolean isNonCombatCategory = category != SpellSynthesisResult.SpellCategory.COMBAT_DAMAGE;
            // Only combat spells with a basic form (BOLT, NOVA, BLAST, STORM or PROJECTILE, none
            // of which is listed above) and no utility match take the compiler's form.
            if (!isUtilityOrSpecializedForm && !isNonCombatCategory && matchedUtility == null && atomic.form != null) {
                form = atomic.form;
            }
            // The compiler's element is used only while element is still ARCANE, whether from
            // empty weights or the default.
            if (matchedUtility == null && element == SpellSynthesisResult.PrimaryElement.ARCANE
                    && atomic.primaryElement != null) {
                element = atomic.primaryElement;
            }
        }
        // A compiled instability of zero or less also harmonizes the spell.
        if (instabilityPercentage <= 0) {
            isHarmonized = true;
        }

        // Elemental weight totals for archetype identification
        int[] elementWeights = new int[10];
        // These raw sums skip the center bonus. With the index map above, voidW adds BLOOD (6) and
        // VOID (7), natureW reads EARTH (3), and WATER, WIND and TIME reach only elementWeights.
        int fireW = 0;
        int iceW = 0;
        int thunderW = 0;
        int natureW = 0;
        int voidW = 0;
        int holyW = 0;
        for (RuneType r : runes) {
            int[] ew = r.getElementalWeights();
            if (ew != null && ew.length >= 10) {
                for (int k = 0; k < 10; k++) elementWeights[k] += ew[k];
                fireW += ew[0];
                iceW += ew[1];
                thunderW += ew[2];
                natureW += ew[3];
                voidW += ew[6] + ew[7];
                holyW += ew[8];
            }
        }

        // --- STEP 9A: DETERMINE ARCHETYPE ID BADGE ---
        ArchetypeRegistry.SpellArchetype identifiedArch = matchedUtility != null ? matchedUtility.archetype()
            : ArchetypeRegistry.identifyArchetype(form, element, runes, fireW, iceW, thunderW, natureW, voidW, holyW);

        // --- STEP 9B: DETERMINE RESOURCE TYPE (Mana / Energy / Rage / Blood) ---
        SpellSynthesisResult.SpellResourceType resourceType;
        // Tests run in the order BLOOD, ENERGY, RAGE, MANA and the first true one wins. Weight
        // tests are strict against mana, so blood 6 against mana 6 does not pick BLOOD. Runes S,
        // S, R and H on a FIRE spell give energy 12 against mana 3, so ENERGY is chosen before
        // RAGE is considered.
        if (forcedResource != null) {
            resourceType = forcedResource;
        } else if (element == SpellSynthesisResult.PrimaryElement.BLOOD || element == SpellSynthesisResult.PrimaryElement.BLIGHT || 
            element == SpellSynthesisResult.PrimaryElement.ACID || element == SpellSynthesisResult.PrimaryElement.VOID || 
            element == SpellSynthesisResult.PrimaryElement.SOUL || (identifiedArch != null && identifiedArch.school.contains("Death")) || 
            (bloodWeight > manaWeight && bloodWeight >= energyWeight && bloodWeight >= rageWeight)) {
            resourceType = SpellSynthesisResult.SpellResourceType.BLOOD;
        } else if (element == SpellSynthesisResult.PrimaryElement.EARTH || element == SpellSynthesisResult.PrimaryElement.WIND || 
            (identifiedArch != null && (identifiedArch.school.contains("Earth") || identifiedArch.school.contains("Wind"))) || 
            category.name().startsWith("ROGUE_") || category.name().startsWith("ARCHERY_") ||
            category == SpellSynthesisResult.SpellCategory.UTILITY_GRAPPLING_HOOK ||
            category == SpellSynthesisResult.SpellCategory.UTILITY_MOBILITY_GUST ||
            category == SpellSynthesisResult.SpellCategory.UTILITY_SHADOW_VANISH ||
            (energyWeight > manaWeight && energyWeight >= rageWeight && energyWeight >= bloodWeight)) {
            // Energy also catches any Earth or Wind school archetype, rogue and archery categories
            // and three named utility categories, even when another pool's weight is higher.
            resourceType = SpellSynthesisResult.SpellResourceType.ENERGY;
        } else if ((element == SpellSynthesisResult.PrimaryElement.FIRE || element == SpellSynthesisResult.PrimaryElement.MAGMA || 
                   element == SpellSynthesisResult.PrimaryElement.DRAGONFIRE || element == SpellSynthesisResult.PrimaryElement.SUPERNOVA || 
                   (identifiedArch != null && identifiedArch.school.contains("Fire"))) &&
                   (rageWeight > manaWeight || category.name().startsWith("WARRIOR_") || 
                   category == SpellSynthesisResult.SpellCategory.TEAM_WARCRY_BANNER || category == SpellSynthesisResult.SpellCategory.TEAM_BLOODLUST_SURGE)) {
            // RAGE needs a fire-type element or Fire school together with more rage than mana or a
            // warrior-style category.
            resourceType = SpellSynthesisResult.SpellResourceType.RAGE;
        } else {
            // MANA is the fallback, reached for example by a plain fire spell whose rage weight
            // does not exceed its mana weight.
            resourceType = SpellSynthesisResult.SpellResourceType.MANA;
        }

        // Resource type modifiers
        if (resourceType == SpellSynthesisResult.SpellResourceType.ENERGY) {
            // Cooldown 50 becomes 30; 15 would give 9 and is raised to the floor of 10.
            cooldown = Math.max(10, (int)(cooldown * 0.6f)); // Energy spells recover faster
        } else if (resourceType == SpellSynthesisResult.SpellResourceType.RAGE) {
            baseDmg *= 1.25f; // Rage damage is higher!
        } else if (resourceType == SpellSynthesisResult.SpellResourceType.BLOOD) {
            baseDmg *= 1.15f;
            // Blood adds 0.25 lifesteal and never leaves the ratio below 0.25.
            totalLifestealRatio = Math.max(0.25f, totalLifestealRatio + 0.25f); // Lifesteal bonus!
        }

        // --- STEP 9C: AWAKENED MASTERWORKS SCORING ---
        boolean isAwakened = (isHarmonized || domain != RunicSynergy.PrismaticDomain.NONE || synergies.contains(RunicSynergy.SECRET_SUN_GOD_JUDGEMENT)) && !synergies.isEmpty() && tier.tierLevel >= 4;
        String awakenedPerk = "";
        if (isAwakened) {
            // Awakening multiplies damage by 1.35 and range and radius by 1.25; its cost discount
            // arrives through stabilityCostMultiplier below.
            baseDmg *= 1.35f;
            range *= 1.25f;
            radius *= 1.25f;
            // Choose an active awakened perk based on synergies
            if (synergies.contains(RunicSynergy.SUPERNOVA_CATACLYSM) || synergies.contains(RunicSynergy.PLASMA_CORE)) {
                // Perk text is chosen in order: Supernova or Plasma, then Vampiric or Caustic,
                // else overcharge; only the text is stored, and no stat changes with it here.
                awakenedPerk = "Echo Cast: 25% Chance for Free Instant Recast";
            } else if (synergies.contains(RunicSynergy.VAMPIRIC_SIPHON) || synergies.contains(RunicSynergy.CAUSTIC_BLIGHT)) {
                awakenedPerk = "Soul Font: 30% Resource Refund on Kill";
            } else {
                awakenedPerk = "Prismatic Overcharge: +35% Radius & Particle Radiance";
            }
        }

        // --- STEP 9D: STABILITY TIER CALCULATION ---
        String stabilityTier;
        float stabilityCostMultiplier = 1.0f;
        // Awakened spells take the HARMONY label with a 0.8 cost factor but skip the extra 1.15
        // boosts of the next branch, having already received their own multipliers.
        if (isAwakened) {
            stabilityTier = "HARMONY";
            stabilityCostMultiplier = 0.8f; // 20% discount for Awakened Masterworks
            craftingBadges.add("§6[★ Awakened Masterwork: -20% Cost, +35% Dmg]");
        } else if (isHarmonized || instabilityPercentage <= 0) {
            stabilityTier = "HARMONY";
            stabilityCostMultiplier = 0.85f; // 15% Mana discount
            baseDmg *= 1.15f; // 15% Power bonus
            range *= 1.15f;
            radius *= 1.15f;
            craftingBadges.add("§b[✨ Harmony: +15% Potency, -15% Cost]");
        } else if (instabilityPercentage <= 120) {
            stabilityTier = "STABLE";
            stabilityCostMultiplier = 1.0f;
            craftingBadges.add("§a[⚡ Stable: Baseline Execution]");
        } else if (instabilityPercentage <= 160) {
            stabilityTier = "VOLATILE";
            stabilityCostMultiplier = 1.25f; // 25% Mana surcharge
            baseDmg *= 1.35f; // 35% Power boost
            radius *= 1.35f;
            craftingBadges.add("§6[♨ Volatile: +35% Dmg/Radius, +25% Cost]");
        } else {
            stabilityTier = "MELTDOWN";
            stabilityCostMultiplier = 1.50f; // 50% Mana surcharge
            baseDmg *= 1.60f; // 60% Power boost
            radius *= 1.60f;
            craftingBadges.add("§c[⚠️ Meltdown: Severe Backlash, +50% Cost]");
        }
        // The archetype badge is inserted at index 0, so it leads the list ahead of the mastery
        // badge.
        craftingBadges.add(0, identifiedArch.getBadge());

        // Resource cost scaling based on type and tier
        int baseResCap = 0;
        // At tier level 3 the caps are energy 19, rage 21, blood 2 and mana 20.
        if (resourceType == SpellSynthesisResult.SpellResourceType.ENERGY) {
            baseResCap = 10 + (tier.tierLevel * 3);
        } else if (resourceType == SpellSynthesisResult.SpellResourceType.RAGE) {
            baseResCap = 12 + (tier.tierLevel * 3);
        } else if (resourceType == SpellSynthesisResult.SpellResourceType.BLOOD) {
            // Blood grows slowly: 1 + tierLevel / 2 with integer division gives 1 at level 1, 2 at
            // levels 2 and 3, and 3 at levels 4 and 5.
            baseResCap = Math.max(1, 1 + (tier.tierLevel / 2));
        } else {
            baseResCap = 8 + (tier.tierLevel * 4);
        }

        int resourceCost;
        if (resourceType == SpellSynthesisResult.SpellResourceType.BLOOD) {
            // Blood cost stays within 1 to 6, other costs at 5 or more. Blood 2 under the volatile
            // 1.25 rounds 2.5 up to 3; mana 12 at tier level 1 under the awakened 0.8 rounds 9.6
            // to 10.
            resourceCost = Math.max(1, Math.min(6, Math.round(baseResCap * stabilityCostMultiplier)));
        } else {
            resourceCost = Math.max(5, Math.round(baseResCap * stabilityCostMultiplier));
        }
        
        // Also assign baseline manaCost
        int baseManaCap = 8 + (tier.tierLevel * 4);
        // Mana spells reuse resourceCost; other resources still get a mana figure from the mana
        // formula and the same stability factor, e.g. 20 at tier level 3 when stable. This
        // assignment replaces every earlier manaCost value.
        manaCost = (resourceType == SpellSynthesisResult.SpellResourceType.MANA) ? resourceCost : Math.max(5, Math.round(baseManaCap * stabilityCostMultiplier));

        // Sum up deterministic potency power rating based on rune weights
        int powerRating = 0;
        for (RuneType r : runes) {
            powerRating += r.getPowerRating();
        }
        // With no runes, or ratings summing to zero or less, the rating falls back to the final
        // damage, never below 10.
        if (powerRating <= 0) powerRating = Math.max(10, (int)baseDmg);

        // Sum up total stream strain accumulation
        int strainRating = 0;
        // Sums every entry of cellStrainAccumulator, all tier.totalSlots of them, after all
        // cooling.
        for (int s : cellStrainAccumulator) {
            strainRating += s;
        }

        hasConduitLoop = hasConduitLoop || geo.isLaminarLoop;

        // Populate Weapon Interface Synergy Badges
        List<String> weaponSynergies = new ArrayList<>();
        // The same three weapon lines are attached to every result.
        weaponSynergies.add("STAFF: +25% Range, -20% Cast Time");
        weaponSynergies.add("SCEPTER: +15% Potency, +1 Chaining");
        weaponSynergies.add("TOME: -30% Resource Cost, +20% Stability");

        // Generate the procedural spell name
        spellName = generateProceduralSpellName(tier, element, form, category, keystone, domain, synergies, runes, isHarmonized, isAwakened, instabilityPercentage, geo, env, customDyeName, spellName);

        // Assemble the final analysis result
        SpellSynthesisResult result = new SpellSynthesisResult(
            spellName, category, form, element, domain, keystone,
            baseDmg, radius, range, cooldown, manaCost, resourceType, resourceCost,
            instabilityPercentage, isHarmonized, isAwakened, awakenedPerk,
            carriedMasteryXp, isTriShot, isDetonationBurst, isPersistentAura,
            hotspots, strainMap, runes, synergies, linkSlots,
            hasSonicBoom, hasStarryTrail, hasElectricArcs, hasSmokeTrail,
            customDyeName, customDyeColor, soundPitchMod,
            geo.isMirrorSymmetric, geo.isRotationalSymmetric, geo.isLaminarLoop, geo.isTurbulenceConflict, geo.isHollowEyeVacuum, geo.isCorridorPiercing,
            geo.hasToxicLifesteal, geo.hasSonicShockwave, geo.hasArmorPierce, geo.hasGlacialConduction, geo.hasIgnitingConduction, geo.hasTeslaArcConduction, geo.hasGravityVortex,
            env.isInfernal, env.isAquatic, env.isCelestial,
            craftingBadges, totalChainCount, totalForkCount, totalPierceCount, totalEchoChance, totalRadiusBonus,
            totalArmorPenetration, totalLifestealRatio, totalManaEfficiency, totalCooldownReduction,
            totalProjectileSpeedBonus, totalBurnDurationTicks, totalFreezeDurationTicks, totalSuctionRadius, totalMasteryXpBonus,
            activeMobInfusion != null ? activeMobInfusion.label : "",
            activeMobInfusion != null ? activeMobInfusion.perkDescription : "",
            activeMobInfusion != null && isHarmonized,
            geo.homingStrength, geo.ricochetBounces, geo.isBoomerang, geo.isOrbitingShield, geo.isClusterBomb,
            geo.triggerOnCrit, geo.triggerOnDamageTaken, geo.triggerOnKill, geo.triggerOnDodge, geo.triggerOnBlock,
            geo.patternHasProliferation, geo.hasShatterExplosion, geo.hasStaticOverload, geo.isBloodMagic, geo.summonType, geo.minionCount,
            geo.isCounterspell, geo.isRogueKick, geo.isWarriorPummel, geo.isChanneledContinuous, geo.isChargedCast
        );
            // These fields are set after construction rather than passed in; the harmonized card
            // flag in the constructor is true only when a card exists and the spell is harmonized.
            result.archetype = identifiedArch;
            result.elementWeights = elementWeights;
            result.powerRating = powerRating;
            result.stabilityTier = stabilityTier;
            result.strainRating = strainRating;
            result.hasConduitLoop = hasConduitLoop;
            result.weaponSynergies = weaponSynergies;

        // Populate utility duration, magnitude and radius metadata
        if (identifiedArch != null && identifiedArch.isUtility()) {
            // Utility metadata comes from the matched recipe when there is one, else from the
            // archetype's own values; a non-utility archetype leaves these fields unset.
            if (matchedUtility != null) {
                result.durationTicks = matchedUtility.durationTicks();
                result.buffMagnitudeDesc = matchedUtility.buffMagnitudeDesc();
                result.utilityRadius = matchedUtility.utilityRadius();
            } else {
                result.durationTicks = identifiedArch.getDurationTicks();
                result.buffMagnitudeDesc = identifiedArch.getBuffMagnitudeDesc();
                result.utilityRadius = identifiedArch.getUtilityRadius();
            }
        }

        return result;
    }

    /**
     * Four corner families for prismatic domains; no rune belongs to more than one of them.
     */
    private static boolean isFireLight(RuneType r) { return r == RuneType.RUNE_H || r == RuneType.RUNE_X || r == RuneType.RUNE_B || r == RuneType.RUNE_W; }
    private static boolean isFrostWater(RuneType r) { return r == RuneType.RUNE_K || r == RuneType.RUNE_N || r == RuneType.RUNE_U; }
    private static boolean isVoidSoul(RuneType r) { return r == RuneType.RUNE_M || r == RuneType.RUNE_O || r == RuneType.RUNE_Y || r == RuneType.RUNE_J; }
    private static boolean isEarthLife(RuneType r) { return r == RuneType.RUNE_F || r == RuneType.RUNE_T || r == RuneType.RUNE_P; }

    /**
     * Scans at most totalSlots slots and never past the container's method_5439 count, returning
     * true at the first stack whose method_31574 check matches the item.
     */
    private static boolean hasGridItem(class_1263 inv, int totalSlots, class_1792 item) {
        if (inv == null) return false;
        for (int i = 0; i < totalSlots && i < inv.method_5439(); i++) {
            class_1799 stack = inv.method_5438(i);
            if (!stack.method_7960() && stack.method_31574(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the fallback when the player or attribute is null or method_5996 gives no instance;
     * otherwise it returns method_6194's value.
     */
    private static double getPlayerAttributeValue(class_1657 player, class_1320 attribute, double fallback) {
        if (player == null || attribute == null) return fallback;
        class_1324 inst = player.method_5996(attribute);
        return (inst != null) ? inst.method_6194() : fallback;
    }

    /**
     * Procedural spell name generator. The base name is chosen in this order:
     * 1. The category base name, unless it is just the generic "element form" fallback
     * 2. Active prismatic domain
     * 3. Center keystone
     * 4. Secret and classic synergies
     * 5. Classic element and delivery form combos (e.g. Frostbolt, Fire Nova, Lightning Bolt)
     * 
     * A dye name, "Awakened " or "Volatile " prefix is then applied.
     */
    public static String generateProceduralSpellName(
            SpellforgeTier tier,
            SpellSynthesisResult.PrimaryElement element,
            SpellSynthesisResult.DeliveryForm form,
            SpellSynthesisResult.SpellCategory category,
            RunicSynergy.CenterKeystone keystone,
            RunicSynergy.PrismaticDomain domain,
            java.util.List<RunicSynergy> synergies,
            java.util.List<RuneType> runes,
            boolean isHarmonized,
            boolean isAwakened,
            int instabilityPercentage,
            MatrixGeometryAnalyzer.GeometryAnalysis geo,
            ForgeEnvironmentScanner.EnvironmentAffinity env,
            String customDyeName,
            String categoryBaseName) {
            
        String baseName = null;
        // Rebuilds the default name analyzeGrid starts with, so an unchanged name is recognised
        // and replaced; null element or form makes it empty, which any real name differs from.
        String genericFallback = (element != null && form != null) ? (element.name + " " + form.title) : "";
        
        // Priority 0: A specific category base name wins over the generic fallback
        if (categoryBaseName != null && !categoryBaseName.trim().isEmpty() && !categoryBaseName.equalsIgnoreCase(genericFallback)) {
            baseName = categoryBaseName.trim();
        }
        
        if (baseName == null) {
            // Priority 1: Prismatic domains, then keystones, then synergies
            if (domain != null && domain != RunicSynergy.PrismaticDomain.NONE) {
                // NONE is excluded above, so the switch needs no case for it; only ETERNAL_SUN
                // depends on the element.
                switch (domain) {
                    case DOMAIN_ETERNAL_SUN: baseName = (element == SpellSynthesisResult.PrimaryElement.HOLY) ? "Sun God's Judgement" : "Wrath of the Sun"; break;
                    case DOMAIN_ABSOLUTE_ZERO: baseName = "Absolute Zero"; break;
                    case DOMAIN_VOID_STAR: baseName = "Void Star"; break;
                    case DOMAIN_GAIA_BASTION: baseName = "Gaia's Bastion"; break;
                }
            }
            
            // Keystone names apply only when no domain name was chosen; a keystone outside these
            // five leaves baseName null.
            if (baseName == null && keystone != null && keystone != RunicSynergy.CenterKeystone.NONE) {
                switch (keystone) {
                    case SINGULARITY_BLACK_HOLE: baseName = "Event Horizon"; break;
                    case METEOR_STARFALL: baseName = "Cataclysmic Meteor"; break;
                    case CHRONO_DISTORTION: baseName = "Chrono Distortion"; break;
                    case SPELL_MIRROR: baseName = "Ethereal Echo"; break;
                    case SHADOW_VEIL: baseName = "Shadow Veil"; break;
                }
            }
            
            if (baseName == null && synergies != null) {
                // Secret sigils outrank the triple synergies, and PLASMA_CORE and
                // BALL_LIGHTNING_ORBITERS come last; any other synergy leaves baseName null for
                // the classic table.
                if (synergies.contains(RunicSynergy.SECRET_SUN_GOD_JUDGEMENT)) baseName = "Judgement of the Sun God";
                else if (synergies.contains(RunicSynergy.SECRET_OUROBOROS_INFINITY)) baseName = "Ouroboros Loop";
                else if (synergies.contains(RunicSynergy.SECRET_PHOENIX_REBIRTH)) baseName = "Phoenix Rebirth";
                else if (synergies.contains(RunicSynergy.SUPERNOVA_CATACLYSM)) baseName = "Supernova";
                else if (synergies.contains(RunicSynergy.GLACIAL_ICE_LANCE)) baseName = "Glacial Lance";
                else if (synergies.contains(RunicSynergy.MAGMA_GEYSER)) baseName = "Magma Geyser";
                else if (synergies.contains(RunicSynergy.TESLA_CONDUIT)) baseName = "Tesla Arc";
                else if (synergies.contains(RunicSynergy.TOXIC_PLAGUE)) baseName = "Toxic Plague";
                else if (synergies.contains(RunicSynergy.TIDAL_MAELSTROM)) baseName = "Maelstrom";
                else if (synergies.contains(RunicSynergy.VAMPIRIC_SIPHON)) baseName = "Vampiric Siphon";
                else if (synergies.contains(RunicSynergy.BASTION_COLOSSUS)) baseName = "Colossus Bastion";
                else if (synergies.contains(RunicSynergy.SERAPH_GRACE)) baseName = "Seraph's Grace";
                else if (synergies.contains(RunicSynergy.PLASMA_CORE)) baseName = "Plasma Core";
                else if (synergies.contains(RunicSynergy.BALL_LIGHTNING_ORBITERS)) baseName = "Ball Lightning";
            }
            
            // Priority 2: Classic RPG Delivery Element & Form Combos
            if (baseName == null) {
                // getClassicSpellName returns a string on every path, so baseName is non-null from
                // here on, which the prefix checks below rely on.
                baseName = getClassicSpellName(element, form, geo);
            }
        }

        // Apply Dye Aesthetics and Custom Prefixes
        if (customDyeName != null && !customDyeName.isEmpty() && !baseName.toLowerCase().contains(customDyeName.toLowerCase())) {
            return customDyeName + " " + baseName;
        }
        
        if (isAwakened && !baseName.startsWith("Awakened ") && !baseName.contains(" of the ") && !baseName.contains("'s ")) {
            return "Awakened " + baseName;
        }
        
        // Above 160 is analyzeGrid's meltdown band, not its volatile band of 121 to 160.
        if (instabilityPercentage > 160 && !baseName.startsWith("Volatile ")) {
            return "Volatile " + baseName;
        }
        
        return baseName;
    }

    /**
     * Classic RPG elemental and delivery form based fallback names (Fireball, Frostbolt, Lightning Bolt, Stone Shard)
     */
    private static String getClassicSpellName(
            SpellSynthesisResult.PrimaryElement element,
            SpellSynthesisResult.DeliveryForm form,
            MatrixGeometryAnalyzer.GeometryAnalysis geo) {
            
        // Null inputs fall back to FIRE and PROJECTILE, which gives Fireball unless the geometry
        // has forks.
        if (element == null) element = SpellSynthesisResult.PrimaryElement.FIRE;
        if (form == null) form = SpellSynthesisResult.DeliveryForm.PROJECTILE;
        
        // Every inner switch returns on every path, so no outer case falls through into the next
        // element group.
        switch (element) {
            case FIRE:
            case MAGMA:
            case DRAGONFIRE:
                switch (form) {
                    case BOLT:
                    // A fork bonus turns the fire projectile into Pyroblast, as a chain bonus does
                    // for lightning below; a null geo gives the plain names.
                    case PROJECTILE: return (geo != null && geo.patternForkBonus > 0) ? "Pyroblast" : "Fireball";
                    case NOVA:
                    case NOVA_AREA: return "Fire Nova";
                    case LANCE:
                    case PIERCING_BEAM: return "Fire Lance";
                    case STORM:
                    case LINGERING_CLOUD: return "Firestorm";
                    case BLAST: return "Combustion";
                    case VORTEX: return "Fire Vortex";
                    case SINGULARITY: return "Solar Core";
                    case WAVE:
                    case PERSISTENT_AURA: return "Flame Wave";
                    case SELF_UTILITY: return "Flame Cloak";
                    case TEAM_BUFF: return "Raid Bloodlust";
                    case PROTECTIVE_WARD:
                    case DEFENSIVE_WARD: return "Fire Shield";
                    default: return "Fireball";
                }
            case FROST:
            case ICE_LANCE:
                switch (form) {
                    case BOLT:
                    case PROJECTILE: return "Frostbolt";
                    case NOVA:
                    case NOVA_AREA: return "Frost Nova";
                    case LANCE:
                    case PIERCING_BEAM: return "Ice Lance";
                    case STORM:
                    case LINGERING_CLOUD: return "Blizzard";
                    case BLAST: return "Glacial Burst";
                    case VORTEX: return "Frost Vortex";
                    case SINGULARITY: return "Frozen Orb";
                    case WAVE:
                    case PERSISTENT_AURA: return "Cone of Cold";
                    case SELF_UTILITY: return "Ice Ward";
                    case TEAM_BUFF: return "Glacial Aura";
                    case PROTECTIVE_WARD:
                    case DEFENSIVE_WARD: return "Glacial Barrier";
                    default: return "Frostbolt";
                }
            case LIGHTNING:
            case TESLA:
                switch (form) {
                    case BOLT:
                    case PROJECTILE: return (geo != null && geo.patternChainBonus > 0) ? "Chain Lightning" : "Lightning Bolt";
                    case NOVA:
                    case NOVA_AREA: return "Thunderclap";
                    case LANCE:
                    case PIERCING_BEAM: return "Thunderbolt";
                    case STORM:
                    case LINGERING_CLOUD: return "Stormcall";
                    case BLAST: return "Static Shock";
                    case VORTEX: return "Lightning Vortex";
                    case SINGULARITY: return "Plasma Sphere";
                    case WAVE:
                    case PERSISTENT_AURA: return "Shockwave";
                    case SELF_UTILITY: return "Lightning Rush";
                    case TEAM_BUFF: return "Storm Surge";
                    case PROTECTIVE_WARD:
                    case DEFENSIVE_WARD: return "Static Shield";
                    default: return "Lightning Bolt";
                }
            case EARTH:
                switch (form) {
                    case BOLT:
                    case PROJECTILE: return "Stone Shard";
                    case NOVA:
                    case NOVA_AREA: return "Earthquake";
                    case LANCE:
                    case PIERCING_BEAM: return "Stone Javelin";
                    case STORM:
                    case LINGERING_CLOUD: return "Sandstorm";
                    case BLAST: return "Seismic Slam";
                    case VORTEX: return "Quicksand";
                    case SINGULARITY: return "Gravity Well";
                    case WAVE:
                    case PERSISTENT_AURA: return "Tectonic Wave";
                    case SELF_UTILITY: return "Stone Armor";
                    case TEAM_BUFF: return "Earthen Fortitude";
                    case PROTECTIVE_WARD:
                    case DEFENSIVE_WARD: return "Stone Bastion";
                    default: return "Stone Shard";
                }
            case WATER:
            case STEAM:
                switch (form) {
                    case BOLT:
                    case PROJECTILE: return "Water Jet";
                    case NOVA:
                    case NOVA_AREA: return "Tidal Splash";
                    case LANCE:
                    case PIERCING_BEAM: return "Hydro Cannon";
                    case STORM:
                    case LINGERING_CLOUD: return "Riptide";
                    case BLAST: return "Geyser";
                    case VORTEX: return "Whirlpool";
                    case SINGULARITY: return "Water Sphere";
                    case WAVE:
                    case PERSISTENT_AURA: return "Tidal Wave";
                    case SELF_UTILITY: return "Water Cloak";
                    case TEAM_BUFF: return "Tidal Blessing";
                    case PROTECTIVE_WARD:
                    case DEFENSIVE_WARD: return "Oceanic Aegis";
                    default: return "Water Jet";
                }
            case WIND:
                switch (form) {
                    case BOLT:
                    case PROJECTILE: return "Wind Blade";
                    case NOVA:
                    case NOVA_AREA: return "Zephyr Nova";
                    case LANCE:
                    case PIERCING_BEAM: return "Gale Piercer";
                    case STORM:
                    case LINGERING_CLOUD: return "Typhoon";
                    case BLAST: return "Sonic Blast";
                    case VORTEX: return "Cyclone";
                    case SINGULARITY: return "Vacuum Rift";
                    case WAVE:
                    case PERSISTENT_AURA: return "Wind Shear";
                    case SELF_UTILITY: return "Zephyr Cloak";
                    case TEAM_BUFF: return "Windfury Rush";
                    case PROTECTIVE_WARD:
                    case DEFENSIVE_WARD: return "Gale Bulwark";
                    default: return "Wind Blade";
                }
            case VOID:
            case SOUL:
            case ECLIPSE:
                switch (form) {
                    case BOLT:
                    case PROJECTILE: return "Shadow Bolt";
                    case NOVA:
                    case NOVA_AREA: return "Void Nova";
                    case LANCE:
                    case PIERCING_BEAM: return "Void Beam";
                    case STORM:
                    case LINGERING_CLOUD: return "Void Storm";
                    case BLAST: return "Chaos Blast";
                    case VORTEX: return "Void Vortex";
                    case SINGULARITY: return "Black Hole";
                    case WAVE:
                    case PERSISTENT_AURA: return "Shadow Wave";
                    case SELF_UTILITY: return "Shadow Stride";
                    case TEAM_BUFF: return "Void Veil";
                    case PROTECTIVE_WARD:
                    case DEFENSIVE_WARD: return "Void Shell";
                    default: return "Shadow Bolt";
                }
            case HOLY:
            case ASTRAL:
            case SUPERNOVA:
            case PLASMA:
                switch (form) {
                    case BOLT:
                    case PROJECTILE: return "Holy Smite";
                    case NOVA:
                    case NOVA_AREA: return "Holy Nova";
                    case LANCE:
                    case PIERCING_BEAM: return "Sunbeam";
                    case STORM:
                    case LINGERING_CLOUD: return "Holy Rain";
                    case BLAST: return "Consecration";
                    case VORTEX: return "Radiant Vortex";
                    case SINGULARITY: return "Solar Core";
                    case WAVE:
                    case PERSISTENT_AURA: return "Divine Wave";
                    case SELF_UTILITY: return "Divine Blessing";
                    case TEAM_BUFF: return "Holy Sanctuary";
                    case PROTECTIVE_WARD:
                    case DEFENSIVE_WARD: return "Aegis of Light";
                    default: return "Holy Smite";
                }
            case BLOOD:
                switch (form) {
                    case BOLT:
                    case PROJECTILE: return "Blood Bolt";
                    case NOVA:
                    case NOVA_AREA: return "Blood Boil";
                    case LANCE:
                    case PIERCING_BEAM: return "Sanguine Spike";
                    case STORM:
                    case LINGERING_CLOUD: return "Crimson Rain";
                    case BLAST: return "Exsanguinate";
                    case VORTEX: return "Blood Vortex";
                    case SINGULARITY: return "Blood Font";
                    case WAVE:
                    case PERSISTENT_AURA: return "Blood Wave";
                    case SELF_UTILITY: return "Blood Pact";
                    case TEAM_BUFF: return "Crimson Rush";
                    case PROTECTIVE_WARD:
                    case DEFENSIVE_WARD: return "Sanguine Shell";
                    default: return "Blood Bolt";
                }
            case ACID:
            case BLIGHT:
            case LIFE:
                switch (form) {
                    case BOLT:
                    case PROJECTILE: return "Poison Dart";
                    case NOVA:
                    case NOVA_AREA: return "Toxic Bloom";
                    case LANCE:
                    case PIERCING_BEAM: return "Acid Spray";
                    case STORM:
                    case LINGERING_CLOUD: return "Spore Cloud";
                    case BLAST: return "Toxic Burst";
                    case VORTEX: return "Briar Vortex";
                    case SINGULARITY: return "Seed of Corruption";
                    case WAVE:
                    case PERSISTENT_AURA: return "Thorn Wave";
                    case SELF_UTILITY: return "Botanical Ward";
                    case TEAM_BUFF: return "Nature's Grace";
                    case PROTECTIVE_WARD:
                    case DEFENSIVE_WARD: return "Bramble Shield";
                    default: return "Poison Dart";
                }
            case TIME:
                switch (form) {
                    case BOLT:
                    case PROJECTILE: return "Temporal Bolt";
                    case NOVA:
                    case NOVA_AREA: return "Time Dilation";
                    case LANCE:
                    case PIERCING_BEAM: return "Chronostrike";
                    case STORM:
                    case LINGERING_CLOUD: return "Time Rift";
                    case BLAST: return "Temporal Distortion";
                    case VORTEX: return "Time Vortex";
                    case SINGULARITY: return "Event Horizon";
                    case WAVE:
                    case PERSISTENT_AURA: return "Time Warp";
                    case SELF_UTILITY: return "Time Stasis";
                    case TEAM_BUFF: return "Temporal Haste";
                    case PROTECTIVE_WARD:
                    case DEFENSIVE_WARD: return "Chrono Ward";
                    default: return "Temporal Bolt";
                }
            case ARCANE:
            // ARCANE and any element not listed above share this table; its default, Arcane Bolt,
            // is a name no listed form produces.
            default:
                switch (form) {
                    case BOLT:
                    case PROJECTILE: return "Arcane Missiles";
                    case NOVA:
                    case NOVA_AREA: return "Arcane Explosion";
                    case LANCE:
                    case PIERCING_BEAM: return "Disintegrate";
                    case STORM:
                    case LINGERING_CLOUD: return "Arcane Storm";
                    case BLAST: return "Arcane Blast";
                    case VORTEX: return "Arcane Vortex";
                    case SINGULARITY: return "Arcane Orb";
                    case WAVE:
                    case PERSISTENT_AURA: return "Arcane Wave";
                    case SELF_UTILITY: return "Arcane Ward";
                    case TEAM_BUFF: return "Arcane Battery";
                    case PROTECTIVE_WARD:
                    case DEFENSIVE_WARD: return "Arcane Barrier";
                    default: return "Arcane Bolt";
                }
        }
    }

    /**
     * Called once from analyzeGrid after the adjacency, aura and tri-shot links exist, and always
     * run because it sits left of the || with geo.isLaminarLoop. It appends links and possibly a
     * badge to the caller's lists, so a pair linked earlier keeps its earlier color, and it can
     * return true only on a 5x5 grid, since smaller grids have no center.
     */
    private static boolean evaluateCircuitConduitFlow(
            SpellforgeTier tier,
            int gridSize,
            int centerSlot,
            class_1263 gridInv,
            Map<Integer, RuneType> gridSlotRunes,
            RunicSynergy.CenterKeystone keystone,
            List<int[]> linkSlots,
            List<RunicSynergy> synergies,
            List<String> craftingBadges) {
        
        // Require Circuit Runic Tier 2 or greater for Network Conduits
        if (tier.tierLevel < 2) return false;
        
        // A filled center slot drives links to its orthogonal neighbors
        if (centerSlot != -1) {
            class_1799 centerStack = gridInv.method_5438(centerSlot);
            // Any stack in the center counts as a source, not only a rune, matching the empty-grid
            // test in analyzeGrid.
            boolean hasSource = !centerStack.method_7960() || gridSlotRunes.containsKey(centerSlot);
            if (hasSource) {
                // Slot 12 on the 5-wide grid gives (2, 2), so all four orthogonal neighbours (7,
                // 17, 11 and 13) are in range here.
                int cx = centerSlot % gridSize;
                int cy = centerSlot / gridSize;
                
                // Orthogonal connections from the center slot
                int[][] cardinalOffsets = {{0, -1}, {0, 1}, {-1, 0}, {1, 0}};
                
                // Conduit Color or Keystone color
                int sourceColor = 0xFF00E5FF; // Electric blue
                // A keystone beats the center rune's strain color; a center stack that is neither
                // a keystone nor a rune keeps the default color.
                if (keystone != RunicSynergy.CenterKeystone.NONE) {
                    sourceColor = 0xFFFFCC00; // Bright gold
                } else if (gridSlotRunes.containsKey(centerSlot)) {
                    sourceColor = getRuneConduitColor(gridSlotRunes.get(centerSlot));
                }
                
                for (int[] off : cardinalOffsets) {
                    int nx = cx + off[0];
                    int ny = cy + off[1];
                    if (nx >= 0 && nx < gridSize && ny >= 0 && ny < gridSize) {
                        int neighborSlot = nx + ny * gridSize;
                        // Center links reach any filled orthogonal neighbour, not only runes,
                        // while rune links below join runes only.
                        if (gridSlotRunes.containsKey(neighborSlot) || !gridInv.method_5438(neighborSlot).method_7960()) {
                            addUniqueConduitLink(linkSlots, centerSlot, neighborSlot, sourceColor);
                        }
                    }
                }
            }
        }
        
        // Each rune links to neighboring runes along its own conduit directions
        boolean reachedPerimeter = false;
        // Links follow each rune's own directions, so RUNE_B never draws to its right neighbour
        // itself, though that neighbour may draw back to it if its own directions include left;
        // the duplicate check stops a second line.
        for (Map.Entry<Integer, RuneType> entry : gridSlotRunes.entrySet()) {
            int slot = entry.getKey();
            RuneType rune = entry.getValue();
            int sx = slot % gridSize;
            int sy = slot / gridSize;
            
            // Only check allowed/driven pathways of this individual rune's geometry
            int color = getRuneConduitColor(rune);
            int[][] directions = getRuneConduitDirections(rune);
            
            for (int[] dir : directions) {
                int nx = sx + dir[0];
                int ny = sy + dir[1];
                if (nx >= 0 && nx < gridSize && ny >= 0 && ny < gridSize) {
                    int neighborSlot = nx + ny * gridSize;
                    // Only a linked neighbour on the border sets reachedPerimeter: on a 5x5 grid a
                    // rune at slot 7 linking to a rune at slot 2 in row 0 counts, while a border
                    // rune linking inward counts only if the inner rune links back to it.
                    if (gridSlotRunes.containsKey(neighborSlot)) {
                        // Draw circuit link
                        addUniqueConduitLink(linkSlots, slot, neighborSlot, color);
                        
                        // Has it hit the perimeter walls?
                        if (nx == 0 || nx == gridSize - 1 || ny == 0 || ny == gridSize - 1) {
                            reachedPerimeter = true;
                        }
                    }
                }
            }
        }
        
        // The pathway is complete when a link touches the perimeter and the center holds a source
        boolean reachedLoop = reachedPerimeter && centerSlot != -1 && (!gridInv.method_5438(centerSlot).method_7960() || gridSlotRunes.containsKey(centerSlot));
        
        // No connected path between the center and the border is needed; one border-touching link
        // plus a filled center is enough.
        if (reachedLoop) {
            craftingBadges.add("§a⚡ Energy Flow: Complete Runic Pathway");
        }
        
        return reachedLoop;
    }

    private static int[][] getRuneConduitDirections(RuneType rune) {
        // Null and every rune other than B and J use the four orthogonal directions.
        if (rune == null) return new int[][]{{0, -1}, {0, 1}, {-1, 0}, {1, 0}};
        switch (rune) {
            case RUNE_B: return new int[][]{{0, -1}, {0, 1}}; // Vertical flow
            // J's diagonals let it link to runes that share only a corner, and those links can
            // also reach the border.
            case RUNE_J: return new int[][]{{-1, -1}, {1, 1}, {-1, 1}, {1, -1}}; // Diagonal flow
            default: return new int[][]{{0, -1}, {0, 1}, {-1, 0}, {1, 0}}; // Standard orthogonal flow
        }
    }

    private static int getRuneConduitColor(RuneType rune) {
        if (rune == null) return 0xFF00E5FF;
        // The switch expression has no default, so a new StrainType constant stops this from
        // compiling until it gets a color.
        return switch (rune.strainType) {
            case THERMAL_HEAT -> 0xFFFF4500;
            case CHILL_FROST -> 0xFF00E5FF;
            case KINETIC_FORCE -> 0xFFFFFF00;
            case VOID_ENTROPY -> 0xFF9932CC;
            case HOLY_RADIANCE -> 0xFFFFD700;
        };
    }

    /**
     * Links count as unordered pairs, so a stored {3, 8} blocks a later {8, 3}. Every link in the
     * list is scanned, synergy and aura links included, so the first color drawn for a pair wins;
     * the new link keeps the argument order given.
     */
    private static void addUniqueConduitLink(List<int[]> linkSlots, int sA, int sB, int color) {
        int min = Math.min(sA, sB);
        int max = Math.max(sA, sB);
        for (int[] existing : linkSlots) {
            int eMin = Math.min(existing[0], existing[1]);
            int eMax = Math.max(existing[0], existing[1]);
            if (eMin == min && eMax == max) return;
        }
        linkSlots.add(new int[]{sA, sB, color});
    }
}
