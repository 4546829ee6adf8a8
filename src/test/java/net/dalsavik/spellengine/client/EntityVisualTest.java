/*
 * Checks the client side of a fireball cast. The fireball must get exactly one client copy, and
 * that copy's first client tick spawns one visual in the render engine. The visual's lightning
 * vertices must be centred on the fireball, taken relative to the camera. Removing the entity on
 * the server must remove both the client copy and its visual on the next tick.
 */
package net.dalsavik.spellengine.client;

import static net.dalsavik.spellengine.SpellTestKit.all;
import static net.dalsavik.spellengine.SpellTestKit.cast;
import static net.dalsavik.spellengine.SpellTestKit.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.dalsavik.spellengine.client.engine.SpellRenderEngine;
import net.dalsavik.spellengine.entity.SpellEngineFireballEntity;
import net.dalsavik.spellengine.item.ModItems;
import net.minecraft.class_243;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.render.RecordingVertexConsumers.Vertex;

class EntityVisualTest {
    /**
     * Keeps only the vertices drawn on the "lightning" layer, so other geometry in the frame does
     * not count.
     */
    private static List<Vertex> frame(Game game) {
        return game.renderFrame(1.0f).vertices().vertices("lightning");
    }

    @Test
    void fireballCastOnTheServerAppearsOnTheClientWhoseFirstTickSpawnsItsVisual() {
        Game game = start();
        cast(game, ModItems.SPELL_TEST_WAND);
        List<SpellEngineFireballEntity> copies = all(game.clientWorld(), SpellEngineFireballEntity.class);
        assertEquals(1, copies.size(), "client copies of the fireball");
        SpellEngineFireballEntity fireball = copies.get(0);
        // The count is zero right after the cast because the copy has not ticked yet and start()
        // cleared the engine's static list.
        assertEquals(0, SpellRenderEngine.getActiveCount());

        game.tick(1);
        assertEquals(1, SpellRenderEngine.getActiveCount());
        // Only the first client tick spawns it.
        game.tick(4);
        assertEquals(1, SpellRenderEngine.getActiveCount());

        // The visual follows its entity: drawn around the fireball, ahead of the camera.
        List<Vertex> drawn = frame(game);
        assertTrue(drawn.size() > 0);
        // Vertices are drawn relative to the camera, so the expected centre is the fireball's
        // position minus the camera position.
        class_243 cam = game.renderFrame(1.0f).camera().method_19326();
        double x = 0, y = 0, z = 0;
        for (Vertex v : drawn) {
            x += v.x(); y += v.y(); z += v.z();
        }
        class_243 at = fireball.method_19538().method_1020(cam);
        // The mean of the vertices may be up to 1 block off on each axis, which allows the arc to
        // spread around its entity.
        assertEquals(at.field_1352, x / drawn.size(), 1.0);
        assertEquals(at.field_1351, y / drawn.size(), 1.0);
        assertEquals(at.field_1350, z / drawn.size(), 1.0);

        // When the server removes the fireball its copy goes, and the bound visual with it.
        all(game.world(), SpellEngineFireballEntity.class).get(0).method_31472();
        // One tick carries the removal to the client, and the active count and the drawn frame
        // both fall to zero.
        game.tick(1);
        assertEquals(0, SpellRenderEngine.getActiveCount());
        assertEquals(0, frame(game).size());
    }
}
