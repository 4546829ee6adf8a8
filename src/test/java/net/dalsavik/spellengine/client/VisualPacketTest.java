package net.dalsavik.spellengine.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.dalsavik.spellengine.client.engine.SpellRenderEngine;
import net.dalsavik.spellengine.item.ModItems;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.Launch;
import standin.render.RecordingVertexConsumers.Vertex;

class VisualPacketTest {
    private static Game start() {
        Game game = Launch.start();
        SpellRenderEngine.clear();
        return game;
    }

    private static void cast(Game game, class_1792 wand) {
        game.hold(class_1268.field_5808, new class_1799(wand));
        game.useItem(class_1268.field_5808);
    }

    private static List<Vertex> frame(Game game) {
        return game.renderFrame(0.0f).vertices().vertices("lightning");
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
        List<Vertex> drawn = frame(game);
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
            double[] at = centre(frame(game));
            assertEquals((double) c[1], at[0], 0.5, c[0] + " x");
            assertEquals((double) c[2], at[1], 0.5, c[0] + " z");

            int lifetime = (int) c[3];
            game.tick(lifetime - 1);
            assertEquals(spawned, SpellRenderEngine.getActiveCount(), c[0] + " ended early");
            game.tick(1);
            assertEquals(spawned - 1, SpellRenderEngine.getActiveCount(), c[0] + " outlived " + lifetime);
        }
    }

    private static class_2540 chain(String archetype) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(2);
        for (double z : new double[] {2.5, 9.5}) {
            buf.writeDouble(0.5);
            buf.writeDouble(65.0);
            buf.writeDouble(z);
        }
        if (archetype != null) {
            buf.method_10814(archetype);
        }
        return buf;
    }

    private static List<Vertex> receive(Game game, String channelArchetype, boolean aegisForUnknownId) {
        SpellRenderEngine.clear();
        ServerPlayNetworking.send(game.player(), SpellEngineNetwork.S2C_CHAIN_LIGHTNING, chain(channelArchetype));
        if (aegisForUnknownId) {
            class_2540 buf = PacketByteBufs.create();
            buf.writeInt(987654);
            buf.writeInt(400);
            ServerPlayNetworking.send(game.player(), SpellEngineNetwork.S2C_CELESTIAL_AEGIS, buf);
        }
        game.tick(1);
        return frame(game);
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
}
