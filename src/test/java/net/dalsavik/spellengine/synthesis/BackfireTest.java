/*
 * Runs SpellStabilityEngine's backfire roll in two ways: a full cast with the unstable-prototype
 * wand, repeated until one cast is refused, and direct checkBackfire calls at chosen instability
 * values. The first test casts, ticks and casts again until the result becomes
 * class_1269.field_5814. It then checks the player's health, velocity, cooldown, sound, warning
 * and nova visual. The second test pins StabilityGrade's bands, shows that the two lowest grades
 * never fire, and bounds the firing rate of the top two grades. Player health carries over between
 * its phases, so it is set back to 20 between them.
 */
package net.dalsavik.spellengine.synthesis;

import static net.dalsavik.spellengine.SpellTestKit.all;
import static net.dalsavik.spellengine.SpellTestKit.cast;
import static net.dalsavik.spellengine.SpellTestKit.spellWand;
import static net.dalsavik.spellengine.SpellTestKit.start;
import static net.dalsavik.spellengine.SpellTestKit.visuals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.spellengine.client.visual.PlayerNovaVisualInstance;
import net.dalsavik.spellengine.entity.SpellEngineFireballEntity;
import net.dalsavik.spellengine.item.ModItems;
import net.dalsavik.spellengine.item.SpellEngineTestWandItem.WandMode;
import net.dalsavik.spellengine.synthesis.SpellStabilityEngine.StabilityGrade;
import net.minecraft.class_1269;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import org.junit.jupiter.api.Test;
import standin.Game;

/**
 * The backfire roll uses the engine's own unseeded random, which a test cannot set: the cases
 * below are the certain ones (grades, rolls that cannot fire, repeating until one does) and rates
 * checked with bounds seven standard deviations wide.
 */
class BackfireTest {
    @Test
    void theUnstablePrototypeSometimesBackfiresHurtingAndThrowingBackTheCasterInsteadOfCasting() {
        Game game = start();
        class_3222 player = game.player();
        class_1269 result = null;
        int fireballs = 0;
        // At 18% a cast, 200 casts all holding is a chance of 6e-18.
        for (int i = 0; i < 200; i++) {
            // The count is taken before every cast. When the loop breaks, it therefore holds the
            // number from just before the cast that backfired, which lets the later check show
            // that this cast spawned no fireball.
            fireballs = all(game.world(), SpellEngineFireballEntity.class).size();
            result = cast(game, spellWand(WandMode.UNSTABLE_PROTOTYPE));
            if (result == class_1269.field_5814) {
                break;
            }
            // Twelve ticks is the same length as the cooldown that a backfire is later shown to
            // leave on the wand.
            game.tick(12);
        }
        // This fails only if none of the 200 casts backfired.
        assertEquals(class_1269.field_5814, result);

        assertEquals(fireballs, all(game.world(), SpellEngineFireballEntity.class).size(), "cast anyway");
        // Five health is lost here. A direct 161% roll in the next test costs ten.
        assertEquals(15.0f, player.method_6032());
        // The whole velocity vector is compared by distance, within 1e-9 of (0, 0.45, -0.95).
        assertTrue(player.method_18798().method_1022(new class_243(0, 0.45, -0.95)) < 1e-9, "thrown " + player.method_18798());
        // The cooldown is read right after the backfire, so all twelve ticks still remain on the
        // wand item.
        assertEquals(12, player.method_7357().getRemainingTicks(ModItems.SPELL_TEST_WAND));
        assertEquals(1, game.world().soundsOf(class_3417.field_15081).size());
        // The last action-bar message is read, because earlier casts in the loop may have left
        // their own.
        String warning = player.actionBarMessages.get(player.actionBarMessages.size() - 1).getString();
        assertTrue(warning.startsWith("⚠️ [Spell Meltdown]") && warning.contains("155%"), warning);

        // One tick lets the client show the nova. The eye point assumes the player stands at (0.5,
        // 64, 0.5), with eyes 1.62 above the feet.
        game.tick(1);
        class_243 eye = new class_243(0.5, 64.0 + 1.62, 0.5);
        assertTrue(visuals(PlayerNovaVisualInstance.class).stream().anyMatch(v -> v.getPosition(0).method_1022(eye) < 1e-6), "no nova at the eyes");
    }

    @Test
    void gradeFollowsInstabilityAndOnlyVolatileAndMeltdownRollAt18And40PercentAMeltdownCostingTenHealth() {
        // Each pair is an instability value and the StabilityGrade.values() index it must give.
        // The bands are: 0 and below give 0, 1 to 120 give 1, 121 to 160 give 2, and 161 up give
        // 3. The values -5 and 500 show that both ends are open.
        int[][] bounds = {{-5, 0}, {0, 0}, {1, 1}, {120, 1}, {121, 2}, {160, 2}, {161, 3}, {500, 3}};
        for (int[] b : bounds) {
            assertEquals(StabilityGrade.values()[b[1]], StabilityGrade.fromInstability(b[0]), b[0] + "%");
        }
        // With the flag set, HARMONY comes back even at 500%, whatever band the value falls in.
        assertEquals(StabilityGrade.HARMONY, StabilityGrade.fromInstability(500, true));

        Game game = start();
        class_3222 player = game.player();
        // The values 0 and 120 are the tops of the two lowest bands. Since 200 rolls at each never
        // fire, those grades do not roll at all.
        for (int instability : new int[] {0, 120}) {
            for (int i = 0; i < 200; i++) {
                assertFalse(SpellStabilityEngine.checkBackfire(player, instability, game.world()), instability + "% backfired");
            }
        }
        // Rolls that do not fire change neither health nor the action bar.
        assertEquals(20.0f, player.method_6032());
        assertTrue(player.actionBarMessages.isEmpty());

        // A meltdown backfire costs ten health; 0.6 to the 200th power: never all missed.
        int rolls = 1;
        // The loop stops at the first roll that fires. The cap of 200 ends it if none does.
        while (!SpellStabilityEngine.checkBackfire(player, 161, game.world()) && rolls < 200) {
            rolls++;
        }
        // Only the one firing roll ran, so health drops from 20 to 10 and one message is shown.
        assertEquals(10.0f, player.method_6032());
        assertEquals(1, player.actionBarMessages.size());
        // Health is refilled so that the rate runs below start from full health.
        player.method_6033(20.0f);

        // 4000 rolls each: 18% gives 720 (sd 24), 40% gives 1600 (sd 31).
        int volatileHits = 0, meltdownHits = 0;
        for (int i = 0; i < 4000; i++) {
            if (SpellStabilityEngine.checkBackfire(player, 160, game.world())) volatileHits++;
        }
        player.method_6033(20.0f);
        for (int i = 0; i < 4000; i++) {
            if (SpellStabilityEngine.checkBackfire(player, 161, game.world())) meltdownHits++;
        }
        // Each bound is the mean plus or minus seven standard deviations, rounded: 720 ± 168 gives
        // 552 to 888, and 1600 ± 217 gives 1383 to 1817.
        assertTrue(volatileHits > 550 && volatileHits < 890, "volatile " + volatileHits);
        assertTrue(meltdownHits > 1380 && meltdownHits < 1820, "meltdown " + meltdownHits);
    }
}
