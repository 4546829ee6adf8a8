/*
 * Summons wisps for the player, either by casting gem 'k' or through RunicWispManager.summonWisp,
 * then advances game ticks and reads creeper damage, method_6032 values and played sounds to fix
 * when each wisp type acts, how far it reaches and when it stops.
 */
package net.dalsavik.spelltesting.wisp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.spellengine.SpellTestKit;
import net.dalsavik.spelltesting.item.GemKit;
import net.dalsavik.spelltesting.wisp.RunicWispManager.WispType;
import net.minecraft.class_1548;
import net.minecraft.class_3417;
import org.junit.jupiter.api.Test;
import standin.Game;

class WispTest {
    private static class_1548 creeper(Game game, double x, double z) {
        // Starting every creeper at 1000f on method_6032 leaves room for the most any test takes,
        // 39 strikes of 3 = 117.
        return SpellTestKit.creeper(game, x, 64, z, 1000f);
    }

    @Test
    void aFrostCastSummonsAWispThatFreezesWhatIsNearItsOwnerEveryFifteenTicksUntilItExpires() {
        Game game = GemKit.start();
        // Beside the player, out of the ice lance's line ahead but always within the wisp's 5 blocks.
        class_1548 near = creeper(game, 3.0, 0.5);
        GemKit.cast(game, GemKit.gem('k'), 5);
        assertEquals(1, game.world().soundsOf(class_3417.field_14627).size(), "the summon");
        // Nothing after 14 ticks and a 3-point strike on the 15th: the first act comes one
        // interval after the summon, not at it.
        game.tick(14);
        assertNull(near.getRecentDamageSource());
        game.tick(1);
        assertEquals(3f, near.getRecentDamageAmount());
        assertEquals(100, near.method_32312());

        game.tick(600 - 15);
        // 15 + 585 = 600 ticks; strikes at 15 through 585 make 39, so the one due at tick 600
        // never lands.
        assertEquals(1000f - 39 * 3f, near.method_6032(), "a strike every 15 ticks of its 600");
        game.tick(30);
        assertEquals(1000f - 39 * 3f, near.method_6032(), "expired");
    }

    @Test
    void flameStormAndGaiaWispsActOnTheirOwnTimers() {
        Game game = GemKit.start();
        class_1548 foe = creeper(game, 3.0, 0.5);
        game.player().method_6033(10f);
        // Durations that let each act exactly once: flame at 20 ticks, storm at 25, gaia at 80.
        RunicWispManager.summonWisp(game.player(), WispType.FLAME, 40);
        RunicWispManager.summonWisp(game.player(), WispType.STORM, 50);
        RunicWispManager.summonWisp(game.player(), WispType.GAIA, 160);
        game.tick(20);
        assertEquals(6f, foe.getRecentDamageAmount());
        assertEquals(1000f - 6f, foe.method_6032());
        assertTrue(foe.method_5809(), "set alight");
        assertEquals(1, game.world().soundsOf(class_3417.field_14970).size());
        game.tick(5);
        assertEquals(5f, foe.getRecentDamageAmount());
        assertEquals(1, game.world().soundsOf(class_3417.field_14865).size());
        game.tick(54);
        assertEquals(10f, game.player().method_6032());
        game.tick(1);
        assertEquals(12f, game.player().method_6032());
        // Each wisp's second act would fall exactly on its duration (40, 50, 160); the unchanged
        // 12 and the single flame sound show none lands.
        game.tick(100);
        assertEquals(12f, game.player().method_6032());
        assertEquals(1, game.world().soundsOf(class_3417.field_14970).size());
    }

    @Test
    void aWispCirclesItsOwnerAResummonReplacesItAndItLeavesWithItsOwnersDeath() {
        Game game = GemKit.start();
        // Six blocks ahead: inside the frost wisp's reach only while it circles the near side.
        class_1548 ahead = creeper(game, 0.5, 6.5);
        RunicWispManager.summonWisp(game.player(), WispType.FROST, 600);
        RunicWispManager.summonWisp(game.player(), WispType.FROST, 600);
        List<Float> taken = new ArrayList<>();
        for (int strike = 0; strike < 8; strike++) {
            float before = ahead.method_6032();
            game.tick(15);
            taken.add(before - ahead.method_6032());
        }
        // Windows 1, 2, 6 and 7 each hold a 3-point strike; in the rest the wisp is too far from
        // the creeper.
        assertEquals(List.of(3f, 3f, 0f, 0f, 0f, 3f, 3f, 0f), taken);

        game.player().method_5643(game.player().method_48923().method_48831(), 1000f);
        game.tick(60);
        // Four strikes make 12 points, and nothing lands in the 60 ticks after the hit: the wisp
        // left with its owner.
        assertEquals(1000f - 4 * 3f, ahead.method_6032());
    }
}
