/*
 * Checks the vertices that one rendered frame puts on the lightning layer, for telegraph warnings
 * broadcast from the server and for the aim reticle. ringAt turns a world point into
 * camera-relative coordinates. It keeps the vertices of one colour and alpha at a set height above
 * that point and returns each vertex's horizontal distance from it. Ring sizes, fill levels and
 * disappearance are then read from those distances.
 */
package net.dalsavik.spelltesting.client;

import static net.dalsavik.ancientmagic.MagicTestKit.crystal;
import static net.dalsavik.ancientmagic.MagicTestKit.slot;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.dalsavik.ancientmagic.MagicTestKit;
import net.dalsavik.core.magic.MagicElement;
import net.dalsavik.spellengine.SpellTestKit;
import net.dalsavik.spelltesting.ForgeKit;
import net.dalsavik.spelltesting.network.SpellTelegraphNetwork;
import net.dalsavik.spelltesting.telegraph.SpellTelegraphManager;
import net.minecraft.class_243;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Game;
import standin.render.RecordingVertexConsumers.Vertex;

/** Telegraph warnings and the aim reticle as a frame draws them on the glowing layer. */
class SpellTelegraphRendererTest {
    /** How far from the world point p each vertex of this colour and alpha lies that the frame drew at height h above p. */
    private static List<Double> ringAt(Game.Frame frame, class_243 p, float h, int rgb, float a) {
        // Frame vertices are recorded relative to the camera, so the point is shifted the same way
        // before comparing.
        class_243 rel = p.method_1020(frame.camera().method_19326());
        // The 0.005 height tolerance keeps layers drawn at 0.05, 0.06 and 0.07 above the point
        // apart.
        return frame.vertices().vertices("lightning").stream()
                .filter(v -> matches(v, rgb, a) && Math.abs(v.y() - (rel.field_1351 + h)) < 0.005)
                .map(v -> Math.hypot(v.x() - rel.field_1352, v.z() - rel.field_1350)).toList();
    }

    private static boolean matches(Vertex v, int rgb, float a) {
        // The packed rgb is split into 8-bit channels scaled to 0..1. Each channel and the alpha
        // must match within 1e-3.
        return Math.abs(v.r() - (rgb >> 16 & 0xFF) / 255f) < 1e-3 && Math.abs(v.g() - (rgb >> 8 & 0xFF) / 255f) < 1e-3
                && Math.abs(v.b() - (rgb & 0xFF) / 255f) < 1e-3 && Math.abs(v.a() - a) < 1e-3;
    }

    @Test
    void aTelegraphFromTheServerIsDrawnAtItsPointFillsAsItAgesAndGoes() {
        Game game = ForgeKit.start();
        class_243 point = new class_243(0.5, 64.0, 2.5);
        // The telegraph has radius 2.0 and lasts 20 ticks, and its colour carries a high byte that
        // the drawing ignores.
        SpellTelegraphNetwork.broadcastTelegraphSpawn(game.world(), 7001L, point.field_1352, point.field_1351, point.field_1350, 2.0f, 20, 0x55FF8800, "Meteor");
        game.tick(1);

        // A dyed spell's colour (the alpha is dropped). The perimeter ring: 48 quads between 1.94 and 2.06 from the point; the progress ring at age 1 of 20 reaches 0.18.
        Game.Frame frame = game.renderFrame(0f);
        List<Double> perimeter = ringAt(frame, point, 0.05f, 0xFF8800, 0.9f);
        // 48 quads of 4 vertices each make 192 vertices.
        assertEquals(48 * 4, perimeter.size());
        // Every perimeter vertex lies within 0.061 of the radius, that is, between 1.94 and 2.06.
        assertTrue(perimeter.stream().allMatch(d -> Math.abs(d - 2.0) < 0.061), perimeter.toString());
        // The progress ring reaches radius × age / duration + 0.08, which at age 1 is 2.0 × 1 / 20
        // + 0.08 = 0.18.
        assertEquals(0.18, ringAt(frame, point, 0.07f, 0xFF8800, 0.85f).stream().mapToDouble(d -> d).max().orElse(0), 1e-3);

        game.tick(10);
        // Ten more ticks make the age 11: 2.0 × 11 / 20 + 0.08 = 1.18.
        assertEquals(2.0 * 11 / 20 + 0.08, ringAt(game.renderFrame(0f), point, 0.07f, 0xFF8800, 0.85f).stream().mapToDouble(d -> d).max().orElse(0), 1e-3);
        game.tick(9);
        // Nine more ticks bring the age to 20, and the telegraph stops being drawn.
        assertTrue(ringAt(game.renderFrame(0f), point, 0.05f, 0xFF8800, 0.9f).isEmpty(), "gone once its 20 ticks are up");
    }

    @Test
    void aCancelledTelegraphGoesAtOnceAndABlackOneGlowsInTheDefaultBlue() {
        Game game = ForgeKit.start();
        class_243 point = new class_243(-3.5, 64.0, 4.5);
        // The 200-tick life means only the cancel can remove it within this test.
        SpellTelegraphNetwork.broadcastTelegraphSpawn(game.world(), 7002L, point.field_1352, point.field_1351, point.field_1350, 1.5f, 200, 0, null);
        game.tick(1);
        // Colour 0 is drawn as (0, 0.92, 1).
        assertEquals(48 * 4, game.renderFrame(0f).vertices().vertices("lightning").stream()
                .filter(v -> Math.abs(v.g() - 0.92f) < 1e-3 && v.r() == 0 && v.b() == 1 && Math.abs(v.a() - 0.9f) < 1e-3
                        && Math.abs(v.x() - (point.field_1352 - 0.5)) < 1.6).count());

        SpellTelegraphManager.cancelTelegraph(game.world(), 7002L);
        // Two ticks give the cancel time to reach the client before the next frame.
        game.tick(2);
        assertTrue(game.renderFrame(0f).vertices().vertices("lightning").stream()
                .noneMatch(v -> Math.abs(v.x() - (point.field_1352 - 0.5)) < 1.6 && Math.abs(v.a() - 0.9f) < 1e-3));
    }

    @Test
    void aimingASpellDrawsItsReticleWhereItWouldLandUntilItIsCast() {
        Game game = MagicTestKit.start();
        slot(game, crystal("Ember", "FIRE", 3.5f), 0);
        SpellTestKit.solid(game.world(), 0, 63, 2);
        // The player looks straight ahead and 45 degrees down.
        game.look(0.0f, 45.0f);
        game.pressKey(GLFW.GLFW_KEY_V);
        game.tick(1);
        // Pressing V and then R brings up the preview. A second R further on casts the spell.
        game.pressKey(GLFW.GLFW_KEY_R);
        game.tick(2);

        // Where the look meets the stone's top, the reticle ring of the spell's radius and a cross, in fire's colour.
        class_243 target = new class_243(0.5, 64.0, 2.12);
        // The element colour's alpha byte is masked off, because ringAt matches alpha separately.
        int fire = MagicElement.FIRE.getColor() & 0xFFFFFF;
        Game.Frame frame = game.renderFrame(0f);
        List<Double> reticle = ringAt(frame, target, 0.06f, fire, 0.95f);
        assertEquals(48 * 4, reticle.size());
        // The reticle ring has the crystal's 3.5 radius, within the same 0.061 band as the
        // perimeter ring.
        assertTrue(reticle.stream().allMatch(d -> Math.abs(d - 3.5) < 0.061), reticle.toString());
        List<Double> cross = ringAt(frame, target, 0.07f, fire, 0.95f);
        // The cross is two quads, eight vertices, and every vertex lies within 0.61 of the target.
        assertEquals(8, cross.size());
        assertTrue(cross.stream().allMatch(d -> d < 0.61));

        game.pressKey(GLFW.GLFW_KEY_R);
        game.tick(2);
        assertTrue(ringAt(game.renderFrame(0f), target, 0.06f, fire, 0.95f).isEmpty(), "casting clears the preview");
        game.pressKey(GLFW.GLFW_KEY_V);
        game.tick(1);
    }
}
