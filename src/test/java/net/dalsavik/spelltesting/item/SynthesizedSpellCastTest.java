/*
 * Exercises synthesized spell gems cast end to end in a simulated game. Each test starts a new
 * Game, places creepers at fixed spots ahead of the player, and holds or casts a gem built by
 * GemKit.gem from alternating tag keys and values. It then reads creeper health, action-bar text,
 * server and client resource values, the gem's cooldown, played sounds, changed blocks and spawned
 * spell entities. Damage figures go through lanceHit, which gives a base-10 lance to a new game
 * after an optional setup step. Archetype figures go through castArchetype, which swaps a new game
 * into a one-element array so a test can keep reading it.
 */
package net.dalsavik.spelltesting.item;

import static net.dalsavik.ancientmagic.MagicTestKit.actionBar;
import static net.dalsavik.ancientmagic.MagicTestKit.lastActionBar;
import static net.dalsavik.spellengine.SpellTestKit.all;
import static net.dalsavik.spellengine.SpellTestKit.creeper;
import static net.dalsavik.spelltesting.item.GemKit.cast;
import static net.dalsavik.spelltesting.item.GemKit.gem;
import static net.dalsavik.spelltesting.item.GemKit.mana;
import static net.dalsavik.spelltesting.item.GemKit.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Consumer;

import net.dalsavik.ancientmagic.MagicTestKit;
import net.dalsavik.core.attribute.AdventureAttributes;
import net.dalsavik.core.magic.MagicElement;
import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity;
import net.dalsavik.spellengine.entity.SpellEngineFireballEntity;
import net.dalsavik.spellengine.entity.SpellEngineIceEntity;
import net.dalsavik.spellengine.entity.SpellEngineMineEntity;
import net.dalsavik.spellengine.entity.SpellEnginePoisonEntity;
import net.dalsavik.spellengine.entity.SpellEngineThunderEntity;
import net.dalsavik.spellengine.entity.SpellEngineWindwallEntity;
import net.dalsavik.spelltesting.interrupt.SpellSchoolLockoutManager;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1294;
import net.minecraft.class_1548;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import org.junit.jupiter.api.Test;
import standin.Game;

/**
 * Casting a gem by holding use and letting go. Most gems here are the Adept forge's Ice Lance
 * (rune K and a gyroscope): an Absolute Zero Lance of 14 mana at 10% efficiency, 35 ticks of
 * cooldown, set to base damage 10 where figures are read, so the lance deals 1.4 x 10 x power to
 * a creeper ahead.
 */
class SynthesizedSpellCastTest {
    /**
     * Every gem in this class is held and used in this hand; the off-hand focus checks name
     * class_1268.field_5810 directly instead.
     */
    private static final class_1268 MAIN = class_1268.field_5808;

    /**
     * Passes when method_1022 between the two vectors is below 1e-4, so small float error in
     * positions and velocities built by the spell code does not fail an exact comparison.
     */
    private static void assertNear(class_243 expected, class_243 actual) {
        assertTrue(expected.method_1022(actual) < 1e-4, "expected " + expected + " but was " + actual);
    }

    /**
     * Remaining cooldown ticks for the synthesized gem item on the server player. Tests read it
     * straight after release with no tick in between, so a 35-tick cooldown reads 35. A refused
     * cast leaves it at 0.
     */
    private static int cooldown(Game game) {
        return game.player().method_7357().getRemainingTicks(ModItems.SYNTHESIZED_SPELL_GEM);
    }

    @Test
    void aForgedGemHeldAndLetGoChargesSpendsManaFiresItsSpellAndCoolsDown() {
        Game game = start();
        class_3222 player = game.player();
        class_1548 creeper = creeper(game, 0.5, 64, 6);
        game.hold(MAIN, gem('k'));
        game.useItem(MAIN);
        assertTrue(player.method_6115() && game.clientPlayer().method_6115(), "charging on both sides");
        game.tick(10);
        assertEquals(2, game.world().soundsOf(class_3417.field_26980).size(), "a charge tick every 8");
        // Mana is read after charging and just before release, so the assertion below measures
        // only what the cast itself takes.
        float mana = mana(game);

        // The spell fires on release, not on useItem; the creeper at z 6 is dead by the next
        // assertion without any further tick.
        game.releaseUse();
        assertTrue(creeper.method_29504());
        assertEquals("❄ [Absolute Zero Lance] Subzero javelin pierced targets!", lastActionBar(game.player()));
        // The lance's 14 mana at 10% efficiency is charged as 12.
        assertEquals(mana - 12, mana(game));
        assertEquals(35, cooldown(game));
        assertEquals(1, game.world().soundsOf(class_3417.field_14627).size(), "a frost wisp is summoned");
        // One tick gives the server time to send mana to the client, whose copy must then equal
        // the server value under the same "current_mana" key.
        game.tick(1);
        assertEquals(mana(game), MagicTestKit.clientData().getFloat("current_mana", -1));
        // During the 35-tick cooldown, useItem answers field_5811 and does not start a new charge.
        assertEquals(class_1269.field_5811, game.useItem(MAIN), "cooling down");
        assertFalse(player.method_6115());
    }

    /** Health a creeper ahead loses to the base-10 lance held for the ticks, in a new game set up first. */
    private static float lanceHit(int ticks, Consumer<Game> setup, Object... tag) {
        Game game = start();
        class_1548 creeper = creeper(game, 0.5, 64, 6);
        // The setup runs after the creeper is placed and before the gem is built and cast, so it
        // can change player attributes or put an item in the off hand first.
        setup.accept(game);
        // BaseDamage 10 goes first and the caller's tag follows, so tag must itself be key and
        // value pairs. For example, lanceHit(1, none, "MasteryXp", 300) builds {"BaseDamage", 10f,
        // "MasteryXp", 300}.
        Object[] all = new Object[tag.length + 2];
        all[0] = "BaseDamage";
        all[1] = 10.0f;
        System.arraycopy(tag, 0, all, 2, tag.length);
        cast(game, gem('k', all), ticks);
        // The creeper starts at 100, so the return value is the damage taken. At power 1 that is
        // 1.4 x 10 = 14.
        return 100 - creeper.method_6032();
    }

    @Test
    void chargingPlaysCuesAtThirtyAndSixtyTicksAndPowerMultipliesByChargeMasteryAttributeAndFocus() {
        Game game = start();
        game.hold(MAIN, gem('h'));
        game.useItem(MAIN);
        // 61 ticks carry the charge past tick 60, so both the 30 and 60 cues have played before
        // the counts are checked.
        game.tick(61);
        // Firestorm (a Hellfire Meteor): the fire school ticks every 6 charge ticks, 0 to 60.
        assertEquals(11, game.world().soundsOf(class_3417.field_14993).size());
        assertEquals(1, game.world().soundsOf(class_3417.field_26980).size(), "the cue at 30");
        assertEquals(1, game.world().soundsOf(class_3417.field_38068).size(), "the cue at 60");
        game.releaseUse();
        assertTrue(actionBar(game.player()).contains("§4§l⚡ TITANIC OVERDRIVE APOCALYPSE! ⚡"));

        Consumer<Game> none = g -> {};
        // 29 ticks is one short of the first threshold, so power stays 1 and the hit is 14. At 30
        // it becomes 14 x 1.6 = 22.4, and at 60 it becomes 14 x 3 = 42.
        assertEquals(14.0f, lanceHit(29, none), 1e-4);
        assertEquals(14.0f * 1.6f, lanceHit(30, none), 1e-4);
        assertEquals(14.0f * 3.0f, lanceHit(60, none), 1e-4);
        // Mastery multiplies on top of charge power: 300 XP gives x1.15 (16.1), and 1500 XP adds a
        // further x1.25 (20.125).
        assertEquals(14.0f * 1.15f, lanceHit(1, none, "MasteryXp", 300), 1e-4);
        assertEquals(14.0f * 1.15f * 1.25f, lanceHit(1, none, "MasteryXp", 1500), 1e-4);
        // A SPELL_DAMAGE base value of 0.5 gives x1.5, so the hit is 21.
        assertEquals(14.0f * 1.5f, lanceHit(1, g -> g.player().method_5996(AdventureAttributes.SPELL_DAMAGE).setBaseValue(0.5)), 1e-4);
        // A tome in the off hand suits a mana spell (x1.25); a staff does too and counts 24 ticks as 30.
        assertEquals(14.0f * 1.25f, lanceHit(1, g -> g.hold(class_1268.field_5810, new class_1799(ModItems.RUNIC_LEXICON))), 1e-4);
        // The staff's two effects stack: 24 ticks count as 30 for x1.6, and the focus gives x1.25,
        // so 14 x 2.0 = 28.
        assertEquals(14.0f * 1.25f * 1.6f, lanceHit(24, g -> g.hold(class_1268.field_5810, new class_1799(ModItems.RUNIC_STAFF))), 1e-4);
    }

    @Test
    void theCostComesFromManaEnergyRageOrHealthAndAShortfallRefusesTheCast() {
        // Resource type, blood magic, cost; what the player has just before letting go; what is left
        // (unused when refused); the refusal's message, or null.
        record Case(String type, boolean bloodMagic, int cost, String key, float has, float left, String refusal) {}
        // The last row shows that health equal to the cost (6 of 6) is refused. The blood-magic
        // row pays 30 / 6 = 5 health, taking 20 to 15.
        List<Case> cases = List.of(
                new Case("MANA", false, 20, "current_mana", 50, 30, null),
                new Case("MANA", false, 20, "current_mana", 10, -1, "§cNot enough Mana! (10/20 MP)"),
                new Case("ENERGY", false, 20, "current_energy", 100, 80, null),
                new Case("RAGE", false, 20, "current_rage", 30, 10, null),
                new Case("RAGE", false, 20, "current_rage", 10, -1, "§cNot enough Rage! (10/20 Rage)"),
                new Case("BLOOD", false, 4, "health", 20, 16, null),
                // Blood magic naming mana pays a sixth of its cost in health.
                new Case("MANA", true, 30, "health", 20, 15, null),
                new Case("BLOOD", false, 6, "health", 6, -1, "§4♥ Not enough Health to sacrifice! (6/6 HP)"));
        for (Case c : cases) {
            Game game = start();
            class_3222 player = game.player();
            class_1548 creeper = creeper(game, 0.5, 64, 6);
            // ManaEfficiency 0 makes the full cost apply, so 50 mana less 20 leaves exactly 30.
            // BaseDamage 10 fixes the expected hit at 14.
            game.hold(MAIN, gem('k', "BaseDamage", 10.0f, "ResourceType", c.type, "ResourceCost", c.cost,
                    "ManaEfficiency", 0.0f, "IsBloodMagic", c.bloodMagic));
            game.useItem(MAIN);
            // The resource is overwritten only after a tick of charging, so any shortfall shows up
            // on release rather than when the charge starts.
            game.tick(1);
            PlayerDataCompound data = MagicTestKit.serverData(game);
            // Health lives on the player entity and the other resources in PlayerDataCompound, so
            // each side is set and read back in its own way.
            if (c.key.equals("health")) player.method_6033(c.has);
            else data.putFloat(c.key, c.has);
            game.releaseUse();

            // A missing key reads as -1 here and as -2 on the client below, so a value absent on
            // both sides cannot make the sync check pass.
            float now = c.key.equals("health") ? player.method_6032() : data.getFloat(c.key, -1);
            if (c.refusal == null) {
                assertEquals(c.left, now, 1e-4, c.toString());
                // 86 is 100 less the power-1 hit of 1.4 x 10.
                assertEquals(86.0f, creeper.method_6032(), c.toString());
                // Only PlayerDataCompound keys are compared with client data; health rows skip the
                // sync step.
                if (!c.key.equals("health")) {
                    game.tick(1);
                    assertEquals(data.getFloat(c.key, -1), MagicTestKit.clientData().getFloat(c.key, -2), "synced " + c);
                }
            } else {
                // A refused cast leaves the resource exactly as set, does no damage and starts no
                // cooldown.
                assertEquals(c.has, now, c.toString());
                assertEquals(c.refusal, lastActionBar(game.player()));
                assertEquals(100.0f, creeper.method_6032(), c.toString());
                assertEquals(0, cooldown(game), c.toString());
            }
        }
    }

    @Test
    void aLockedSchoolRefusesToChargeAndAnUnstableGemBackfiresOnItsCasterAfterTakingTheCost() {
        Game game = start();
        class_3222 player = game.player();
        class_1548 creeper = creeper(game, 0.5, 64, 6);
        // Locking the frost school makes useItem on the frost lance return field_5814 with no
        // charge started.
        SpellSchoolLockoutManager.applySchoolLockout(player, MagicElement.FROST);
        game.hold(MAIN, gem('k'));
        assertEquals(class_1269.field_5814, game.useItem(MAIN));
        assertFalse(player.method_6115());
        assertEquals("§c⛔ Frost School LOCKED OUT (5.0s)!", lastActionBar(game.player()));
        // 100 ticks outlast the 5.0-second lockout at 20 ticks per second, so the later cast is
        // not refused.
        game.tick(100);

        // Instability 100 or more always backfires: a frost gem freezes and slows its caster.
        float mana = mana(game);
        // The backfire still takes the 12 mana and leaves the creeper untouched.
        cast(game, gem('k', "InstabilityPercentage", 100), 1);
        assertEquals("§c§l⚠ SPELL INSTABILITY BACKFIRE! ⚠", lastActionBar(game.player()));
        assertEquals(100.0f, creeper.method_6032());
        assertEquals(mana - 12, mana(game));
        // The caster takes the freeze value of 200 from method_32312, and the level read by
        // method_5578 on effect field_5909 is 2.
        assertEquals(200, player.method_32312());
        assertEquals(2, player.getStatusEffect(class_1294.field_5909).method_5578());
        // The backfire sets half of the 35-tick cooldown, 17.5, which reads as 17.
        assertEquals(17, cooldown(game), "half the cooldown");
        // A fire gem sets its caster alight; the other elements hurt for 4.
        game = start();
        cast(game, gem('k', "InstabilityPercentage", 150, "PrimaryElement", "FIRE"), 1);
        assertTrue(game.player().method_5809());
        game = start();
        cast(game, gem('k', "InstabilityPercentage", 150, "PrimaryElement", "EARTH"), 1);
        // The caster reads 16 afterwards, which is the 4 damage taken off 20.
        assertEquals(16.0f, game.player().method_6032());
    }

    @Test
    void anEchoRecastsAtFourFifthsForFreeAndTheCooldownShrinksWithReductionAndMasteryToAtLeastFive() {
        Game game = start();
        class_1548 creeper = creeper(game, 0.5, 64, 6);
        float mana = mana(game);
        // EchoChance 1.0 makes the echo certain, so the damage and cost below are exact.
        cast(game, gem('k', "BaseDamage", 10.0f, "EchoChance", 1.0f), 1);
        assertTrue(actionBar(game.player()).contains("§6§l★ ECHO CAST! Instant Free Recast! ★"));
        // The hit plus the echo at four fifths is 14 + 11.2 = 25.2, so the creeper is left with
        // 74.8. Mana drops by only one 12-mana cost, which makes the echo free.
        assertEquals(100 - 14 - 14 * 0.8f, creeper.method_6032(), 1e-4);
        assertEquals(mana - 12, mana(game));

        // Base ticks, the gem's reduction, mastery XP, the player's reduction attribute; the cooldown set.
        int[][] cases = {{100, 25, 0, 0, 75}, {100, 25, 700, 0, 67}, {100, 50, 0, 50, 30}, {2, 0, 0, 0, 5}};
        for (int[] c : cases) {
            game = start();
            // The attribute takes a fraction, so 50 in the table becomes 0.5.
            game.player().method_5996(AdventureAttributes.COOLDOWN_REDUCTION).setBaseValue(c[3] / 100.0);
            cast(game, gem('k', "CooldownTicks", c[0], "CooldownReduction", c[1] / 100.0f, "MasteryXp", c[2]), 1);
            assertEquals(c[4], cooldown(game), java.util.Arrays.toString(c));
        }
    }

    @Test
    void shotShapesLaunchTwoThreeOrEightOfTheElementsProjectilesInsteadOfTheArchetype() {
        Game game = start();
        cast(game, gem('k', "IsTriShot", true), 1);
        List<SpellEngineIceEntity> ice = all(game.world(), SpellEngineIceEntity.class);
        assertEquals(3, ice.size());
        // The first ice shard flies straight along the look at 1.85 blocks per tick, with no x or
        // y part.
        assertNear(new class_243(0, 0, 1.85), ice.get(0).method_18798());
        // The side shards are told apart by the sign of their x velocity.
        assertTrue(ice.get(1).method_18798().field_1352 < 0 && ice.get(2).method_18798().field_1352 > 0, "right and left of the look");
        // A shot shape replaces the archetype, so the lance's name never reaches the action bar.
        assertFalse(actionBar(game.player()).stream().anyMatch(m -> m.contains("Absolute Zero Lance")));

        game = start();
        cast(game, gem('k', "IsTwinCast", true, "PrimaryElement", "FIRE"), 1);
        assertEquals(2, all(game.world(), SpellEngineFireballEntity.class).size());

        game = start();
        cast(game, gem('k', "IsSpiralNova", true, "PrimaryElement", "VOID"), 1);
        List<SpellEngineBlackHoleEntity> ring = all(game.world(), SpellEngineBlackHoleEntity.class);
        assertEquals(8, ring.size());
        for (int i = 0; i < 8; i++) {
            class_243 v = ring.get(i).method_18798();
            // atan2 of z over x gives the launch angle. Adding 360 and taking the remainder maps
            // it into 0 to 360, so shard i must fly at i x 45 degrees: 0, 45, up to 315.
            assertEquals(i * 45.0, (Math.toDegrees(Math.atan2(v.field_1350, v.field_1352)) + 360) % 360, 1e-6);
        }
    }

    @Test
    void aSynergyReplacesTheArchetypeGravityInversionLiftsTheMobsAroundAndASneakingEarthCasterRaisesAWall() {
        Game game = start();
        // The creepers stand at z 4 and z 8, both in the lance's path, so a piercing lance would
        // reach both.
        class_1548 near = creeper(game, 0.5, 64, 4), far = creeper(game, 0.5, 64, 8);
        // The glacial lance stops at the first body and deals base damage; the archetype's lance would pierce at 1.4x.
        game.world().method_8501(new class_2338(0, 63, 0), class_2246.field_10164.method_9564());
        cast(game, gem('k', "BaseDamage", 10.0f, "Synergies", new String[] {"GLACIAL_ICE_LANCE", "GRAVITY_INVERSION"}), 1);
        // Only the near creeper is hit, for the plain base 10, and it is frozen to 240. The far
        // one keeps 100.
        assertEquals(90.0f, near.method_6032());
        assertEquals(240, near.method_32312());
        assertEquals(100.0f, far.method_6032());
        assertFalse(actionBar(game.player()).stream().anyMatch(m -> m.contains("Absolute Zero Lance")));
        // The far creeper still gets Gravity Inversion's effect at level 2, so the lift reaches
        // past the lance's stop.
        assertEquals(2, far.getStatusEffect(class_1294.field_5902).method_5578());
        game.tick(10);
        // After 10 ticks both creepers have risen above 64.5 from their start at y 64.
        assertTrue(far.method_23318() > 64.5 && near.method_23318() > 64.5, "levitating " + far.method_23318());
        // A frost cast also turns lava under the caster to stone.
        assertEquals(class_2246.field_22091, game.world().method_8320(new class_2338(0, 63, 0)).method_26204());

        game = start();
        class_1548 creeper = creeper(game, 0.5, 64, 6);
        // Sneaking with an earth gem raises a wall instead of firing, so the creeper at z 6 takes
        // no damage.
        game.setSneaking(true);
        cast(game, gem('k', "PrimaryElement", "EARTH"), 1);
        assertEquals(100.0f, creeper.method_6032());
        // The wall is 3 by 3 at z 2: x from -1 to 1 and y from 64 to 66.
        for (int x = -1; x <= 1; x++) {
            for (int y = 64; y <= 66; y++) {
                assertEquals(class_2246.field_10445, game.world().method_8320(new class_2338(x, y, 2)).method_26204(), x + " " + y);
            }
        }
        // The wall still sets the gem's full 35-tick cooldown.
        assertEquals(35, cooldown(game));
    }

    /** A new game with a creeper 6 ahead, the base-10 gem set to the archetype cast at once; the creeper. */
    private static class_1548 castArchetype(Game[] game, String archetype) {
        // The new game is written into the caller's array so the caller can read its player and
        // world after the helper returns only the creeper.
        game[0] = start();
        class_1548 creeper = creeper(game[0], 0.5, 64, 6);
        cast(game[0], gem('k', "BaseDamage", 10.0f, "Archetype", archetype), 1);
        return creeper;
    }

    @Test
    void archetypesBuffTheCasterOrItsTeamOrSetDownTheirSpellEntities() {
        Game[] game = new Game[1];
        castArchetype(game, "CRYSTALLINE_CARAPACE");
        class_3222 player = game[0].player();
        assertEquals(2, player.getStatusEffect(class_1294.field_5907).method_5578());
        // Crystalline Carapace gives the caster an effect at level 2 and 20 absorption.
        assertEquals(20.0f, player.getAbsorptionAmount());

        game[0] = start();
        class_3222 ally = game[0].joinPlayer("Ally");
        ally.method_5859(3.5, 64, 0.5);
        class_3222 stranger = game[0].joinPlayer("Stranger");
        stranger.method_5859(6.5, 64, 0.5);
        // The warcry reaches 1.5 x the radius (at least 3).
        cast(game[0], gem('k', "Archetype", "PRIMAL_HASTE_WARCRY", "Radius", 2.0f, "RadiusBonus", 0.0f), 1);
        assertEquals(1, ally.getStatusEffect(class_1294.field_5917).method_5578());
        // The ally's field_5904 effect lasts 300 ticks, and the stranger gets none of it.
        assertEquals(300, ally.getStatusEffect(class_1294.field_5904).method_5584());
        assertFalse(stranger.hasStatusEffect(class_1294.field_5904));

        class_1548 creeper = castArchetype(game, "FRAILTY_CURSE_MIASMA");
        // The miasma takes 8 of the creeper's 100, adds two effects and the
        // "ancient_magic:frailty_curse" tag, and leaves one poison entity behind.
        assertEquals(92.0f, creeper.method_6032());
        assertTrue(creeper.hasStatusEffect(class_1294.field_5920) && creeper.hasStatusEffect(class_1294.field_5911));
        assertTrue(creeper.method_5752().contains("ancient_magic:frailty_curse"));
        assertEquals(1, all(game[0].world(), SpellEnginePoisonEntity.class).size());

        castArchetype(game, "AERO_BULWARK_DEFLECTOR");
        // The wind wall stands 3 ahead of the caster at z 3.5. The fissure's mine sits at the
        // caster's own spot, and the lightning orb flies along z at 1.8.
        assertNear(new class_243(0.5, 64, 3.5), all(game[0].world(), SpellEngineWindwallEntity.class).get(0).method_19538());
        castArchetype(game, "PYROCLASTIC_FISSURE");
        assertNear(new class_243(0.5, 64, 0.5), all(game[0].world(), SpellEngineMineEntity.class).get(0).method_19538());
        castArchetype(game, "BALL_LIGHTNING_ORBITER");
        assertNear(new class_243(0, 0, 1.8), all(game[0].world(), SpellEngineThunderEntity.class).get(0).method_18798());
        castArchetype(game, "EVENT_HORIZON_SINGULARITY");
        // The singularity opens at the aim point: 1.62 above the feet and 29.9 ahead.
        assertNear(new class_243(0.5, 64 + 1.62, 0.5 + 29.9), all(game[0].world(), SpellEngineBlackHoleEntity.class).get(0).method_19538());
    }

    @Test
    void archetypesStrikeKnockAndMoveAsTheirDeliveryFormSays() {
        Game[] game = new Game[1];
        // A nova around the caster: 1.6x, stunned, thrown up.
        class_1548 creeper = castArchetype(game, "TECTONIC_RUPTURE_QUAKE");
        // The quake nova deals 1.6 x 10 = 16 and sets an upward velocity of exactly 0.65. Its
        // field_5909 effect is at level 6.
        assertEquals(84.0f, creeper.method_6032());
        assertEquals(0.65, creeper.method_18798().field_1351, 1e-9);
        assertEquals(6, creeper.getStatusEffect(class_1294.field_5909).method_5578());

        // A storm at the aim point (range 29.9 ahead of the eyes), falling off with distance.
        game[0] = start();
        // One creeper stands at the aim point, at eye height and 29.9 ahead, and another 3 blocks
        // to its side.
        class_1548 atImpact = creeper(game[0], 0.5, 64 + 1.62, 0.5 + 29.9);
        class_1548 aside = creeper(game[0], 0.5 + 3, 64 + 1.62, 0.5 + 29.9);
        cast(game[0], gem('h', "BaseDamage", 10.0f), 1);
        assertEquals(84.0f, atImpact.method_6032(), 1e-4);
        // Damage falls with distance as 16 x (1 - d / (1.2 x 46.2125)). At d = 3 that is about
        // 15.13, leaving about 84.87.
        assertEquals(100 - 16 * (1 - 3 / (1.2 * 46.2125)), aside.method_6032(), 1e-3);
        assertTrue(atImpact.method_5809());

        // A step through the void: the first mob within 14 takes 1.5x and the caster stands 1.5 behind it.
        creeper = castArchetype(game, "VOID_PHASE_STEP");
        // The phase step deals 1.5 x 10 = 15 and puts the caster 1.5 short of the creeper's z 6,
        // at 4.5.
        assertEquals(85.0f, creeper.method_6032());
        assertNear(new class_243(0.5, 64, 4.5), game[0].player().method_19538());
        assertTrue(game[0].player().hasStatusEffect(class_1294.field_5905));
    }
}
