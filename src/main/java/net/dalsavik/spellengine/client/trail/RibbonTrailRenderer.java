package net.dalsavik.spellengine.client.trail;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

import org.joml.Matrix4f;

/**
 * Client-side ribbon trail renderer.
 *
 * Stores a list of world-space position nodes and draws a camera-facing quad strip
 * between consecutive nodes, producing a continuous ribbon.
 *
 * Usage:
 *   - Call addPoint() each client tick with the current filament world position.
 *   - Call tick() each client tick to age/prune nodes.
 *   - Call render() inside the renderer passing a VertexConsumer opened on
 *     SpellRenderLayers.getAdditiveGlow().
 */
@Environment(EnvType.CLIENT)
public class RibbonTrailRenderer {

    /**
     * A node's age counts the ticks since it was added. Nodes are kept newest first, so ages rise
     * along the list.
     */
    public static class TrailNode {
        public final class_243 pos;
        public int age;

        public TrailNode(class_243 pos) {
            this.pos = pos;
            this.age = 0;
        }
    }

    private final List<TrailNode> nodes = new ArrayList<>();
    private final int maxAge;
    private final float baseWidth;

    public RibbonTrailRenderer(int maxAge, float baseWidth) {
        // A floor of 2 keeps maxAge non-zero, because render divides node ages by it.
        this.maxAge = Math.max(2, maxAge);
        this.baseWidth = baseWidth;
    }

    /** Add the latest filament world position. Deduplicates very close points. */
    public void addPoint(class_243 currentPos) {
        if (!nodes.isEmpty()) {
            class_243 last = nodes.get(0).pos;
            // A point is skipped when its method_1025 to the newest node is under 0.0005, so a
            // still source adds no nodes.
            if (last.method_1025(currentPos) < 0.0005) return;
        }
        nodes.add(0, new TrailNode(currentPos));
    }

    /** Advance age and prune expired nodes. Call once per client tick. */
    public void tick() {
        // The loop walks backwards so that remove(i) never shifts an unvisited node.
        for (int i = nodes.size() - 1; i >= 0; i--) {
            TrailNode node = nodes.get(i);
            node.age++;
            // A node survives while age equals maxAge and is drawn at zero alpha then.
            if (node.age > maxAge) nodes.remove(i);
        }
    }

    /**
     * Draw the ribbon into {@code consumer}, fading from the given colour to 70% of it.
     * @param matrices   current matrix stack (world-space rendering)
     * @param consumer   VertexConsumer on getAdditiveGlow()
     * @param cameraPos  world-space camera position
     * @param r,g,b      RGB colour (0–1)
     * @param maxAlpha   peak alpha at the freshest end of the trail
     */
    public void render(class_4587 matrices, class_4588 consumer, class_243 cameraPos,
                       float r, float g, float b, float maxAlpha) {
        renderWithGradient(matrices, consumer, cameraPos, r, g, b, r * 0.7f, g * 0.7f, b * 0.7f, maxAlpha);
    }
    /**
     * Render with a colour gradient along the trail (startColor → endColor).
     */
    public void renderWithGradient(class_4587 matrices, class_4588 consumer, class_243 cameraPos,
                                    float startR, float startG, float startB,
                                    float endR, float endG, float endB, float maxAlpha) {
        // A segment needs two nodes, so an empty or one-node trail draws nothing.
        if (nodes.size() < 2) return;
        Matrix4f mat = matrices.method_23760().method_23761();

        for (int i = 0; i < nodes.size() - 1; i++) {
            TrailNode n1 = nodes.get(i);
            TrailNode n2 = nodes.get(i + 1);
            float prog1 = (float) n1.age / maxAge;
            float prog2 = (float) n2.age / maxAge;
            // Width shrinks to 20% at the oldest end. With baseWidth 0.4 and prog 0.5, the width
            // is 0.4 × 0.6 = 0.24.
            float w1 = baseWidth * (1.0f - prog1 * 0.8f);
            float w2 = baseWidth * (1.0f - prog2 * 0.8f);
            float a1 = maxAlpha * (1.0f - prog1);
            float a2 = maxAlpha * (1.0f - prog2);

            // Positions are made camera-relative, so negating p1 below gives the direction toward
            // the camera.
            class_243 p1 = n1.pos.method_1020(cameraPos);
            class_243 p2 = n2.pos.method_1020(cameraPos);
            class_243 dir = p2.method_1020(p1);
            // Near-zero segments are skipped because normalizing them would give no usable
            // direction.
            if (dir.method_1027() < 1e-5) continue;
            dir = dir.method_1029();

            class_243 toCam = p1.method_1021(-1.0).method_1029();
            // Crossing the segment direction with the view direction gives a sideways offset, so
            // the strip faces the camera.
            class_243 perp1 = dir.method_1036(toCam).method_1029().method_1021(w1 * 0.5);
            class_243 perp2 = dir.method_1036(toCam).method_1029().method_1021(w2 * 0.5);

            float x1L = (float)(p1.field_1352 - perp1.field_1352);
            float y1L = (float)(p1.field_1351 - perp1.field_1351);
            float z1L = (float)(p1.field_1350 - perp1.field_1350);
            float x1R = (float)(p1.field_1352 + perp1.field_1352);
            float y1R = (float)(p1.field_1351 + perp1.field_1351);
            float z1R = (float)(p1.field_1350 + perp1.field_1350);
            float x2L = (float)(p2.field_1352 - perp2.field_1352);
            float y2L = (float)(p2.field_1351 - perp2.field_1351);
            float z2L = (float)(p2.field_1350 - perp2.field_1350);
            float x2R = (float)(p2.field_1352 + perp2.field_1352);
            float y2R = (float)(p2.field_1351 + perp2.field_1351);
            float z2R = (float)(p2.field_1350 + perp2.field_1350);

            float r1 = class_3532.method_16439(prog1, startR, endR);
            float g1 = class_3532.method_16439(prog1, startG, endG);
            float b1 = class_3532.method_16439(prog1, startB, endB);
            float r2 = class_3532.method_16439(prog2, startR, endR);
            float g2 = class_3532.method_16439(prog2, startG, endG);
            float b2 = class_3532.method_16439(prog2, startB, endB);

            // The vertices go in the order L1, R1, R2, L2, which traces one quad per segment
            // around its edge.
            consumer.method_22918(mat, x1L, y1L, z1L).method_22915(r1, g1, b1, a1).method_1344();
            consumer.method_22918(mat, x1R, y1R, z1R).method_22915(r1, g1, b1, a1).method_1344();
            consumer.method_22918(mat, x2R, y2R, z2R).method_22915(r2, g2, b2, a2).method_1344();
            consumer.method_22918(mat, x2L, y2L, z2L).method_22915(r2, g2, b2, a2).method_1344();
        }
    }

    public void clear() {
        nodes.clear();
    }
}
