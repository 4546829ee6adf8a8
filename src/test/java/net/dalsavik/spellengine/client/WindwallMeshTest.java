package net.dalsavik.spellengine.client;

import static net.dalsavik.spellengine.SpellTestKit.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.dalsavik.spellengine.entity.SpellEngineWindwallEntity;
import net.minecraft.class_243;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.render.RecordingVertexConsumers.Vertex;

class WindwallMeshTest {
    /** 20 x 14 cells, each drawn as a front and a back quad. */
    private static final int MESH_VERTICES = 20 * 14 * 8;

    /** A 6 x 4 wall spawned on the server 5 blocks ahead of the player, seen in one client frame. */
    private static List<Vertex> renderWall(Game game, float yaw) {
        SpellEngineWindwallEntity wall = new SpellEngineWindwallEntity(game.world(), game.player(),
                new class_243(0.5, 64.0, 5.5), yaw, 6.0f, 4.0f);
        game.world().method_8649(wall);
        game.tick(3);
        return game.renderFrame(0.5f).vertices().vertices("lightning");
    }

    @Test
    void windwallSpawnedOnTheServerIsDrawnOnTheClientAsAMeshAcrossItsFacing() {
        Game game = start();
        // Yaw 90 faces -X, so the 6-wide wall spans Z around the entity and bends along X.
        List<Vertex> drawn = renderWall(game, 90.0f);

        assertTrue(drawn.size() >= MESH_VERTICES && drawn.size() % 8 == 0, "vertices: " + drawn.size());
        double eyeY = 64.0 + game.clientPlayer().getStandingEyeHeight();
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        float minZ = Float.MAX_VALUE, maxZ = -Float.MAX_VALUE;
        for (Vertex v : drawn.subList(0, MESH_VERTICES)) {
            minX = Math.min(minX, v.x()); maxX = Math.max(maxX, v.x());
            minY = Math.min(minY, v.y()); maxY = Math.max(maxY, v.y());
            minZ = Math.min(minZ, v.z()); maxZ = Math.max(maxZ, v.z());
        }
        // Camera-relative: the wall stands 5 ahead, from its base to 4 up, 6 wide along Z.
        assertEquals(5.0 - 3.0, minZ, 1e-3);
        assertEquals(5.0 + 3.0, maxZ, 1e-3);
        assertTrue(minY > 64.0 - eyeY - 0.13 && maxY < 68.0 - eyeY + 0.13, minY + ".." + maxY);
        assertTrue(maxX - minX < 0.6 + 0.2, minX + ".." + maxX);

        // The wall goes when the server removes it after 100 ticks.
        game.tick(100);
        assertEquals(0, game.renderFrame(0.5f).vertices().total());
    }

    @Test
    void everyCellsFourthCornerRipplesWithRowV2LikeItsThirdCorner() {
        // Yaw 180 leaves the mesh unrotated: its z is the bend plus a ripple that depends on the
        // row only, so within a cell z4 - z3 (row v2) must equal z1 - z2 (row v1).
        List<Vertex> drawn = renderWall(start(), 180.0f);
        for (int cell = 0; cell < MESH_VERTICES / 8; cell++) {
            Vertex c1 = drawn.get(cell * 8), c2 = drawn.get(cell * 8 + 1);
            Vertex c3 = drawn.get(cell * 8 + 2), c4 = drawn.get(cell * 8 + 3);
            assertEquals(c1.z() - c2.z(), c4.z() - c3.z(), 1e-4, "cell " + cell);
            assertEquals(c1.x(), c4.x(), 1e-5, "cell " + cell);
        }
    }
}
