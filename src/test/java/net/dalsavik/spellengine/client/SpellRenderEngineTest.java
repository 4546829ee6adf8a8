package net.dalsavik.spellengine.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.dalsavik.spellengine.client.engine.SpellRenderEngine;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.Launch;
import standin.render.RecordingVertexConsumers.Vertex;

class SpellRenderEngineTest {
    private static List<Vertex> frame(Game game) {
        return game.renderFrame(0.5f).vertices().vertices("lightning");
    }

    @Test
    void chainVisualsLiveTwelveTicksAndOnlyThoseWithin128BlocksAreDrawn() {
        Game game = Launch.start();
        SpellRenderEngine.clear();
        // A chain 10 ahead, broadcast by the server, and one 200 blocks away. The broadcast skips
        // players 128 or more from the first point, so the far one is sent to the player directly.
        SpellEngineNetwork.broadcastChainLightning(game.world(),
                List.of(new class_243(0.5, 65.0, 10.5), new class_243(0.5, 65.0, 14.5)));
        SpellEngineNetwork.broadcastChainLightning(game.world(),
                List.of(new class_243(200.5, 65.0, 0.5), new class_243(210.5, 65.0, 0.5)));
        game.tick(1);
        assertEquals(1, SpellRenderEngine.getActiveCount());
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(2);
        for (double x : new double[] {200.5, 210.5}) {
            buf.writeDouble(x);
            buf.writeDouble(65.0);
            buf.writeDouble(0.5);
        }
        ServerPlayNetworking.send(game.player(), SpellEngineNetwork.S2C_CHAIN_LIGHTNING, buf);
        game.tick(1);
        assertEquals(2, SpellRenderEngine.getActiveCount());

        // The far one is ticked but not drawn: everything drawn lies around the near chain.
        List<Vertex> drawn = frame(game);
        assertTrue(drawn.size() > 0);
        for (Vertex v : drawn) {
            assertTrue(v.z() > 8.0f && v.z() < 16.0f && Math.abs(v.x()) < 3.0f, v.toString());
        }

        // Alive while age <= 12: the near chain (one tick older) is drawn through its 12th tick
        // and dropped on its 13th, the far one a tick later.
        game.tick(10);
        assertEquals(2, SpellRenderEngine.getActiveCount());
        assertTrue(frame(game).size() > 0);
        game.tick(1);
        assertEquals(1, SpellRenderEngine.getActiveCount());
        assertEquals(0, frame(game).size());
        game.tick(1);
        assertEquals(0, SpellRenderEngine.getActiveCount());
    }
}
