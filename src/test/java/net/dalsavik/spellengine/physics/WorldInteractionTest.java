/*
 * Calls each method of SpellWorldInteractions directly around a centre 10 ahead of the player. It
 * then checks freeze ticks, fire ticks, velocities, health, creeper charge and plant growth on
 * creepers and blocks placed at chosen distances from that centre. Each test starts its own Game,
 * so creepers, blocks and counted sounds come only from that test. Velocities are compared within
 * 1e-9 because every expected value is an exact product of the inputs.
 */
package net.dalsavik.spellengine.physics;

import static net.dalsavik.spellengine.SpellTestKit.creeper;
import static net.dalsavik.spellengine.SpellTestKit.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import net.dalsavik.spellengine.SpellTestKit.Plant;
import net.minecraft.class_1309;
import net.minecraft.class_1548;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import org.junit.jupiter.api.Test;
import standin.Game;

/** Each interaction called as the spells call it, around a centre 10 ahead of the player. */
class WorldInteractionTest {
    /**
     * Every interaction in these tests uses (0.5, 64, 10.5) as its centre unless a test passes its
     * own point.
     */
    private static final class_243 CENTRE = new class_243(0.5, 64.0, 10.5);

    private static void assertVelocity(class_243 expected, class_1309 entity) {
        assertTrue(expected.method_1022(entity.method_18798()) < 1e-9, "expected " + expected + " but was " + entity.method_18798());
    }

    @Test
    void iceFreezesEveryoneInItsCubeNeverShorteningALongerFreeze() {
        Game game = start();
        class_1548 near = creeper(game, 2.5, 64.0, 10.5);
        class_1548 frozen = creeper(game, -1.5, 64.0, 10.5);
        frozen.method_32317(400);
        class_1548 out = creeper(game, 4.5, 64.0, 10.5);
        SpellWorldInteractions.applyIceInteraction(game.world(), CENTRE, 3.0f);
        // near gets 180 freeze ticks. The creeper already frozen for 400 keeps 400, because a
        // shorter freeze never replaces a longer one.
        assertEquals(180, near.method_32312());
        assertEquals(400, frozen.method_32312());
        assertEquals(0, out.method_32312());
        assertEquals(1, game.world().soundsOf(class_3417.field_27851).size());

        // The added flag raises the freeze to 320 ticks, the same value the mine's
        // PERMAFROST_SNARE gives.
        SpellWorldInteractions.applyIceInteraction(game.world(), CENTRE, 3.0f, true);
        assertEquals(320, near.method_32312());
    }

    @Test
    void earthLaunchesAndDamagesEveryoneButTheCasterFromJustBelowToWellAbove() {
        Game game = start();
        class_3222 caster = game.player();
        // The caster is moved to 1 from the centre, well inside the area, to show that it is
        // excluded by identity and not by distance.
        caster.method_5859(0.5, 64.0, 11.5);
        class_1548 near = creeper(game, 2.5, 64.0, 10.5);
        class_1548 high = creeper(game, 0.5, 68.0, 10.5);
        SpellWorldInteractions.applyEarthInteraction(game.world(), CENTRE, 3.0f, caster);
        // near is launched 0.75 up and takes 8 damage with the "fallingBlock" source, credited to
        // the caster.
        assertVelocity(new class_243(0, 0.75, 0), near);
        assertEquals(92.0f, near.method_6032());
        assertEquals("fallingBlock", near.getRecentDamageSource().getName());
        assertSame(caster, near.getRecentDamageSource().getAttacker());
        // A creeper 4 above the centre is out of the vertical range: it is neither moved nor hurt.
        assertVelocity(class_243.field_1353, high);
        assertEquals(100.0f, high.method_6032());
        assertEquals(20.0f, caster.method_6032());
        assertVelocity(class_243.field_1353, caster);
    }

    @Test
    void fireSetsEveryoneInItsLowBoxOnFireFor8Seconds() {
        Game game = start();
        class_1548 near = creeper(game, 2.5, 64.0, 10.5);
        // A creeper 3 above the centre is outside the low box, so it does not catch fire.
        class_1548 above = creeper(game, 0.5, 67.0, 10.5);
        SpellWorldInteractions.applyFireInteraction(game.world(), CENTRE, 3.0f);
        // 160 fire ticks are 8 seconds at 20 ticks per second.
        assertEquals(160, near.getFireTicks());
        assertEquals(0, above.getFireTicks());
        assertEquals(1, game.world().soundsOf(class_3417.field_15021).size());
        // Burning hurts: 1 every 20 ticks.
        game.tick(20);
        assertEquals(99.0f, near.method_6032());
    }

    @Test
    void vacuumPullsTowardTheCentreAndCrushesWhatIsAlreadyThere() {
        Game game = start();
        class_1548 far = creeper(game, 5.5, 64.0, 10.5);
        // core stands 0.3 from the centre. Whatever is that close is crushed for 5.5 damage and
        // not pulled.
        class_1548 core = creeper(game, 0.8, 64.0, 10.5);
        class_3222 spectator = game.player();
        // A spectator 3 from the centre is neither pulled nor moved.
        spectator.setSpectator(true);
        spectator.method_5859(3.5, 64.0, 10.5);
        SpellWorldInteractions.applyVacuumSuction(game.world(), CENTRE, 6.0f, 1.0f);
        // 5 away: min(1.8, 2.2 / 2) = 1.1 toward the centre, 0.08 lift.
        assertVelocity(new class_243(-1.1, 0.08, 0), far);
        assertEquals(94.5f, core.method_6032());
        assertVelocity(class_243.field_1353, core);
        assertVelocity(class_243.field_1353, spectator);
    }

    @Test
    void windPushesAlongItsDirectionInsideItsConeAndRightAroundItsOrigin() {
        Game game = start();
        // ahead is 4 along the direction. closeBehind is 2 behind the origin, which is still
        // within reach. behind is 5 behind, and beyond is 6 to the side, outside the cone.
        class_1548 ahead = creeper(game, 0.5, 64.0, 14.5);
        class_1548 closeBehind = creeper(game, 0.5, 64.0, 8.5);
        class_1548 behind = creeper(game, 0.5, 64.0, 5.5);
        class_1548 beyond = creeper(game, 6.5, 64.0, 16.5);
        SpellWorldInteractions.applyWindGust(game.world(), CENTRE, new class_243(0, 0, 3), 2.0f, 0.5f);
        // Radius 8.4; the push falls from 1 at the origin to 0.5 at the rim.
        assertVelocity(new class_243(0, 0.5, 2.0 * (1 - 4 / 8.4 * 0.5)), ahead);
        assertVelocity(new class_243(0, 0.5, 2.0 * (1 - 2 / 8.4 * 0.5)), closeBehind);
        assertVelocity(class_243.field_1353, behind);
        assertVelocity(class_243.field_1353, beyond);
    }

    @Test
    void thunderShocksWhoeverTouchesTheWaterItStrikesAndChargesTheCreepersAround() {
        Game game = start();
        class_3218 world = game.world();
        // The strike lands on water; a creeper stands in another pool 2 off, the caster in a third, far back.
        world.method_8501(new class_2338(0, 63, 10), class_2246.field_10382.method_9564());
        world.method_8501(new class_2338(0, 64, 12), class_2246.field_10382.method_9564());
        world.method_8501(new class_2338(0, 64, 0), class_2246.field_10382.method_9564());
        class_1548 wet = creeper(game, 0.5, 64.0, 12.5);
        class_1548 dry = creeper(game, 3.5, 64.0, 10.5);
        class_1548 far = creeper(game, 0.5, 64.0, 20.5);
        SpellWorldInteractions.applyThunderInteraction(world, CENTRE, 4.0f, game.player());
        // 18 from the water, 5 from the strike that charges.
        assertEquals(77.0f, wet.method_6032());
        assertEquals(95.0f, dry.method_6032());
        assertTrue(wet.isCharged() && dry.isCharged());
        // far is 10 from the strike, so it is neither charged nor hurt.
        assertFalse(far.isCharged());
        assertEquals(100.0f, far.method_6032());
        // The caster stands in water too but takes no damage.
        assertEquals(20.0f, game.player().method_6032());

        // On dry ground the water does not conduct.
        SpellWorldInteractions.applyThunderInteraction(world, new class_243(0.5, 64.0, 40.5), 4.0f, game.player());
        assertEquals(77.0f, wet.method_6032());
    }

    @Test
    void natureBoneMealsEveryFertilizableBlockInsideItsSphere() {
        Game game = start();
        class_3218 world = game.world();
        Plant plant = new Plant(true);
        Plant withered = new Plant(false);
        // Block centres inside the sphere lie within 2.5 of (0.5, 64.5, 10.5). For example, (2,
        // 65, 11) has its centre about 2.45 away.
        List<class_2338> inside = List.of(new class_2338(0, 64, 10), new class_2338(2, 64, 10), new class_2338(2, 65, 11));
        for (class_2338 pos : inside) {
            world.method_8501(pos, plant.method_9564());
        }
        // In the scanned cube but outside the sphere of 2.5; and one that cannot be grown.
        world.method_8501(new class_2338(2, 66, 11), plant.method_9564());
        world.method_8501(new class_2338(0, 65, 10), withered.method_9564());
        SpellWorldInteractions.applyNatureInteraction(world, new class_243(0.5, 64.5, 10.5), 2.5f);
        // Comparing sets checks the grown positions, and the size check of 3 rules out any block
        // being grown twice.
        assertEquals(Set.copyOf(inside), Set.copyOf(plant.grown));
        assertEquals(3, plant.grown.size());
        assertTrue(withered.grown.isEmpty());
        assertEquals(1, world.soundsOf(class_3417.field_33433).size());
    }
}
