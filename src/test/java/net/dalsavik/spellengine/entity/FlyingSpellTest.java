/*
 * Fires each flying spell wand at creepers standing ahead of the player. It checks what both
 * server and client show afterwards: damage and its source, status effects, fire and freeze ticks,
 * pushes, sounds, impact visuals, homing thorns, the black hole's pull, maximum age and what stops
 * a projectile. shoot() builds the common scene and waits until the projectile has left the world.
 * It records the target's position as the expected impact point, and the assert helpers compare
 * sounds, visuals and damage against that point. Each case starts a new game, which also empties
 * the client's static visual list.
 */
package net.dalsavik.spellengine.entity;

import static net.dalsavik.spellengine.SpellTestKit.all;
import static net.dalsavik.spellengine.SpellTestKit.cast;
import static net.dalsavik.spellengine.SpellTestKit.creeper;
import static net.dalsavik.spellengine.SpellTestKit.solid;
import static net.dalsavik.spellengine.SpellTestKit.start;
import static net.dalsavik.spellengine.SpellTestKit.tickUntilGone;
import static net.dalsavik.spellengine.SpellTestKit.visuals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.dalsavik.spellengine.SpellTestKit.Plant;
import net.dalsavik.spellengine.client.engine.SpellVisualInstance;
import net.dalsavik.spellengine.client.visual.BlackHoleDetonationVisualInstance;
import net.dalsavik.spellengine.client.visual.DetonationShockwaveVisualInstance;
import net.dalsavik.spellengine.client.visual.IceShatterVisualInstance;
import net.dalsavik.spellengine.client.visual.NatureBloomVisualInstance;
import net.dalsavik.spellengine.client.visual.PoisonSludgeVisualInstance;
import net.dalsavik.spellengine.client.visual.ThunderclapVisualInstance;
import net.dalsavik.spellengine.item.ModItems;
import net.minecraft.class_1291;
import net.minecraft.class_1937.PlayedSound;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1548;
import net.minecraft.class_1676;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import org.junit.jupiter.api.Test;
import standin.Game;

class FlyingSpellTest {
    /** The player looks along +Z at a creeper 8 ahead; a second one stands 2 to the side of it. */
    private record Shot(Game game, class_1676 spell, class_1548 target, class_1548 side, class_243 impact) {}

    /**
     * The target stands 8 ahead and the side creeper 2 toward +X at the same height. The first
     * projectile in spawn order is taken as the spell, and a spell still present after 40 ticks
     * fails the test. The impact point is the target's position read after the hit.
     */
    private static Shot shoot(class_1792 wand) {
        Game game = start();
        class_1548 target = creeper(game, 0.5, 64.0, 8.5);
        class_1548 side = creeper(game, 2.5, 64.0, 8.5);
        cast(game, new class_1799(wand));
        class_1676 spell = all(game.world(), class_1676.class).get(0);
        tickUntilGone(game, spell, 40);
        return new Shot(game, spell, target, side, target.method_19538());
    }

    /** What a hit shows everywhere: the spell is gone on both sides, its impact visual plays at the hit, its sound was heard. */
    private static void assertImpact(Shot shot, Class<? extends SpellVisualInstance> visual, class_3414 sound) {
        // A null lookup by the spell's entity id shows that the removal reached the client.
        assertNull(shot.game.clientWorld().method_8469(shot.spell.method_5628()), "client copy left");
        // The single impact sound must play exactly at the target's position, so the blast is
        // centred on the creeper that was hit.
        assertTrue(shot.impact.method_1022(heardAt(shot.game, sound)) < 1e-9, "exploded at " + heardAt(shot.game, sound));
        List<? extends SpellVisualInstance> shown = visuals(visual);
        // Passes if any active visual of that class sits at the impact point; older visuals
        // elsewhere do not matter.
        assertTrue(shown.stream().anyMatch(v -> v.getPosition(0).method_1022(shot.impact) < 1e-9), visual.getSimpleName() + " " + shown);
        // Health 20 is a player's full health, so the blast did not touch its caster.
        assertEquals(20.0f, shot.game.player().method_6032(), "owner hurt");
    }

    private static void assertBlastBy(Shot shot, class_1309 victim) {
        // This is checked on the side creeper, which only the blast reaches. The direct source
        // must be the projectile itself and the attacker its caster.
        assertSame(shot.spell, victim.getRecentDamageSource().getSource());
        assertSame(shot.game.player(), victim.getRecentDamageSource().getAttacker());
    }

    /** Where the one sound of that event was played. */
    private static class_243 heardAt(Game game, class_3414 sound) {
        List<PlayedSound> heard = game.world().soundsOf(sound);
        // Exactly one play is required, so a sound played twice, or also on launch, fails here.
        assertEquals(1, heard.size(), "sounds " + heard);
        return new class_243(heard.get(0).x(), heard.get(0).y(), heard.get(0).z());
    }

    private static void assertEffect(class_1309 entity, class_1291 type, int duration, int amplifier) {
        class_1293 inst = entity.getStatusEffect(type);
        assertTrue(inst != null, type + " missing");
        // Both duration and amplifier must match exactly; a missing effect fails with its type
        // named.
        assertEquals(duration, inst.method_5584(), type + " duration");
        assertEquals(amplifier, inst.method_5578(), type + " amplifier");
    }

    @Test
    void fireballHitsTheFirstCreeperAndBurnsEveryoneInItsBlast() {
        Shot shot = shoot(ModItems.SPELL_TEST_WAND);
        assertImpact(shot, DetonationShockwaveVisualInstance.class, class_3417.field_19198);
        assertBlastBy(shot, shot.side);
        // The direct target takes the full 14.
        assertEquals(100.0f - 14.0f, shot.target.method_6032(), 1e-4);
        // Damage falls off linearly with distance: 2 blocks out of a 3.8 reach with 0.5 falloff
        // gives 14 × (1 − 2/3.8 × 0.5) ≈ 10.32, leaving about 89.68.
        assertEquals(100.0f - 14.0f * (1.0f - 2.0f / 3.8f * 0.5f), shot.side.method_6032(), 1e-4);
        // The fire interaction's 8 seconds outlast the blast's own ignition.
        assertEquals(160, shot.target.getFireTicks());
        assertEquals(160, shot.side.getFireTicks());
    }

    @Test
    void iceCometSlowsAndFreezesEveryoneInItsBlast() {
        Shot shot = shoot(ModItems.ICE_TEST_WAND);
        assertImpact(shot, IceShatterVisualInstance.class, class_3417.field_26979);
        assertBlastBy(shot, shot.side);
        assertEquals(100.0f - 12.0f, shot.target.method_6032(), 1e-4);
        // Same falloff with 12, a 3.6 reach and 0.4: 12 × (1 − 2/3.6 × 0.4) ≈ 9.33, leaving about
        // 90.67.
        assertEquals(100.0f - 12.0f * (1.0f - 2.0f / 3.6f * 0.4f), shot.side.method_6032(), 1e-4);
        for (class_1548 c : List.of(shot.target, shot.side)) {
            // Both creepers get the same effect, 100 ticks at amplifier 2, wherever they stand in
            // the blast.
            assertEffect(c, class_1294.field_5909, 100, 2);
            // 140 from the blast, raised to 180 by the ice interaction.
            assertEquals(180, c.method_32312());
        }
    }

    @Test
    void thunderBallPushesEveryoneInItsBlastAndChargesTheCreepers() {
        Shot shot = shoot(ModItems.THUNDER_TEST_WAND);
        assertImpact(shot, ThunderclapVisualInstance.class, class_3417.field_26960);
        // Blast damage, then the 5 of the lightning strike that charges a creeper.
        assertEquals(100.0f - 18.0f - 5.0f, shot.target.method_6032(), 1e-4);
        // 18 × (1 − 2/4.2 × 0.4) ≈ 14.57, plus the strike's 5, leaves about 80.43, while the
        // target is left at 77.
        assertEquals(100.0f - 18.0f * (1.0f - 2.0f / 4.2f * 0.4f) - 5.0f, shot.side.method_6032(), 1e-4);
        // The push points away from the blast centre: the target at the centre gets only 0.25 up.
        // The side creeper, 2 along +X, also gets 0.4 along +X.
        assertTrue(shot.target.method_18798().method_1022(new class_243(0, 0.25, 0)) < 1e-9, "centre push " + shot.target.method_18798());
        assertTrue(shot.side.method_18798().method_1022(new class_243(0.4, 0.25, 0)) < 1e-9, "side push " + shot.side.method_18798());
        assertTrue(shot.target.isCharged() && shot.side.isCharged());
    }

    @Test
    void poisonOrbPoisonsWithersAndNauseatesEveryoneInItsBlast() {
        Shot shot = shoot(ModItems.POISON_TEST_WAND);
        assertImpact(shot, PoisonSludgeVisualInstance.class, class_3417.field_14737);
        assertBlastBy(shot, shot.side);
        assertEquals(100.0f - 11.0f, shot.target.method_6032(), 1e-4);
        // 11 × (1 − 2/4.0 × 0.4) = 8.8, leaving 91.2.
        assertEquals(100.0f - 11.0f * (1.0f - 2.0f / 4.0f * 0.4f), shot.side.method_6032(), 1e-4);
        for (class_1548 c : List.of(shot.target, shot.side)) {
            // Three effects, each with its own duration and amplifier, are checked on both
            // creepers.
            assertEffect(c, class_1294.field_5899, 120, 2);
            assertEffect(c, class_1294.field_5920, 80, 1);
            assertEffect(c, class_1294.field_5916, 140, 0);
        }
    }

    @Test
    void natureMotherFiresTwoHomingThornsEvery14TicksThenBloomsOnItsTargetGrowingPlants() {
        Game game = start();
        class_1548 target = creeper(game, 0.5, 64.0, 8.5);
        Plant plant = new Plant(true);
        // The plant fills the block under the target's feet, so the bloom centred on the target
        // reaches it.
        game.world().method_8501(new class_2338(0, 63, 8), plant.method_9564());
        cast(game, ModItems.NATURE_TEST_WAND);
        SpellEngineNatureMotherEntity mother = all(game.world(), SpellEngineNatureMotherEntity.class).get(0);

        // No thorn after 13 ticks and two after one more shows the first volley comes on exactly
        // the 14th tick.
        game.tick(13);
        assertTrue(all(game.world(), SpellEngineSporeThornEntity.class).isEmpty());
        game.tick(1);
        List<SpellEngineSporeThornEntity> thorns = all(game.world(), SpellEngineSporeThornEntity.class);
        assertEquals(2, thorns.size());
        for (SpellEngineSporeThornEntity thorn : thorns) {
            assertSame(game.player(), thorn.method_24921());
            // Each thorn leaves at speed 1.3. The positive dot product with the vector from the
            // thorn to the target's eyes means it heads toward the target.
            assertEquals(1.3, thorn.method_18798().method_1033(), 1e-9);
            assertTrue(thorn.method_18798().method_1026(target.method_33571().method_1020(thorn.method_19538())) > 0, "not toward the target");
        }
        // Ticks at most 10 times, stopping as soon as both thorns are gone.
        for (int n = 0; n < 10 && !(thorns.get(0).method_31481() && thorns.get(1).method_31481()); n++) {
            game.tick(1);
        }
        // The mother must still be alive after its first volley has landed.
        assertTrue(!mother.method_31481() && thorns.get(0).method_31481() && thorns.get(1).method_31481());
        // 6.5 per thorn, two hits: 100 − 13 = 87.
        assertEquals(100.0f - 2 * 6.5f, target.method_6032(), 1e-4);
        class_1293 thornPoison = target.getStatusEffect(class_1294.field_5899);
        // The thorns add the effect at amplifier 0; after the bloom the same effect is at
        // amplifier 1 for 100 ticks.
        assertTrue(thornPoison != null && thornPoison.method_5578() == 0, "thorn poison " + thornPoison);

        // The mother must end within 20 more ticks, and its bloom sound must be heard once, at the
        // target.
        tickUntilGone(game, mother, 20);
        assertTrue(heardAt(game, class_3417.field_15026).method_1022(target.method_19538()) < 1e-9);
        // The expected 73 counts the first volley's 13 plus 14 from the bloom.
        assertEquals(100.0f - 13.0f - 14.0f, target.method_6032(), 1e-4);
        assertEffect(target, class_1294.field_5909, 80, 4);
        assertEffect(target, class_1294.field_5899, 100, 1);
        // grown records each position passed to the grow call, so exactly one entry means the
        // plant under the target was grown once.
        assertEquals(List.of(new class_2338(0, 63, 8)), plant.grown);
        assertTrue(!visuals(NatureBloomVisualInstance.class).isEmpty());
    }

    @Test
    void blackHolePullsLivingEntitiesTowardItEveryTickThenBlowsUp() {
        Game game = start();
        // The mob stands off the aim line, so a pull shows as a velocity toward the hole rather
        // than a hit.
        class_1548 mob = creeper(game, 4.5, 64.0, 6.5);
        cast(game, ModItems.DARK_TEST_WAND);
        SpellEngineBlackHoleEntity hole = all(game.world(), SpellEngineBlackHoleEntity.class).get(0);

        game.tick(1);
        class_243 toHole = hole.method_19538().method_1020(mob.method_19538());
        // The normalised velocity must lie within about 26 degrees of the direction to the hole
        // (cosine above 0.9).
        assertTrue(mob.method_18798().method_1029().method_1026(toHole.method_1029()) > 0.9, "pull " + mob.method_18798());
        assertEquals(20.0f, game.player().method_6032());
        // The caster keeps full health and has zero velocity, so the pull passes over its owner.
        assertTrue(game.player().method_18798().method_1033() == 0, "owner pulled");

        // The wait is bounded by 140 ticks, the black hole's maximum age in the table below.
        tickUntilGone(game, hole, 140);
        // Only a lower bound: more than 13.2 damage in total, leaving less than 86.8.
        assertTrue(mob.method_6032() < 100.0f - 13.2f, "health " + mob.method_6032());
        assertTrue(!visuals(BlackHoleDetonationVisualInstance.class).isEmpty());
    }

    @Test
    void unhitSpellsFlyStraightWithoutGravityAndVanishAtTheirMaxAgeWhileTheBlackHoleExplodes() {
        // wand, max age, impact sound, times it plays at the max age (the black hole's explosion plays it twice)
        Object[][] spells = {
                {ModItems.SPELL_TEST_WAND, 140, class_3417.field_19198, 0},
                {ModItems.ICE_TEST_WAND, 140, class_3417.field_26979, 0},
                {ModItems.THUNDER_TEST_WAND, 120, class_3417.field_26960, 0},
                {ModItems.NATURE_TEST_WAND, 160, class_3417.field_15026, 0},
                {ModItems.POISON_TEST_WAND, 140, class_3417.field_14737, 0},
                {ModItems.DARK_TEST_WAND, 140, class_3417.field_15152, 2},
        };
        for (Object[] s : spells) {
            Game game = start();
            // Yaw 40 and pitch −20 aim off the axes and upward, away from any creeper. Any gravity
            // would pull the spell below the straight line checked next.
            game.look(40.0f, -20.0f);
            cast(game, (class_1792) s[0]);
            class_1676 spell = all(game.world(), class_1676.class).get(0);
            class_243 start = spell.method_19538();
            class_243 velocity = spell.method_18798();
            int maxAge = (int) s[1];

            game.tick(maxAge - 1);
            // After maxAge − 1 ticks the position must equal start + velocity × (maxAge − 1)
            // within 1e-6, which means constant velocity. For example, the thunder ball at age 119
            // has moved 119 velocity steps.
            assertTrue(spell.method_19538().method_1022(start.method_1019(velocity.method_1021(maxAge - 1))) < 1e-6, s[0] + " strayed");
            assertTrue(game.clientWorld().method_8469(spell.method_5628()) != null, s[0] + " client copy");
            // One more tick reaches maxAge, when the spell must be gone on both server and client.
            game.tick(1);
            assertTrue(spell.method_31481(), s[0] + " outlived " + maxAge);
            assertNull(game.clientWorld().method_8469(spell.method_5628()), s[0] + " client copy left");
            // Only the black hole plays its sound at maximum age, twice; the other spells expire
            // silently.
            assertEquals((int) s[3], game.world().soundsOf((class_3414) s[2]).size(), s[0] + " impact");
            // The detonation visual exists exactly when the sound count is positive, so only for
            // the black hole.
            assertEquals((int) s[3] > 0, !visuals(BlackHoleDetonationVisualInstance.class).isEmpty(), s[0] + " detonation");
        }
    }

    @Test
    void aSpellStopsAtTheFirstBlockOrLivingEntityOnItsPathAndSparesItsOwner() {
        // A wall 4.5 ahead: the blast is at its face, the creeper 7 behind it is out of reach.
        Game walled = start();
        // The stone block spans z 5 to 6. The orb, flying along +Z, must burst on its face at z
        // 5.0, heard at (0.5, 65.52, 5.0).
        solid(walled.world(), 0, 65, 5);
        class_1548 behind = creeper(walled, 0.5, 64.0, 12.0);
        cast(walled, ModItems.POISON_TEST_WAND);
        class_1676 orb = all(walled.world(), class_1676.class).get(0);
        tickUntilGone(walled, orb, 10);
        assertTrue(heardAt(walled, class_3417.field_14737).method_1022(new class_243(0.5, 65.52, 5.0)) < 1e-6);
        // The creeper at z 12 is 7 past the face, beyond the 4.0 reach in the poison orb's damage
        // formula, so it keeps full health.
        assertEquals(100.0f, behind.method_6032());

        // Two creepers in line: the nearer one is hit.
        Game row = start();
        class_1548 first = creeper(row, 0.5, 64.0, 6.0);
        // The far creeper is not kept, because only the sound position matters.
        creeper(row, 0.5, 64.0, 14.0);
        cast(row, ModItems.POISON_TEST_WAND);
        orb = all(row.world(), class_1676.class).get(0);
        tickUntilGone(row, orb, 10);
        // The sound at the nearer creeper's position shows that the first living entity on the
        // path stops the orb.
        assertTrue(heardAt(row, class_3417.field_14737).method_1022(first.method_19538()) < 1e-9);

        // A wall right before the caster: the caster stands in the blast but is never harmed by it.
        Game close = start();
        // A block this close makes the orb burst within 5 ticks, with the caster inside the blast.
        solid(close.world(), 0, 65, 2);
        cast(close, ModItems.POISON_TEST_WAND);
        tickUntilGone(close, all(close.world(), class_1676.class).get(0), 5);
        assertEquals(20.0f, close.player().method_6032());
        // Full health and no effect of the type the orb applies show the blast skips its owner.
        assertNull(close.player().getStatusEffect(class_1294.field_5899));
    }
}
