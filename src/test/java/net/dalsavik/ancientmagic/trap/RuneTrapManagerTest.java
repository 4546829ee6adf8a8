/*
 * Deploys rune traps near test mobs and checks each rune's effect after its arming delay. The
 * checks cover the square area it covers, that only mobs set it off, that it lapses after 600
 * ticks, and that runes go away when their world unloads. Each rune is owned by the player's UUID
 * and placed at y 64, which matches the mobs' height.
 */
package net.dalsavik.ancientmagic.trap;

import static net.dalsavik.spellengine.SpellTestKit.creeper;
import static org.junit.jupiter.api.Assertions.*;

import net.dalsavik.ancientmagic.MagicTestKit;
import net.minecraft.class_1294;
import net.minecraft.class_1548;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import org.junit.jupiter.api.Test;
import standin.Game;

class RuneTrapManagerTest {
    private static void deploy(Game game, RuneTrapType type, double x, double z) {
        // The player's UUID becomes the owner, and every rune sits at y 64.0.
        RuneTrapManager.deployTrap(game.player().method_5667(), type, game.world(), new class_243(x, 64.0, z));
    }

    @Test
    void aFrostNovaRuneArmsForTenTicksThenFreezesTheMobOnItOnce() {
        Game game = MagicTestKit.start();
        class_1548 mob = creeper(game, 0.5, 64.0, 5.5, 20.0f);
        deploy(game, RuneTrapType.FROST_NOVA, 0.5, 5.5);
        // Deploying plays one sound.
        assertEquals(1, game.world().soundsOf(class_3417.field_23116).size());

        game.tick(10);
        assertEquals(20.0f, mob.method_6032());
        // Nothing happens for 10 ticks. On the 11th, the rune deals 10 freeze damage, applies the
        // effect at amplifier 2 and freezes the mob.
        game.tick(1);
        assertEquals(10.0f, mob.method_6032());
        assertEquals("freeze", mob.getRecentDamageSource().getName());
        assertEquals(2, mob.getStatusEffect(class_1294.field_5909).method_5578());
        assertTrue(mob.method_32314());
        game.tick(20);
        // Only one trigger sound follows, so the rune fires once.
        assertEquals(1, game.world().soundsOf(class_3417.field_15081).size());
    }

    @Test
    void eachRuneHitsEveryMobInItsSquareOnlyMobsSetItOffAndItLapsesAfter600Ticks() {
        Game game = MagicTestKit.start();
        deploy(game, RuneTrapType.EXPLOSIVE_BLAST, 100.5, 0.5);
        class_1548 blasted = creeper(game, 102.5, 64.0, 0.5, 20.0f);
        // One mob is 2 blocks east and one 2 west and 2 south. The diagonal one is hit too, so the
        // area is a square, and the two are pushed in opposite x directions.
        class_1548 alsoBlasted = creeper(game, 98.5, 64.0, 2.5, 20.0f);
        deploy(game, RuneTrapType.VOID_SINGULARITY, 200.5, 0.5);
        class_1548 pulled = creeper(game, 203.5, 64.0, 0.5, 20.0f);
        deploy(game, RuneTrapType.TOXIC_SPORE, 300.5, 0.5);
        class_1548 poisoned = creeper(game, 300.5, 64.0, 3.0, 20.0f);
        // Offsets 2.5 and 3.5 from the toxic rune's centre: the first is inside its square, the
        // second outside.
        class_1548 outside = creeper(game, 300.5, 64.0, 4.0, 20.0f);
        // Only the player stands on this rune, so it must stay untriggered.
        deploy(game, RuneTrapType.FROST_NOVA, 0.5, 0.5); // under the player only

        game.tick(11);
        assertEquals(4.0f, blasted.method_6032());
        assertEquals(4.0f, alsoBlasted.method_6032());
        assertTrue(blasted.method_18798().field_1352 > 0 && alsoBlasted.method_18798().field_1352 < 0);
        assertTrue(blasted.method_5809());
        assertEquals(8.0f, pulled.method_6032());
        assertTrue(pulled.method_18798().field_1352 < 0);
        assertEquals(1, pulled.getStatusEffect(class_1294.field_5920).method_5578());
        assertEquals(12.0f, poisoned.method_6032());
        assertEquals(-3, poisoned.getStatusEffect(class_1294.field_5907).method_5578());
        assertEquals(20.0f, outside.method_6032());
        assertEquals(20.0f, game.player().method_6032());

        // 11 + 589 = 600 ticks since deployment. A mob placed on the frost rune now stays unharmed
        // and no trigger sound plays, so the rune has lapsed.
        game.tick(589);
        class_1548 tooLate = creeper(game, 0.5, 64.0, 0.5, 20.0f);
        game.tick(2);
        assertEquals(20.0f, tooLate.method_6032());
        assertTrue(game.world().soundsOf(class_3417.field_15081).isEmpty());
    }

    @Test
    void runesGoWithTheirWorldWhenItUnloads() {
        Game game = MagicTestKit.start();
        deploy(game, RuneTrapType.FROST_NOVA, 0.5, 5.5);
        class_1548 mob = creeper(game, 0.5, 64.0, 5.5, 20.0f);
        Game oldGame = game;
        // The restart unloads the old world. Its server is then ticked 12 times, past the 10-tick
        // arming, and the mob stays unharmed because the rune went with the world.
        game.restart();
        for (int i = 0; i < 12; i++) {
            oldGame.server().tick();
        }
        assertEquals(20.0f, mob.method_6032());
    }
}
