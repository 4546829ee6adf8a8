/*
 * Checks spell telegraphs spawned through SpellTelegraphManager.spawnTelegraph with the Firestorm
 * gem and a 24-tick countdown. The tests follow the warning through the client's drawn vertices on
 * the "lightning" layer, the rising warning sounds and the detonation on a creeper too sturdy to
 * die. They also check that a counterspell on the tagged caster clears the telegraph, that a
 * target 70 away draws nothing, and that a gem's CustomDyeColor tints the drawing.
 */
package net.dalsavik.spelltesting.telegraph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.dalsavik.spellengine.SpellTestKit;
import net.dalsavik.spelltesting.item.GemKit;
import net.dalsavik.spelltesting.item.ModItems;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;
import net.minecraft.class_1548;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.render.RecordingVertexConsumers.Vertex;

class SpellTelegraphTest {
    /**
     * 14 along z keeps the target within the 64-block range, unlike the z 70 spot in the range
     * test.
     */
    private static final class_243 TARGET = new class_243(0.5, 64, 14);

    /** "Firestorm": the gem whose spell the telegraphs below warn of and detonate. */
    private static class_1799 gem() {
        return GemKit.gem('h');
    }

    /**
     * Returns the id used to tag a caster. The gem's tag is read into a SpellSynthesisResult, and
     * the stack itself is passed along too.
     */
    private static long spawn(Game game, class_243 at, class_1799 gem) {
        return SpellTelegraphManager.spawnTelegraph(game.world(), game.player(), at, 4f, 24,
                SpellSynthesisResult.readFromNbt(gem.method_7969()), 1f, gem);
    }

    /** What the client's frame drew on the lightning layer the telegraph renderer uses. */
    private static List<Vertex> drawn(Game game) {
        return game.renderFrame(0f).vertices().vertices("lightning");
    }

    private static class_1548 sturdyCreeper(Game game, class_243 at) {
        // 100000 health lets the detonation show as a drop in health without killing the target.
        return SpellTestKit.creeper(game, at.field_1352, at.field_1351, at.field_1350, 100000f);
    }

    @Test
    void aTelegraphWarnsTheClientCountsDownWithRisingSoundsAndThenDetonates() {
        Game game = SpellTestKit.start();
        class_1548 victim = sturdyCreeper(game, TARGET);
        spawn(game, TARGET, gem());
        // The first sound plays at the target's z of 14.
        assertEquals(14.0, game.world().soundsOf(class_3417.field_23116).get(0).z());
        game.tick(1);
        assertTrue(drawn(game).size() > 0, "the client draws the warning");

        game.tick(22);
        // 23 ticks in, the target has taken no damage yet.
        assertNull(victim.getRecentDamageSource());
        // Every 6 ticks of the 24, a warning whose pitch rises with the progress.
        List<Float> pitches = game.world().soundsOf(class_3417.field_26980).stream().map(s -> s.pitch()).toList();
        assertEquals(3, pitches.size());
        for (int i = 0; i < 3; i++) {
            // The warnings come at ticks 6, 12 and 18 with pitch 1.2 + 0.6 x k / 4 for k from 1 to
            // 3: 1.35, 1.5 and 1.65.
            assertEquals(1.2f + 0.6f * (i + 1) / 4f, pitches.get(i), 1e-6);
        }
        game.tick(1);
        assertTrue(victim.method_6032() < 100000f, "detonated on the 24th tick");
        // Tick 24 detonates without adding a fourth warning.
        assertEquals(3, game.world().soundsOf(class_3417.field_26980).size());
    }

    @Test
    void interruptingTheCasterCancelsItsTelegraphOnBothSides() {
        Game game = SpellTestKit.start();
        class_1548 victim = sturdyCreeper(game, TARGET);
        long id = spawn(game, TARGET, gem());
        class_1548 caster = SpellTestKit.creeper(game, 0.5, 64, 6);
        // These two tags mark the creeper as the caster of this telegraph id, which lets the
        // counterspell find it.
        caster.method_5780("rpg_casting");
        caster.method_5780("rpg_telegraph_" + id);
        game.tick(5);
        assertTrue(drawn(game).size() > 0);

        SpellTestKit.cast(game, ModItems.COUNTERSPELL_ITEM);
        game.tick(1);
        // One tick after the counterspell the client draws nothing, and 30 more ticks bring no
        // detonation.
        assertEquals(0, drawn(game).size(), "gone from the client");
        game.tick(30);
        assertNull(victim.getRecentDamageSource(), "never detonates");
    }

    @Test
    void onlyPlayersWithin64BlocksGetTheWarningAndADyedSpellTintsIt() {
        Game game = SpellTestKit.start();
        spawn(game, new class_243(0.5, 64, 70), gem());
        game.tick(1);
        // A telegraph at z 70 is outside the range, so this client draws nothing.
        assertEquals(0, drawn(game).size());

        class_1799 dyed = gem();
        dyed.method_7969().method_10569("CustomDyeColor", 0xFF8800);
        spawn(game, TARGET, dyed);
        game.tick(1);
        Vertex v = drawn(game).get(0);
        // 0xFF8800 splits into red FF (1), green 88 (0x88 / 255) and blue 00 (0).
        assertEquals(List.of(1f, 0x88 / 255f, 0f), List.of(v.r(), v.g(), v.b()));
        game.tick(30);
    }
}
