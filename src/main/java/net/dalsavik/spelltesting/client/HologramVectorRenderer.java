/*
 * Builds a hologram panel from flat coloured quads written into a caller-supplied consumer: rings,
 * line strips, a backing plane, corner brackets and grid cells. Each method reads the current
 * matrix from matrices and writes its vertices straight away, and no state is kept between calls.
 * Corner brackets and grid cells are made from drawLaserLine. Fixed Z offsets keep the layers at
 * separate depths: -0.015 for the plane, 0.002 for the cell fill, 0.014 for cell borders, 0.02 for
 * occupied markers and 0.022 for brackets.
 */
package net.dalsavik.spelltesting.client;

import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

import org.joml.Matrix4f;

/**
 * Vector-based 3D Hologram Renderer.
 * Draws thin, sleek laser arms and smooth semi-transparent plane cells.
 */
public class HologramVectorRenderer {

    /**
     * Render a thin, sleek laser ring.
     *
     * @param matrices  MatrixStack
     * @param consumer  VertexConsumer
     * @param radius    Ring radius
     * @param thickness Thin ring thickness
     * @param r         Red
     * @param g         Green
     * @param b         Blue
     * @param a         Alpha
     * @param segments  Smoothness segments
     */
    public static void drawHologramRing(class_4587 matrices, class_4588 consumer, float radius, float thickness,
            float r, float g, float b, float a, int segments) {
        // The matrix is read once and applied to every vertex in the loop, and all points lie in
        // the local XY plane at z = 0.
        Matrix4f mat = matrices.method_23760().method_23761();
        float halfThickness = thickness / 2.0f;
        // The inner radius is clamped at zero, so a thickness over twice the radius gives a filled
        // disc instead of a negative inner edge; e.g. radius 1 and thickness 0.1 give a band from
        // 0.95 to 1.05.
        float rInner = Math.max(0, radius - halfThickness);
        float rOuter = radius + halfThickness;

        // Segment i spans the angles i·2π/segments to (i+1)·2π/segments, so the last segment ends
        // at 2π and closes the ring. With 8 segments each step is 45 degrees, and segments of 0 or
        // less draws nothing.
        for (int i = 0; i < segments; i++) {
            float angle1 = (float) (i * 2 * Math.PI / segments);
            float angle2 = (float) ((i + 1) * 2 * Math.PI / segments);

            float x1_in = (float) Math.cos(angle1) * rInner;
            float y1_in = (float) Math.sin(angle1) * rInner;
            float x1_out = (float) Math.cos(angle1) * rOuter;
            float y1_out = (float) Math.sin(angle1) * rOuter;

            float x2_in = (float) Math.cos(angle2) * rInner;
            float y2_in = (float) Math.sin(angle2) * rInner;
            float x2_out = (float) Math.cos(angle2) * rOuter;
            float y2_out = (float) Math.sin(angle2) * rOuter;

            // Draw quad panel
            consumer.method_22918(mat, x1_in, y1_in, 0f).method_22915(r, g, b, a).method_1344();
            // The vertex order is inner1, outer1, outer2, inner2, which walks the edge of the band
            // piece so the four corners form one quad.
            consumer.method_22918(mat, x1_out, y1_out, 0f).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x2_out, y2_out, 0f).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x2_in, y2_in, 0f).method_22915(r, g, b, a).method_1344();
        }
    }

    /**
     * Render a thin 3D laser line (such as crosshair arms / connection grid lines).
     */
    public static void drawLaserLine(class_4587 matrices, class_4588 consumer, class_243 start, class_243 end,
            float thickness, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        class_243 dir = end.method_1020(start);
        class_243 up = new class_243(0, 1, 0);
        // perp comes from dir and the fixed up vector and is scaled to half the thickness; since
        // both sides use ±perp, the strip is thickness wide in total.
        class_243 perp = dir.method_1036(up).method_1029().method_1021(thickness / 2.0);
        // If method_1033 of the derived offset is under 0.0001, a fixed X offset of half the
        // thickness replaces it so the first strip keeps a width.
        if (perp.method_1033() < 0.0001)
            perp = new class_243(thickness / 2.0, 0, 0);

        // 2D plane strip
        float sx = (float) start.field_1352, sy = (float) start.field_1351,
                sz = (float) start.field_1350;
        float ex = (float) end.field_1352, ey = (float) end.field_1351, ez = (float) end.field_1350;
        float px = (float) perp.field_1352, py = (float) perp.field_1351, pz = (float) perp.field_1350;

        // First quad: start and end are each shifted by ±perp, which gives a strip around the
        // segment.
        consumer.method_22918(mat, sx - px, sy - py, sz - pz).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, sx + px, sy + py, sz + pz).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, ex + px, ey + py, ez + pz).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, ex - px, ey - py, ez - pz).method_22915(r, g, b, a).method_1344();

        // Add vertical thickness panel for 3D internal grid visibility
        consumer.method_22918(mat, sx, sy - thickness / 2.0f, sz).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, sx, sy + thickness / 2.0f, sz).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, ex, ey + thickness / 2.0f, ez).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, ex, ey - thickness / 2.0f, ez).method_22915(r, g, b, a).method_1344();
    }

    /**
     * Draw a translucent, glowing glass panel just behind the Z=0 projection plane
     * of the hologram GUI.
     */
    public static void drawConsoleGlassPlane(class_4587 matrices, class_4588 consumer, float halfW, float halfH,
            float r, float g, float b, float a) {
        // Only the four corners at ±halfW and ±halfH are emitted, so the panel is centred on the
        // local origin. The colour is scaled per channel and the alpha is cut to 35%; e.g. input
        // (1, 1, 1, 1) becomes (0.1, 0.3, 0.4, 0.35) at every corner.
        Matrix4f mat = matrices.method_23760().method_23761();
        float z = -0.015f; // Render behind grid (Z=0)
        // Clean smooth semi-transparent panel background
        consumer.method_22918(mat, -halfW, -halfH, z).method_22915(r * 0.1f, g * 0.3f, b * 0.4f, a * 0.35f)
                .method_1344();
        consumer.method_22918(mat, halfW, -halfH, z).method_22915(r * 0.1f, g * 0.3f, b * 0.4f, a * 0.35f)
                .method_1344();
        consumer.method_22918(mat, halfW, halfH, z).method_22915(r * 0.1f, g * 0.3f, b * 0.4f, a * 0.35f)
                .method_1344();
        consumer.method_22918(mat, -halfW, halfH, z).method_22915(r * 0.1f, g * 0.3f, b * 0.4f, a * 0.35f)
                .method_1344();
    }

    /**
     * Renders sleek L-shaped brackets at the 4 corners of the panel
     * to frame out the space.
     */
    public static void drawCornerBrackets(class_4587 matrices, class_4588 consumer, float halfW, float halfH,
            float len, float thick, float r, float g, float b, float a) {
        // z = 0.022 places the brackets past the depth of the cell borders (0.014) and the
        // occupied markers (0.02) from draw2DGridCell when both use the same matrix.
        float z = 0.022f;
        // Draw corner arms out of lines
        // TL Corner
        drawLaserLine(matrices, consumer, new class_243(-halfW, halfH, z), new class_243(-halfW + len, halfH, z), thick,
                r, g, b, a);
        // Each corner gets two arms of length len that start exactly at the corner, one along X
        // and one along Y; e.g. halfW 2 and len 0.3 put the top-left horizontal arm from x -2 to
        // -1.7.
        drawLaserLine(matrices, consumer, new class_243(-halfW, halfH, z), new class_243(-halfW, halfH - len, z), thick,
                r, g, b, a);
        // TR Corner
        drawLaserLine(matrices, consumer, new class_243(halfW, halfH, z), new class_243(halfW - len, halfH, z), thick, r,
                g, b, a);
        // The right-hand corners subtract len from halfW, so their arms also point toward the
        // panel centre.
        drawLaserLine(matrices, consumer, new class_243(halfW, halfH, z), new class_243(halfW, halfH - len, z), thick, r,
                g, b, a);
        // BL Corner
        drawLaserLine(matrices, consumer, new class_243(-halfW, -halfH, z), new class_243(-halfW + len, -halfH, z),
                thick, r, g, b, a);
        // The bottom corners add len to -halfH, so their vertical arms rise toward the centre.
        drawLaserLine(matrices, consumer, new class_243(-halfW, -halfH, z), new class_243(-halfW, -halfH + len, z),
                thick, r, g, b, a);
        // BR Corner
        drawLaserLine(matrices, consumer, new class_243(halfW, -halfH, z), new class_243(halfW - len, -halfH, z), thick,
                r, g, b, a);
        drawLaserLine(matrices, consumer, new class_243(halfW, -halfH, z), new class_243(halfW, -halfH + len, z), thick,
                r, g, b, a);
    }

    /**
     * Draws a single 2D clean-edge grid square cell.
     */
    public static void draw2DGridCell(class_4587 matrices, class_4588 consumer, float cx, float cy, float size,
            float r, float g, float b, float a, boolean isOccupied) {
        // cx, cy is the cell centre and size is the full edge length, so the square spans cx ±
        // size/2 and cy ± size/2.
        Matrix4f mat = matrices.method_23760().method_23761();
        float half = size / 2.0f;
        // Occupied cells get thicker borders (0.022 instead of 0.014) and a stronger fill alpha
        // (45% of a instead of 15%); e.g. a = 0.8 gives a fill alpha of 0.36 or 0.12.
        float thick = isOccupied ? 0.022f : 0.014f;
        float bgAlpha = isOccupied ? a * 0.45f : a * 0.15f;

        // Transparent fill, stronger when occupied
        consumer.method_22918(mat, cx - half, cy - half, 0.002f).method_22915(r, g, b, bgAlpha).method_1344();
        consumer.method_22918(mat, cx + half, cy - half, 0.002f).method_22915(r, g, b, bgAlpha).method_1344();
        consumer.method_22918(mat, cx + half, cy + half, 0.002f).method_22915(r, g, b, bgAlpha).method_1344();
        consumer.method_22918(mat, cx - half, cy + half, 0.002f).method_22915(r, g, b, bgAlpha).method_1344();

        // 4 bounding laser-arm boundary lines
        float bz = 0.014f;
        // The four borders run corner to corner around the square, and each drawLaserLine adds two
        // quads of its own, so one cell uses 4 fill vertices plus 32 border vertices.
        drawLaserLine(matrices, consumer, new class_243(cx - half, cy - half, bz),
                new class_243(cx + half, cy - half, bz), thick, r, g, b, a);
        drawLaserLine(matrices, consumer, new class_243(cx + half, cy - half, bz),
                new class_243(cx + half, cy + half, bz), thick, r, g, b, a);
        drawLaserLine(matrices, consumer, new class_243(cx + half, cy + half, bz),
                new class_243(cx - half, cy + half, bz), thick, r, g, b, a);
        drawLaserLine(matrices, consumer, new class_243(cx - half, cy + half, bz),
                new class_243(cx - half, cy - half, bz), thick, r, g, b, a);

        // If occupied, draw bright sleek circuit markers at top-left corner
        if (isOccupied) {
            // The marker arms are 22% of the cell edge long, e.g. size 0.5 gives 0.11. Their
            // colour is fixed white at alpha 0.95, whatever r, g, b and a are.
            float tick = size * 0.22f;
            // Both arms start at the top-left corner (cx - half, cy + half) at z 0.02, one running
            // along +X and one along -Y.
            drawLaserLine(matrices, consumer, new class_243(cx - half, cy + half, 0.02), // Top-Left
                    new class_243(cx - half + tick, cy + half, 0.02), 0.02f, 1f, 1f, 1f, 0.95f);
            drawLaserLine(matrices, consumer, new class_243(cx - half, cy + half, 0.02),
                    new class_243(cx - half, cy + half - tick, 0.02), 0.02f, 1f, 1f, 1f, 0.95f);
        }
    }
}
