package net.dalsavik.spellengine.entity;

import static net.dalsavik.spellengine.SpellTestKit.all;
import static net.dalsavik.spellengine.SpellTestKit.cast;
import static net.dalsavik.spellengine.SpellTestKit.creeper;
import static net.dalsavik.spellengine.SpellTestKit.solid;
import static net.dalsavik.spellengine.SpellTestKit.start;
import static net.dalsavik.spellengine.SpellTestKit.tickUntilGone;
import static net.dalsavik.spellengine.SpellTestKit.visuals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.spellengine.client.engine.SpellRenderEngine;
import net.dalsavik.spellengine.client.visual.PlayerNovaVisualInstance;
import net.dalsavik.spellengine.item.ModItems;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1548;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2398;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import org.junit.jupiter.api.Test;
import standin.Game;

class GroundSpellTest {
    /** How many vertices the client's frame drew in the mine's triggered red. */
    private static long triggeredRed(Game game) {
        return game.renderFrame(1.0f).vertices().vertices("lightning").stream()
                .filter(v -> v.r() == 1.0f && v.g() == 0.2f && v.b() == 0.1f).count();
    }

    @Test
    void runicMineArmsAfter10TicksThenAnIntruderSetsOffA5TickCountdownAndAKnockUpBlast() {
        Game game = start();
        // The mine goes on the face of a wall 3.5 ahead; the creeper stands within 2.8 of it from the start.
        solid(game.world(), 0, 65, 4);
        class_1548 intruder = creeper(game, 0.5, 64.0, 6.0);
        cast(game, ModItems.MINE_TEST_WAND);
        SpellEngineMineEntity mine = all(game.world(), SpellEngineMineEntity.class).get(0);
        class_243 at = mine.method_19538();

        game.tick(10);
        assertTrue(game.world().soundsOf(class_3417.field_14622.comp_349()).isEmpty(), "triggered before arming");
        assertEquals(1, SpellRenderEngine.getActiveCount());
        assertEquals(0, triggeredRed(game));
        // On the 11th tick it sees the creeper and sends status 2: its visual turns red.
        game.tick(1);
        assertEquals(1, game.world().soundsOf(class_3417.field_14622.comp_349()).size());
        assertTrue(triggeredRed(game) > 0, "status 2 not shown");

        game.tick(4);
        assertFalse(mine.method_31481(), "went off early");
        assertEquals(100.0f, intruder.method_6032());
        assertTrue(triggeredRed(game) > 0);
        // Five ticks later it detonates (status 3) and is removed: the nova replaces the mine's visual.
        game.tick(1);
        assertTrue(mine.method_31481());
        assertNull(game.clientWorld().method_8469(mine.method_5628()));
        assertTrue(visuals(PlayerNovaVisualInstance.class).stream().anyMatch(v -> v.getPosition(0).equals(at)), "status 3 not shown");
        assertEquals(1, SpellRenderEngine.getActiveCount());
        assertTrue(game.renderFrame(1.0f).vertices().vertices("lightning").size() > 0);
        assertEquals(0, triggeredRed(game));
        // Earth interaction: 8 falling-block damage and 0.75 up; then the blast: falloff damage and 0.65 up.
        double d = intruder.method_19538().method_1022(at);
        assertEquals(100.0f - 8.0f - 18.0f * (float) (1.0 - d / 4.5 * 0.4), intruder.method_6032(), 1e-4);
        assertTrue(intruder.method_18798().method_1022(new class_243(0, 1.4, 0)) < 1e-9, "knock-up " + intruder.method_18798());
        assertSame(game.player(), intruder.getRecentDamageSource().getAttacker());
        // The owner, 3.9 from the mine, is spared.
        assertEquals(20.0f, game.player().method_6032());
        game.tick(18);
        assertEquals(0, SpellRenderEngine.getActiveCount());
    }

    @Test
    void theMinesArchetypePicksItsWorldInteractionAndItsOwnerNeverSetsItOff() {
        // Mines as the synthesized archetypes place them; each leaves its own mark on a creeper 2 away.
        String[] archetypes = {"PYROCLASTIC_TRAP", "PERMAFROST_SNARE", "TESLA_COIL", "GRAVITATIONAL_WELL", "RUNIC_MINE"};
        for (String archetype : archetypes) {
            Game game = start();
            class_1548 mob = creeper(game, 2.5, 64.0, 6.5);
            SpellEngineMineEntity mine = new SpellEngineMineEntity(game.world(), game.player(), new class_243(0.5, 64.0, 6.5), 18.0f, archetype);
            game.world().method_8649(mine);
            game.tick(16);
            assertTrue(mine.method_31481(), archetype + " did not go off");
            class_243 v = mob.method_18798();
            switch (archetype) {
                case "PYROCLASTIC_TRAP" -> assertEquals(160, mob.getFireTicks(), archetype);
                case "PERMAFROST_SNARE" -> assertEquals(320, mob.method_32312(), archetype);
                case "TESLA_COIL" -> assertTrue(mob.isCharged(), archetype);
                // Pulled toward the mine (-X) before the blast lifts it.
                case "GRAVITATIONAL_WELL" -> assertTrue(v.field_1352 < -1.0, archetype + " " + v);
                default -> assertEquals(0.75 + 0.65, v.field_1351, 1e-9, archetype);
            }
            if (!archetype.equals("RUNIC_MINE") && !archetype.equals("GRAVITATIONAL_WELL")) {
                // Only the blast's own lift: no earth launch on top.
                assertTrue(v.method_1022(new class_243(0, 0.65, 0)) < 1e-9, archetype + " launched " + v);
            }
        }

        // The owner standing on it for its whole life: it never goes off, and it fades at 600 ticks.
        Game game = start();
        SpellEngineMineEntity mine = new SpellEngineMineEntity(game.world(), game.player(), new class_243(0.5, 64.0, 0.5), 18.0f);
        game.world().method_8649(mine);
        game.tick(599);
        assertFalse(mine.method_31481());
        game.tick(1);
        assertTrue(mine.method_31481());
        assertTrue(game.world().soundsOf(class_3417.field_14622.comp_349()).isEmpty());
        assertEquals(20.0f, game.player().method_6032());
    }

    @Test
    void healingSanctuaryHealsAndCleansesEveryPlayerInItsRadiusEvery20TicksFor280Ticks() {
        Game game = start();
        // Looking straight down, the sanctuary lands at the caster's feet.
        game.look(0.0f, 90.0f);
        solid(game.world(), 0, 63, 0);
        class_3222 friend = game.joinPlayer("Friend");
        friend.method_5859(3.5, 64.0, 0.5);
        class_3222 away = game.joinPlayer("Away");
        away.method_5859(6.5, 64.0, 0.5);
        class_1548 mob = creeper(game, 2.5, 64.0, 0.5);
        mob.method_6033(50.0f);
        for (class_3222 p : new class_3222[] {game.player(), friend, away}) {
            p.method_6033(10.0f);
            p.method_6092(new class_1293(class_1294.field_5909, 600, 1));
            p.method_6092(new class_1293(class_1294.field_5907, 600, 0));
        }
        cast(game, ModItems.SANCTUARY_TEST_WAND);
        SpellEngineSanctuaryEntity sanctuary = all(game.world(), SpellEngineSanctuaryEntity.class).get(0);
        assertTrue(sanctuary.method_19538().method_1022(new class_243(0.5, 64.0, 0.5)) < 1e-6, "at " + sanctuary.method_19538());

        game.tick(19);
        assertEquals(10.0f, game.player().method_6032());
        game.tick(1);
        for (class_3222 p : new class_3222[] {game.player(), friend}) {
            assertEquals(14.0f, p.method_6032(), p.getName());
            class_1293 regen = p.getStatusEffect(class_1294.field_5924);
            assertEquals(1, regen.method_5578(), p.getName());
            assertEquals(45, regen.method_5584(), p.getName());
            assertNull(p.getStatusEffect(class_1294.field_5909), p.getName() + " still slowed");
            assertTrue(p.getStatusEffect(class_1294.field_5907) != null, p.getName() + " lost resistance");
        }
        assertEquals(10.0f, away.method_6032());
        assertTrue(away.getStatusEffect(class_1294.field_5909) != null);
        assertEquals(50.0f, mob.method_6032());
        assertEquals(1, game.world().soundsOf(class_3417.field_26980).size());

        game.tick(259);
        assertFalse(sanctuary.method_31481());
        game.tick(1);
        assertTrue(sanctuary.method_31481());
        assertEquals(14, game.world().soundsOf(class_3417.field_26980).size());
    }

    @Test
    void windwallRemovesEveryProjectileEnteringItsBoxWithSoundAndParticles() {
        Game game = start();
        class_1937 world = game.world();
        // Spawned as the windwall archetypes do: a 6 x 4 wall 10 ahead of the caster.
        SpellEngineWindwallEntity wall = new SpellEngineWindwallEntity(world, game.player(), new class_243(0.5, 64.0, 10.5), 0.0f, 6.0f, 4.0f);
        world.method_8649(wall);
        // A creeper 20 beyond it, standing outside the box, throws a fireball back at the caster.
        class_1548 thrower = creeper(game, 0.5, 64.0, 30.0);
        thrower.method_36456(180.0f);
        SpellEngineFireballEntity fireball = new SpellEngineFireballEntity(world, thrower, 14.0f, 3.8f);
        fireball.method_18799(thrower.method_5828(1.0f).method_1021(1.8));
        world.method_8649(fireball);

        int ticks = tickUntilGone(game, fireball, 20);
        // Taken on the first tick its 0.5-wide box overlaps the wall's box, which reaches 3 + 3 past the wall: z 16.5.
        assertTrue(fireball.method_23321() < 16.5 + 0.25 && fireball.method_23321() + 1.8 >= 16.5 + 0.25, "stopped at " + fireball.method_23321() + " after " + ticks);
        assertEquals(1, world.soundsOf(class_3417.field_15150).size());
        assertEquals(2, world.particlesOf(class_2398.field_11227).get(0).count());
        assertEquals(5, world.particlesOf(class_2398.field_11204).get(0).count());
        assertTrue(world.soundsOf(class_3417.field_19198).isEmpty(), "it exploded");
        assertEquals(100.0f, thrower.method_6032());
        assertFalse(wall.method_31481());
        assertFalse(thrower.method_31481());
    }
}
