/*
 * Checks what SpellSynthesizer.analyzeGrid reports for grids filled as a player would fill them.
 * Most grids come from ForgeKit.synthesis with a tier and slot-then-rune-letter or slot-then-item
 * pairs. Some come from RunicBlueprintItem patterns written into a 25-slot container, one from a
 * raw 20-slot container, and one from a live forge screen whose synthesis is refreshed every tick.
 * Each test reads fields of the result: active runes, strain and hotspots, instability, geometry
 * flags, synergies, element, delivery form, archetype, resource type and badges. Launch.start runs
 * once before any of them.
 */
package net.dalsavik.spelltesting.synthesis;

import static net.dalsavik.spelltesting.ForgeKit.synthesis;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.dalsavik.core.attribute.AdventureAttributes;
import net.dalsavik.spelltesting.ForgeKit;
import net.dalsavik.spelltesting.block.SpellforgeTier;
import net.dalsavik.spelltesting.item.ModItems;
import net.dalsavik.spelltesting.item.RunicBlueprintItem;
import net.dalsavik.spelltesting.rune.RuneType;
import net.dalsavik.spelltesting.screen.SpellforgeScreenHandler;
import net.dalsavik.spelltesting.rune.RuneType.StrainType;
import net.dalsavik.spelltesting.synthesis.ArchetypeRegistry.SpellArchetype;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.SpellResourceType;
import net.minecraft.class_1277;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.Launch;

/** The synthesis stages, each read off the result of a grid filled as a player would fill the forge. */
class SpellSynthesizerTest {
    /**
     * Short names for the four forge tiers used below. The 3x3 cases run on ADEPT, whose centre is
     * slot 4; the 5x5 cases run on ARCHMAGE or higher, whose centre is slot 12.
     */
    private static final SpellforgeTier ADEPT = SpellforgeTier.ADEPT, MAGE = SpellforgeTier.MAGE,
            ARCHMAGE = SpellforgeTier.ARCHMAGE, TRANSCENDENT = SpellforgeTier.TRANSCENDENT;

    @BeforeAll
    static void loadMods() {
        // Runs once for the whole class rather than before each test.
        Launch.start();
    }

    private static SpellSynthesisResult blueprint(RunicBlueprintItem.BlueprintPattern pattern, SpellforgeTier tier) {
        // The container always has 25 slots, and the blueprint fills it for the given tier before
        // the tier's analysis reads it.
        class_1277 grid = new class_1277(25);
        new RunicBlueprintItem(new class_1792.class_1793(), pattern).populateMatrix(grid, tier);
        // The third argument is class_1799.field_8037, the same value the small-container test
        // passes.
        return SpellSynthesizer.analyzeGrid(grid, tier, class_1799.field_8037);
    }

    private static class_1799 item(class_1792 item) {
        return new class_1799(item);
    }

    @Test
    void aSpellNeedsARuneCarriedMasteryOrAFilledCentreOfTheFiveByFive() {
        // No runes and no item give no result at all. A plain item in the 3x3 centre is also not
        // enough, but the same item in the 5x5 centre at slot 12 is.
        assertNull(synthesis(ARCHMAGE));
        assertNull(synthesis(ADEPT, 4, item(class_1802.field_8477)), "a gem alone");
        assertNotNull(synthesis(ARCHMAGE, 12, item(class_1802.field_8477)), "the 5x5 centre filled");
        class_1799 reforged = item(ModItems.SYNTHESIZED_SPELL_GEM);
        // A reforged gem carrying 150 MasteryXp is shown with a Level 2 legacy badge.
        reforged.method_7948().method_10569("MasteryXp", 150);
        assertTrue(synthesis(ADEPT, 4, reforged).craftingBadges.contains("\u00a7d\u2605 Reforged Masterwork Legacy (Level 2)"));
        assertEquals(List.of(RuneType.RUNE_Q), synthesis(ADEPT, 7, 'q').activeRunes);
    }

    @Test
    void strainHeatsTheCellAndHalfOnNeighboursAndSymmetryOrAGyroLocksInstabilityAtZero() {
        SpellSynthesisResult single = synthesis(ADEPT, 4, 'h');
        // The expected values are computed from RUNE_H's own base strain, so the test follows any
        // change to that number.
        int base = RuneType.RUNE_H.baseStrain;
        assertEquals(base, single.residualStrain.get(StrainType.THERMAL_HEAT));
        // Hotspot levels: over 40 is 2, over 15 is 1; the centre has the base, its four neighbours half.
        int own = base > 40 ? 2 : base > 15 ? 1 : 0, side = base / 2 > 40 ? 2 : base / 2 > 15 ? 1 : 0;
        // A lone rune at slot 4 puts its own level at the centre and the side level on slots 1, 3,
        // 5 and 7. The corners stay 0.
        assertArrayEquals(new int[] {0, side, 0, side, own, side, 0, side, 0}, single.cellStrainHotspots);
        assertFalse(single.isHarmonized);

        SpellSynthesisResult symmetric = blueprint(RunicBlueprintItem.BlueprintPattern.FOUR_AXIS, ADEPT);
        // The FOUR_AXIS pattern runs heat past ADEPT's tolerance, yet symmetry still holds
        // instability at 0.
        assertTrue(symmetric.residualStrain.get(StrainType.THERMAL_HEAT) > ADEPT.maxStrainTolerance);
        assertEquals(0, symmetric.instabilityPercentage);
        assertTrue(symmetric.isHarmonized);
        // The same single rune with the item at slot 0 is harmonized, with instability 0.
        SpellSynthesisResult gyro = synthesis(ADEPT, 4, 'h', 0, item(class_1802.field_8249));
        assertEquals(0, gyro.instabilityPercentage);
        assertTrue(gyro.isHarmonized);
    }

    @Test
    void geometryReadsTheHollowEyeAndTheOpenCorridor() {
        SpellSynthesisResult eye = blueprint(RunicBlueprintItem.BlueprintPattern.HOLLOW_EYE, ADEPT);
        assertTrue(eye.isHollowEyeVacuum);
        // A hollow-eye pattern turns the delivery form into VORTEX and adds a badge naming it.
        assertEquals(DeliveryForm.VORTEX, eye.form);
        assertTrue(eye.craftingBadges.stream().anyMatch(b -> b.contains("Hollow Eye")));
        SpellSynthesisResult corridor = blueprint(RunicBlueprintItem.BlueprintPattern.CORRIDOR, ADEPT);
        assertTrue(corridor.isCorridorPiercing);
        // The corridor pattern sets only the piercing flag, not the hollow-eye one.
        assertFalse(corridor.isHollowEyeVacuum);
        assertTrue(corridor.craftingBadges.stream().anyMatch(b -> b.contains("Open Center Corridor")));
    }

    @Test
    void synergiesNeedTheirTierAndTheSunGodItsTriangleOnTheTranscendentForge() {
        assertTrue(synthesis(MAGE, 0, 'm', 5, 's').synergies.contains(RunicSynergy.GRAVITY_INVERSION));
        // The same m and s pair forms Gravity Inversion on MAGE but not on ADEPT.
        assertFalse(synthesis(ADEPT, 0, 'm', 5, 's').synergies.contains(RunicSynergy.GRAVITY_INVERSION), "dual synergies from tier 3");
        SpellSynthesisResult tesla = synthesis(ARCHMAGE, 0, 'c', 2, 'v', 10, 'q');
        assertTrue(tesla.synergies.contains(RunicSynergy.TESLA_CONDUIT));
        assertEquals(PrimaryElement.TESLA, tesla.primaryElement);
        // The triple on MAGE yields no Tesla Conduit, so the element falls back to LIGHTNING.
        assertEquals(PrimaryElement.LIGHTNING, synthesis(MAGE, 0, 'c', 2, 'v', 10, 'q').primaryElement, "triple synergies from tier 4");

        SpellSynthesisResult sunGod = blueprint(RunicBlueprintItem.BlueprintPattern.SUN_GOD, TRANSCENDENT);
        assertTrue(sunGod.synergies.contains(RunicSynergy.SECRET_SUN_GOD_JUDGEMENT));
        assertEquals(PrimaryElement.SUPERNOVA, sunGod.primaryElement);
        assertTrue(sunGod.isAwakened);
        // On TRANSCENDENT the Sun God pattern awakens the spell, makes it SUPERNOVA and links 3
        // slots. On ARCHMAGE the same pattern forms no such synergy.
        assertEquals(3, sunGod.synergyLinkSlots.size());
        assertFalse(blueprint(RunicBlueprintItem.BlueprintPattern.SUN_GOD, ARCHMAGE).synergies.contains(RunicSynergy.SECRET_SUN_GOD_JUDGEMENT));
    }

    @Test
    void theFiveByFiveCentreRuneVotesThreeTimesForElementAndForm() {
        // Frost (Kup) 35 against fire 35 + 25 (Hal, Wen): only a centre Kup outweighs the fire.
        assertEquals(PrimaryElement.FROST, synthesis(ARCHMAGE, 12, 'k', 0, 'h', 4, 'w').primaryElement);
        assertEquals(PrimaryElement.FIRE, synthesis(ARCHMAGE, 2, 'k', 0, 'h', 4, 'w').primaryElement);
        // Vel votes 35 for a lance, Reh 35 for a bolt: the centre one wins.
        assertEquals(DeliveryForm.LANCE, synthesis(ARCHMAGE, 12, 'v', 0, 'r').form);
        // Vel and Reh tie at 35 each, so whichever sits in slot 12 decides the form.
        assertNotEquals(DeliveryForm.LANCE, synthesis(ARCHMAGE, 0, 'v', 12, 'r').form);
    }

    @Test
    void gemCatalystsAbsorbTheirStreamOrHalfOfEveryStreamTwiceAsHardOnTheTranscendentForge() {
        // Sapphire (blue ice) takes its whole power from heat only.
        SpellSynthesisResult sapphire = synthesis(ADEPT, 4, 'h', 8, 'k', 0, item(class_1802.field_8178));
        // The sapphire empties heat and leaves frost at RUNE_K's full base strain.
        assertEquals(0, sapphire.residualStrain.get(StrainType.THERMAL_HEAT));
        assertEquals(RuneType.RUNE_K.baseStrain, sapphire.residualStrain.get(StrainType.CHILL_FROST));
        assertTrue(sapphire.craftingBadges.contains(GemCatalyst.SAPPHIRE_GLACIAL.color + "\u25c6 " + GemCatalyst.SAPPHIRE_GLACIAL.perkDescription));
        // The diamond is neutral: half its power off every stream.
        int diamondHalf = GemCatalyst.DIAMOND_EDGE.absorptionPower / 2;
        assertEquals(RuneType.RUNE_Y.baseStrain - diamondHalf, synthesis(ADEPT, 4, 'y', 0, item(class_1802.field_8477)).residualStrain.get(StrainType.VOID_ENTROPY));
        // On TRANSCENDENT the diamond takes twice its half off each stream, and Math.max keeps the
        // expected strain from going below 0.
        assertEquals(Math.max(0, RuneType.RUNE_Y.baseStrain - 2 * diamondHalf),
                synthesis(TRANSCENDENT, 6, 'y', 0, item(class_1802.field_8477)).residualStrain.get(StrainType.VOID_ENTROPY));
    }

    @Test
    void aUtilityRecipeSetsArchetypeFormElementCategoryAndItsFigures() {
        SpellSynthesisResult quake = synthesis(MAGE, 0, 'f', 2, 'd', 8, 'e', 10, 'w');
        assertEquals(SpellArchetype.TECTONIC_RUPTURE_QUAKE, quake.getArchetype());
        assertEquals(DeliveryForm.NOVA, quake.form);
        assertEquals(PrimaryElement.EARTH, quake.primaryElement);
        assertEquals(SpellSynthesisResult.SpellCategory.WARRIOR_SEISMIC_SLAM, quake.category);
        // The quake recipe sets a 50-tick duration and a utility radius of 20.
        assertEquals(50, quake.getDurationTicks());
        assertEquals(20f, quake.getUtilityRadius());
        // Leaving out the rune at slot 10 loses the archetype, but an item at slot 15 can stand in
        // for it.
        assertNotEquals(SpellArchetype.TECTONIC_RUPTURE_QUAKE, synthesis(MAGE, 0, 'f', 2, 'd', 8, 'e').getArchetype(), "three of the runes");
        assertEquals(SpellArchetype.TECTONIC_RUPTURE_QUAKE, synthesis(MAGE, 0, 'f', 2, 'd', 8, 'e', 15, item(class_1802.field_8782)).getArchetype(),
                "three runes and a catalyst");
    }

    @Test
    void theArchetypesFireSchoolLetsRageWeightPickRageForAPlasmaSpell() {
        // Cel next to Hal is a plasma core; the archetype picked for it is of the "Fire" school.
        SpellSynthesisResult plasma = synthesis(ADEPT, 0, 'c', 1, 'h');
        // Cel at slot 0 beside Hal at slot 1 gives a plasma spell whose archetype is of the Fire
        // school, still paid in mana.
        assertEquals(PrimaryElement.PLASMA, plasma.primaryElement);
        assertEquals("Fire", plasma.getArchetype().school);
        assertEquals(SpellResourceType.MANA, plasma.resourceType);
        // A rage catalyst item outweighs the runes' mana.
        assertEquals(SpellResourceType.RAGE, synthesis(ADEPT, 0, 'c', 1, 'h', 3, item(class_1802.field_8620)).resourceType);
    }

    @Test
    void utilityRunesMatchTheirRecipeAndTheTornadoNeedsTwoSelRunes() {
        // Two s runes make the tornado; swapping one for m gives the vacuum, and swapping the
        // other for t gives the harvest.
        assertEquals(SpellSynthesisResult.SpellCategory.UTILITY_TORNADO_LAUNCHER, synthesis(ADEPT, 0, 's', 2, 's', 8, 'e').category);
        assertEquals(SpellSynthesisResult.SpellCategory.UTILITY_MAGNETIC_VACUUM, synthesis(ADEPT, 0, 'm', 2, 's', 8, 'e').category);
        assertEquals(SpellSynthesisResult.SpellCategory.UTILITY_AGRO_HARVEST, synthesis(ADEPT, 0, 's', 2, 't', 8, 'e').category);
    }

    @Test
    void aContainerSmallerThanTheTierGridSpreadsNoHeatPastItsLastSlot() {
        // ARCHMAGE reads a 5x5 grid, but this container has only 20 slots, and the rune sits in
        // the last one, slot 19.
        class_1277 grid = new class_1277(20);
        grid.method_5447(19, ForgeKit.rune('h', 1));
        // The analysis finishes without error and lists only the one rune.
        assertEquals(List.of(RuneType.RUNE_H), SpellSynthesizer.analyzeGrid(grid, ARCHMAGE, class_1799.field_8037).activeRunes);
    }

    @Test
    void aLuckyPlayersMasterworkRollAtAForgeStaysTheSameAsTheWorldTimeGoesOn() {
        Game game = ForgeKit.start();
        ForgeKit.place(game, ModItems.SPELLFORGE_T3_ITEM);
        // Luck 5 on a tier-3 forge gives a masterwork roll that may or may not come up.
        game.player().method_5996(AdventureAttributes.LUCK).setBaseValue(5.0);
        SpellforgeScreenHandler forge = ForgeKit.open(game);
        forge.method_7611(0).method_48931(ForgeKit.rune('h', 1));
        Set<Boolean> rolls = new HashSet<>();
        for (int t = 0; t < 20; t++) {
            game.tick(1);
            // The synthesis is redone after each of 20 ticks, with the world time moving on each
            // time.
            forge.updateSynthesis();
            rolls.add(forge.getCurrentSynthesis().craftingBadges.stream().anyMatch(b -> b.contains("Masterwork (Rolled")));
        }
        // One distinct value means the masterwork badge was either present every time or absent
        // every time.
        assertEquals(1, rolls.size());
    }
}
