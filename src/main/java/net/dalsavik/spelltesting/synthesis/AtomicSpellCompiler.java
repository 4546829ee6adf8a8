/*
 * Turns a list of grid stacks into an AtomicSpec in one accumulation pass followed by a resolve
 * phase. The pass sums per-stack contributions: rune form votes and rune element weights (tripled
 * in the center slot), fixed bonuses chosen by substrings of each item's id path, and counters for
 * speed, heavy, homing and cooling. The resolve phase picks the form and the primary element by
 * maximum and averages the colour from the element weights. It then derives speed, homing,
 * secondaries, damage, radius and instability from the totals. Stack sizes are never read, so each
 * non-empty stack counts once.
 */
package net.dalsavik.spelltesting.synthesis;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.dalsavik.spelltesting.rune.RuneType;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Spell Synthesizer.
 * Translates rune and ingredient grid matrices
 * into a set of gameplay parameters (Speed, Damage, Homing, Radius, Heat).
 */
public class AtomicSpellCompiler {

    /** Numeric spell parameters compiled from the grid weightings */
    public static class AtomicSpec {
        /**
         * compileMatrix assigns every field, so these starting values only remain in a spec that
         * is built some other way.
         */
        public SpellSynthesisResult.DeliveryForm form = SpellSynthesisResult.DeliveryForm.PROJECTILE;
        public SpellSynthesisResult.PrimaryElement primaryElement = SpellSynthesisResult.PrimaryElement.FIRE;
        
        // RGB color components
        public float colorR = 1.0f, colorG = 0.5f, colorB = 0.1f;
        
        // Actionable Numeric Coordinates
        public float baseDamage = 16.0f;
        public float speed = 1.85f;
        public float radius = 3.5f;
        public float homingStrength = 0.0f;
        public int orbitalCount = 0;
        public int instability = 65;
        
        // Dynamic Magic Secondaries
        public float freezeRadius = 0.0f;       // Ice
        public int spikeCount = 0;              // Nature
        public float conductionRadius = 0.0f;   // Thunder
        public int natureGrowthPulses = 0;      // Nature
    }

    /**
     * Parses a list of ItemStack tokens and synthesizes an AtomicSpec.
     */
    public static AtomicSpec compileMatrix(List<class_1799> grid) {
        AtomicSpec spec = new AtomicSpec();
        
        // Track element presence weights (color DNA)
        int fireWeight = 0;
        int iceWeight = 0;
        int thunderWeight = 0;
        int natureWeight = 0;
        int waterWeight = 0;
        int windWeight = 0;
        int poisonWeight = 0;
        int bloodWeight = 0;
        int voidWeight = 0;
        int holyWeight = 0;
        int chronoWeight = 0;
        
        // Track numeric modifiers
        int speedCount = 0;
        int heavyCount = 0;
        int homingCount = 0;
        int coolingCount = 0;
        int modifierCount = 0;
        
        // Votes per delivery form
        Map<SpellSynthesisResult.DeliveryForm, Integer> formVotes = new EnumMap<>(SpellSynthesisResult.DeliveryForm.class);
        
        for (int slot = 0; slot < grid.size(); slot++) {
            class_1799 stack = grid.get(slot);
            // Null entries are skipped the same way as empty stacks.
            if (stack == null || stack.method_7960()) {
                continue; // Ignore empty slots
            }

            // Position weight: the center slot (slot 12 or the middle of the grid) has 3x voting weight
            boolean isCenter = (slot == 12 || slot == grid.size() / 2);
            // The weight scales only rune votes and rune element weights; the id-path and counter
            // bonuses below are the same in every slot.
            int voteWeight = isCenter ? 3 : 1;

            RuneType rune = RuneType.fromStack(stack);
            if (rune != null) {
                // Form morphology voting
                int[] fv = rune.getFormVotes();
                // Null or shorter arrays add no votes; indices 0-6 map to forms in this fixed
                // order, and only positive entries are merged.
                if (fv != null && fv.length >= 7) {
                    if (fv[0] > 0) formVotes.merge(SpellSynthesisResult.DeliveryForm.PROJECTILE, fv[0] * voteWeight, Integer::sum);
                    if (fv[1] > 0) formVotes.merge(SpellSynthesisResult.DeliveryForm.NOVA, fv[1] * voteWeight, Integer::sum);
                    if (fv[2] > 0) formVotes.merge(SpellSynthesisResult.DeliveryForm.BLAST, fv[2] * voteWeight, Integer::sum);
                    if (fv[3] > 0) formVotes.merge(SpellSynthesisResult.DeliveryForm.STORM, fv[3] * voteWeight, Integer::sum);
                    if (fv[4] > 0) formVotes.merge(SpellSynthesisResult.DeliveryForm.VORTEX, fv[4] * voteWeight, Integer::sum);
                    if (fv[5] > 0) formVotes.merge(SpellSynthesisResult.DeliveryForm.LANCE, fv[5] * voteWeight, Integer::sum);
                    if (fv[6] > 0) formVotes.merge(SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA, fv[6] * voteWeight, Integer::sum);
                }

                // Elemental weighting
                int[] ew = rune.getElementalWeights();
                // Index 6 is added twice, so a rune weight there counts double in totalWeight and
                // in the colour.
                if (ew != null && ew.length >= 10) {
                    fireWeight += ew[0] * voteWeight;
                    iceWeight += ew[1] * voteWeight;
                    thunderWeight += ew[2] * voteWeight;
                    natureWeight += ew[3] * voteWeight;
                    waterWeight += ew[4] * voteWeight;
                    windWeight += ew[5] * voteWeight;
                    bloodWeight += ew[6] * voteWeight;
                    poisonWeight += ew[6] * voteWeight; // Blood & Poison share the same weight entry
                    voidWeight += ew[7] * voteWeight;
                    holyWeight += ew[8] * voteWeight;
                    chronoWeight += ew[9] * voteWeight;
                }
                
                // Numeric modifier tags
                if (rune == RuneType.RUNE_S) speedCount += 2;
                if (rune == RuneType.RUNE_F) heavyCount += 2;
            }
            
            // Check elemental catalysts by item id path
            class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
            // Lowercased for substring tests; the else-if chain gives at most one +3 per stack and
            // the first match wins, so a path containing both "ruby" and "diamond" adds fire only.
            String path = itemId.method_12832().toLowerCase();
            
            if (path.contains("ruby")) fireWeight += 3;
            else if (path.contains("sapphire")) iceWeight += 3;
            else if (path.contains("topaz")) thunderWeight += 3;
            else if (path.contains("emerald") || path.contains("jade")) natureWeight += 3;
            else if (path.contains("water") || path.contains("prismarine") || path.contains("nautilus")) waterWeight += 3;
            else if (path.contains("wind") || path.contains("feather") || path.contains("breeze")) windWeight += 3;
            else if (path.contains("blood") || path.contains("redstone")) bloodWeight += 3;
            else if (path.contains("malachite")) poisonWeight += 3;
            else if (path.contains("amethyst")) voidWeight += 3;
            else if (path.contains("diamond") || path.contains("quartz")) holyWeight += 3;
            else if (path.contains("clock") || path.contains("chrono") || path.contains("echo_shard")) chronoWeight += 3;
            
            // Check cooling / control structures
            if (path.contains("heatsink") || path.contains("ice") || path.contains("prism") || path.contains("sapphire") || path.contains("diamond")) {
                // This check is independent of the element chain, so a sapphire path adds both ice
                // weight and cooling; navigation words count only when no cooling word matched.
                coolingCount += 2;
            } else if (path.contains("compass") || path.contains("eye")) {
                homingCount += 2; // Navigation items add homing
            }
            
            // Check Gem Catalysts
            GemCatalyst catalyst = GemCatalyst.getCatalyst(stack);
            if (catalyst != null) {
                // A catalyst adds 1 cooling, or 3 when strainNeutralized is set.
                coolingCount++;
                if (catalyst.strainNeutralized != null) coolingCount += 2;
            }
        }

        // 1. Resolve Delivery Form
        SpellSynthesisResult.DeliveryForm bestForm = SpellSynthesisResult.DeliveryForm.PROJECTILE;
        // Only a strictly higher total wins, so on a tie the form declared first in DeliveryForm
        // stays.
        // With no positive votes the form stays PROJECTILE.
        int maxVotes = 0;
        for (Map.Entry<SpellSynthesisResult.DeliveryForm, Integer> entry : formVotes.entrySet()) {
            if (entry.getValue() > maxVotes) {
                maxVotes = entry.getValue();
                bestForm = entry.getKey();
            }
        }
        spec.form = bestForm;

        // 2. Resolve Color Tints
        int totalWeight = fireWeight + iceWeight + thunderWeight + natureWeight + waterWeight + windWeight + bloodWeight + poisonWeight + voidWeight + holyWeight + chronoWeight;
        if (totalWeight <= 0) {
            // For an empty grid every weight is zero, so this yields colour (1.0, 0.45, 0.05),
            // element FIRE, damage 16.2 and radius 3.35.
            fireWeight = 1; // Default flame core
            totalWeight = 1;
        }
        
        float rSum = 0.0f, gSum = 0.0f, bSum = 0.0f;
        rSum += fireWeight * 1.0f + iceWeight * 0.25f + thunderWeight * 0.40f + natureWeight * 0.20f + waterWeight * 0.15f + windWeight * 0.80f + bloodWeight * 0.85f + poisonWeight * 0.45f + voidWeight * 0.65f + holyWeight * 1.00f + chronoWeight * 0.95f;
        gSum += fireWeight * 0.45f + iceWeight * 0.85f + thunderWeight * 0.90f + natureWeight * 0.95f + waterWeight * 0.50f + windWeight * 0.95f + bloodWeight * 0.05f + poisonWeight * 0.95f + voidWeight * 0.05f + holyWeight * 0.95f + chronoWeight * 0.75f;
        bSum += fireWeight * 0.05f + iceWeight * 1.00f + thunderWeight * 1.00f + natureWeight * 0.30f + waterWeight * 1.00f + windWeight * 0.95f + bloodWeight * 0.15f + poisonWeight * 0.20f + voidWeight * 0.90f + holyWeight * 0.60f + chronoWeight * 0.20f;
        
        // Weighted average: fire 3 and ice 3 give (3.75, 3.9, 3.15) / 6 = (0.625, 0.65, 0.525);
        // channels stay within 0 to 1 when no weight is negative.
        spec.colorR = rSum / totalWeight;
        spec.colorG = gSum / totalWeight;
        spec.colorB = bSum / totalWeight;

        // Resolve Primary Element
        int maxW = Math.max(fireWeight, Math.max(iceWeight, Math.max(thunderWeight, Math.max(natureWeight, Math.max(waterWeight, Math.max(windWeight, Math.max(bloodWeight, Math.max(poisonWeight, Math.max(voidWeight, Math.max(holyWeight, chronoWeight))))))))));
        // Ties go to the first element tested in this order, and FIRE only comes from the final
        // else, so fire 3 and ice 3 yield FROST; blood and poison get equal rune weight, so BLOOD
        // wins their tie unless a malachite path lifts poison.
        if (maxW == chronoWeight && chronoWeight > 0) spec.primaryElement = SpellSynthesisResult.PrimaryElement.TIME;
        else if (maxW == voidWeight && voidWeight > 0) spec.primaryElement = SpellSynthesisResult.PrimaryElement.VOID;
        else if (maxW == holyWeight && holyWeight > 0) spec.primaryElement = SpellSynthesisResult.PrimaryElement.HOLY;
        else if (maxW == thunderWeight && thunderWeight > 0) spec.primaryElement = SpellSynthesisResult.PrimaryElement.LIGHTNING;
        else if (maxW == waterWeight && waterWeight > 0) spec.primaryElement = SpellSynthesisResult.PrimaryElement.WATER;
        else if (maxW == windWeight && windWeight > 0) spec.primaryElement = SpellSynthesisResult.PrimaryElement.WIND;
        else if (maxW == iceWeight && iceWeight > 0) spec.primaryElement = SpellSynthesisResult.PrimaryElement.FROST;
        else if (maxW == bloodWeight && bloodWeight > 0) spec.primaryElement = SpellSynthesisResult.PrimaryElement.BLOOD;
        else if (maxW == poisonWeight && poisonWeight > 0) spec.primaryElement = SpellSynthesisResult.PrimaryElement.ACID;
        else if (maxW == natureWeight && natureWeight > 0) spec.primaryElement = SpellSynthesisResult.PrimaryElement.EARTH;
        else spec.primaryElement = SpellSynthesisResult.PrimaryElement.FIRE;

        // 3. Resolve Dynamic Speed
        float baseSpeed = 1.85f;
        if (spec.primaryElement == SpellSynthesisResult.PrimaryElement.LIGHTNING || spec.primaryElement == SpellSynthesisResult.PrimaryElement.WIND) baseSpeed = 3.20f;
        else if (spec.primaryElement == SpellSynthesisResult.PrimaryElement.VOID || spec.primaryElement == SpellSynthesisResult.PrimaryElement.TIME) baseSpeed = 0.35f;
        else if (spec.primaryElement == SpellSynthesisResult.PrimaryElement.EARTH) baseSpeed = 0.40f;
        else if (spec.primaryElement == SpellSynthesisResult.PrimaryElement.WATER) baseSpeed = 1.50f;
        
        // The multiplier is 1 + 0.18 per speed point - 0.20 per heavy point, clamped to 0.35-3.5:
        // one RUNE_S on LIGHTNING gives 3.2 * 1.36 = 4.352, capped to 3.5; one RUNE_F on EARTH
        // gives 0.4 * 0.6 = 0.24, raised to 0.35.
        spec.speed = Math.max(0.35f, Math.min(3.5f, baseSpeed * (1.0f + 0.18f * speedCount - 0.20f * heavyCount)));

        // 4. Resolve Homing Velocity
        spec.homingStrength = Math.min(0.65f, 0.12f * homingCount);

        // 5. Resolve Orbital Count
        spec.orbitalCount = Math.min(8, modifierCount + (totalWeight > 5 ? 2 : 0));

        // 6. Resolve Extra Interactions (Freeze Radius, Spike count, conduction radius, growth pulses)
        spec.freezeRadius = iceWeight > 0 ? 1.5f + (iceWeight * 0.8f) : 0.0f;
        // With ice 3 the freeze radius above is 1.5 + 2.4 = 3.9; nature 3 gives min(8, 5) = 5
        // spikes, and from nature 6 up the cap of 8 holds.
        spec.spikeCount = natureWeight > 0 ? Math.min(8, 2 + natureWeight) : 0;
        // Thunder 3 gives 4 + 6 = 10.
        spec.conductionRadius = thunderWeight > 0 ? 4.0f + (thunderWeight * 2.0f) : 0.0f;
        // Pulses equal the raw nature weight with no cap, unlike spikeCount.
        spec.natureGrowthPulses = natureWeight;

        // Baseline Damage Scaling
        spec.baseDamage = 14.0f + (totalWeight * 2.2f);
        // Both scale with totalWeight: a total of 6 gives damage 14 + 13.2 = 27.2 above and radius
        // 3 + 2.1 = 5.1.
        spec.radius = 3.0f + (totalWeight * 0.35f);

        // 7. Resolve Instability Threshold
        int rawHeat = 45 + totalWeight * 12 + modifierCount * 15 + homingCount * 18 + speedCount * 10;
        // Heat grows with totalWeight, homing and speed counts but not with heavy count;
        // totalWeight 6 with homingCount 2 gives 45 + 72 + 36 = 153 heat.
        int cooling = coolingCount * 25;
        // Each cooling point removes 25, floored at 0: coolingCount 4 takes 153 down to 53, and 7
        // or more takes it to 0.
        spec.instability = Math.max(0, rawHeat - cooling);

        return spec;
    }
}
