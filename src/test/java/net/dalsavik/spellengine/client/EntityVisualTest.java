package net.dalsavik.spellengine.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.dalsavik.spellengine.client.engine.SpellRenderEngine;
import net.dalsavik.spellengine.entity.ModEntities;
import net.dalsavik.spellengine.item.ModItems;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1548;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.Launch;
import standin.render.RecordingVertexConsumers.Vertex;

class EntityVisualTest {
    private static Game castWith(class_1792 wand) {
        Game game = Launch.start();
        SpellRenderEngine.clear();
        game.hold(class_1268.field_5808, new class_1799(wand));
        game.useItem(class_1268.field_5808);
        return game;
    }

    private static class_1297 find(class_1937 world, class_1299<?> type) {
        for (class_1297 e : world.entities()) {
            if (e.method_5864() == type) return e;
        }
        return null;
    }

    private static List<Vertex> frame(Game game) {
        return game.renderFrame(1.0f).vertices().vertices("lightning");
    }

    @Test
    void fireballCastOnTheServerAppearsOnTheClientWhoseFirstTickSpawnsItsVisual() {
        Game game = castWith(ModItems.SPELL_TEST_WAND);
        class_1297 fireball = find(game.clientWorld(), ModEntities.FIREBALL);
        assertNotNull(fireball, "no client copy of the fireball");
        assertEquals(0, SpellRenderEngine.getActiveCount());

        game.tick(1);
        assertEquals(1, SpellRenderEngine.getActiveCount());
        // Only the first client tick spawns it.
        game.tick(4);
        assertEquals(1, SpellRenderEngine.getActiveCount());

        // The visual follows its entity: drawn around the fireball, ahead of the camera.
        List<Vertex> drawn = frame(game);
        assertTrue(drawn.size() > 0);
        class_243 cam = game.renderFrame(1.0f).camera().method_19326();
        double x = 0, y = 0, z = 0;
        for (Vertex v : drawn) {
            x += v.x(); y += v.y(); z += v.z();
        }
        class_243 at = fireball.method_19538().method_1020(cam);
        assertEquals(at.field_1352, x / drawn.size(), 1.0);
        assertEquals(at.field_1351, y / drawn.size(), 1.0);
        assertEquals(at.field_1350, z / drawn.size(), 1.0);

        // When the server removes the fireball its copy goes, and the bound visual with it.
        find(game.world(), ModEntities.FIREBALL).method_31472();
        game.tick(1);
        assertEquals(0, SpellRenderEngine.getActiveCount());
        assertEquals(0, frame(game).size());
    }

    private static int triggeredRed(List<Vertex> drawn) {
        int n = 0;
        for (Vertex v : drawn) {
            if (v.r() == 1.0f && v.g() == 0.2f && v.b() == 0.1f) n++;
        }
        return n;
    }

    @Test
    void mineStatusByteTwoTurnsItsVisualRedAndStatusByteThreeReplacesItWithTheDetonationNova() {
        Game game = castWith(ModItems.MINE_TEST_WAND);
        game.tick(1);
        assertEquals(1, SpellRenderEngine.getActiveCount());
        assertEquals(0, triggeredRed(frame(game)));

        class_1297 mine = find(game.world(), ModEntities.RUNIC_MINE);
        class_1548 creeper = class_1299.CREEPER.create(game.world());
        creeper.method_5814(mine.method_23317(), mine.method_23318() - 1.0, mine.method_23321());
        game.world().method_8649(creeper);
        // The mine arms after 10 ticks: on the 11th it sees the creeper and sends status 2.
        game.tick(9);
        assertEquals(0, triggeredRed(frame(game)));
        game.tick(1);
        assertTrue(triggeredRed(frame(game)) > 0);

        // Five ticks later it detonates (status 3) and is removed: the nova replaces the mine's visual.
        game.tick(4);
        assertEquals(1, SpellRenderEngine.getActiveCount());
        assertTrue(triggeredRed(frame(game)) > 0);
        game.tick(1);
        assertEquals(null, find(game.clientWorld(), ModEntities.RUNIC_MINE));
        assertEquals(1, SpellRenderEngine.getActiveCount());
        List<Vertex> drawn = frame(game);
        assertTrue(drawn.size() > 0);
        assertEquals(0, triggeredRed(drawn));
        game.tick(18);
        assertEquals(0, SpellRenderEngine.getActiveCount());
    }
}
