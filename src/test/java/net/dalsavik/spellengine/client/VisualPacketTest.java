package net.dalsavik.spellengine.client;

import static net.dalsavik.spellengine.SpellTestKit.cast;
import static net.dalsavik.spellengine.SpellTestKit.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.dalsavik.spellengine.client.engine.SpellRenderEngine;
import net.dalsavik.spellengine.item.ModItems;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.render.RecordingVertexConsumers.Vertex;

class VisualPacketTest {
    private static List<Vertex> frame(Game game, float tickDelta) {
        return game.renderFrame(tickDelta).vertices().vertices("lightning");
    }

    /** Mean camera-relative x and z of what was drawn. */
    private static double[] centre(List<Vertex> drawn) {
        double x = 0, z = 0;
        for (Vertex v : drawn) {
            x += v.x();
            z += v.z();
        }
        return new double[] {x / drawn.size(), z / drawn.size()};
    }

    @Test
    void chainWandCastReachesTheClientWhoseNextTickSpawnsTheArcDrawnAlongTheChain() {
        Game game = start();
        cast(game, ModItems.CHAIN_TEST_WAND);
        // The receiver hands the spawn to client.execute, which runs on the next client tick.
        assertEquals(0, SpellRenderEngine.getActiveCount());
        game.tick(1);
        assertEquals(1, SpellRenderEngine.getActiveCount());

        // Nothing near the aim: the chain runs from the wand tip 0.5 ahead to the ray's end 28
        // ahead along +Z, at eye height.
        List<Vertex> drawn = frame(game, 0.0f);
        assertTrue(drawn.size() > 0 && drawn.size() % 4 == 0, "vertices: " + drawn.size());
        float maxZ = -Float.MAX_VALUE;
        for (Vertex v : drawn) {
            assertTrue(v.z() > -1.0f && v.z() < 30.0f && Math.abs(v.x()) < 3.0f && Math.abs(v.y()) < 3.0f, v.toString());
            maxZ = Math.max(maxZ, v.z());
        }
        assertTrue(maxZ > 27.0f, "far end at " + maxZ);
    }

    @Test
    void novaCalldownAndAegisPacketsSpawnTheirVisualsWhereAndForAsLongAsTheServerSent() {
        // wand, expected camera-relative centre (x, z), lifetime sent in the packet
        Object[][] cases = {
                {ModItems.NOVA_TEST_WAND, 0.0, 0.0, 18},
                {ModItems.CALLDOWN_TEST_WAND, 0.0, 32.0, 35},
                {ModItems.AURA_TEST_WAND, 0.0, 0.0, 400},
        };
        for (Object[] c : cases) {
            Game game = start();
            cast(game, (class_1792) c[0]);
            game.tick(1);
            // The calldown also spawns a falling meteor, whose own visual stays above the target.
            int spawned = SpellRenderEngine.getActiveCount();
            assertTrue(spawned >= 1, c[0] + " spawned nothing");
            double[] at = centre(frame(game, 0.0f));
            assertEquals((double) c[1], at[0], 0.5, c[0] + " x");
            assertEquals((double) c[2], at[1], 0.5, c[0] + " z");

            int lifetime = (int) c[3];
            game.tick(lifetime - 1);
            assertEquals(spawned, SpellRenderEngine.getActiveCount(), c[0] + " ended early");
            game.tick(1);
            assertEquals(spawned - 1, SpellRenderEngine.getActiveCount(), c[0] + " outlived " + lifetime);
        }
    }

    /** A chain lightning packet through the points, naming the archetype unless it is null. */
    private static class_2540 chain(String archetype, class_243... points) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(points.length);
        for (class_243 p : points) {
            buf.writeDouble(p.field_1352);
            buf.writeDouble(p.field_1351);
            buf.writeDouble(p.field_1350);
        }
        if (archetype != null) {
            buf.method_10814(archetype);
        }
        return buf;
    }

    private static List<Vertex> receive(Game game, String channelArchetype, boolean aegisForUnknownId) {
        SpellRenderEngine.clear();
        ServerPlayNetworking.send(game.player(), SpellEngineNetwork.S2C_CHAIN_LIGHTNING,
                chain(channelArchetype, new class_243(0.5, 65.0, 2.5), new class_243(0.5, 65.0, 9.5)));
        if (aegisForUnknownId) {
            class_2540 buf = PacketByteBufs.create();
            buf.writeInt(987654);
            buf.writeInt(400);
            ServerPlayNetworking.send(game.player(), SpellEngineNetwork.S2C_CELESTIAL_AEGIS, buf);
        }
        game.tick(1);
        return frame(game, 0.0f);
    }

    @Test
    void packetWithoutArchetypeFallsBackToTheSpellsOwnNameAndAnAegisForAnUnknownEntityIsDropped() {
        Game game = start();
        List<Vertex> named = receive(game, "CHAIN_LIGHTNING", false);
        List<Vertex> unnamed = receive(game, null, true);
        // The aegis found no entity with that id, so only the chain was spawned.
        assertEquals(1, SpellRenderEngine.getActiveCount());
        assertTrue(named.size() > 0);
        // Same points and age give the same seed: the fallback draws exactly the default chain.
        assertTrue(named.equals(unnamed), "the fallback drew something else");
        // A sent archetype is read and changes the drawing.
        assertTrue(!named.equals(receive(game, "PETRIFYING_GORGON_GAZE", false)), "the archetype was not read");
    }

    @Test
    void chainVisualsLiveTwelveTicksAndOnlyThoseWithin128BlocksAreDrawn() {
        Game game = start();
        // A chain 10 ahead, broadcast by the server, and one 200 blocks away. The broadcast skips
        // players 128 or more from the first point, so the far one is sent to the player directly.
        SpellEngineNetwork.broadcastChainLightning(game.world(),
                List.of(new class_243(0.5, 65.0, 10.5), new class_243(0.5, 65.0, 14.5)));
        SpellEngineNetwork.broadcastChainLightning(game.world(),
                List.of(new class_243(200.5, 65.0, 0.5), new class_243(210.5, 65.0, 0.5)));
        game.tick(1);
        assertEquals(1, SpellRenderEngine.getActiveCount());
        ServerPlayNetworking.send(game.player(), SpellEngineNetwork.S2C_CHAIN_LIGHTNING,
                chain(null, new class_243(200.5, 65.0, 0.5), new class_243(210.5, 65.0, 0.5)));
        game.tick(1);
        assertEquals(2, SpellRenderEngine.getActiveCount());

        // The far one is ticked but not drawn: everything drawn lies around the near chain.
        List<Vertex> drawn = frame(game, 0.5f);
        assertTrue(drawn.size() > 0);
        for (Vertex v : drawn) {
            assertTrue(v.z() > 8.0f && v.z() < 16.0f && Math.abs(v.x()) < 3.0f, v.toString());
        }

        // Alive while age <= 12: the near chain (one tick older) is drawn through its 12th tick
        // and dropped on its 13th, the far one a tick later.
        game.tick(10);
        assertEquals(2, SpellRenderEngine.getActiveCount());
        assertTrue(frame(game, 0.5f).size() > 0);
        game.tick(1);
        assertEquals(1, SpellRenderEngine.getActiveCount());
        assertEquals(0, frame(game, 0.5f).size());
        game.tick(1);
        assertEquals(0, SpellRenderEngine.getActiveCount());
    }
}
