/*
 * Builds translucent spell-effect meshes on the client by writing raw vertices into a class_4588
 * consumer. Each vertex is a method_22918 call taking mat and a local x, y, z, then a method_22915
 * colour with alpha, then a closing method_1344. Vertices go out in groups of four, and triangles
 * are written as four vertices with one point repeated. A set of primitive builders (rings, discs,
 * cylinders, spheres, octahedra, javelins, jagged arcs, ribbons) does the geometry, and the
 * compound effects further down only place, rotate and recolour calls to them. Every method_22903
 * in the file is matched by a method_22909 before its method returns.
 */
package net.dalsavik.spellengine.client.geometry;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_7833;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Has no fields; every method is static and uses only its arguments and locals, so for the same
 * arguments a call writes the same vertices.
 */
@Environment(EnvType.CLIENT)
public class SpellMeshRenderer {

    /**
     * Draws a flat disc of segments triangles in the local x-y plane, opaque at the centre and
     * transparent at the rim. With a non-null cameraRotation the matrix keeps only the translation
     * column (m30, m31, m32) of the current matrix and takes its orientation from cameraRotation
     * alone, dropping any rotation or scale already on the stack. With null it uses the stack
     * matrix unchanged. A segments value of 0 writes nothing.
     */
    public static void drawSoftRadialBloom(class_4587 matrices, class_4588 consumer, Quaternionf cameraRotation, float radius, float r, float g, float b, float alphaCenter, int segments) {
        matrices.method_22903();
        Matrix4f mat;
        if (cameraRotation != null) {
            Matrix4f cur = matrices.method_23760().method_23761();
            // Example: a current translation of (2, 1, -3) gives a matrix that moves to (2, 1, -3)
            // and then applies cameraRotation, whatever the stack had rotated before.
            mat = new Matrix4f().translate(cur.m30(), cur.m31(), cur.m32()).rotate(cameraRotation);
        } else {
            mat = matrices.method_23760().method_23761();
        }

        for (int i = 0; i < segments; i++) {
            // Angles step by 2π/segments; with 8 segments the first slice runs from 0 to about
            // 0.785 rad and the last ends at 2π, closing the circle.
            float a1 = (float) (i * 2 * Math.PI / segments);
            float a2 = (float) ((i + 1) * 2 * Math.PI / segments);

            float x1 = radius * class_3532.method_15362(a1);
            float y1 = radius * class_3532.method_15374(a1);
            float x2 = radius * class_3532.method_15362(a2);
            float y2 = radius * class_3532.method_15374(a2);

            // Triangle fan gradient fading to soft zero-alpha outer rim
            consumer.method_22918(mat, 0, 0, 0).method_22915(r, g, b, alphaCenter).method_1344();
            consumer.method_22918(mat, x1, y1, 0).method_22915(r, g, b, 0).method_1344();
            consumer.method_22918(mat, x2, y2, 0).method_22915(r, g, b, 0).method_1344();
            // Repeating the centre turns the four-vertex group into one triangle: centre, rim
            // point 1, rim point 2.
            consumer.method_22918(mat, 0, 0, 0).method_22915(r, g, b, alphaCenter).method_1344();
        }
        matrices.method_22909();
    }

    /**
     * Builds a tapering spiral ribbon that starts at the local origin and runs down the negative z
     * axis to z = -length, split into steps quads. Each step evaluates the same curve at t1 and
     * t2, so neighbouring quads share their edge exactly. Radius, width, alpha and the green and
     * blue channels all shrink with t. spinTime both turns the spiral and drives a radius wobble,
     * so the animation comes only from the caller raising it.
     */
    public static void drawSwirlingFlameTendril(class_4587 matrices, class_4588 consumer, float radius, float length, float ribbonWidth, float phaseOffset, float spinTime, int steps, float r, float g, float b, float maxAlpha) {
        Matrix4f mat = matrices.method_23760().method_23761();
        for (int i = 0; i < steps; i++) {
            float t1 = (float) i / steps;
            float t2 = (float) (i + 1) / steps;
            
            // Example: length 2 and 8 steps make step 3 span z = -0.75 to -1.0.
            float z1 = -length * t1;
            float z2 = -length * t2;
            
            // Over t from 0 to 1 the angle advances 3.5π, one and three quarter turns, shifted by
            // the fixed phaseOffset and the moving spinTime.
            float angle1 = t1 * (float) (Math.PI * 3.5f) + phaseOffset + spinTime;
            float angle2 = t2 * (float) (Math.PI * 3.5f) + phaseOffset + spinTime;
            
            // Radius falls linearly to 55% at the tail and is scaled by a ±15% sine wobble.
            // Example: radius 1, t = 1, spinTime 0 gives 0.55 × (1 + 0.15 sin 6) ≈ 0.55 × 0.958 ≈
            // 0.527.
            float curRadius1 = radius * (1.0f - t1 * 0.45f) * (1.0f + 0.15f * class_3532.method_15374(spinTime * 2.0f + t1 * 6.0f));
            float curRadius2 = radius * (1.0f - t2 * 0.45f) * (1.0f + 0.15f * class_3532.method_15374(spinTime * 2.0f + t2 * 6.0f));
            
            float x1 = curRadius1 * class_3532.method_15362(angle1);
            float y1 = curRadius1 * class_3532.method_15374(angle1);
            float x2 = curRadius2 * class_3532.method_15362(angle2);
            float y2 = curRadius2 * class_3532.method_15374(angle2);
            
            // Half-width falls to 30% of ribbonWidth at the tail. The edges sit at ±w on both x
            // and y, so the ribbon's span lies along the x = y diagonal, √2 × w from the centre to
            // each edge.
            float w1 = ribbonWidth * (1.0f - t1 * 0.7f);
            float w2 = ribbonWidth * (1.0f - t2 * 0.7f);
            
            // Alpha is maxAlpha at the head and exactly 0 at t = 1.
            float a1 = maxAlpha * (1.0f - t1);
            float a2 = maxAlpha * (1.0f - t2);
            
            // Green and blue fade along the tendril, leaving a redder tail
            float r1 = r;
            float g1 = g * (1.0f - t1 * 0.6f);
            float b1 = b * (1.0f - t1 * 0.9f);
            float r2 = r;
            float g2 = g * (1.0f - t2 * 0.6f);
            float b2 = b * (1.0f - t2 * 0.9f);
            
            // Corner order minus, plus at step 1, then plus, minus at step 2 walks around the quad
            // without crossing.
            consumer.method_22918(mat, x1 - w1, y1 - w1, z1).method_22915(r1, g1, b1, a1).method_1344();
            consumer.method_22918(mat, x1 + w1, y1 + w1, z1).method_22915(r1, g1, b1, a1).method_1344();
            consumer.method_22918(mat, x2 + w2, y2 + w2, z2).method_22915(r2, g2, b2, a2).method_1344();
            consumer.method_22918(mat, x2 - w2, y2 - w2, z2).method_22915(r2, g2, b2, a2).method_1344();
        }
    }

    /**
     * Emits an eight-faced double pyramid: four equator points at distance radius on the x and z
     * axes, a pole at y = height and one at y = -height, so the full height is 2 × height. Each
     * facet is a triangle written as four vertices with its pole repeated. Colour factors brighten
     * the top pole, darken the bottom pole and give the equator 85% alpha to fake lighting. Many
     * compound effects below use it for crystals, wisps, shards and plates.
     */
    public static void drawCrystallineOctahedron(class_4587 matrices, class_4588 consumer, float radius, float height, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        
        float topY = height;
        float botY = -height;
        
        // Equator points go +x, +z, -x, -z, a quarter turn apart, so stepping i to i + 1 walks
        // once around the middle.
        float[][] equator = {
            {radius, 0, 0},
            {0, 0, radius},
            {-radius, 0, 0},
            {0, 0, -radius}
        };
        
        for (int i = 0; i < 4; i++) {
            float[] p1 = equator[i];
            // The modulo wraps the last edge from -z back to +x, closing the ring.
            float[] p2 = equator[(i + 1) % 4];
            
            // Upper facets
            consumer.method_22918(mat, 0, topY, 0).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a).method_1344();
            consumer.method_22918(mat, p1[0], p1[1], p1[2]).method_22915(r * 0.85f, g * 0.9f, b, a * 0.85f).method_1344();
            consumer.method_22918(mat, p2[0], p2[1], p2[2]).method_22915(r * 0.75f, g * 0.85f, b, a * 0.85f).method_1344();
            consumer.method_22918(mat, 0, topY, 0).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a).method_1344();
            
            // Lower facets
            consumer.method_22918(mat, 0, botY, 0).method_22915(r * 0.7f, g * 0.8f, b, a).method_1344();
            // p2 comes before p1 here, the reverse of the upper facet; with the pole on the other
            // side this keeps both halves wound the same way relative to the solid's surface.
            consumer.method_22918(mat, p2[0], p2[1], p2[2]).method_22915(r * 0.75f, g * 0.85f, b, a * 0.85f).method_1344();
            consumer.method_22918(mat, p1[0], p1[1], p1[2]).method_22915(r * 0.85f, g * 0.9f, b, a * 0.85f).method_1344();
            consumer.method_22918(mat, 0, botY, 0).method_22915(r * 0.7f, g * 0.8f, b, a).method_1344();
        }
    }

    /**
     * Draws a bolt from start to end as segments straight pieces whose inner joints are displaced
     * at random; each piece is two crossed ribbons, one widened along x and one along y. The
     * Random is seeded from seed, so the same seed, endpoints and segments give the same zigzag on
     * every call, and callers vary the seed over time to make it flicker. start and end are
     * coordinates relative to the current matrix.
     */
    public static void drawJaggedLightningArc(class_4587 matrices, class_4588 consumer, class_243 start, class_243 end, float thickness, float jitterScale, long seed, int segments, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        Random rng = new Random(seed);
        
        class_243 dir = end.method_1020(start);
        float len = (float) dir.method_1033();
        // Endpoints closer than 0.001 apart draw nothing.
        if (len < 0.001f) return;
        
        // Holds segments + 1 joints; the first and last are the exact endpoints and get no jitter,
        // so the bolt always touches start and end. With segments 0 there is one slot and the
        // second loop writes nothing.
        class_243[] points = new class_243[segments + 1];
        points[0] = start;
        points[segments] = end;
        
        for (int i = 1; i < segments; i++) {
            float t = (float) i / segments;
            // The base point is the straight-line position at fraction t; with segments 4 the
            // three jittered joints sit at 25%, 50% and 75% of the way.
            class_243 base = start.method_1019(dir.method_1021(t));
            
            // Random electric jitter offset
            double jx = (rng.nextDouble() - 0.5) * jitterScale;
            double jy = (rng.nextDouble() - 0.5) * jitterScale;
            double jz = (rng.nextDouble() - 0.5) * jitterScale;
            
            points[i] = base.method_1031(jx, jy, jz);
        }
        
        // Each ribbon is thickness wide in total, halfThick on each side of the centre line.
        float halfThick = thickness * 0.5f;
        for (int i = 0; i < segments; i++) {
            class_243 p1 = points[i];
            class_243 p2 = points[i + 1];
            
            // field_1352, field_1351 and field_1350 are read as x, y and z, matching their
            // positions in the method_22918 calls below.
            float x1 = (float) p1.field_1352, y1 = (float) p1.field_1351, z1 = (float) p1.field_1350;
            float x2 = (float) p2.field_1352, y2 = (float) p2.field_1351, z2 = (float) p2.field_1350;
            
            // Two crossed quads so the bolt stays visible from any angle
            consumer.method_22918(mat, x1 - halfThick, y1, z1).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x1 + halfThick, y1, z1).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x2 + halfThick, y2, z2).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x2 - halfThick, y2, z2).method_22915(r, g, b, a).method_1344();
            
            // The second ribbon spreads along y. A piece running exactly along x leaves the first
            // ribbon edge-on, and this one still shows width.
            consumer.method_22918(mat, x1, y1 - halfThick, z1).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x1, y1 + halfThick, z1).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x2, y2 + halfThick, z2).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x2, y2 - halfThick, z2).method_22915(r, g, b, a).method_1344();
        }
    }

    /**
     * Draws a flat band at y = 0.02 from radius - thickness/2 to radius + thickness/2 in a fixed
     * 48 slices, then notches evenly spaced short bars across it at y = 0.025. spinAngle is in
     * radians and turns slices and notches together. The outer edge is more opaque than the inner,
     * and notches are brightened by 20% at full alpha. A notches value of 0 skips the notch loop.
     */
    public static void drawRunicGroundRing(class_4587 matrices, class_4588 consumer, float radius, float thickness, float spinAngle, int notches, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        float rIn = radius - thickness * 0.5f;
        float rOut = radius + thickness * 0.5f;
        
        int segments = 48;
        for (int i = 0; i < segments; i++) {
            float a1 = (float) (i * 2 * Math.PI / segments) + spinAngle;
            float a2 = (float) ((i + 1) * 2 * Math.PI / segments) + spinAngle;
            
            float cos1 = class_3532.method_15362(a1), sin1 = class_3532.method_15374(a1);
            float cos2 = class_3532.method_15362(a2), sin2 = class_3532.method_15374(a2);
            
            // Inner vertices take 40% of a and outer ones 85%, giving a radial fade across each
            // quad.
            consumer.method_22918(mat, cos1 * rIn, 0.02f, sin1 * rIn).method_22915(r, g, b, a * 0.4f).method_1344();
            consumer.method_22918(mat, cos1 * rOut, 0.02f, sin1 * rOut).method_22915(r, g, b, a * 0.85f).method_1344();
            consumer.method_22918(mat, cos2 * rOut, 0.02f, sin2 * rOut).method_22915(r, g, b, a * 0.85f).method_1344();
            consumer.method_22918(mat, cos2 * rIn, 0.02f, sin2 * rIn).method_22915(r, g, b, a * 0.4f).method_1344();
        }
        
        // Notches are 1.8 × thickness long and centred on radius, so they overhang the band by 0.4
        // × thickness on each side; thickness 0.2 gives a notch spanning radius ± 0.18.
        float notchLen = thickness * 1.8f;
        for (int n = 0; n < notches; n++) {
            float na = (float) (n * 2 * Math.PI / notches) + spinAngle;
            float nCos = class_3532.method_15362(na), nSin = class_3532.method_15374(na);
            // (pCos, pSin) is the tangent (-sin, cos) scaled to 0.04, so each notch has a fixed
            // half-width of 0.04 whatever the ring size.
            float pCos = -nSin * 0.04f, pSin = nCos * 0.04f;
            
            float x1 = (radius - notchLen * 0.5f) * nCos, z1 = (radius - notchLen * 0.5f) * nSin;
            float x2 = (radius + notchLen * 0.5f) * nCos, z2 = (radius + notchLen * 0.5f) * nSin;
            
            // y = 0.025 sits 0.005 above the band, so notches are not at the same height as the
            // band.
            consumer.method_22918(mat, x1 - pCos, 0.025f, z1 - pSin).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, x1 + pCos, 0.025f, z1 + pSin).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, x2 + pCos, 0.025f, z2 + pSin).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, x2 - pCos, 0.025f, z2 - pSin).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
        }
    }

    /**
     * Draws only the side wall of an open tube from y = 0 up to y = height, with no caps, as
     * segments quads. Alpha is a at the bottom edge and 0 at the top, so the pillar fades out
     * upward while its colour stays constant. Several compound effects stack two of these with
     * different radii as a core and an aura.
     */
    public static void drawCylinderPillar(class_4587 matrices, class_4588 consumer, float radius, float height, int segments, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        for (int i = 0; i < segments; i++) {
            float a1 = (float) (i * 2 * Math.PI / segments);
            float a2 = (float) ((i + 1) * 2 * Math.PI / segments);
            
            float x1 = radius * class_3532.method_15362(a1), z1 = radius * class_3532.method_15374(a1);
            float x2 = radius * class_3532.method_15362(a2), z2 = radius * class_3532.method_15374(a2);
            
            // The bottom pair goes x1 then x2 and the top pair x2 then x1, so the four corners run
            // around the quad.
            consumer.method_22918(mat, x1, 0, z1).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x2, 0, z2).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x2, height, z2).method_22915(r, g, b, 0).method_1344();
            consumer.method_22918(mat, x1, height, z1).method_22915(r, g, b, 0).method_1344();
        }
    }

    /**
     * Draws a flat annulus in the local x-z plane between rInner and rOuter after three rotations
     * in degrees: tiltX on field_40714, tiltZ on field_40718, then spinY on field_40716, all
     * inside its own method_22903/method_22909 pair. These arguments are degrees, unlike the
     * radian spinAngle of drawRunicGroundRing. The inner edge is brightened and at alpha a; the
     * outer edge is recoloured and fully transparent. Many callers rotate the stack first and pass
     * zeros here.
     */
    public static void drawAccretionDisc(class_4587 matrices, class_4588 consumer, float rInner, float rOuter, float tiltX, float tiltZ, float spinY, int segments, float r, float g, float b, float a) {
        matrices.method_22903();
        matrices.method_22907(class_7833.field_40714.rotationDegrees(tiltX));
        matrices.method_22907(class_7833.field_40718.rotationDegrees(tiltZ));
        // Spin is applied last on the stack, so it acts on the vertices first and turns the disc
        // within its already tilted plane.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(spinY));
        
        Matrix4f mat = matrices.method_23760().method_23761();
        for (int i = 0; i < segments; i++) {
            float a1 = (float) (i * 2 * Math.PI / segments);
            float a2 = (float) ((i + 1) * 2 * Math.PI / segments);
            
            float cos1 = class_3532.method_15362(a1), sin1 = class_3532.method_15374(a1);
            float cos2 = class_3532.method_15362(a2), sin2 = class_3532.method_15374(a2);
            
            // Bright inner edge, outer edge fading to transparent
            consumer.method_22918(mat, cos1 * rInner, 0, sin1 * rInner).method_22915(r * 1.3f, g * 1.1f, b * 1.3f, a).method_1344();
            // Outer vertices use fixed factors 0.4, 0.1 and 0.8 on r, g and b with alpha 0, so the
            // rim changes hue as well as fading.
            consumer.method_22918(mat, cos1 * rOuter, 0, sin1 * rOuter).method_22915(r * 0.4f, g * 0.1f, b * 0.8f, 0f).method_1344();
            consumer.method_22918(mat, cos2 * rOuter, 0, sin2 * rOuter).method_22915(r * 0.4f, g * 0.1f, b * 0.8f, 0f).method_1344();
            consumer.method_22918(mat, cos2 * rInner, 0, sin2 * rInner).method_22915(r * 1.3f, g * 1.1f, b * 1.3f, a).method_1344();
        }
        matrices.method_22909();
    }

    /**
     * Builds a sphere of stacks latitude bands by slices longitude slices, one quad per cell, in a
     * single colour. phi runs from 0 at the top pole (y = radius) to π at the bottom, and theta
     * once around. Example: 8 stacks and 12 slices write 96 quads, 384 vertices.
     */
    public static void drawSphere(class_4587 matrices, class_4588 consumer, float radius, int stacks, int slices, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        for (int i = 0; i < stacks; i++) {
            float phi1 = 3.1415927f * i / stacks;
            float phi2 = 3.1415927f * (i + 1) / stacks;
            
            float y1 = radius * class_3532.method_15362(phi1);
            // At phi = 0 and phi = π the ring radius is 0, so quads in the first and last bands
            // have two coincident corners and show as triangles.
            float r1 = radius * class_3532.method_15374(phi1);
            float y2 = radius * class_3532.method_15362(phi2);
            float r2 = radius * class_3532.method_15374(phi2);
            
            for (int j = 0; j < slices; j++) {
                // 6.2831855 is 2π as a float; slice j spans theta from j/slices to (j + 1)/slices
                // of a turn.
                float theta1 = 6.2831855f * j / slices;
                float theta2 = 6.2831855f * (j + 1) / slices;
                
                float x11 = r1 * class_3532.method_15362(theta1), z11 = r1 * class_3532.method_15374(theta1);
                float x12 = r1 * class_3532.method_15362(theta2), z12 = r1 * class_3532.method_15374(theta2);
                float x21 = r2 * class_3532.method_15362(theta1), z21 = r2 * class_3532.method_15374(theta1);
                float x22 = r2 * class_3532.method_15362(theta2), z22 = r2 * class_3532.method_15374(theta2);
                
                // Corner order (phi1, theta1), (phi1, theta2), (phi2, theta2), (phi2, theta1)
                // walks around the cell.
                consumer.method_22918(mat, x11, y1, z11).method_22915(r, g, b, a).method_1344();
                consumer.method_22918(mat, x12, y1, z12).method_22915(r, g, b, a).method_1344();
                consumer.method_22918(mat, x22, y2, z22).method_22915(r, g, b, a).method_1344();
                consumer.method_22918(mat, x21, y2, z21).method_22915(r, g, b, a).method_1344();
            }
        }
    }

    /**
     * Draws a flat ring in the x-z plane at y = 0 with its outer edge at radius and its inner edge
     * at radius - thickness, clamped at 0. When thickness reaches radius the inner edge meets the
     * centre and the ring becomes a full disc; drawHealingLotusSpring relies on this for its
     * water. The inner edge has 10% alpha and the outer edge full, so the band brightens outward.
     */
    public static void drawShockwaveDisc(class_4587 matrices, class_4588 consumer, float radius, float thickness, int segments, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        // Example: radius 1 and thickness 0.7 give an inner edge at 0.3; thickness 1.5 would give
        // -0.5, clamped to 0.
        float rInner = Math.max(0, radius - thickness);
        float rOuter = radius;
        
        for (int i = 0; i < segments; i++) {
            float a1 = (float) (i * 2 * Math.PI / segments);
            float a2 = (float) ((i + 1) * 2 * Math.PI / segments);
            
            float cos1 = class_3532.method_15362(a1), sin1 = class_3532.method_15374(a1);
            float cos2 = class_3532.method_15362(a2), sin2 = class_3532.method_15374(a2);
            
            consumer.method_22918(mat, cos1 * rInner, 0, sin1 * rInner).method_22915(r, g, b, a * 0.1f).method_1344();
            consumer.method_22918(mat, cos1 * rOuter, 0, sin1 * rOuter).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, cos2 * rOuter, 0, sin2 * rOuter).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, cos2 * rInner, 0, sin2 * rInner).method_22915(r, g, b, a * 0.1f).method_1344();
        }
    }

    /**
     * Draws a crescent blade: a flat band in the x-z plane along an arc of arcRadians centred on
     * angle 0, spreading equally either side of +x. The band is centred on radius and its width
     * follows sin(tπ), so both tips taper to a point. It uses a fixed 24 slices. The outer edge is
     * brighter and opaque, the inner at 35% alpha, and every alpha is further scaled by the taper
     * so the tips fade out.
     */
    public static void drawRazorWindCrescent(class_4587 matrices, class_4588 consumer, float radius, float arcRadians, float bladeWidth, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int segments = 24;
        // Example: arcRadians 0.45 runs from -0.225 to +0.225 rad.
        float startAngle = -arcRadians * 0.5f;
        
        for (int i = 0; i < segments; i++) {
            float t1 = (float) i / segments;
            float t2 = (float) (i + 1) / segments;
            
            // Blade width tapers to 0 at both tips of the arc
            float taper1 = class_3532.method_15374(t1 * 3.1415927f);
            float taper2 = class_3532.method_15374(t2 * 3.1415927f);
            
            // Example: t = 0.5 gives taper 1 and the full bladeWidth; at t = 0 and t = 1 the taper
            // is near 0, so the end quads nearly collapse to points.
            float a1 = startAngle + t1 * arcRadians;
            float a2 = startAngle + t2 * arcRadians;
            
            float cos1 = class_3532.method_15362(a1), sin1 = class_3532.method_15374(a1);
            float cos2 = class_3532.method_15362(a2), sin2 = class_3532.method_15374(a2);
            
            // The edges sit bladeWidth × taper / 2 either side of radius; radius 2, bladeWidth 0.2
            // and taper 1 give a band from 1.9 to 2.1.
            float rInner1 = radius - bladeWidth * taper1 * 0.5f;
            float rOuter1 = radius + bladeWidth * taper1 * 0.5f;
            float rInner2 = radius - bladeWidth * taper2 * 0.5f;
            float rOuter2 = radius + bladeWidth * taper2 * 0.5f;
            
            consumer.method_22918(mat, cos1 * rInner1, 0, sin1 * rInner1).method_22915(r * 0.6f, g * 0.8f, b, a * 0.35f * taper1).method_1344();
            consumer.method_22918(mat, cos1 * rOuter1, 0, sin1 * rOuter1).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * taper1).method_1344();
            consumer.method_22918(mat, cos2 * rOuter2, 0, sin2 * rOuter2).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * taper2).method_1344();
            consumer.method_22918(mat, cos2 * rInner2, 0, sin2 * rInner2).method_22915(r * 0.6f, g * 0.8f, b, a * 0.35f * taper2).method_1344();
        }
    }

    /**
     * Draws a glowing sphere at 0.55 × radius with three ring discs around it, each ring inside
     * its own method_22903/method_22909 pair. The rings are rotated on the stack before
     * drawAccretionDisc is called with zero tilt and spin, so all motion comes from the rotations
     * here. spinTime feeds degree rotations of 45, -35 and 28 per unit, so the rings turn at
     * different rates and the second runs the other way.
     */
    public static void drawSpinningPlasmaCore(class_4587 matrices, class_4588 consumer, float radius, float spinTime, float r, float g, float b, float a) {
        // Inner glowing core
        drawSphere(matrices, consumer, radius * 0.55f, 8, 12, r * 1.2f, g * 1.2f, b * 1.2f, a);
        
        // Orbit 1: spinning equatorial ring
        matrices.method_22903();
        // Ring 1 keeps the disc's own plane and only spins, spanning 0.85 to 1.15 × radius.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(spinTime * 45.0f));
        drawAccretionDisc(matrices, consumer, radius * 0.85f, radius * 1.15f, 0f, 0f, 0f, 24, r, g, b, a * 0.85f);
        matrices.method_22909();
        
        // Orbit 2: tilted ring spinning the opposite way
        matrices.method_22903();
        // The fixed 65-degree field_40714 tilt comes before the timed field_40718 turn, so the
        // turn happens inside the tilted frame.
        matrices.method_22907(class_7833.field_40714.rotationDegrees(65f));
        matrices.method_22907(class_7833.field_40718.rotationDegrees(-spinTime * 35.0f));
        drawAccretionDisc(matrices, consumer, radius * 0.75f, radius * 1.05f, 0f, 0f, 0f, 20, r * 0.9f, g * 0.9f, b * 1.1f, a * 0.75f);
        matrices.method_22909();
        
        // Orbit 3: ring tilted the other way
        matrices.method_22903();
        // Ring 3 uses a fixed -45-degree field_40718 tilt and the smallest band, 0.65 to 0.95 ×
        // radius.
        matrices.method_22907(class_7833.field_40718.rotationDegrees(-45f));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(spinTime * 28.0f));
        drawAccretionDisc(matrices, consumer, radius * 0.65f, radius * 0.95f, 0f, 0f, 0f, 20, r * 1.1f, g, b * 0.8f, a * 0.7f);
        matrices.method_22909();
    }

    /**
     * Builds a six-sided crystal spear along the local z axis, centred on the origin: a pyramid
     * tip from z = length/2 down to a hexagon of tipRadius at z = 0.2 × length, a tapering shaft
     * from there to a hexagon of baseRadius at z = -length/2, and three flat tail fins. Colours
     * grade from bright at the tip to dim at the base, with slightly different factors on each
     * facet's two corners to fake shading. Example: length 1 puts the tip at 0.5, the shoulder at
     * 0.2 and the base at -0.5.
     */
    public static void drawCrystalJavelin(class_4587 matrices, class_4588 consumer, float length, float tipRadius, float baseRadius, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int facets = 6;
        float zTip = length * 0.5f;
        float zMid = length * 0.2f;
        float zBase = -length * 0.5f;
        
        // 1. Tapered crystal spear shaft faceting
        for (int i = 0; i < facets; i++) {
            float a1 = (float) (i * 2 * Math.PI / facets);
            float a2 = (float) ((i + 1) * 2 * Math.PI / facets);
            
            float x1 = tipRadius * class_3532.method_15362(a1), y1 = tipRadius * class_3532.method_15374(a1);
            float x2 = tipRadius * class_3532.method_15362(a2), y2 = tipRadius * class_3532.method_15374(a2);
            
            // Tip facet
            consumer.method_22918(mat, 0f, 0f, zTip).method_22915(r * 1.25f, g * 1.25f, b * 1.25f, a).method_1344();
            consumer.method_22918(mat, x1, y1, zMid).method_22915(r * 0.85f, g * 0.95f, b, a * 0.9f).method_1344();
            consumer.method_22918(mat, x2, y2, zMid).method_22915(r * 0.75f, g * 0.85f, b, a * 0.85f).method_1344();
            // Repeating the tip closes the four-vertex group as a triangle.
            consumer.method_22918(mat, 0f, 0f, zTip).method_22915(r * 1.25f, g * 1.25f, b * 1.25f, a).method_1344();
            
            // Shaft facet
            float xb1 = baseRadius * class_3532.method_15362(a1), yb1 = baseRadius * class_3532.method_15374(a1);
            float xb2 = baseRadius * class_3532.method_15362(a2), yb2 = baseRadius * class_3532.method_15374(a2);
            
            // The shaft facet joins the shoulder edge at zMid to the base edge at zBase and reuses
            // the shoulder colours, so its top edge matches the tip facet above it.
            consumer.method_22918(mat, x1, y1, zMid).method_22915(r * 0.85f, g * 0.95f, b, a * 0.9f).method_1344();
            consumer.method_22918(mat, xb1, yb1, zBase).method_22915(r * 0.6f, g * 0.75f, b, a * 0.75f).method_1344();
            consumer.method_22918(mat, xb2, yb2, zBase).method_22915(r * 0.55f, g * 0.7f, b, a * 0.75f).method_1344();
            consumer.method_22918(mat, x2, y2, zMid).method_22915(r * 0.75f, g * 0.85f, b, a * 0.85f).method_1344();
        }
        
        // 2. Tail fins
        float finLen = length * 0.25f;
        // Fins reach 2.2 × baseRadius from the axis. With length 1, finLen is 0.25, so each fin
        // runs from z = -0.25 on the axis back to z = -0.575 behind the base.
        float finWidth = baseRadius * 2.2f;
        for (int f = 0; f < 3; f++) {
            // Fins are 120 degrees apart; each writes the forward axis point, the fin corner at
            // zBase and the rear axis point, with the first repeated, so it is a triangle.
            float fAng = (float) (f * 2 * Math.PI / 3.0);
            float fx = class_3532.method_15362(fAng) * finWidth;
            float fy = class_3532.method_15374(fAng) * finWidth;
            
            consumer.method_22918(mat, 0f, 0f, zBase + finLen).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a * 0.8f).method_1344();
            consumer.method_22918(mat, fx, fy, zBase).method_22915(r * 0.7f, g * 0.8f, b, a * 0.6f).method_1344();
            consumer.method_22918(mat, 0f, 0f, zBase - finLen * 0.3f).method_22915(r * 0.5f, g * 0.6f, b, a * 0.4f).method_1344();
            consumer.method_22918(mat, 0f, 0f, zBase + finLen).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a * 0.8f).method_1344();
        }
    }

    /**
     * Stacks a bright narrow cylinder inside a wider, dimmer one, both rising from y = 0, then
     * adds two ground rings raised by 0.05. The inner ring sits at 1.4 × radius with 12 notches
     * and turns at 0.04 radians per unit of spin; the outer at 2.2 × radius with 16 notches turns
     * the other way at 0.03.
     */
    public static void drawDivineLightPillar(class_4587 matrices, class_4588 consumer, float radius, float height, float spin, float r, float g, float b, float a) {
        // Bright core beam
        drawCylinderPillar(matrices, consumer, radius * 0.45f, height, 16, r * 1.25f, g * 1.25f, b * 1.25f, a);
        // Outer soft aura cylinder
        drawCylinderPillar(matrices, consumer, radius, height, 24, r, g * 0.9f, b * 0.7f, a * 0.45f);
        
        // Counter-rotating ground rings
        matrices.method_22903();
        // The 0.05 lift adds to the rings' own heights of 0.02 and 0.025.
        matrices.method_22904(0.0, 0.05, 0.0);
        drawRunicGroundRing(matrices, consumer, radius * 1.4f, 0.18f, spin * 0.04f, 12, r, g, b, a * 0.85f);
        drawRunicGroundRing(matrices, consumer, radius * 2.2f, 0.12f, -spin * 0.03f, 16, r, g * 0.8f, b * 0.6f, a * 0.6f);
        matrices.method_22909();
    }

    /**
     * Draws a curved upright sheet on a fixed 16 by 12 grid: x from -width/2 to +width/2, y from 0
     * to height, and z pushed forward by curveDepth along a sine of height plus a small moving
     * ripple. The upper row of each quad is brightened. time only moves the ripple.
     */
    public static void drawTidalWaveCrest(class_4587 matrices, class_4588 consumer, float width, float height, float curveDepth, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int slicesX = 16;
        int slicesY = 12;
        
        // Curved wave sheet
        for (int i = 0; i < slicesX; i++) {
            float tx1 = (float) i / slicesX - 0.5f;
            float tx2 = (float) (i + 1) / slicesX - 0.5f;
            
            float x1 = tx1 * width;
            float x2 = tx2 * width;
            
            for (int j = 0; j < slicesY; j++) {
                float ty1 = (float) j / slicesY;
                float ty2 = (float) (j + 1) / slicesY;
                
                float y1 = ty1 * height;
                float y2 = ty2 * height;
                
                // Crest curls forward with height, plus a sideways ripple
                float z1 = class_3532.method_15374(ty1 * 3.1415927f * 0.75f) * curveDepth + 0.15f * class_3532.method_15374(time + tx1 * 4.0f);
                // The curl sin(ty × 0.75π) peaks at ty = 2/3, where it equals curveDepth, and
                // falls back to about 0.71 × curveDepth at the top; the ripple adds at most ±0.15.
                float z2 = class_3532.method_15374(ty2 * 3.1415927f * 0.75f) * curveDepth + 0.15f * class_3532.method_15374(time + tx2 * 4.0f);
                
                // Alpha grows from the base towards the crest
                float alphaTop1 = a * (0.4f + 0.6f * ty1);
                float alphaTop2 = a * (0.4f + 0.6f * ty2);
                
                // Example: with a = 1 the bottom of the sheet has alpha 0.4 and the top 1.0.
                consumer.method_22918(mat, x1, y1, z1).method_22915(r, g, b, alphaTop1).method_1344();
                consumer.method_22918(mat, x2, y1, z1).method_22915(r, g, b, alphaTop1).method_1344();
                consumer.method_22918(mat, x2, y2, z2).method_22915(r * 1.2f, g * 1.1f, b * 1.3f, alphaTop2).method_1344();
                consumer.method_22918(mat, x1, y2, z2).method_22915(r * 1.2f, g * 1.1f, b * 1.3f, alphaTop2).method_1344();
            }
        }
    }

    /**
     * Draws a sphere whose radius scales with pulse (size 1 and pulse 1.1 give 0.495), wrapped in
     * two rotated octahedra of different sizes and darker colours. pulse is both a size factor and
     * a rotation driver: the plates turn 15 and -20 degrees per unit of pulse, so a pulse swinging
     * around 1 makes them rock back and forth. drawHellfireBasaltMeteor passes 1 ± 0.1.
     */
    public static void drawMagmaFissureCore(class_4587 matrices, class_4588 consumer, float size, float pulse, float r, float g, float b, float a) {
        // Pulsing inner lava heart
        drawSphere(matrices, consumer, size * 0.45f * pulse, 8, 12, r * 1.3f, g * 0.8f, b * 0.1f, a);
        
        // Jagged rock plating
        matrices.method_22903();
        matrices.method_22907(class_7833.field_40716.rotationDegrees(pulse * 15.0f));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(20f));
        // Outer plate: equator at 0.85 × size, poles at ±1.1 × size, with a fixed 20-degree
        // field_40714 tilt after the timed field_40716 turn.
        drawCrystallineOctahedron(matrices, consumer, size * 0.85f, size * 1.1f, r * 0.7f, g * 0.25f, b * 0.05f, a * 0.9f);
        matrices.method_22909();
        
        matrices.method_22903();
        matrices.method_22907(class_7833.field_40716.rotationDegrees(-pulse * 20.0f));
        matrices.method_22907(class_7833.field_40718.rotationDegrees(35f));
        // The inner plate passes 0 for blue, so it carries no blue whatever b is.
        drawCrystallineOctahedron(matrices, consumer, size * 0.75f, size * 0.95f, r * 0.5f, g * 0.15f, 0f, a * 0.85f);
        matrices.method_22909();
    }

    /**
     * Draws a sphere, a small octahedron just below and in front of it, and three tiny octahedra
     * circling at 0.75 × scale. Sizes and offsets all scale with scale, so the sigil keeps its
     * proportions. time drives the orbit at 2.5 radians per unit and a bob at 3 radians per unit.
     */
    public static void drawNecroticSkullSigil(class_4587 matrices, class_4588 consumer, float scale, float time, float r, float g, float b, float a) {
        matrices.method_23760().method_23761();
        
        // Skull
        drawSphere(matrices, consumer, scale * 0.42f, 6, 8, r, g, b, a * 0.85f);
        
        // Jaw crystal below the skull
        matrices.method_22903();
        // Shifts down by 0.28 × scale and forward by 0.06 × scale, so the jaw sits under the
        // sphere.
        matrices.method_46416(0f, -scale * 0.28f, scale * 0.06f);
        drawCrystallineOctahedron(matrices, consumer, scale * 0.24f, scale * 0.20f, r * 0.8f, g * 0.8f, b * 0.8f, a * 0.9f);
        matrices.method_22909();
        
        // Orbiting wisps
        float wispRadius = scale * 0.75f;
        for (int w = 0; w < 3; w++) {
            // Wisps sit 120 degrees apart; each bob's phase differs by w radians, so they rise and
            // fall out of step by up to 0.15 × scale.
            float ang = time * 2.5f + (float) (w * 2 * Math.PI / 3.0);
            float wx = class_3532.method_15362(ang) * wispRadius;
            float wy = class_3532.method_15374(time * 3.0f + w) * 0.15f * scale;
            float wz = class_3532.method_15374(ang) * wispRadius;
            
            matrices.method_22903();
            matrices.method_46416(wx, wy, wz);
            drawCrystallineOctahedron(matrices, consumer, scale * 0.08f, scale * 0.12f, r * 1.3f, g * 1.3f, b * 1.3f, a);
            matrices.method_22909();
        }
    }

    /**
     * Draws a gear on the ground: a band of radius ± thickness/2 at y = 0.02, teeth outside it at
     * y = 0.025, and a thin pointer hand at y = 0.03 turning 2.5 times as fast as spinAngle.
     * spinAngle is in radians and is added to both band and tooth angles. The rising heights stack
     * later parts above earlier ones.
     */
    public static void drawClockworkCogRing(class_4587 matrices, class_4588 consumer, float radius, float thickness, int teeth, float spinAngle, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        float rIn = radius - thickness * 0.5f;
        float rOut = radius + thickness * 0.5f;
        
        // 1. Main gear ring base
        int segments = 36;
        for (int i = 0; i < segments; i++) {
            float a1 = (float) (i * 2 * Math.PI / segments) + spinAngle;
            float a2 = (float) ((i + 1) * 2 * Math.PI / segments) + spinAngle;
            
            float cos1 = class_3532.method_15362(a1), sin1 = class_3532.method_15374(a1);
            float cos2 = class_3532.method_15362(a2), sin2 = class_3532.method_15374(a2);
            
            // Darker inner edge, brighter outer edge
            consumer.method_22918(mat, cos1 * rIn, 0.02f, sin1 * rIn).method_22915(r * 0.7f, g * 0.7f, b * 0.7f, a * 0.6f).method_1344();
            consumer.method_22918(mat, cos1 * rOut, 0.02f, sin1 * rOut).method_22915(r, g, b, a * 0.9f).method_1344();
            consumer.method_22918(mat, cos2 * rOut, 0.02f, sin2 * rOut).method_22915(r, g, b, a * 0.9f).method_1344();
            consumer.method_22918(mat, cos2 * rIn, 0.02f, sin2 * rIn).method_22915(r * 0.7f, g * 0.7f, b * 0.7f, a * 0.6f).method_1344();
        }
        
        // 2. Rotating gear teeth
        float toothLen = thickness * 1.2f;
        // Each tooth covers 0.9π/teeth radians, 45% of its 2π/teeth pitch. Example: 12 teeth give
        // a 30-degree pitch and 13.5-degree teeth. With teeth 0 the loop body never runs.
        float toothWidthAng = (float) (Math.PI / teeth) * 0.45f;
        for (int t = 0; t < teeth; t++) {
            float centerAng = (float) (t * 2 * Math.PI / teeth) + spinAngle;
            float ca1 = centerAng - toothWidthAng, ca2 = centerAng + toothWidthAng;
            
            float c1Cos = class_3532.method_15362(ca1), c1Sin = class_3532.method_15374(ca1);
            float c2Cos = class_3532.method_15362(ca2), c2Sin = class_3532.method_15374(ca2);
            
            // Teeth stick out 1.2 × thickness beyond the outer edge of the band.
            float rTip = rOut + toothLen;
            consumer.method_22918(mat, c1Cos * rOut, 0.025f, c1Sin * rOut).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a).method_1344();
            consumer.method_22918(mat, c1Cos * rTip, 0.025f, c1Sin * rTip).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, a).method_1344();
            consumer.method_22918(mat, c2Cos * rTip, 0.025f, c2Sin * rTip).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, a).method_1344();
            consumer.method_22918(mat, c2Cos * rOut, 0.025f, c2Sin * rOut).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a).method_1344();
        }
        
        // 3. Inner rotating pointer hand
        float handLen = radius * 0.85f;
        // The hand is 0.85 × radius long and points at angle 2.5 × spinAngle; (-hSin, hCos) is its
        // perpendicular.
        float hCos = class_3532.method_15362(spinAngle * 2.5f) * handLen, hSin = class_3532.method_15374(spinAngle * 2.5f) * handLen;
        consumer.method_22918(mat, 0f, 0.03f, 0f).method_22915(r * 1.4f, g * 1.4f, b * 1.4f, a).method_1344();
        consumer.method_22918(mat, hCos, 0.03f, hSin).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
        // This point sits 90% along the hand and 8% of its length to the side, at alpha 0; with
        // the repeated centre it makes a thin triangle that fades toward that side.
        consumer.method_22918(mat, hCos * 0.9f - hSin * 0.08f, 0.03f, hSin * 0.9f + hCos * 0.08f).method_22915(r, g, b, 0f).method_1344();
        consumer.method_22918(mat, 0f, 0.03f, 0f).method_22915(r * 1.4f, g * 1.4f, b * 1.4f, a).method_1344();
    }

    /**
     * Draws four coloured ribbons twisting around the straight line from start to end, each 32
     * steps long and spanning the axis from +offset to -offset. The helices are a quarter turn
     * apart in phase, make three full turns along the line and spin at 4 radians per unit of time.
     * The offset is added in x and y only, so the radius is measured in those axes whatever the
     * line's direction. Colours are fixed; only alpha comes from the caller, halved on the - side.
     */
    public static void drawPrismaticQuadHelix(class_4587 matrices, class_4588 consumer, class_243 start, class_243 end, float radius, float time, float alpha) {
        class_243 dir = end.method_1020(start);
        float len = (float) dir.method_1033();
        // Endpoints closer than 0.01 draw nothing.
        if (len < 0.01f) return;
        
        int steps = 32;
        // 1. Four differently coloured intertwined helices
        float[][] colors = {
            {1.0f, 0.35f, 0.05f}, // Orange
            {0.25f, 0.85f, 1f},    // Blue
            {0.95f, 0.95f, 0.25f}, // Yellow
            {0.40f, 0.90f, 0.30f}  // Green
        };
        
        Matrix4f mat = matrices.method_23760().method_23761();
        for (int h = 0; h < 4; h++) {
            float phase = (float) (h * Math.PI * 0.5);
            float[] c = colors[h];
            
            for (int i = 0; i < steps; i++) {
                float t1 = (float) i / steps;
                float t2 = (float) (i + 1) / steps;
                
                class_243 p1 = start.method_1019(dir.method_1021(t1));
                class_243 p2 = start.method_1019(dir.method_1021(t2));
                
                // 18.849556 is 6π, three full turns as t goes from 0 to 1.
                float ang1 = t1 * 18.849556f + phase + time * 4.0f;
                float ang2 = t2 * 18.849556f + phase + time * 4.0f;
                
                float ox1 = class_3532.method_15362(ang1) * radius;
                float oy1 = class_3532.method_15374(ang1) * radius;
                
                float ox2 = class_3532.method_15362(ang2) * radius;
                float oy2 = class_3532.method_15374(ang2) * radius;
                
                consumer.method_22918(mat, (float) p1.field_1352 + ox1, (float) p1.field_1351 + oy1, (float) p1.field_1350).method_22915(c[0], c[1], c[2], alpha).method_1344();
                // Since -offset is the opposite point, each quad spans the full diameter 2 ×
                // radius through the axis line.
                consumer.method_22918(mat, (float) p1.field_1352 - ox1, (float) p1.field_1351 - oy1, (float) p1.field_1350).method_22915(c[0], c[1], c[2], alpha * 0.5f).method_1344();
                consumer.method_22918(mat, (float) p2.field_1352 - ox2, (float) p2.field_1351 - oy2, (float) p2.field_1350).method_22915(c[0], c[1], c[2], alpha * 0.5f).method_1344();
                consumer.method_22918(mat, (float) p2.field_1352 + ox2, (float) p2.field_1351 + oy2, (float) p2.field_1350).method_22915(c[0], c[1], c[2], alpha).method_1344();
            }
        }
    }

    /**
     * Draws a two-sided curved wall membrane on a fixed 20 by 14 grid, then up to five white
     * streaks sliding across it. x runs from -width/2 to width/2 and y from 0 to height; z bends
     * back by curvature × (x/halfW)², so the side edges sit at -curvature while the middle stays
     * at 0. Small sine terms in time ripple y by ±0.12 and z by ±0.08. Each quad is written twice,
     * once in each winding.
     */
    public static void drawWindwallMesh(class_4587 matrices, class_4588 consumer, float width, float height, float curvature, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int segU = 20; // Horizontal width slices
        int segV = 14; // Vertical height slices
        
        // 1. Curved, rippling wall membrane
        float halfW = width / 2.0f;
        for (int i = 0; i < segU; i++) {
            float u1 = -halfW + width * i / segU;
            float u2 = -halfW + width * (i + 1) / segU;
            
            // normU is -1 at the left edge, 0 in the middle and 1 at the right edge; it drives
            // both the bend and the side fade.
            float normU1 = u1 / halfW;
            float normU2 = u2 / halfW;
            
            for (int j = 0; j < segV; j++) {
                float v1 = height * j / segV;
                float v2 = height * (j + 1) / segV;
                
                float normV1 = v1 / height;
                float normV2 = v2 / height;
                
                // Edges bend back parabolically; alpha fades towards the sides and top
                float x1 = u1;
                float y1 = v1 + 0.12f * class_3532.method_15374(time * 6.0f + u1 * 1.8f); // Wind ripple sway
                float z1 = -curvature * (normU1 * normU1) + 0.08f * class_3532.method_15362(time * 5.0f + v1 * 2.2f);
                // Alpha is a × (1 - normU²) × (1 - 0.35 normV): 0 at both side edges, full at the
                // bottom middle, 65% at the top middle. Example: normU 0.5 and normV 1 give a ×
                // 0.75 × 0.65 ≈ 0.49a.
                float a1 = a * (1.0f - normU1 * normU1) * (1.0f - normV1 * 0.35f);
                
                float x2 = u2;
                float y2 = v1 + 0.12f * class_3532.method_15374(time * 6.0f + u2 * 1.8f);
                float z2 = -curvature * (normU2 * normU2) + 0.08f * class_3532.method_15362(time * 5.0f + v1 * 2.2f);
                float a2 = a * (1.0f - normU2 * normU2) * (1.0f - normV1 * 0.35f);
                
                float x3 = u2;
                float y3 = v2 + 0.12f * class_3532.method_15374(time * 6.0f + u2 * 1.8f);
                float z3 = -curvature * (normU2 * normU2) + 0.08f * class_3532.method_15362(time * 5.0f + v2 * 2.2f);
                float a3 = a * (1.0f - normU2 * normU2) * (1.0f - normV2 * 0.35f);
                
                float x4 = u1;
                float y4 = v2 + 0.12f * class_3532.method_15374(time * 6.0f + u1 * 1.8f);
                float z4 = -curvature * (normU1 * normU1) + 0.08f * class_3532.method_15362(time * 5.0f + v2 * 2.2f);
                float a4 = a * (1.0f - normU1 * normU1) * (1.0f - normV2 * 0.35f);
                
                // Math.max keeps every written alpha at 0 or above, including when a itself is
                // negative.
                consumer.method_22918(mat, x1, y1, z1).method_22915(r, g, b, Math.max(0f, a1)).method_1344();
                consumer.method_22918(mat, x2, y2, z2).method_22915(r, g, b, Math.max(0f, a2)).method_1344();
                consumer.method_22918(mat, x3, y3, z3).method_22915(r, g, b, Math.max(0f, a3)).method_1344();
                consumer.method_22918(mat, x4, y4, z4).method_22915(r, g, b, Math.max(0f, a4)).method_1344();
                
                // Reversed winding so the back side is drawn too
                consumer.method_22918(mat, x4, y4, z4).method_22915(r, g, b, Math.max(0f, a4)).method_1344();
                consumer.method_22918(mat, x3, y3, z3).method_22915(r, g, b, Math.max(0f, a3)).method_1344();
                consumer.method_22918(mat, x2, y2, z2).method_22915(r, g, b, Math.max(0f, a2)).method_1344();
                consumer.method_22918(mat, x1, y1, z1).method_22915(r, g, b, Math.max(0f, a1)).method_1344();
            }
        }
        
        // 2. White wind streaks drifting across the wall
        int streamCount = 5;
        for (int s = 0; s < streamCount; s++) {
            // Streaks sit at 20%, 35%, 50%, 65% and 80% of height, each bobbing by up to 0.1.
            float streamY = height * (0.2f + 0.15f * s) + 0.1f * class_3532.method_15374(time * 3.0f + s * 1.5f);
            // The offset cycles through a span of 1.5 × width shifted left by 0.75 × width; for
            // non-negative time it runs from -0.75 × width to just under +0.75 × width before
            // wrapping. Each streak is 0.35 × width long.
            float streamOffset = (time * 8.0f + s * 2.0f) % (width * 1.5f) - width * 0.75f;
            float sWidth = width * 0.35f;
            
            // Clips the streak to the wall's half-width. Example: width 4 and offset 2.5 give sx1
            // = 1.8 and sx2 = 2, a short piece at the right edge; offset 2.8 gives sx1 = 2.1 and
            // sx2 = 2, and the check below skips it.
            float sx1 = Math.max(-halfW, streamOffset - sWidth / 2f);
            float sx2 = Math.min(halfW, streamOffset + sWidth / 2f);
            
            if (sx2 > sx1) {
                float snorm1 = sx1 / halfW;
                float snorm2 = sx2 / halfW;
                
                // Streaks follow the wall's bend, sit 0.04 further along z, and are 0.12 tall.
                float sz1 = -curvature * (snorm1 * snorm1) + 0.04f;
                float sz2 = -curvature * (snorm2 * snorm2) + 0.04f;
                
                float sAlpha = a * 0.65f;
                
                consumer.method_22918(mat, sx1, streamY - 0.06f, sz1).method_22915(1f, 1f, 1f, sAlpha).method_1344();
                consumer.method_22918(mat, sx2, streamY - 0.06f, sz2).method_22915(1f, 1f, 1f, sAlpha).method_1344();
                consumer.method_22918(mat, sx2, streamY + 0.06f, sz2).method_22915(1f, 1f, 1f, sAlpha).method_1344();
                consumer.method_22918(mat, sx1, streamY + 0.06f, sz1).method_22915(1f, 1f, 1f, sAlpha).method_1344();
                
                // Inverted side
                consumer.method_22918(mat, sx1, streamY + 0.06f, sz1).method_22915(1f, 1f, 1f, sAlpha).method_1344();
                consumer.method_22918(mat, sx2, streamY + 0.06f, sz2).method_22915(1f, 1f, 1f, sAlpha).method_1344();
                consumer.method_22918(mat, sx2, streamY - 0.06f, sz2).method_22915(1f, 1f, 1f, sAlpha).method_1344();
                consumer.method_22918(mat, sx1, streamY - 0.06f, sz1).method_22915(1f, 1f, 1f, sAlpha).method_1344();
            }
        }
    }

    /**
     * Delegates unchanged to drawWindwallMesh.
     */
    public static void drawCurvedWindwall(class_4587 matrices, class_4588 consumer, float width, float height, float curvature, float time, float r, float g, float b, float a) {
        drawWindwallMesh(matrices, consumer, width, height, curvature, time, r, g, b, a);
    }

    /**
     * Draws a six-sided double pyramid shell from y = -height/2 to height/2 and, inside it, a
     * single upward pyramid at 55% of the size. The shell turns with spinTime in radians; the
     * inner pyramid turns the opposite way at twice the rate.
     */
    public static void drawStasisCrystalCage(class_4587 matrices, class_4588 consumer, float radius, float height, float spinTime, float r, float g, float b, float a) {
        matrices.method_22903();
        Matrix4f mat = matrices.method_23760().method_23761();
        int facets = 6;
        float halfH = height / 2.0f;
        
        // 1. Outer hexagonal bipyramid shell
        for (int i = 0; i < facets; i++) {
            float a1 = (float) (i * 2 * Math.PI / facets) + spinTime;
            float a2 = (float) ((i + 1) * 2 * Math.PI / facets) + spinTime;
            
            // The shell's equator is a hexagon at y = 0, radius from the axis; the poles differ
            // from it only in alpha, a against 0.7a.
            float x1 = radius * class_3532.method_15362(a1), z1 = radius * class_3532.method_15374(a1);
            float x2 = radius * class_3532.method_15362(a2), z2 = radius * class_3532.method_15374(a2);
            
            // Upper facets
            consumer.method_22918(mat, 0f, halfH, 0f).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x1, 0f, z1).method_22915(r, g, b, a * 0.7f).method_1344();
            consumer.method_22918(mat, x2, 0f, z2).method_22915(r, g, b, a * 0.7f).method_1344();
            consumer.method_22918(mat, 0f, halfH, 0f).method_22915(r, g, b, a).method_1344();
            
            // Lower facets
            consumer.method_22918(mat, 0f, -halfH, 0f).method_22915(r, g, b, a).method_1344();
            // As in drawCrystallineOctahedron, the lower facets list x2 before x1 so both halves
            // wind the same way relative to the surface.
            consumer.method_22918(mat, x2, 0f, z2).method_22915(r, g, b, a * 0.7f).method_1344();
            consumer.method_22918(mat, x1, 0f, z1).method_22915(r, g, b, a * 0.7f).method_1344();
            consumer.method_22918(mat, 0f, -halfH, 0f).method_22915(r, g, b, a).method_1344();
        }
        
        // 2. Smaller inner pyramid spinning the other way
        float innerR = radius * 0.55f;
        // Inner pyramid: radius 0.55 × radius and apex 0.55 × height / 2 above its base; it has no
        // lower half.
        float innerH = height * 0.55f;
        float innerHalfH = innerH / 2.0f;
        
        for (int i = 0; i < facets; i++) {
            float a1 = (float) (i * 2 * Math.PI / facets) - spinTime * 2.0f; // Counter spin
            float a2 = (float) ((i + 1) * 2 * Math.PI / facets) - spinTime * 2.0f;
            
            float x1 = innerR * class_3532.method_15362(a1), z1 = innerR * class_3532.method_15374(a1);
            float x2 = innerR * class_3532.method_15362(a2), z2 = innerR * class_3532.method_15374(a2);
            
            consumer.method_22918(mat, 0f, innerHalfH, 0f).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * 0.9f).method_1344();
            consumer.method_22918(mat, x1, 0f, z1).method_22915(r, g, b, a * 0.8f).method_1344();
            consumer.method_22918(mat, x2, 0f, z2).method_22915(r, g, b, a * 0.8f).method_1344();
            consumer.method_22918(mat, 0f, innerHalfH, 0f).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * 0.9f).method_1344();
        }
        
        matrices.method_22909();
    }

    /**
     * Draws eight vertical bone ribs 45 degrees apart around the y axis, each a flat strip of 12
     * steps from y = 0 to y = height leaning inward toward the top. Strip half-width is a fixed
     * 0.08, not scaled by radius, and widened 1.4 times at knuckle heights. Strips lie along the
     * circle's tangent, so each faces the centre.
     */
    public static void drawOsseousCageBars(class_4587 matrices, class_4588 consumer, float radius, float height, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int ribs = 8; // Vertical cage ribs
        int steps = 12;
        float ribThickness = 0.08f;
        
        // 1. Bone cage bars
        for (int k = 0; k < ribs; k++) {
            float phi = (float) (k * 2 * Math.PI / ribs);
            float cosPhi = class_3532.method_15362(phi);
            float sinPhi = class_3532.method_15374(phi);
            
            for (int s = 0; s < steps; s++) {
                float t1 = (float) s / steps;
                float t2 = (float) (s + 1) / steps;
                
                // Ribs curve inwards towards the top
                float r1 = radius * (1.0f - 0.45f * t1 * t1);
                // Radius falls with t², so the lean is slight near the bottom and strongest near
                // the top, reaching 55% of radius at y = height.
                float r2 = radius * (1.0f - 0.45f * t2 * t2);
                
                // Knuckle bulges at one and two thirds of the height
                float bulge1 = (Math.abs(t1 - 0.33f) < 0.08f || Math.abs(t1 - 0.66f) < 0.08f) ? 1.4f : 1.0f;
                float bulge2 = (Math.abs(t2 - 0.33f) < 0.08f || Math.abs(t2 - 0.66f) < 0.08f) ? 1.4f : 1.0f;
                
                // With 12 steps, t = 4/12 lies 0.003 from 0.33 and t = 8/12 lies 0.007 from 0.66,
                // so those rows get the 1.4× half-width of 0.112; t = 6/12 is more than 0.08 from
                // both centres and keeps 0.08.
                float y1 = height * t1, y2 = height * t2;
                
                float x1 = r1 * cosPhi, z1 = r1 * sinPhi;
                float x2 = r2 * cosPhi, z2 = r2 * sinPhi;
                
                float w1 = ribThickness * bulge1;
                float w2 = ribThickness * bulge2;
                
                // Front face
                consumer.method_22918(mat, x1 - w1 * sinPhi, y1, z1 + w1 * cosPhi).method_22915(r, g, b, a).method_1344();
                // The ±w × (sin, -cos) offsets run along the circle's tangent at phi, which lays
                // the strip across the rib's direction.
                consumer.method_22918(mat, x1 + w1 * sinPhi, y1, z1 - w1 * cosPhi).method_22915(r, g, b, a).method_1344();
                consumer.method_22918(mat, x2 + w2 * sinPhi, y2, z2 - w2 * cosPhi).method_22915(r, g, b, a).method_1344();
                consumer.method_22918(mat, x2 - w2 * sinPhi, y2, z2 + w2 * cosPhi).method_22915(r, g, b, a).method_1344();
            }
        }
    }

    /**
     * Delegates unchanged to drawOsseousCageBars.
     */
    public static void drawOsseousBoneCageBars(class_4587 matrices, class_4588 consumer, float radius, float height, float r, float g, float b, float a) {
        drawOsseousCageBars(matrices, consumer, radius, height, r, g, b, a);
    }

    /**
     * Draws a hanging chain from start to end as a run of flat links, each a quad between two
     * points on a parabola that dips by sag at the middle. Link count comes from the distance,
     * with a floor of three. Links alternate between a strip widened in x and one widened in y, so
     * neighbours sit at right angles.
     */
    public static void drawChainTetherLinks(class_4587 matrices, class_4588 consumer, class_243 start, class_243 end, float linkSize, float sag, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        class_243 delta = end.method_1020(start);
        double dist = delta.method_1033();
        // Endpoints closer than 0.1 draw nothing.
        if (dist < 0.1) return;
        
        // Example: distance 6 and linkSize 0.5 give 6 / 0.75 = 8 links; distance 1 with the same
        // size gives 1 and is raised to 3.
        int numLinks = Math.max(3, (int) (dist / (linkSize * 1.5f)));
        
        for (int i = 0; i < numLinks; i++) {
            float t1 = (float) i / numLinks;
            float t2 = (float) (i + 1) / numLinks;
            
            // Parabolic downward sag
            double sagY1 = 4.0 * sag * t1 * (1.0 - t1);
            double sagY2 = 4.0 * sag * t2 * (1.0 - t2);
            
            // The dip 4 × sag × t(1 - t) is 0 at both ends and exactly sag at t = 0.5, and is
            // applied to y only.
            class_243 p1 = start.method_1019(delta.method_1021(t1)).method_1023(0.0, sagY1, 0.0);
            class_243 p2 = start.method_1019(delta.method_1021(t2)).method_1023(0.0, sagY2, 0.0);
            
            // Alternate link orientation between horizontal and vertical
            boolean isRotated = (i % 2 == 1);
            // Each link is 0.8 × linkSize wide in total; linkSize 0.5 gives 0.4.
            float halfW = linkSize * 0.4f;
            
            float ox = isRotated ? 0f : halfW;
            float oy = isRotated ? halfW : 0f;
            
            consumer.method_22918(mat, (float) p1.field_1352 - ox, (float) p1.field_1351 - oy, (float) p1.field_1350).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, (float) p1.field_1352 + ox, (float) p1.field_1351 + oy, (float) p1.field_1350).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, (float) p2.field_1352 + ox, (float) p2.field_1351 + oy, (float) p2.field_1350).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, (float) p2.field_1352 - ox, (float) p2.field_1351 - oy, (float) p2.field_1350).method_22915(r, g, b, a).method_1344();
        }
    }

    /**
     * Draws an hourglass of two 12-sided cones meeting near the origin and a flat sand strip
     * through the neck. The cones run from rims of radius at y = ±height/2 to apexes at y = ±0.08,
     * a fixed gap not scaled with height. spinAngle in radians turns only the cone seams. The sand
     * strip has a fixed gold colour and takes only alpha from the caller.
     */
    public static void drawGoldenHourglassSigil(class_4587 matrices, class_4588 consumer, float radius, float height, float spinAngle, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int segs = 12; // Conical sides
        float halfH = height / 2.0f;
        float neckH = 0.08f;
        float neckR = radius * 0.15f;
        
        // 1. Hourglass shell (upper and lower cones)
        for (int i = 0; i < segs; i++) {
            float a1 = (float) (i * 2 * Math.PI / segs) + spinAngle;
            float a2 = (float) ((i + 1) * 2 * Math.PI / segs) + spinAngle;
            
            float x1 = radius * class_3532.method_15362(a1), z1 = radius * class_3532.method_15374(a1);
            float x2 = radius * class_3532.method_15362(a2), z2 = radius * class_3532.method_15374(a2);
            
            // UPPER CONE
            consumer.method_22918(mat, 0f, neckH, 0f).method_22915(r, g, b, a * 0.85f).method_1344();
            consumer.method_22918(mat, x1, halfH, z1).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x2, halfH, z2).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, 0f, neckH, 0f).method_22915(r, g, b, a * 0.85f).method_1344();
            
            // LOWER CONE
            consumer.method_22918(mat, 0f, -neckH, 0f).method_22915(r, g, b, a * 0.85f).method_1344();
            // The lower cone lists x2 before x1, mirroring the upper cone so both keep the same
            // winding relative to the surface.
            consumer.method_22918(mat, x2, -halfH, z2).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x1, -halfH, z1).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, 0f, -neckH, 0f).method_22915(r, g, b, a * 0.85f).method_1344();
        }
        
        // 2. Thin falling sand stream through the neck
        consumer.method_22918(mat, -neckR, neckH * 1.5f, 0f).method_22915(1.0f, 0.85f, 0.2f, a).method_1344();
        consumer.method_22918(mat, neckR, neckH * 1.5f, 0f).method_22915(1.0f, 0.85f, 0.2f, a).method_1344();
        consumer.method_22918(mat, neckR, -halfH * 0.8f, 0f).method_22915(1.0f, 0.85f, 0.2f, a).method_1344();
        consumer.method_22918(mat, -neckR, -halfH * 0.8f, 0f).method_22915(1.0f, 0.85f, 0.2f, a).method_1344();
    }

    /**
     * Delegates unchanged to drawGoldenHourglassSigil.
     */
    public static void drawGoldenHourglass(class_4587 matrices, class_4588 consumer, float radius, float height, float spinAngle, float r, float g, float b, float a) {
        drawGoldenHourglassSigil(matrices, consumer, radius, height, spinAngle, r, g, b, a);
    }

    /**
     * Draws three ribbons spiralling up from y = 0 to y = height, 120 degrees apart, each making
     * two full turns and spinning at 4 radians per unit of time. Each ribbon's outer edge follows
     * the spiral and its inner edge sits at 90% of that radius and 0.1 higher, so the ribbon
     * slopes inward and up. Radius shrinks to 80% at the top and alpha to 40%.
     */
    public static void drawAscendingDivineFont(class_4587 matrices, class_4588 consumer, float radius, float height, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int spirals = 3;
        int steps = 16;
        
        // Spirals rising upwards
        for (int j = 0; j < spirals; j++) {
            float phase = (float) (j * 2 * Math.PI / spirals);
            
            for (int s = 0; s < steps; s++) {
                float t1 = (float) s / steps;
                float t2 = (float) (s + 1) / steps;
                
                // 4π over t from 0 to 1 gives two full turns per spiral.
                float theta1 = time * 4.0f + phase + t1 * (float) (Math.PI * 4.0f);
                float theta2 = time * 4.0f + phase + t2 * (float) (Math.PI * 4.0f);
                
                float r1 = radius * (1.0f - 0.2f * t1);
                float r2 = radius * (1.0f - 0.2f * t2);
                
                float x1 = r1 * class_3532.method_15362(theta1), z1 = r1 * class_3532.method_15374(theta1), y1 = height * t1;
                float x2 = r2 * class_3532.method_15362(theta2), z2 = r2 * class_3532.method_15374(theta2), y2 = height * t2;
                
                float alpha1 = a * (1.0f - t1 * 0.6f);
                float alpha2 = a * (1.0f - t2 * 0.6f);
                
                // Spiral ribbon quads
                consumer.method_22918(mat, x1, y1, z1).method_22915(r, g, b, alpha1).method_1344();
                // The inner edge carries half the alpha of the outer edge at the same step.
                consumer.method_22918(mat, x1 * 0.9f, y1 + 0.1f, z1 * 0.9f).method_22915(r, g, b, alpha1 * 0.5f).method_1344();
                consumer.method_22918(mat, x2 * 0.9f, y2 + 0.1f, z2 * 0.9f).method_22915(r, g, b, alpha2 * 0.5f).method_1344();
                consumer.method_22918(mat, x2, y2, z2).method_22915(r, g, b, alpha2).method_1344();
            }
        }
    }

    /**
     * Draws a flat ring in the x-z plane, 24 slices around, whose inner and outer radii are both
     * scaled by 1 + 0.08 sin(12 × angle + 8 × time), between 0.92 and 1.08 of their base values.
     * Thickness is 12% of radius. The inner edge has 20% alpha and the outer edge full alpha.
     */
    public static void drawWarcryShockwaveRings(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int segs = 24;
        // Example: radius 2 gives thickness 0.24, so unscaled edges at 1.76 and 2.
        float thickness = radius * 0.12f;
        
        for (int i = 0; i < segs; i++) {
            float a1 = (float) (i * 2 * Math.PI / segs);
            float a2 = (float) ((i + 1) * 2 * Math.PI / segs);
            
            // Wavy crenellation of the ring radius
            float cren1 = 1.0f + 0.08f * class_3532.method_15374(12.0f * a1 + time * 8.0f);
            float cren2 = 1.0f + 0.08f * class_3532.method_15374(12.0f * a2 + time * 8.0f);
            
            float rInner1 = (radius - thickness) * cren1, rInner2 = (radius - thickness) * cren2;
            float rOuter1 = radius * cren1, rOuter2 = radius * cren2;
            
            float xIn1 = rInner1 * class_3532.method_15362(a1), zIn1 = rInner1 * class_3532.method_15374(a1);
            float xIn2 = rInner2 * class_3532.method_15362(a2), zIn2 = rInner2 * class_3532.method_15374(a2);
            
            float xOut1 = rOuter1 * class_3532.method_15362(a1), zOut1 = rOuter1 * class_3532.method_15374(a1);
            float xOut2 = rOuter2 * class_3532.method_15362(a2), zOut2 = rOuter2 * class_3532.method_15374(a2);
            
            consumer.method_22918(mat, xIn1, 0f, zIn1).method_22915(r, g, b, a * 0.2f).method_1344();
            consumer.method_22918(mat, xOut1, 0f, zOut1).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, xOut2, 0f, zOut2).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, xIn2, 0f, zIn2).method_22915(r, g, b, a * 0.2f).method_1344();
        }
    }

    /**
     * Delegates unchanged to drawWarcryShockwaveRings.
     */
    public static void drawWarcryAcousticShockwave(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        drawWarcryShockwaveRings(matrices, consumer, radius, time, r, g, b, a);
    }

    /**
     * Draws a sphere of coreRadius (10 by 16 cells) and twelve flat, wriggling ribbons running
     * outward from its surface to maxProminenceRadius at y = 0.05, each in 16 steps. Radius rises
     * linearly with t, the sideways wiggle dies out at the tip, and alpha fades to 20%. The whole
     * set turns at 0.2 radians per unit of time.
     */
    public static void drawSolarProminenceCorona(class_4587 matrices, class_4588 consumer, float coreRadius, float maxProminenceRadius, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        
        // 1. Core plasma sphere
        drawSphere(matrices, consumer, coreRadius, 10, 16, r * 1.3f, g * 1.2f, b * 1.1f, a);
        
        // 2. Wavy flat prominences radiating outwards
        int prominences = 12;
        int steps = 16;
        for (int p = 0; p < prominences; p++) {
            float baseAng = (float) (p * 2 * Math.PI / prominences) + time * 0.2f;
            
            for (int s = 0; s < steps; s++) {
                float t1 = (float) s / steps;
                float t2 = (float) (s + 1) / steps;
                
                // Sideways wiggle of the prominence
                float disp1 = class_3532.method_15374(6.0f * t1 + time * 3.0f + p) * 0.35f;
                float disp2 = class_3532.method_15374(6.0f * t2 + time * 3.0f + p) * 0.35f;
                
                // Example: coreRadius 1, maxProminenceRadius 3 and t = 0.25 give r = 1.5.
                float r1 = coreRadius + (maxProminenceRadius - coreRadius) * t1;
                float r2 = coreRadius + (maxProminenceRadius - coreRadius) * t2;
                
                // The wiggle is up to 0.35 radians at the base and scaled by (1 - t), so the base
                // sways while the tip stays on baseAng.
                float a1 = baseAng + disp1 * (1.0f - t1);
                float a2 = baseAng + disp2 * (1.0f - t2);
                
                float x1 = r1 * class_3532.method_15362(a1), z1 = r1 * class_3532.method_15374(a1);
                float x2 = r2 * class_3532.method_15362(a2), z2 = r2 * class_3532.method_15374(a2);
                
                // w is taken from t1 for both ends of a step and narrows to 0 at the tip; the +w
                // side is recoloured by factors 1.2, 0.8 and 0.2.
                float w = 0.18f * (1.0f - t1);
                float alpha1 = a * (1.0f - t1 * 0.8f);
                float alpha2 = a * (1.0f - t2 * 0.8f);
                
                consumer.method_22918(mat, x1 - w, 0.05f, z1 + w).method_22915(r, g, b, alpha1).method_1344();
                consumer.method_22918(mat, x1 + w, 0.05f, z1 - w).method_22915(r * 1.2f, g * 0.8f, b * 0.2f, alpha1).method_1344();
                consumer.method_22918(mat, x2 + w, 0.05f, z2 - w).method_22915(r * 1.2f, g * 0.8f, b * 0.2f, alpha2).method_1344();
                consumer.method_22918(mat, x2 - w, 0.05f, z2 + w).method_22915(r, g, b, alpha2).method_1344();
            }
        }
    }

    /**
     * Tumbles a magma core about two axes at 120 and 85 degrees per unit of time, then, after that
     * rotation is popped, adds four flame tendrils a quarter turn apart. The tendrils therefore
     * keep their orientation while the core spins. The core's pulse swings between 0.9 and 1.1 at
     * 4 radians per unit of time.
     */
    public static void drawHellfireBasaltMeteor(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        matrices.method_22903();
        matrices.method_22907(class_7833.field_40716.rotationDegrees(time * 120.0f));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(time * 85.0f));
        
        // Molten magma core
        drawMagmaFissureCore(matrices, consumer, radius, 1.0f + 0.1f * class_3532.method_15374(time * 4.0f), r, g, b, a);
        matrices.method_22909();
        
        // Trailing flame tendrils
        for (int i = 0; i < 4; i++) {
            float ang = (float) (i * Math.PI * 0.5);
            matrices.method_22903();
            // ang × 57.3 turns radians into degrees: i = 1 gives 1.5708 × 57.3 ≈ 90.0.
            matrices.method_22907(class_7833.field_40718.rotationDegrees(ang * 57.3f));
            // Each tendril is 0.8 × radius wide at the head and 2.8 × radius long down its local
            // negative z axis; phaseOffset = ang staggers the four spirals.
            drawSwirlingFlameTendril(matrices, consumer, radius * 0.8f, radius * 2.8f, 0.22f, ang, time * 0.4f, 12, r, g * 0.5f, b * 0.1f, a * 0.85f);
            matrices.method_22909();
        }
    }

    /**
     * Draws a ring of 18 leaning triangular ice spikes on y = 0. Each spike's base runs between
     * two neighbouring angles on its own radius, and its apex is pulled 35% toward the centre at
     * its own height. Height and radius vary per index through fixed sines, so the pattern is the
     * same on every call.
     */
    public static void drawPermafrostIceDome(class_4587 matrices, class_4588 consumer, float radius, float height, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int spikes = 18;
        
        for (int i = 0; i < spikes; i++) {
            float ang1 = (float) (i * 2 * Math.PI / spikes);
            float ang2 = (float) ((i + 1) * 2 * Math.PI / spikes);
            
            // Per-spike height and radius variation
            float spkH = height * (0.6f + 0.4f * class_3532.method_15374(i * 1.7f));
            // Heights span 0.2 to 1.0 of height and radii 0.6 to 1.0 of radius. Example: i = 1
            // gives 0.6 + 0.4 sin 1.7 ≈ 0.997 and 0.8 + 0.2 cos 2.3 ≈ 0.667.
            float spkR = radius * (0.8f + 0.2f * class_3532.method_15362(i * 2.3f));
            
            float x1 = spkR * class_3532.method_15362(ang1), z1 = spkR * class_3532.method_15374(ang1);
            float x2 = spkR * class_3532.method_15362(ang2), z2 = spkR * class_3532.method_15374(ang2);
            
            // Spike apex leans inwards
            float tipX = (x1 + x2) * 0.5f * 0.65f;
            float tipZ = (z1 + z2) * 0.5f * 0.65f;
            
            // The apex is brightened 15% at full alpha while the two base corners are dimmed by
            // different factors, shading the spike.
            consumer.method_22918(mat, tipX, spkH, tipZ).method_22915(r * 1.15f, g * 1.15f, b * 1.15f, a).method_1344();
            consumer.method_22918(mat, x1, 0f, z1).method_22915(r * 0.7f, g * 0.85f, b, a * 0.8f).method_1344();
            consumer.method_22918(mat, x2, 0f, z2).method_22915(r * 0.65f, g * 0.8f, b, a * 0.8f).method_1344();
            consumer.method_22918(mat, tipX, spkH, tipZ).method_22915(r * 1.15f, g * 1.15f, b * 1.15f, a).method_1344();
        }
    }

    /**
     * Draws an open funnel of 8 height bands by 20 slices from radius rBase at y = 0 to rTop at y
     * = height, twisted so each band's angles are offset by spin × (1 + t). The top edge therefore
     * turns twice as far as the bottom for the same spin. Six small octahedra circle at mid-height
     * on the average of the two radii, at half the spin.
     */
    public static void drawCryogenicBlizzardFunnel(class_4587 matrices, class_4588 consumer, float rBase, float rTop, float height, float spin, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int slices = 20;
        int rings = 8;
        
        for (int j = 0; j < rings; j++) {
            float t1 = (float) j / rings;
            float t2 = (float) (j + 1) / rings;
            
            float r1 = net.minecraft.class_3532.method_16439(t1, rBase, rTop);
            float r2 = net.minecraft.class_3532.method_16439(t2, rBase, rTop);
            
            float y1 = t1 * height, y2 = t2 * height;
            
            for (int i = 0; i < slices; i++) {
                // Each band's top edge is turned spin/8 further than its bottom edge; with spin 1
                // the bottom edge turns 1 radian and the top edge 2.
                float a1 = (float) (i * 2 * Math.PI / slices) + spin * (1.0f + t1);
                float a2 = (float) ((i + 1) * 2 * Math.PI / slices) + spin * (1.0f + t1);
                
                float a3 = (float) (i * 2 * Math.PI / slices) + spin * (1.0f + t2);
                float a4 = (float) ((i + 1) * 2 * Math.PI / slices) + spin * (1.0f + t2);
                
                // Higher rings twist faster
                consumer.method_22918(mat, r1 * class_3532.method_15362(a1), y1, r1 * class_3532.method_15374(a1)).method_22915(r, g, b, a * 0.7f).method_1344();
                consumer.method_22918(mat, r1 * class_3532.method_15362(a2), y1, r1 * class_3532.method_15374(a2)).method_22915(r, g, b, a * 0.7f).method_1344();
                
                // Top corners go a4 then a3, so the corners run around the quad without crossing.
                consumer.method_22918(mat, r2 * class_3532.method_15362(a4), y2, r2 * class_3532.method_15374(a4)).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * 0.9f).method_1344();
                consumer.method_22918(mat, r2 * class_3532.method_15362(a3), y2, r2 * class_3532.method_15374(a3)).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * 0.9f).method_1344();
            }
        }
        
        // Crystals orbiting at mid-height of the funnel
        for (int s = 0; s < 6; s++) {
            float sang = spin * 0.5f + (float) (s * Math.PI / 3.0);
            // Example: rBase 1 and rTop 3 put the crystals 2 from the axis, at height / 2.
            float sx = (rBase + rTop) * 0.5f * class_3532.method_15362(sang);
            float sz = (rBase + rTop) * 0.5f * class_3532.method_15374(sang);
            
            matrices.method_22903();
            matrices.method_46416(sx, height * 0.5f, sz);
            drawCrystallineOctahedron(matrices, consumer, 0.2f, 0.35f, r * 1.2f, g * 1.2f, b * 1.2f, a * 0.95f);
            matrices.method_22909();
        }
    }

    /**
     * Builds a coil: a thin pole of fixed radius from y = 0 to height, four small spinning discs
     * along it, and a torus centred at the top. Pole and disc sizes are fixed numbers, while the
     * torus is sized by toroidRadius and tubeRadius. time only spins the discs, at 10 degrees per
     * unit.
     */
    public static void drawTeslaCoilToroid(class_4587 matrices, class_4588 consumer, float height, float toroidRadius, float tubeRadius, float time, float r, float g, float b, float a) {
        // 1. Central coil pole
        drawCylinderPillar(matrices, consumer, 0.12f, height, 12, r * 0.8f, g * 0.8f, b * 0.6f, a * 0.9f);
        
        // 2. Spinning coil rings along the pole
        int rings = 4;
        for (int c = 1; c <= rings; c++) {
            // c / (rings + 1) puts the four discs at 20%, 40%, 60% and 80% of height, leaving both
            // ends clear.
            float cy = height * (c / (float) (rings + 1));
            matrices.method_22903();
            matrices.method_46416(0f, cy, 0f);
            drawAccretionDisc(matrices, consumer, 0.12f, 0.24f, 0f, 0f, time * 10.0f, 16, r, g, b, a * 0.8f);
            matrices.method_22909();
        }
        
        // 3. Torus cap on top of the pole
        int torusSegs = 20;
        int tubeSegs = 8;
        matrices.method_22903();
        matrices.method_46416(0f, height, 0f);
        // mat is read after the method_46416 offset of (0, height, 0), so the torus is built
        // around the top of the pole.
        Matrix4f mat = matrices.method_23760().method_23761();
        
        for (int i = 0; i < torusSegs; i++) {
            float u1 = (float) (i * 2 * Math.PI / torusSegs);
            float u2 = (float) ((i + 1) * 2 * Math.PI / torusSegs);
            
            for (int j = 0; j < tubeSegs; j++) {
                float v1 = (float) (j * 2 * Math.PI / tubeSegs);
                float v2 = (float) ((j + 1) * 2 * Math.PI / tubeSegs);
                
                // Torus parametrisation: u goes around the main ring and v around the tube.
                // Example: toroidRadius 1 and tubeRadius 0.2 give an outer edge at 1.2, an inner
                // edge at 0.8 and y within ±0.2.
                float x1 = (toroidRadius + tubeRadius * class_3532.method_15362(v1)) * class_3532.method_15362(u1);
                float y1 = tubeRadius * class_3532.method_15374(v1);
                float z1 = (toroidRadius + tubeRadius * class_3532.method_15362(v1)) * class_3532.method_15374(u1);
                
                float x2 = (toroidRadius + tubeRadius * class_3532.method_15362(v1)) * class_3532.method_15362(u2);
                float y2 = tubeRadius * class_3532.method_15374(v1);
                float z2 = (toroidRadius + tubeRadius * class_3532.method_15362(v1)) * class_3532.method_15374(u2);
                
                float x3 = (toroidRadius + tubeRadius * class_3532.method_15362(v2)) * class_3532.method_15362(u2);
                float y3 = tubeRadius * class_3532.method_15374(v2);
                float z3 = (toroidRadius + tubeRadius * class_3532.method_15362(v2)) * class_3532.method_15374(u2);
                
                float x4 = (toroidRadius + tubeRadius * class_3532.method_15362(v2)) * class_3532.method_15362(u1);
                float y4 = tubeRadius * class_3532.method_15374(v2);
                float z4 = (toroidRadius + tubeRadius * class_3532.method_15362(v2)) * class_3532.method_15374(u1);
                
                // Corners go (u1, v1), (u2, v1), (u2, v2), (u1, v2); the v1 edge is brighter than
                // the v2 edge, giving a banded look.
                consumer.method_22918(mat, x1, y1, z1).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a).method_1344();
                consumer.method_22918(mat, x2, y2, z2).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a).method_1344();
                consumer.method_22918(mat, x3, y3, z3).method_22915(r * 0.9f, g * 0.9f, b * 0.9f, a).method_1344();
                consumer.method_22918(mat, x4, y4, z4).method_22915(r * 0.9f, g * 0.9f, b * 0.9f, a).method_1344();
            }
        }
        matrices.method_22909();
    }

    /**
     * Draws two dark overlapping cloud rings raised to height and three jagged bolts from under
     * the cloud down to spots near the origin. The cloud colours are fixed; only alpha comes from
     * a. Bolts are drawn after the method_22909, and their start points already include height.
     */
    public static void drawThunderheadAnvilCloud(class_4587 matrices, class_4588 consumer, float cloudRadius, float height, float time, float r, float g, float b, float a) {
        matrices.method_22903();
        matrices.method_46416(0f, height, 0f);
        
        // Dark cloud layers
        drawShockwaveDisc(matrices, consumer, cloudRadius, cloudRadius * 0.7f, 32, 0.15f, 0.15f, 0.25f, a * 0.85f);
        // The outer layer spans 0.3 to 1.0 of cloudRadius and the inner 0.2 to 0.7, so they
        // overlap between 0.3 and 0.7.
        drawShockwaveDisc(matrices, consumer, cloudRadius * 0.7f, cloudRadius * 0.5f, 24, 0.25f, 0.25f, 0.45f, a * 0.95f);
        matrices.method_22909();
        
        // Lightning bolts from the cloud down to the ground
        for (int i = 0; i < 3; i++) {
            float ang = time * 0.5f + (float) (i * 2 * Math.PI / 3.0);
            // Bolt starts lie on a circle of 0.4 × cloudRadius at the cloud's height and drift
            // with time at 0.5 radians per unit.
            class_243 start = new class_243(cloudRadius * 0.4 * class_3532.method_15362(ang), height, cloudRadius * 0.4 * class_3532.method_15374(ang));
            // Ends are fixed: i = 0, 1, 2 land at (-0.8, 0, -0.4), (0, 0, 0) and (0.8, 0, 0.4).
            class_243 end = new class_243((i - 1) * 0.8, 0.0, (i - 1) * 0.4);
            // The seed (long)(time × 10 + i × 37) changes only when time × 10 crosses an integer,
            // so each bolt holds one zigzag for a tenth of a time unit and then jumps to another.
            drawJaggedLightningArc(matrices, consumer, start, end, 0.18f, 0.45f, (long)(time * 10.0f + i * 37), 8, r, g, b, a);
        }
    }

    /**
     * Draws a flat ring from 0.75 to 1.0 of radius and twelve jagged arcs along spokes from 0.2 ×
     * radius to the rim at y = 0.05. Arcs are 20% brighter and reseed 20 times per unit of time,
     * each spoke offset by s × 13.
     */
    public static void drawIonicEmpWave(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        // Electrical discharge disc wave
        drawShockwaveDisc(matrices, consumer, radius, radius * 0.25f, 48, r, g, b, a);
        
        // Radial arcs across the ground surface
        int spokes = 12;
        for (int s = 0; s < spokes; s++) {
            float ang = (float) (s * 2 * Math.PI / spokes);
            class_243 p1 = new class_243(radius * 0.2 * class_3532.method_15362(ang), 0.05, radius * 0.2 * class_3532.method_15374(ang));
            class_243 p2 = new class_243(radius * class_3532.method_15362(ang), 0.05, radius * class_3532.method_15374(ang));
            drawJaggedLightningArc(matrices, consumer, p1, p2, 0.08f, 0.20f, (long)(time * 20.0f + s * 13), 6, r * 1.2f, g * 1.2f, b * 1.2f, a);
        }
    }

    /**
     * Places three thin rods on a circle of orbitRadius that turns with spinTime in radians, each
     * rising from y = 0.2, and links neighbouring rods with jagged arcs. Arc endpoints are stored
     * in rodTops at 0.8 × rodHeight as absolute values, without the 0.2 lift, so the second loop
     * can join rod i to rod i + 1.
     */
    public static void drawLightningRodCage(class_4587 matrices, class_4588 consumer, float orbitRadius, float rodHeight, float spinTime, float r, float g, float b, float a) {
        int rods = 3;
        class_243[] rodTops = new class_243[rods];
        
        // Orbiting lightning rods
        for (int i = 0; i < rods; i++) {
            float ang = spinTime + (float) (i * 2 * Math.PI / rods);
            float rx = orbitRadius * class_3532.method_15362(ang);
            float rz = orbitRadius * class_3532.method_15374(ang);
            
            matrices.method_22903();
            matrices.method_22904(rx, 0.2, rz);
            drawCylinderPillar(matrices, consumer, 0.06f, rodHeight, 8, r * 1.1f, g * 0.8f, b * 0.3f, a);
            matrices.method_22909();
            
            rodTops[i] = new class_243(rx, rodHeight * 0.8, rz);
        }
        
        // Arcs between neighbouring rods
        for (int i = 0; i < rods; i++) {
            class_243 p1 = rodTops[i];
            // The modulo wraps rod 2 back to rod 0, so the three arcs close a triangle.
            class_243 p2 = rodTops[(i + 1) % rods];
            // Arcs reseed 30 times per unit of spinTime, each offset by i × 17.
            drawJaggedLightningArc(matrices, consumer, p1, p2, 0.08f, 0.15f, (long)(spinTime * 30.0f + i * 17), 5, r, g, b, a * 0.9f);
        }
    }

    /**
     * Draws eight stone spikes on a ring of radius, each two triangular panels sharing an apex
     * that leans outward. Panel bases are 0.7 wide along the world x axis at z ± 0.35 from the
     * spike's foot, the same for every spike. Height varies per spike and shifts slowly with time.
     */
    public static void drawTectonicShatterSpikes(class_4587 matrices, class_4588 consumer, float radius, float spikeHeight, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int count = 8; // Stone spikes
        
        for (int i = 0; i < count; i++) {
            float ang = (float) (i * 2 * Math.PI / count);
            float x = radius * class_3532.method_15362(ang);
            float z = radius * class_3532.method_15374(ang);
            // Heights stay between half and all of spikeHeight; spikeHeight 2 gives 1 to 2.
            float h = spikeHeight * (0.75f + 0.25f * class_3532.method_15374(i * 2.0f + time));
            
            // The apex moves 0.25 along the spike's own radial direction, so every spike leans
            // away from the centre.
            float tiltX = class_3532.method_15362(ang) * 0.25f;
            float tiltZ = class_3532.method_15374(ang) * 0.25f;
            
            float w = 0.35f;
            
            // Panel 1
            consumer.method_22918(mat, x + tiltX, h, z + tiltZ).method_22915(r * 1.2f, g * 1.1f, b * 1.0f, a).method_1344();
            consumer.method_22918(mat, x - w, 0f, z - w).method_22915(r * 0.7f, g * 0.6f, b * 0.5f, a * 0.85f).method_1344();
            consumer.method_22918(mat, x + w, 0f, z - w).method_22915(r * 0.6f, g * 0.5f, b * 0.4f, a * 0.85f).method_1344();
            // The repeated apex makes each panel a triangle.
            consumer.method_22918(mat, x + tiltX, h, z + tiltZ).method_22915(r * 1.2f, g * 1.1f, b * 1.0f, a).method_1344();
            
            // Panel 2
            consumer.method_22918(mat, x + tiltX, h, z + tiltZ).method_22915(r * 1.2f, g * 1.1f, b * 1.0f, a).method_1344();
            consumer.method_22918(mat, x + w, 0f, z + w).method_22915(r * 0.65f, g * 0.55f, b * 0.45f, a * 0.85f).method_1344();
            consumer.method_22918(mat, x - w, 0f, z + w).method_22915(r * 0.75f, g * 0.65f, b * 0.55f, a * 0.85f).method_1344();
            consumer.method_22918(mat, x + tiltX, h, z + tiltZ).method_22915(r * 1.2f, g * 1.1f, b * 1.0f, a).method_1344();
        }
    }

    /**
     * Draws a curved two-sided wall of 16 vertical strips from x = -width/2 to width/2 that bends
     * back to z = -0.6 at both ends, a fixed depth whatever the width. Strip edges alternate in
     * height, so the top edge zig-zags.
     */
    public static void drawObsidianBulwarkMesh(class_4587 matrices, class_4588 consumer, float width, float height, float depth, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int segs = 16;
        float halfW = width * 0.5f;
        
        for (int i = 0; i < segs; i++) {
            float u1 = -halfW + width * i / segs;
            float u2 = -halfW + width * (i + 1) / segs;
            
            float norm1 = u1 / halfW;
            float norm2 = u2 / halfW;
            
            float z1 = -0.6f * (norm1 * norm1);
            float z2 = -0.6f * (norm2 * norm2);
            
            // Even edge indices reach 1.1 × height and odd ones height. Example: strip 0 falls
            // from 1.1 × height at its left edge to height at its right, and strip 1 rises again.
            float h1 = height * (1.0f + 0.1f * (i % 2 == 0 ? 1.0f : 0.0f));
            float h2 = height * (1.0f + 0.1f * ((i + 1) % 2 == 0 ? 1.0f : 0.0f));
            
            // Front face
            consumer.method_22918(mat, u1, 0f, z1).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, u2, 0f, z2).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, u2, h2, z2).method_22915(r * 1.2f, g * 1.1f, b * 1.3f, a).method_1344();
            consumer.method_22918(mat, u1, h1, z1).method_22915(r * 1.2f, g * 1.1f, b * 1.3f, a).method_1344();
            
            // Inside face
            consumer.method_22918(mat, u1, h1, z1).method_22915(r * 1.2f, g * 1.1f, b * 1.3f, a).method_1344();
            consumer.method_22918(mat, u2, h2, z2).method_22915(r * 1.2f, g * 1.1f, b * 1.3f, a).method_1344();
            consumer.method_22918(mat, u2, 0f, z2).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, u1, 0f, z1).method_22915(r, g, b, a).method_1344();
        }
    }

    /**
     * Draws a flat anchor in the x-y plane, a shank 0.12 × scale wide and 1.6 × scale tall, a
     * cross-bar near the top and two flukes rising from the bottom, then a disc around its foot
     * spinning at 25 degrees per unit of time. drawAccretionDisc handles its own stack pair, so
     * none is needed here.
     */
    public static void drawGravitationalAnchor(class_4587 matrices, class_4588 consumer, float scale, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        // The cross-bar spans 1.2 × w (0.96 × scale) between 75% and 82% of h.
        float h = scale * 1.6f;
        float w = scale * 0.8f;
        
        // 1. Shank
        consumer.method_22918(mat, -0.06f * scale, 0f, 0f).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, 0.06f * scale, 0f, 0f).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, 0.06f * scale, h, 0f).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, -0.06f * scale, h, 0f).method_22915(r, g, b, a).method_1344();
        
        // 2. Cross-bar
        consumer.method_22918(mat, -w * 0.6f, h * 0.75f, 0f).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, w * 0.6f, h * 0.75f, 0f).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, w * 0.6f, h * 0.82f, 0f).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, -w * 0.6f, h * 0.82f, 0f).method_22915(r, g, b, a).method_1344();
        
        // 3. Anchor flukes on both sides
        for (int side = -1; side <= 1; side += 2) {
            // side takes only -1 and 1; each fluke runs from the origin to (side × w, 0.35h), up
            // to (side × (w + 0.1 scale), 0.45h), and back to (side × 0.1, 0.1) × scale.
            consumer.method_22918(mat, 0f, 0f, 0f).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, side * w, h * 0.35f, 0f).method_22915(r * 1.2f, g * 1.1f, b * 1.3f, a).method_1344();
            consumer.method_22918(mat, side * (w + 0.1f * scale), h * 0.45f, 0f).method_22915(r * 1.2f, g * 1.1f, b * 1.3f, a).method_1344();
            consumer.method_22918(mat, side * 0.1f * scale, 0.1f * scale, 0f).method_22915(r, g, b, a).method_1344();
        }
        
        // Spinning gravity well disc
        drawAccretionDisc(matrices, consumer, scale * 0.4f, scale * 1.1f, 0f, 0f, time * 25.0f, 24, r * 0.8f, g * 0.4f, b * 1.2f, a * 0.75f);
    }

    /**
     * Places twelve small octahedra on a circle of orbitRadius, rising one step per plate from y =
     * 0.3 to about 1.03, each bobbing ±0.08, the set turning at 0.04 radians per unit of time.
     * Each plate is turned by -(its angle in degrees) - 90 about field_40716, tying its facing to
     * its place on the circle.
     */
    public static void drawCrystallineGeodeArmor(class_4587 matrices, class_4588 consumer, float orbitRadius, float time, float r, float g, float b, float a) {
        int plates = 12;
        for (int i = 0; i < plates; i++) {
            float ang = (float) (i * 2 * Math.PI / plates) + time * 0.04f;
            // Example: plate 6 sits at 0.3 + 0.8 × 0.5 = 0.7 before bobbing.
            float y = 0.3f + 0.8f * (i / (float) plates) + 0.08f * class_3532.method_15374(time * 2.0f + i);
            
            float px = orbitRadius * class_3532.method_15362(ang);
            float pz = orbitRadius * class_3532.method_15374(ang);
            
            matrices.method_22903();
            matrices.method_46416(px, y, pz);
            matrices.method_22907(class_7833.field_40716.rotationDegrees(-(float) Math.toDegrees(ang) - 90.0f));
            drawCrystallineOctahedron(matrices, consumer, 0.15f, 0.28f, r, g, b, a);
            matrices.method_22909();
        }
    }

    /**
     * Draws a notched ground ring, a flat water disc filling the basin, and eight petals around
     * the middle. Water and petals use fixed colours, so only the ring follows r, g and b; every
     * part takes its alpha from a.
     */
    public static void drawHealingLotusSpring(class_4587 matrices, class_4588 consumer, float basinRadius, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        
        // 1. Basin ring and water surface
        drawRunicGroundRing(matrices, consumer, basinRadius, 0.18f, time * 0.02f, 16, r, g, b, a);
        // Thickness equal to the radius makes drawShockwaveDisc's inner edge 0, so the water is a
        // solid disc of 0.95 × basinRadius.
        drawShockwaveDisc(matrices, consumer, basinRadius * 0.95f, basinRadius * 0.95f, 32, 0.15f, 0.85f, 0.75f, a * 0.65f);
        
        // 2. Lotus petals around the center
        int petals = 8;
        for (int p = 0; p < petals; p++) {
            float ang = (float) (p * 2 * Math.PI / petals) + time * 0.03f;
            
            float pr = basinRadius * 0.45f;
            float px = pr * class_3532.method_15362(ang);
            float pz = pr * class_3532.method_15374(ang);
            
            // The petal tip reaches 1.4 × pr, 0.63 × basinRadius, at height py, which bobs between
            // 0.17 and 0.33.
            float tipX = pr * 1.4f * class_3532.method_15362(ang);
            float tipZ = pr * 1.4f * class_3532.method_15374(ang);
            float py = 0.25f + 0.08f * class_3532.method_15374(time * 2.0f + p);
            
            // Petal
            consumer.method_22918(mat, 0f, 0.05f, 0f).method_22915(1.0f, 0.7f, 0.85f, a * 0.9f).method_1344();
            // Side points sit at half the tip height, shifted ±0.25 × pr along the perpendicular
            // (-pz, px), so centre, side, tip, side form a kite.
            consumer.method_22918(mat, px - pz * 0.25f, py * 0.5f, pz + px * 0.25f).method_22915(1.0f, 0.8f, 0.9f, a * 0.85f).method_1344();
            consumer.method_22918(mat, tipX, py, tipZ).method_22915(1.0f, 0.95f, 1.0f, a).method_1344();
            consumer.method_22918(mat, px + pz * 0.25f, py * 0.5f, pz - px * 0.25f).method_22915(1.0f, 0.8f, 0.9f, a * 0.85f).method_1344();
        }
    }

    /**
     * Draws a full sphere of 12 by 20 cells whose radius is displaced by up to ±6% by a pattern
     * that moves with time, plus three small octahedra circling at 1.08 × radius. In each cell the
     * lower row is brighter and more opaque than the upper.
     */
    public static void drawOceanicBubbleShield(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int stacks = 12;
        int slices = 20;
        
        // 1. Rippling translucent water sphere
        for (int i = 0; i < stacks; i++) {
            float phi1 = 3.1415927f * i / stacks;
            float phi2 = 3.1415927f * (i + 1) / stacks;
            
            for (int j = 0; j < slices; j++) {
                float theta1 = 6.2831855f * j / slices;
                float theta2 = 6.2831855f * (j + 1) / slices;
                
                // Rippling surface displacement
                float wave1 = 1.0f + 0.06f * class_3532.method_15374(4.0f * theta1 + time * 3.0f) * class_3532.method_15362(4.0f * phi1);
                float wave2 = 1.0f + 0.06f * class_3532.method_15374(4.0f * theta2 + time * 3.0f) * class_3532.method_15362(4.0f * phi1);
                float wave3 = 1.0f + 0.06f * class_3532.method_15374(4.0f * theta2 + time * 3.0f) * class_3532.method_15362(4.0f * phi2);
                float wave4 = 1.0f + 0.06f * class_3532.method_15374(4.0f * theta1 + time * 3.0f) * class_3532.method_15362(4.0f * phi2);
                
                // Each corner gets its own factor, so cells that share a corner compute the same
                // point. Example: theta = π/8, phi 0 and time 0 give 1 + 0.06 × 1 × 1 = 1.06.
                float r1 = radius * wave1;
                float r2 = radius * wave2;
                float r3 = radius * wave3;
                float r4 = radius * wave4;
                
                // y = r × cos(phi) puts phi = 0 at the top pole, as in drawSphere.
                consumer.method_22918(mat, r1 * class_3532.method_15374(phi1) * class_3532.method_15362(theta1), r1 * class_3532.method_15362(phi1), r1 * class_3532.method_15374(phi1) * class_3532.method_15374(theta1)).method_22915(r, g, b, a * 0.55f).method_1344();
                consumer.method_22918(mat, r2 * class_3532.method_15374(phi1) * class_3532.method_15362(theta2), r2 * class_3532.method_15362(phi1), r2 * class_3532.method_15374(phi1) * class_3532.method_15374(theta2)).method_22915(r, g, b, a * 0.55f).method_1344();
                consumer.method_22918(mat, r3 * class_3532.method_15374(phi2) * class_3532.method_15362(theta2), r3 * class_3532.method_15362(phi2), r3 * class_3532.method_15374(phi2) * class_3532.method_15374(theta2)).method_22915(r * 1.2f, g * 1.2f, b * 1.3f, a * 0.65f).method_1344();
                consumer.method_22918(mat, r4 * class_3532.method_15374(phi2) * class_3532.method_15362(theta1), r4 * class_3532.method_15362(phi2), r4 * class_3532.method_15374(phi2) * class_3532.method_15374(theta1)).method_22915(r * 1.2f, g * 1.2f, b * 1.3f, a * 0.65f).method_1344();
            }
        }
        
        // 2. Orbiting crystals around the sphere
        for (int m = 0; m < 3; m++) {
            float mang = time * 2.0f + (float) (m * 2 * Math.PI / 3.0);
            float mx = radius * 1.08f * class_3532.method_15362(mang);
            float mz = radius * 1.08f * class_3532.method_15374(mang);
            
            matrices.method_22903();
            // Crystal heights are absolute, 0.8 ± 0.2, not scaled by radius.
            matrices.method_46416(mx, 0.8f + 0.2f * class_3532.method_15374(time * 3.0f + m), mz);
            drawCrystallineOctahedron(matrices, consumer, 0.08f, 0.15f, 0.8f, 0.95f, 1.0f, a * 0.9f);
            matrices.method_22909();
        }
    }

    /**
     * Draws six corkscrew ribbons rising from radius rBase at y = 0 to rTop at height, each 24
     * steps and a sixth of a turn apart, then a translucent inner cylinder at 0.6 × rBase. Ribbon
     * width grows from 0.4 to 0.8 along world x only, and the spirals turn at 5 radians per unit
     * of time.
     */
    public static void drawTyphoonTornadoPillar(class_4587 matrices, class_4588 consumer, float rBase, float rTop, float height, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int streamers = 6;
        int steps = 24;
        
        // Spiraling streamers
        for (int s = 0; s < streamers; s++) {
            float basePhase = (float) (s * 2 * Math.PI / streamers);
            
            for (int i = 0; i < steps; i++) {
                float t1 = (float) i / steps;
                float t2 = (float) (i + 1) / steps;
                
                float y1 = t1 * height, y2 = t2 * height;
                float rad1 = net.minecraft.class_3532.method_16439(t1, rBase, rTop);
                float rad2 = net.minecraft.class_3532.method_16439(t2, rBase, rTop);
                
                // Corkscrew helix
                float ang1 = basePhase + t1 * 6.0f + time * 5.0f;
                float ang2 = basePhase + t2 * 6.0f + time * 5.0f;
                
                // The angle advances 6 radians over the full height, just under one turn.
                float x1 = rad1 * class_3532.method_15362(ang1), z1 = rad1 * class_3532.method_15374(ang1);
                float x2 = rad2 * class_3532.method_15362(ang2), z2 = rad2 * class_3532.method_15374(ang2);
                
                float w1 = 0.2f * (1.0f + t1);
                float w2 = 0.2f * (1.0f + t2);
                
                consumer.method_22918(mat, x1 - w1, y1, z1).method_22915(r, g, b, a * 0.8f).method_1344();
                consumer.method_22918(mat, x1 + w1, y1, z1).method_22915(r, g, b, a * 0.8f).method_1344();
                // Upper corners are 10% brighter and fully opaque against 80% alpha below.
                consumer.method_22918(mat, x2 + w2, y2, z2).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a).method_1344();
                consumer.method_22918(mat, x2 - w2, y2, z2).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a).method_1344();
            }
        }
        
        // Transparent inner core
        drawCylinderPillar(matrices, consumer, rBase * 0.6f, height, 16, r * 0.7f, g * 0.8f, b * 0.9f, a * 0.45f);
    }

    /**
     * Draws an open cone along the local z axis, apex at z = coneLength/2 and a 24-sided rim of
     * coneRadius at z = -coneLength/2, with no base cap. The apex is 30% brighter and opaque; the
     * rim is at 65% alpha.
     */
    public static void drawZephyrSonicRing(class_4587 matrices, class_4588 consumer, float coneLength, float coneRadius, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int segs = 24;
        
        // Cone along the z axis
        for (int i = 0; i < segs; i++) {
            float a1 = (float) (i * 2 * Math.PI / segs);
            float a2 = (float) ((i + 1) * 2 * Math.PI / segs);
            
            float x1 = coneRadius * class_3532.method_15362(a1), y1 = coneRadius * class_3532.method_15374(a1);
            float x2 = coneRadius * class_3532.method_15362(a2), y2 = coneRadius * class_3532.method_15374(a2);
            
            consumer.method_22918(mat, 0f, 0f, coneLength * 0.5f).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, a).method_1344();
            consumer.method_22918(mat, x1, y1, -coneLength * 0.5f).method_22915(r, g, b, a * 0.65f).method_1344();
            consumer.method_22918(mat, x2, y2, -coneLength * 0.5f).method_22915(r, g, b, a * 0.65f).method_1344();
            consumer.method_22918(mat, 0f, 0f, coneLength * 0.5f).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, a).method_1344();
        }
    }

    /**
     * Draws eight vanes turning at 3 radians per unit of time, each a thin quad from an inner
     * point at 0.2 × radius to the rim, then a dark ring from 0.1 to 0.35 × radius over the
     * middle. The inner point leads the outer one by 0.8 radians, slanting each vane.
     */
    public static void drawVacuumVortexCore(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int vanes = 8;
        
        // 1. Rotating spiral vanes
        for (int v = 0; v < vanes; v++) {
            float ang = (float) (v * 2 * Math.PI / vanes) + time * 3.0f;
            
            float inX = radius * 0.2f * class_3532.method_15362(ang + 0.8f);
            float inZ = radius * 0.2f * class_3532.method_15374(ang + 0.8f);
            
            // Inner ends use 20% of r and g and 30% of b at full alpha, outer ends the full colour
            // at 85%, so vanes brighten outward.
            float outX = radius * class_3532.method_15362(ang);
            float outZ = radius * class_3532.method_15374(ang);
            
            // Vane ribbon
            consumer.method_22918(mat, inX, 0.03f, inZ).method_22915(r * 0.2f, g * 0.2f, b * 0.3f, a).method_1344();
            consumer.method_22918(mat, inX + 0.05f, 0.03f, inZ).method_22915(r * 0.2f, g * 0.2f, b * 0.3f, a).method_1344();
            consumer.method_22918(mat, outX, 0.03f, outZ).method_22915(r, g, b, a * 0.85f).method_1344();
            consumer.method_22918(mat, outX - 0.05f, 0.03f, outZ).method_22915(r, g, b, a * 0.85f).method_1344();
        }
        
        // 2. Dark central ring
        drawShockwaveDisc(matrices, consumer, radius * 0.35f, radius * 0.25f, 20, 0.05f, 0.05f, 0.1f, a * 0.95f);
    }

    /**
     * Scatters 16 small octahedra outward from the origin; each direction is fixed by its index,
     * and its distance is radius × progress times a per-index factor. At progress 0 all sit at the
     * origin; at progress 1 they reach 0.4 to 1.2 × radius. Each also turns by progress × 360
     * degrees plus its own 45-degree step.
     */
    public static void drawOsseousShrapnelBurst(class_4587 matrices, class_4588 consumer, float radius, float progress, float r, float g, float b, float a) {
        int frags = 16;
        for (int i = 0; i < frags; i++) {
            // Spread shards over a sphere
            float phi = (float) (i * Math.PI / 8.0);
            // phi = iπ/8 runs up to 15π/8, past π for i above 8, where sin(phi) is negative and
            // flips the x and z offsets to the other side. theta steps 2.4 radians per shard.
            float theta = i * 2.4f;
            
            // Example: i = 1 and progress 0.5 give 0.5 × radius × (0.8 + 0.4 sin 3) ≈ 0.43 ×
            // radius.
            float dist = radius * progress * (0.8f + 0.4f * class_3532.method_15374(i * 3.0f));
            
            float fx = dist * class_3532.method_15374(phi) * class_3532.method_15362(theta);
            float fy = dist * class_3532.method_15362(phi);
            float fz = dist * class_3532.method_15374(phi) * class_3532.method_15374(theta);
            
            matrices.method_22903();
            matrices.method_46416(fx, fy, fz);
            matrices.method_22907(class_7833.field_40716.rotationDegrees(progress * 360f + i * 45f)); // Tumbling rotation
            drawCrystallineOctahedron(matrices, consumer, 0.08f, 0.25f, r, g, b, a);
            matrices.method_22909();
        }
    }

    /**
     * Stacks four horizontal rings at quarter steps of height, each bobbing ±0.1 with its own
     * phase. Ring radii go 1, 0.85, 0.7 and 0.55 × radius, and each inner edge sits at 60% of its
     * outer edge.
     */
    public static void drawPlagueVaporCauldron(class_4587 matrices, class_4588 consumer, float radius, float height, float time, float r, float g, float b, float a) {
        int layers = 4; // Stacked cloud layers
        for (int l = 0; l < layers; l++) {
            float y = height * (l / (float) layers) + 0.1f * class_3532.method_15374(time * 1.5f + l);
            float rDisc = radius * (1.0f - l * 0.15f);
            
            matrices.method_22903();
            matrices.method_46416(0f, y, 0f);
            
            // Across the layers red goes 0.8, 0.9, 1.0, 1.1 × r, blue 0.6 to 1.2 × b, and alpha
            // drops from 0.7a to 0.4a.
            drawShockwaveDisc(matrices, consumer, rDisc, rDisc * 0.4f, 24, r * (0.8f + l * 0.1f), g, b * (0.6f + l * 0.2f), a * (0.7f - l * 0.1f));
            matrices.method_22909();
        }
    }

    /**
     * Draws a ground ring from 0.65 to 1.0 of radius and six claw streaks turning slowly with
     * time. Each claw is a triangle 0.2 wide at 0.3 × radius narrowing to a point at 0.9 × radius,
     * dimmed at the base and brightened at the point.
     */
    public static void drawWitheringEntropyShockwave(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        
        // Expanding ground-level disc
        drawShockwaveDisc(matrices, consumer, radius, radius * 0.35f, 36, r, g, b, a);
        
        // Radial claw streaks
        int claws = 6;
        for (int c = 0; c < claws; c++) {
            float ang = (float) (c * 2 * Math.PI / claws) + time * 0.1f;
            float cos = class_3532.method_15362(ang), sin = class_3532.method_15374(ang);
            
            float x1 = radius * 0.3f * cos, z1 = radius * 0.3f * sin;
            float x2 = radius * 0.9f * cos, z2 = radius * 0.9f * sin;
            
            // ±(sin, -cos) × 0.1 runs across the claw; the last two vertices are the same point,
            // closing a triangle.
            consumer.method_22918(mat, x1 - sin * 0.1f, 0.04f, z1 + cos * 0.1f).method_22915(r * 0.5f, g * 0.2f, b * 0.6f, a).method_1344();
            consumer.method_22918(mat, x1 + sin * 0.1f, 0.04f, z1 - cos * 0.1f).method_22915(r * 0.5f, g * 0.2f, b * 0.6f, a).method_1344();
            consumer.method_22918(mat, x2, 0.04f, z2).method_22915(r * 1.3f, g * 0.6f, b * 1.4f, a).method_1344();
            consumer.method_22918(mat, x2, 0.04f, z2).method_22915(r * 1.3f, g * 0.6f, b * 1.4f, a).method_1344();
        }
    }

    /**
     * Places three lanterns 120 degrees apart on a circle of orbitRadius turning at 0.8 radians
     * per unit of time, each bobbing around y = 1 by ±0.15. A lantern is a dark fixed-colour
     * octahedron with a small tinted sphere at the same origin, both inside one stack pair.
     */
    public static void drawOrbitingWraithLanterns(class_4587 matrices, class_4588 consumer, float orbitRadius, float time, float r, float g, float b, float a) {
        // Orbiting lanterns
        int lanterns = 3;
        for (int i = 0; i < lanterns; i++) {
            float ang = time * 0.8f + (float) (i * 2 * Math.PI / lanterns);
            float lx = orbitRadius * class_3532.method_15362(ang);
            float lz = orbitRadius * class_3532.method_15374(ang);
            float ly = 1.0f + 0.15f * class_3532.method_15374(time * 2.0f + i);
            
            matrices.method_22903();
            matrices.method_46416(lx, ly, lz);
            drawCrystallineOctahedron(matrices, consumer, 0.15f, 0.26f, 0.15f, 0.15f, 0.2f, a * 0.95f);
            drawSphere(matrices, consumer, 0.09f, 6, 8, r * 1.2f, g * 1.3f, b * 1.2f, a); // Glowing flame
            matrices.method_22909();
        }
    }

    /**
     * Draws an opaque near-black sphere of coreR with fixed colour and alpha 1, then two accretion
     * discs tilted in opposite senses and spinning opposite ways at 45 and -30 degrees per unit of
     * time. The caller's colour and alpha affect only the discs.
     */
    public static void drawBlackHoleRelativisticDisc(class_4587 matrices, class_4588 consumer, float coreR, float discRIn, float discROut, float time, float r, float g, float b, float a) {
        // 1. Black core sphere
        drawSphere(matrices, consumer, coreR, 12, 18, 0.01f, 0.00f, 0.02f, 1.0f);
        
        // 2. Two tilted, counter-spinning accretion discs
        drawAccretionDisc(matrices, consumer, discRIn, discROut, 35.0f, 15.0f, time * 45.0f, 36, r, g, b, a);
        // The second disc spans 1.1 × discRIn to 0.85 × discROut, narrower than the first, and is
        // recoloured by 0.8, 0.5 and 1.2.
        drawAccretionDisc(matrices, consumer, discRIn * 1.1f, discROut * 0.85f, -40.0f, -25.0f, -time * 30.0f, 28, r * 0.8f, g * 0.5f, b * 1.2f, a * 0.8f);
    }

    /**
     * Tumbles two overlapping octahedra about two axes at 90 and 60 degrees per unit of time. The
     * second gets a further 45 degrees on field_40718 inside the same stack pair, so it stays
     * offset from the first while both tumble together.
     */
    public static void drawStellarFragmentMeteor(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        matrices.method_22903();
        matrices.method_22907(class_7833.field_40716.rotationDegrees(time * 90.0f));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(time * 60.0f));
        
        // Two overlapping crystal shapes
        drawCrystallineOctahedron(matrices, consumer, radius, radius * 1.4f, r, g, b, a); // Crystal shard body
        
        matrices.method_22907(class_7833.field_40718.rotationDegrees(45.0f));
        drawCrystallineOctahedron(matrices, consumer, radius * 0.85f, radius * 1.2f, r * 1.2f, g * 0.8f, b * 1.2f, a * 0.85f); // Inner core glow
        matrices.method_22909();
    }

    /**
     * Two flat discs: the outer spins at 120 degrees per unit of time, and the inner, from 0.6 to
     * 1.05 × rIn in a fixed pale colour, spins the other way at 150. The inner disc overlaps the
     * outer one by 0.05 × rIn.
     */
    public static void drawSpatialRiftChakram(class_4587 matrices, class_4588 consumer, float rIn, float rOut, float time, float r, float g, float b, float a) {
        // Two counter-spinning discs
        drawAccretionDisc(matrices, consumer, rIn, rOut, 0f, 0f, time * 120.0f, 36, r, g, b, a);
        drawAccretionDisc(matrices, consumer, rIn * 0.6f, rIn * 1.05f, 0f, 0f, -time * 150.0f, 24, 1.0f, 0.8f, 1.0f, a * 0.9f);
    }

    /**
     * Draws three rings from 0.85 to 1.05 × scale, tilted 0, 60 and 120 degrees and spinning at
     * 20, 35 and 50 degrees per unit of time, then a sphere at half alpha in the middle. The spin
     * comes before the tilt on the stack, so each ring's tilt axis also turns with time.
     */
    public static void drawAstralMirrorDouble(class_4587 matrices, class_4588 consumer, float scale, float time, float r, float g, float b, float a) {
        // Three spinning rings at different tilts
        for (int ring = 0; ring < 3; ring++) {
            matrices.method_22903();
            matrices.method_22907(class_7833.field_40716.rotationDegrees(time * (20.0f + ring * 15.0f)));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(ring * 60.0f));
            drawAccretionDisc(matrices, consumer, scale * 0.85f, scale * 1.05f, 0f, 0f, 0f, 24, r, g, b, a * 0.75f);
            matrices.method_22909();
        }
        
        // Central translucent sphere
        drawSphere(matrices, consumer, scale * 0.45f, 8, 12, r * 1.2f, g * 1.1f, b * 1.3f, a * 0.5f);
    }

    /**
     * Draws a notched ground ring and eight marks at 0.7 × radius turning with it. spin is in
     * radians and drives the ring's notches too, so marks and notches move together. Each mark is
     * one four-vertex group at y = 0.03: the two ends of a 0.44 span in x, then the two ends of a
     * 0.704 span in z.
     */
    public static void drawSanctifiedCathedralCircle(class_4587 matrices, class_4588 consumer, float radius, float spin, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        
        // Ring boundaries
        drawRunicGroundRing(matrices, consumer, radius, 0.22f, spin, 16, r, g, b, a);
        
        // Crosses placed around the inside of the ring
        int crosses = 8;
        for (int c = 0; c < crosses; c++) {
            float ang = spin + (float) (c * 2 * Math.PI / crosses);
            float cr = radius * 0.7f;
            float cx = cr * class_3532.method_15362(ang);
            float cz = cr * class_3532.method_15374(ang);
            
            float arm = 0.22f;
            consumer.method_22918(mat, cx - arm, 0.03f, cz).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, cx + arm, 0.03f, cz).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, cx, 0.03f, cz - arm * 1.6f).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, cx, 0.03f, cz + arm * 1.6f).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
        }
    }

    /**
     * Draws six kite-shaped flares from a shared hub at (0, 0.5, 0) out to tips at wingSpan ×
     * progress, 60 degrees apart. As progress goes from 0 to 1 the tips move outward and drop from
     * y = 1.4 to y = 0.8.
     */
    public static void drawSeraphicWingBurst(class_4587 matrices, class_4588 consumer, float wingSpan, float progress, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        
        // Radial wing flares spreading outwards with progress
        int wings = 6;
        for (int w = 0; w < wings; w++) {
            float ang = (float) (w * 2 * Math.PI / wings);
            float tipX = wingSpan * progress * class_3532.method_15362(ang);
            float tipZ = wingSpan * progress * class_3532.method_15374(ang);
            float tipY = 0.8f + 0.6f * (1.0f - progress);
            
            consumer.method_22918(mat, 0f, 0.5f, 0f).method_22915(r * 1.2f, g * 1.2f, b * 1.1f, a).method_1344();
            // Side points sit at half the tip distance, shifted ±0.2 of the tip vector along its
            // perpendicular, at 60% of the tip height.
            consumer.method_22918(mat, tipX * 0.5f - tipZ * 0.2f, tipY * 0.6f, tipZ * 0.5f + tipX * 0.2f).method_22915(r, g, b, a * 0.8f).method_1344();
            consumer.method_22918(mat, tipX, tipY, tipZ).method_22915(r * 1.3f, g * 1.3f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, tipX * 0.5f + tipZ * 0.2f, tipY * 0.6f, tipZ * 0.5f - tipX * 0.2f).method_22915(r, g, b, a * 0.8f).method_1344();
        }
    }

    /**
     * Draws a notched ground ring, two crossed blades on the ground in a fixed pale colour, and a
     * spinning halo disc hovering at 1.2 ± 0.1 above the origin.
     */
    public static void drawGuardianAngelSigil(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        
        // Ground ring
        drawRunicGroundRing(matrices, consumer, radius, 0.16f, time * 0.05f, 12, r, g, b, a);
        
        // Two crossed blades on the ground
        float bladeL = radius * 0.8f;
        for (int bIdx = -1; bIdx <= 1; bIdx += 2) {
            // bIdx takes -1 and 1: -1 gives a blade from (-0.56R, 0.56R) to (0.56R, -0.56R) in x-z
            // and 1 the mirrored diagonal, with 0.56R = 0.7 × 0.8 × radius. Blade width is 0.08
            // along x.
            float bx1 = bladeL * 0.7f * bIdx, bz1 = bladeL * 0.7f;
            float bx2 = -bx1, bz2 = -bz1;
            
            consumer.method_22918(mat, bx1 - 0.04f, 0.04f, bz1).method_22915(0.9f, 0.95f, 1f, a).method_1344();
            consumer.method_22918(mat, bx1 + 0.04f, 0.04f, bz1).method_22915(0.9f, 0.95f, 1f, a).method_1344();
            consumer.method_22918(mat, bx2 + 0.04f, 0.04f, bz2).method_22915(0.9f, 0.95f, 1f, a).method_1344();
            consumer.method_22918(mat, bx2 - 0.04f, 0.04f, bz2).method_22915(0.9f, 0.95f, 1f, a).method_1344();
        }
        
        // Hovering halo ring
        matrices.method_22903();
        // The halo's 0.35 to 0.55 size is fixed, independent of radius.
        matrices.method_22904(0.0, 1.2 + 0.1 * class_3532.method_15374(time * 2.0f), 0.0);
        drawAccretionDisc(matrices, consumer, 0.35f, 0.55f, 0f, 0f, time * 20.0f, 20, r, g, b, a * 0.9f);
        matrices.method_22909();
    }

    /**
     * Draws a flat kite-shaped shield in the x-y plane, once in each winding so it shows from both
     * sides, plus a bar 0.02 out on +z. The bar has a fixed warm colour with alpha a.
     */
    public static void drawArchangelValorShield(class_4587 matrices, class_4588 consumer, float width, float height, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        
        float halfW = width * 0.5f, halfH = height * 0.5f;
        
        // Shield body
        consumer.method_22918(mat, 0f, halfH, 0f).method_22915(r * 1.2f, g * 1.2f, b * 1.1f, a).method_1344();
        // Kite corners: top at halfH, sides at 40% of halfH and ±halfW, bottom point at -halfH.
        consumer.method_22918(mat, halfW, halfH * 0.4f, 0f).method_22915(r, g, b, a * 0.9f).method_1344();
        consumer.method_22918(mat, 0f, -halfH, 0f).method_22915(r * 0.8f, g * 0.8f, b * 0.7f, a * 0.9f).method_1344();
        consumer.method_22918(mat, -halfW, halfH * 0.4f, 0f).method_22915(r, g, b, a * 0.9f).method_1344();
        
        // Back side
        consumer.method_22918(mat, -halfW, halfH * 0.4f, 0f).method_22915(r, g, b, a * 0.9f).method_1344();
        consumer.method_22918(mat, 0f, -halfH, 0f).method_22915(r * 0.8f, g * 0.8f, b * 0.7f, a * 0.9f).method_1344();
        consumer.method_22918(mat, halfW, halfH * 0.4f, 0f).method_22915(r, g, b, a * 0.9f).method_1344();
        consumer.method_22918(mat, 0f, halfH, 0f).method_22915(r * 1.2f, g * 1.1f, b * 1.1f, a).method_1344();
        
        // Vertical emblem bar on the shield face
        float cw = halfW * 0.25f, ch = halfH * 0.7f;
        // The bar spans ±0.25 × halfW across and ±0.7 × halfH vertically.
        consumer.method_22918(mat, -cw, -ch, 0.02f).method_22915(1f, 1f, 0.8f, a).method_1344();
        consumer.method_22918(mat, cw, -ch, 0.02f).method_22915(1f, 1f, 0.8f, a).method_1344();
        consumer.method_22918(mat, cw, ch, 0.02f).method_22915(1f, 1f, 0.8f, a).method_1344();
        consumer.method_22918(mat, -cw, ch, 0.02f).method_22915(1f, 1f, 0.8f, a).method_1344();
    }

    /**
     * Draws four rings from 0.92 to 1.08 × radius, tilted 0, 45, 90 and 135 degrees and spinning
     * at 15 degrees per unit of time, plus an hourglass 0.45 × radius wide and 0.9 × radius tall
     * in the centre.
     */
    public static void drawChronalArmillarySphere(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        // Rotating rings at different inclinations
        for (int i = 0; i < 4; i++) {
            matrices.method_22903();
            // i % 2 gives +1 for rings 0 and 2 and -1 for rings 1 and 3, so neighbours spin
            // opposite ways.
            matrices.method_22907(class_7833.field_40716.rotationDegrees(time * 15.0f * (i % 2 == 0 ? 1 : -1)));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(i * 45.0f));
            drawAccretionDisc(matrices, consumer, radius * 0.92f, radius * 1.08f, 0f, 0f, 0f, 28, r, g, b, a * 0.85f);
            matrices.method_22909();
        }
        // Central hourglass
        drawGoldenHourglassSigil(matrices, consumer, radius * 0.45f, radius * 0.9f, time * 0.5f, r, g, b, a);
    }

    /**
     * Draws a notched ground ring, an upright triangular gnomon in the y-z plane, and a thin
     * shadow wedge on the ground at angle sAng = -1.05 × time radians.
     */
    public static void drawTemporalSundialBeacon(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        // Outer rune ring
        drawRunicGroundRing(matrices, consumer, radius, 0.2f, time * 0.02f, 12, r, g, b, a);
        
        // Triangular gnomon
        float gh = radius * 0.8f;
        // The gnomon runs from z = -0.6R on the ground up to (0, 0.8R, 0) and down to z = +0.6R;
        // the fourth vertex repeats the first, closing a triangle.
        consumer.method_22918(mat, 0f, 0f, -radius * 0.6f).method_22915(r * 0.9f, g * 0.8f, b * 0.5f, a).method_1344();
        consumer.method_22918(mat, 0f, gh, 0f).method_22915(r * 1.2f, g * 1.1f, b * 0.8f, a).method_1344();
        consumer.method_22918(mat, 0f, 0f, radius * 0.6f).method_22915(r * 0.9f, g * 0.8f, b * 0.5f, a).method_1344();
        consumer.method_22918(mat, 0f, 0f, -radius * 0.6f).method_22915(r * 0.9f, g * 0.8f, b * 0.5f, a).method_1344();
        
        // Rotating shadow wedge on the ground
        float sAng = -time * 1.05f;
        // The wedge spans 0.1 radians, about 5.7 degrees, from the centre to 0.9 × radius, in a
        // fixed colour; its trailing corner has alpha 0.
        consumer.method_22918(mat, 0f, 0.03f, 0f).method_22915(0.2f, 0.5f, 0.9f, a * 0.9f).method_1344();
        consumer.method_22918(mat, radius * 0.9f * class_3532.method_15362(sAng), 0.03f, radius * 0.9f * class_3532.method_15374(sAng)).method_22915(0.2f, 0.5f, 0.9f, a * 0.9f).method_1344();
        consumer.method_22918(mat, radius * 0.9f * class_3532.method_15362(sAng + 0.1f), 0.03f, radius * 0.9f * class_3532.method_15374(sAng + 0.1f)).method_22915(0.2f, 0.5f, 0.9f, 0f).method_1344();
        consumer.method_22918(mat, 0f, 0.03f, 0f).method_22915(0.2f, 0.5f, 0.9f, a * 0.9f).method_1344();
    }

    /**
     * Layers an outer ring with 7 notches, an inner ring at 0.65 × radius with 5 notches turning
     * the other way 1.5 times as fast, and a thin disc from 0.35 to 0.45 × radius. The rings read
     * spin as radians while drawAccretionDisc reads spin × 2.5 as degrees: spin 1 turns the outer
     * ring 1 radian, about 57 degrees, and the disc 2.5 degrees.
     */
    public static void drawAlchemicalOuroborosSigil(class_4587 matrices, class_4588 consumer, float radius, float spin, float r, float g, float b, float a) {
        // Concentric counter-rotating rune rings
        drawRunicGroundRing(matrices, consumer, radius, 0.18f, spin, 7, r, g, b, a);
        drawRunicGroundRing(matrices, consumer, radius * 0.65f, 0.12f, -spin * 1.5f, 5, r * 1.1f, g * 0.9f, b * 0.4f, a * 0.85f);
        
        // Central spinning disc
        drawAccretionDisc(matrices, consumer, radius * 0.35f, radius * 0.45f, 0f, 0f, spin * 2.5f, 16, r * 0.8f, g * 1.1f, b * 0.9f, a * 0.75f);
    }

    /**
     * Draws a flat ribbon spiral at y = 0.04 that grows with progress: at progress 1 it makes two
     * and a half turns out to maxRadius, and smaller progress draws only the inner part, still in
     * 36 steps. Radius grows with the square root of t while the angle grows linearly, so turns
     * crowd closer toward the outside.
     */
    public static void drawVerdantFlowerSpiral(class_4587 matrices, class_4588 consumer, float maxRadius, float progress, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int steps = 36;
        for (int i = 0; i < steps; i++) {
            // Scaling by progress keeps the step count fixed: progress 0 collapses every quad onto
            // the origin, and progress 0.5 stops at 1.25 turns and 0.707 × maxRadius.
            float t1 = (float) i / steps * progress;
            float t2 = (float) (i + 1) / steps * progress;
            
            // Spiral whose radius grows with the square root of the angle
            float ang1 = t1 * (float) (Math.PI * 5.0f);
            float ang2 = t2 * (float) (Math.PI * 5.0f);
            
            float rad1 = maxRadius * (float) Math.sqrt(t1);
            float rad2 = maxRadius * (float) Math.sqrt(t2);
            
            float x1 = rad1 * class_3532.method_15362(ang1), z1 = rad1 * class_3532.method_15374(ang1);
            float x2 = rad2 * class_3532.method_15362(ang2), z2 = rad2 * class_3532.method_15374(ang2);
            
            float w = 0.18f * (1.0f - t1 * 0.3f); // Ribbon narrows towards the outer end
            
            // The ribbon's width is along x only, so its apparent width changes as the spiral
            // turns.
            consumer.method_22918(mat, x1 - w, 0.04f, z1).method_22915(r, g, b, a * 0.9f).method_1344();
            consumer.method_22918(mat, x1 + w, 0.04f, z1).method_22915(r, g, b, a * 0.9f).method_1344();
            consumer.method_22918(mat, x2 + w, 0.04f, z2).method_22915(r * 1.2f, g * 1.1f, b * 0.8f, a).method_1344();
            consumer.method_22918(mat, x2 - w, 0.04f, z2).method_22915(r * 1.2f, g * 1.1f, b * 0.8f, a).method_1344();
        }
    }

    /**
     * Draws four flat light rays a quarter turn apart, turning at 0.2 radians per unit of time and
     * pulsing in length between 1.0 and 1.4 × scale, then a white sphere at 0.35 × scale over the
     * centre. Each ray is a kite: white centre, side points 0.25 × scale out along the
     * perpendicular, and a tinted tip.
     */
    public static void drawCelestialAvatarCorona(class_4587 matrices, class_4588 consumer, float scale, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        // Four rotating light rays
        int rays = 4;
        for (int ray = 0; ray < rays; ray++) {
            float ang = (float) (ray * Math.PI * 0.5) + time * 0.2f;
            float cos = class_3532.method_15362(ang), sin = class_3532.method_15374(ang);
            
            float rayL = scale * (1.2f + 0.2f * class_3532.method_15374(time * 3.0f + ray));
            float w = scale * 0.25f;
            
            consumer.method_22918(mat, 0f, 0f, 0f).method_22915(1f, 1f, 1f, a).method_1344();
            consumer.method_22918(mat, -sin * w, 0f, cos * w).method_22915(r, g, b, a * 0.7f).method_1344();
            consumer.method_22918(mat, cos * rayL, 0f, sin * rayL).method_22915(r * 1.3f, g * 1.2f, b * 1.3f, a).method_1344();
            consumer.method_22918(mat, sin * w, 0f, -cos * w).method_22915(r, g, b, a * 0.7f).method_1344();
        }
        
        // White core sphere
        drawSphere(matrices, consumer, scale * 0.35f, 8, 12, 1.0f, 1.0f, 1.0f, a);
    }

    /**
     * Draws a ring from 0.7 to 1.0 × radius and eight crescent spokes, each drawn by
     * drawRazorWindCrescent after turning the stack by its angle in degrees; the set turns at 0.5
     * radians per unit of time. Each crescent sits on a circle of 1.15 × radius, spans 0.45
     * radians and is 0.15 wide at its middle.
     */
    public static void drawSolarBrandSigil(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        // Sun disc base
        drawShockwaveDisc(matrices, consumer, radius, radius * 0.3f, 24, r, g, b, a);
        // Rotating crescent spokes around the disc
        int spikes = 8;
        for (int s = 0; s < spikes; s++) {
            float ang = time * 0.5f + (float) (s * 2 * Math.PI / spikes);
            matrices.method_22903();
            matrices.method_22907(class_7833.field_40716.rotationDegrees((float) Math.toDegrees(ang)));
            drawRazorWindCrescent(matrices, consumer, radius * 1.15f, 0.45f, 0.15f, r * 1.2f, g * 0.8f, b * 0.2f, a * 0.9f);
            matrices.method_22909();
        }
    }

    /**
     * Circles three small octahedra at orbitRadius and joins each by a jagged arc to the fixed
     * point (0, 0.9, 0). The crystal is drawn inside a stack pair at its offset, and the arc uses
     * the same position as plain coordinates after the pop, so the two line up.
     */
    public static void drawOverchargeCapacitorAura(class_4587 matrices, class_4588 consumer, float orbitRadius, float time, float r, float g, float b, float a) {
        // Orbiting crystals, each with an arc to the center
        for (int c = 0; c < 3; c++) {
            float ang = time * 1.2f + (float) (c * 2 * Math.PI / 3.0);
            float cx = orbitRadius * class_3532.method_15362(ang);
            float cz = orbitRadius * class_3532.method_15374(ang);
            // Crystal height bobs around y = 1 by ±0.15, so the arc runs from there to 0.9.
            float cy = 1.0f + 0.15f * class_3532.method_15374(time * 2.5f + c);
            
            matrices.method_22903();
            matrices.method_46416(cx, cy, cz);
            drawCrystallineOctahedron(matrices, consumer, 0.12f, 0.24f, r, g, b, a);
            matrices.method_22909();
            
            // Arc from the crystal to a point above the center
            class_243 p1 = new class_243(cx, cy, cz);
            class_243 p2 = new class_243(0.0, 0.9, 0.0);
            drawJaggedLightningArc(matrices, consumer, p1, p2, 0.05f, 0.15f, (long)(time * 20.0f + c * 19), 5, r * 1.2f, g * 1.2f, b * 1.2f, a * 0.85f);
        }
    }

    /**
     * Draws two crescent blades 180 degrees apart on a plane tilted 25 degrees; spinTime is used
     * directly as degrees. Each crescent spans 3.7699115 radians, 1.2π or 216 degrees, on a circle
     * of 0.6 × bladeLength.
     */
    public static void drawWindfuryTwinBlades(class_4587 matrices, class_4588 consumer, float bladeLength, float spinTime, float r, float g, float b, float a) {
        // Two opposite crescent blades on a plane tilted by 25 degrees
        for (int bIdx = 0; bIdx < 2; bIdx++) {
            matrices.method_22903();
            matrices.method_22907(class_7833.field_40716.rotationDegrees(spinTime + bIdx * 180.0f));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(25.0f));
            drawRazorWindCrescent(matrices, consumer, bladeLength * 0.6f, 3.7699115f, 0.22f, r, g, b, a);
            matrices.method_22909();
        }
    }

    /**
     * Draws a disc from 0.3 to 1.0 × radius spinning at 35 degrees per unit of time and four flame
     * tendrils a quarter turn apart, each 1.4 long whatever the radius, along their local negative
     * z axis.
     */
    public static void drawAbyssalBloodVortex(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        // Spinning disc with swirling tendrils
        drawAccretionDisc(matrices, consumer, radius * 0.3f, radius, 0f, 0f, time * 35.0f, 28, r, g, b, a);
        int tendrils = 4;
        for (int t = 0; t < tendrils; t++) {
            matrices.method_22903();
            matrices.method_22907(class_7833.field_40716.rotationDegrees(t * 90.0f));
            drawSwirlingFlameTendril(matrices, consumer, radius * 0.5f, 1.4f, 0.16f, t * (float) Math.PI * 0.5f, time * 0.3f, 12, r * 1.2f, g * 0.2f, b * 0.3f, a * 0.85f);
            matrices.method_22909();
        }
    }

    /**
     * Circles four crystal javelins at orbitRadius at y = 1.6 ± 0.1, turning at 0.7 radians per
     * unit of time. Each is turned 180 degrees on field_40714 before drawing, which reverses its
     * local y and z directions.
     */
    public static void drawSeraphicJudgementSwords(class_4587 matrices, class_4588 consumer, float orbitRadius, float time, float r, float g, float b, float a) {
        // Four orbiting crystal swords, flipped upside down
        for (int s = 0; s < 4; s++) {
            float ang = time * 0.7f + (float) (s * Math.PI * 0.5);
            float sx = orbitRadius * class_3532.method_15362(ang);
            float sz = orbitRadius * class_3532.method_15374(ang);
            float sy = 1.6f + 0.1f * class_3532.method_15374(time * 2.0f + s);
            
            matrices.method_22903();
            matrices.method_46416(sx, sy, sz);
            matrices.method_22907(class_7833.field_40714.rotationDegrees(180f));
            drawCrystalJavelin(matrices, consumer, 0.85f, 0.08f, 0.04f, r, g, b, a);
            matrices.method_22909();
        }
    }

    /**
     * Draws a low-poly hemisphere of 20 triangles: index i picks latitude band i % 4 and sector i
     * / 4, giving 4 bands by 5 sectors. y = radius × sin(phi), so phi runs from 0 at the equator
     * to π/2 at the top. Each cell gets one triangle from its two corners at phi1 and its corner
     * at (phi2, theta2), with the first vertex repeated. Sectors drift at 0.03 radians per unit of
     * time.
     */
    public static void drawInvulnerabilitySanctumDome(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        // Faceted hemisphere: 5 sectors of 4 latitude bands each
        int facets = 20;
        for (int i = 0; i < facets; i++) {
            float phi1 = (float) (Math.PI * 0.5 * (i % 4) / 4.0);
            float phi2 = (float) (Math.PI * 0.5 * (i % 4 + 1) / 4.0);
            // Example: i = 6 gives band 2 (phi 0.785 to 1.178) and sector 1 (theta 72 to 144
            // degrees before drift).
            float theta1 = (float) (Math.PI * 2.0 * (i / 4) / 5.0) + time * 0.03f;
            float theta2 = (float) (Math.PI * 2.0 * (i / 4 + 1) / 5.0) + time * 0.03f;
            
            float x1 = radius * class_3532.method_15362(phi1) * class_3532.method_15362(theta1);
            float y1 = radius * class_3532.method_15374(phi1);
            float z1 = radius * class_3532.method_15362(phi1) * class_3532.method_15374(theta1);
            
            float x2 = radius * class_3532.method_15362(phi1) * class_3532.method_15362(theta2);
            float y2 = radius * class_3532.method_15374(phi1);
            float z2 = radius * class_3532.method_15362(phi1) * class_3532.method_15374(theta2);
            
            float x3 = radius * class_3532.method_15362(phi2) * class_3532.method_15362(theta2);
            float y3 = radius * class_3532.method_15374(phi2);
            float z3 = radius * class_3532.method_15362(phi2) * class_3532.method_15374(theta2);
            
            // Translucent facets
            consumer.method_22918(mat, x1, y1, z1).method_22915(r, g, b, a * 0.75f).method_1344();
            consumer.method_22918(mat, x2, y2, z2).method_22915(r, g, b, a * 0.75f).method_1344();
            consumer.method_22918(mat, x3, y3, z3).method_22915(r * 1.2f, g * 1.2f, b * 1.1f, a * 0.9f).method_1344();
            consumer.method_22918(mat, x1, y1, z1).method_22915(r, g, b, a * 0.75f).method_1344();
        }
    }

    /**
     * Layers a notched ring with a thick 0.35 band, a ring from 0.45 to 0.9 × radius, and a
     * 12-tooth gear at half radius turning the other way; the rune ring turns at 0.04 and the gear
     * at -0.06 radians per unit of time.
     */
    public static void drawGoldenStasisWave(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        // Rune ring, disc and cog ring layered on the ground
        drawRunicGroundRing(matrices, consumer, radius, 0.35f, time * 0.04f, 12, r, g, b, a);
        drawShockwaveDisc(matrices, consumer, radius * 0.9f, radius * 0.45f, 36, r * 1.1f, g * 0.9f, b * 0.3f, a * 0.85f);
        drawClockworkCogRing(matrices, consumer, radius * 0.5f, 0.15f, 12, -time * 0.06f, r, g, b, a * 0.9f);
    }

    /**
     * Places eight octahedra on a circle of radius around y = 0.9 ± 0.1, turning at 0.05 radians
     * per unit of time. As in drawCrystallineGeodeArmor each is turned by -(its angle in degrees)
     * - 90 about field_40716, but these are larger, 0.22 wide and 0.45 tall.
     */
    public static void drawAntimagicCarapaceShell(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        // Orbiting crystal plates facing outwards
        int plates = 8;
        for (int p = 0; p < plates; p++) {
            float ang = (float) (p * 2 * Math.PI / plates) + time * 0.05f;
            float px = radius * class_3532.method_15362(ang);
            float pz = radius * class_3532.method_15374(ang);
            float py = 0.9f + 0.1f * class_3532.method_15374(time * 2.0f + p);
            
            matrices.method_22903();
            matrices.method_46416(px, py, pz);
            matrices.method_22907(class_7833.field_40716.rotationDegrees(-(float) Math.toDegrees(ang) - 90.0f));
            drawCrystallineOctahedron(matrices, consumer, 0.22f, 0.45f, r, g, b, a);
            matrices.method_22909();
        }
    }

    /**
     * A disc from 0.2 to 1.0 × radius spinning at 10 degrees per unit of time, with a 6 by 10
     * sphere of 0.35 × radius in the middle that covers the disc's hole.
     */
    public static void drawKineticRiposteBuckler(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        // Spinning disc with a central sphere
        drawAccretionDisc(matrices, consumer, radius * 0.2f, radius, 0f, 0f, time * 10.0f, 24, r, g, b, a);
        drawSphere(matrices, consumer, radius * 0.35f, 6, 10, r * 1.2f, g * 1.1f, b * 1.0f, a);
    }

    /**
     * Builds a cage of eight thin rings, each stood upright by a 90-degree tilt in
     * drawAccretionDisc and turned about field_40716 by i × 22.5 degrees plus 20 degrees per unit
     * of time. An upright ring looks the same after a half turn, so spreading eight over 180
     * degrees spaces them evenly all the way round.
     */
    public static void drawMagneticFluxSphere(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        // Thin ring bands at evenly spread angles
        int loops = 8;
        for (int i = 0; i < loops; i++) {
            matrices.method_22903();
            matrices.method_22907(class_7833.field_40716.rotationDegrees((float) (i * 180.0 / loops) + time * 20.0f));
            drawAccretionDisc(matrices, consumer, radius * 0.95f, radius * 1.05f, 90f, 0f, 0f, 24, r, g, b, a * 0.75f);
            matrices.method_22909();
        }
    }

    /**
     * Draws a ground ring with eight notches turning at 0.03 radians per unit of time and, at
     * height 1.2, a disc from 0.35 to 0.48 × radius turning the other way at 15 degrees per unit
     * of time.
     */
    public static void drawArcaneSilenceSeal(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        // Ground ring plus a floating ring above
        drawRunicGroundRing(matrices, consumer, radius, 0.2f, time * 0.03f, 8, r, g, b, a);
        matrices.method_22903();
        matrices.method_22904(0.0, 1.2, 0.0);
        drawAccretionDisc(matrices, consumer, radius * 0.35f, radius * 0.48f, 0f, 0f, -time * 15.0f, 20, r * 1.1f, g * 0.8f, b * 1.3f, a * 0.85f);
        matrices.method_22909();
    }

    /**
     * Fans twelve javelins around field_40716 at 30-degree steps, tilting alternate ones ±30
     * degrees on field_40718. Each is radius × progress long, and its tipRadius shrinks to 0 at
     * progress 1. Javelins are centred on the origin, so half of each extends either way along its
     * axis.
     */
    public static void drawCryoradiantFlashPrism(class_4587 matrices, class_4588 consumer, float radius, float progress, float r, float g, float b, float a) {
        // 12 crystal shards growing outward with progress
        int points = 12;
        for (int i = 0; i < points; i++) {
            float ang = (float) (i * 2 * Math.PI / points);
            matrices.method_22903();
            matrices.method_22907(class_7833.field_40716.rotationDegrees((float) Math.toDegrees(ang)));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(30f * (i % 2 == 0 ? 1 : -1)));
            drawCrystalJavelin(matrices, consumer, radius * progress, 0.15f * (1.0f - progress), 0.08f, r, g, b, a);
            matrices.method_22909();
        }
    }

    /**
     * Draws a cone from start toward end: the stack is moved to start and turned by a yaw and
     * pitch taken from the direction, then the cone is built along the local z axis out to len.
     * The far-end radius is len × sin(spreadAngle), with spreadAngle in degrees.
     */
    public static void drawGorgonGazeBeam(class_4587 matrices, class_4588 consumer, class_243 start, class_243 end, float spreadAngle, float time, float r, float g, float b, float a) {
        class_243 dir = end.method_1020(start);
        float len = (float) dir.method_1033();
        // Endpoints within 0.1 return before method_22903, so the stack is left as it was.
        if (len < 0.1f) return;
        
        matrices.method_22903();
        matrices.method_22904(start.field_1352, start.field_1351, start.field_1350);
        
        // 57.29577951... is degrees per radian; yaw is the method_15349 angle of (z, x) in
        // degrees, minus 90.
        float yaw = (float) (class_3532.method_15349(dir.field_1350, dir.field_1352) * 57.295779513082320876) - 90.0f;
        // Pitch compares the vertical component with the horizontal length and is negated.
        float pitch = (float) -(class_3532.method_15349(dir.field_1351, Math.sqrt(dir.field_1352 * dir.field_1352 + dir.field_1350 * dir.field_1350)) * 57.295779513082320876);
        
        matrices.method_22907(class_7833.field_40716.rotationDegrees(-yaw));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(pitch));
        
        Matrix4f mat = matrices.method_23760().method_23761();
        
        // Beam cone widening towards the target
        int segs = 16;
        // Example: spreadAngle 10 and len 5 give a far-end radius of 5 × 0.174 ≈ 0.87.
        float coneEndR = len * class_3532.method_15374((float) Math.toRadians(spreadAngle));
        for (int i = 0; i < segs; i++) {
            float a1 = (float) (i * 2 * Math.PI / segs);
            float a2 = (float) ((i + 1) * 2 * Math.PI / segs);
            
            consumer.method_22918(mat, 0f, 0f, 0f).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, coneEndR * class_3532.method_15362(a1), coneEndR * class_3532.method_15374(a1), len).method_22915(r * 0.7f, g * 0.9f, b * 0.7f, a * 0.5f).method_1344();
            consumer.method_22918(mat, coneEndR * class_3532.method_15362(a2), coneEndR * class_3532.method_15374(a2), len).method_22915(r * 0.7f, g * 0.9f, b * 0.7f, a * 0.5f).method_1344();
            consumer.method_22918(mat, 0f, 0f, 0f).method_22915(r, g, b, a).method_1344();
        }
        matrices.method_22909();
    }

    /**
     * Draws a flat upright triangle 0.33 wide at its base and height tall, the fourth vertex
     * repeating the apex, which has a fixed pale colour, plus an upright disc from 0.15 to 0.5
     * spinning at 45 degrees per unit of time.
     */
    public static void drawVoidPhaseSilhouette(class_4587 matrices, class_4588 consumer, float height, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        
        // Flat vertical silhouette triangle
        float w = 0.55f;
        consumer.method_22918(mat, -w * 0.3f, 0f, 0f).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, w * 0.3f, 0f, 0f).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, 0f, height, 0f).method_22915(1f, 0.8f, 1f, a).method_1344();
        consumer.method_22918(mat, 0f, height, 0f).method_22915(1f, 0.8f, 1f, a).method_1344();
        
        // Spinning upright disc
        drawAccretionDisc(matrices, consumer, 0.15f, 0.5f, 90.0f, 0.0f, time * 45.0f, 16, r, g, b, a * 0.85f);
    }

    /**
     * Draws an open cone from the origin to a 20-sided rim of endRadius at z = length, with a
     * bright opaque apex and the rim at 60% alpha.
     */
    public static void drawGaleWarhornShockwave(class_4587 matrices, class_4588 consumer, float length, float endRadius, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        
        // Cone widening along the z axis
        int segs = 20;
        for (int i = 0; i < segs; i++) {
            float a1 = (float) (i * 2 * Math.PI / segs);
            float a2 = (float) ((i + 1) * 2 * Math.PI / segs);
            
            consumer.method_22918(mat, 0f, 0f, 0f).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, a).method_1344();
            consumer.method_22918(mat, endRadius * class_3532.method_15362(a1), endRadius * class_3532.method_15374(a1), length).method_22915(r, g, b, a * 0.6f).method_1344();
            consumer.method_22918(mat, endRadius * class_3532.method_15362(a2), endRadius * class_3532.method_15374(a2), length).method_22915(r, g, b, a * 0.6f).method_1344();
            consumer.method_22918(mat, 0f, 0f, 0f).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, a).method_1344();
        }
    }

    /**
     * Raises twelve columns of fixed radius 0.35 at 30-degree steps on a circle of radius, each
     * colHeight × progress tall. Each is a drawCylinderPillar, so it fades to transparent at its
     * top and has no caps.
     */
    public static void drawColosseumStoneRing(class_4587 matrices, class_4588 consumer, float radius, float colHeight, float progress, float r, float g, float b, float a) {
        int cols = 12;
        for (int i = 0; i < cols; i++) {
            float ang = (float) (i * 2 * Math.PI / cols);
            float cx = radius * class_3532.method_15362(ang);
            float cz = radius * class_3532.method_15374(ang);
            
            matrices.method_22903();
            matrices.method_46416(cx, 0f, cz);
            // Column height grows with progress
            drawCylinderPillar(matrices, consumer, 0.35f, colHeight * progress, 8, r, g, b, a);
            matrices.method_22909();
        }
    }

    /**
     * A ring raised 0.2 whose outer radius shrinks from radius to half of it while its alpha falls
     * to 0 as progress goes from 0 to 1. Example: progress 0.5 gives an outer radius of 0.75 ×
     * radius, a band 0.3 wide and half alpha.
     */
    public static void drawAcrobaticDisengageArc(class_4587 matrices, class_4588 consumer, float radius, float progress, float r, float g, float b, float a) {
        // Shrinking, fading ring
        matrices.method_22903();
        matrices.method_22904(0.0, 0.2, 0.0);
        drawShockwaveDisc(matrices, consumer, radius * (1.0f - progress * 0.5f), 0.3f, 24, r, g, b, a * (1.0f - progress));
        matrices.method_22909();
    }

    /**
     * Draws one flat elliptical fan in the x-y plane, width wide and height tall with its bottom
     * at y = 0, from a white centre at (0, height/2) to a tinted rim, in 24 triangles with the
     * centre repeated.
     */
    public static void drawTwinRiftPortals(class_4587 matrices, class_4588 consumer, float height, float width, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int segs = 24;
        float halfW = width * 0.5f, halfH = height * 0.5f;
        
        // Elliptical portal with a bright center
        for (int i = 0; i < segs; i++) {
            float a1 = (float) (i * 2 * Math.PI / segs);
            float a2 = (float) ((i + 1) * 2 * Math.PI / segs);
            
            float x1 = halfW * class_3532.method_15362(a1), y1 = halfH + halfH * class_3532.method_15374(a1);
            float x2 = halfW * class_3532.method_15362(a2), y2 = halfH + halfH * class_3532.method_15374(a2);
            
            consumer.method_22918(mat, 0f, halfH, 0f).method_22915(1f, 1f, 1f, a).method_1344();
            consumer.method_22918(mat, x1, y1, 0f).method_22915(r, g, b, a * 0.8f).method_1344();
            consumer.method_22918(mat, x2, y2, 0f).method_22915(r, g, b, a * 0.8f).method_1344();
            consumer.method_22918(mat, 0f, halfH, 0f).method_22915(1f, 1f, 1f, a).method_1344();
        }
    }

    /**
     * Draws a twisting ribbon along the straight line from start to end in 20 steps. The ribbon's
     * half-width offset of radius rotates twice over the length and at 3 radians per unit of time,
     * in the x-y plane only. Within a step both ends use the offset computed from t1.
     */
    public static void drawVerdantLeafyTether(class_4587 matrices, class_4588 consumer, class_243 start, class_243 end, float radius, float time, float r, float g, float b, float a) {
        class_243 dir = end.method_1020(start);
        float len = (float) dir.method_1033();
        // Endpoints within 0.1 draw nothing.
        if (len < 0.1f) return;
        
        int steps = 20;
        Matrix4f mat = matrices.method_23760().method_23761();
        for (int i = 0; i < steps; i++) {
            float t1 = (float) i / steps;
            float t2 = (float) (i + 1) / steps;
            
            class_243 p1 = start.method_1019(dir.method_1021(t1));
            class_243 p2 = start.method_1019(dir.method_1021(t2));
            
            // Twisting ribbon along the tether
            float ang = t1 * (float) (Math.PI * 4.0f) + time * 3.0f;
            float ox = radius * class_3532.method_15362(ang);
            float oy = radius * class_3532.method_15374(ang);
            
            consumer.method_22918(mat, (float)p1.field_1352 + ox, (float)p1.field_1351 + oy, (float)p1.field_1350).method_22915(r, g, b, a).method_1344();
            // The - side is recoloured by factors 0.8, 1.1 and 0.7.
            consumer.method_22918(mat, (float)p1.field_1352 - ox, (float)p1.field_1351 - oy, (float)p1.field_1350).method_22915(r * 0.8f, g * 1.1f, b * 0.7f, a).method_1344();
            consumer.method_22918(mat, (float)p2.field_1352 - ox, (float)p2.field_1351 - oy, (float)p2.field_1350).method_22915(r * 0.8f, g * 1.1f, b * 0.7f, a).method_1344();
            consumer.method_22918(mat, (float)p2.field_1352 + ox, (float)p2.field_1351 + oy, (float)p2.field_1350).method_22915(r, g, b, a).method_1344();
        }
    }

    /**
     * Builds an ankh in the x-y plane scaled by height: a stem 0.12 wide up to 0.6 × height, a
     * cross-bar 0.5 × height wide between 0.55 and 0.62 × height, and a ring loop centred at 0.82
     * × height. A gear ring of radius 0.65 × height turns on the ground around it at 0.05 radians
     * per unit of time.
     */
    public static void drawAnkhOfChronoRevival(class_4587 matrices, class_4588 consumer, float height, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        
        // 1. Ankh stem
        consumer.method_22918(mat, -0.06f, 0f, 0f).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, 0.06f, 0f, 0f).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, 0.06f, height * 0.6f, 0f).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, -0.06f, height * 0.6f, 0f).method_22915(r, g, b, a).method_1344();
        
        // Crossbar arms
        consumer.method_22918(mat, -height * 0.25f, height * 0.55f, 0f).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, height * 0.25f, height * 0.55f, 0f).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, height * 0.25f, height * 0.62f, 0f).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, -height * 0.25f, height * 0.62f, 0f).method_22915(r, g, b, a).method_1344();
        
        // Upright ring forming the ankh loop
        matrices.method_22903();
        // With radii 0.12 and 0.22 × height at the 90-degree tilt, the loop spans 0.60 to 1.04 ×
        // height, so its lower edge meets the top of the stem.
        matrices.method_46416(0f, height * 0.82f, 0f);
        drawAccretionDisc(matrices, consumer, height * 0.12f, height * 0.22f, 90.0f, 0f, 0f, 16, r, g, b, a);
        matrices.method_22909();
        
        // Spinning gear ring around the base
        drawClockworkCogRing(matrices, consumer, height * 0.65f, 0.08f, 12, time * 0.05f, r * 1.1f, g * 0.9f, b * 0.3f, a * 0.85f);
    }

    /**
     * Draws a single-sided curtain of 20 vertical strips from x = -width/2 to width/2, rising from
     * y = 0 to height, whose z waves by up to 0.4 along x and moves with time. Bottom edges are at
     * 30% alpha; top edges are recoloured and at 85%.
     */
    public static void drawPurifyingAuroraCurtain(class_4587 matrices, class_4588 consumer, float width, float height, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int segs = 20;
        float halfW = width * 0.5f;
        
        // Wavy curtain strips
        for (int i = 0; i < segs; i++) {
            float u1 = -halfW + width * i / segs;
            float u2 = -halfW + width * (i + 1) / segs;
            
            float wave1 = 0.4f * class_3532.method_15374(u1 * 0.8f + time * 2.0f);
            float wave2 = 0.4f * class_3532.method_15374(u2 * 0.8f + time * 2.0f);
            
            consumer.method_22918(mat, u1, 0f, wave1).method_22915(r, g, b, a * 0.3f).method_1344();
            consumer.method_22918(mat, u2, 0f, wave2).method_22915(r, g, b, a * 0.3f).method_1344();
            consumer.method_22918(mat, u2, height, wave2).method_22915(r * 0.5f, g * 1.3f, b * 1.2f, a * 0.85f).method_1344();
            consumer.method_22918(mat, u1, height, wave1).method_22915(r * 0.5f, g * 1.3f, b * 1.2f, a * 0.85f).method_1344();
        }
    }

    /**
     * A jagged arc with thickness and jitter both 0.08 in 6 segments, reseeded when time × 10
     * crosses an integer.
     */
    public static void drawSpiritualConduitTethers(class_4587 matrices, class_4588 consumer, class_243 start, class_243 end, float time, float r, float g, float b, float a) {
        // Thin jagged tether
        drawJaggedLightningArc(matrices, consumer, start, end, 0.08f, 0.08f, (long)(time * 10.0f), 6, r, g, b, a);
    }

    /**
     * Draws a ring from 0.85 to 1.15 × radius spinning at 15 degrees per unit of time and ten
     * thorns turning at 0.25 radians per unit. Each thorn is a triangle from a point on radius up
     * to 1.2 × that point at y = 0.2 and back down to 1.15 ×, first vertex repeated; the raised
     * point has a fixed red colour.
     */
    public static void drawMartyrCrownOfThorns(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        
        // Spinning ring
        drawAccretionDisc(matrices, consumer, radius * 0.85f, radius * 1.15f, 0f, 0f, time * 15.0f, 20, r, g, b, a * 0.9f);
        
        // Thorns pointing outwards
        int thorns = 10;
        for (int i = 0; i < thorns; i++) {
            float ang = time * 0.25f + (float) (i * 2 * Math.PI / thorns);
            float tx = radius * class_3532.method_15362(ang);
            float tz = radius * class_3532.method_15374(ang);
            
            consumer.method_22918(mat, tx, 0f, tz).method_22915(r * 1.3f, g * 0.5f, b * 0.4f, a).method_1344();
            consumer.method_22918(mat, tx * 1.2f, 0.2f, tz * 1.2f).method_22915(1.0f, 0.2f, 0.2f, a).method_1344();
            consumer.method_22918(mat, tx * 1.15f, 0f, tz * 1.15f).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, tx, 0f, tz).method_22915(r * 1.3f, g * 0.5f, b * 0.4f, a).method_1344();
        }
    }

    /**
     * Stacks three thin rings at heights 0.3, 0.6 and 0.9. Ring k spans (0.8 + 0.15k) to (0.85 +
     * 0.15k) × radius, each 0.05 × radius wide and 0.15 × radius wider than the one below,
     * spinning at 8, 6 and 4 degrees per unit of time.
     */
    public static void drawTranquilityHymnStaves(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        // 3 stacked rings, each wider and slower than the one below
        for (int ring = 1; ring <= 3; ring++) {
            matrices.method_22903();
            matrices.method_46416(0f, 0.3f * ring, 0f);
            drawAccretionDisc(matrices, consumer, radius * (0.8f + 0.15f * ring), radius * (0.85f + 0.15f * ring), 0f, 0f, time * (10f - ring * 2f), 28, r, g, b, a * 0.75f);
            matrices.method_22909();
        }
    }

    /**
     * A white core cylinder at 0.4 × beamRadius inside a tinted one at beamRadius, both rising to
     * beamHeight, plus a disc from 1.2 to 2.5 × beamRadius around the base spinning at 30 degrees
     * per unit of time.
     */
    public static void drawOrbitalIonJudgementRays(class_4587 matrices, class_4588 consumer, float beamRadius, float beamHeight, float time, float r, float g, float b, float a) {
        // White inner beam and coloured outer beam
        drawCylinderPillar(matrices, consumer, beamRadius * 0.4f, beamHeight, 16, 1.0f, 1.0f, 1.0f, a);
        drawCylinderPillar(matrices, consumer, beamRadius, beamHeight, 24, r, g, b, a * 0.6f);
        
        // Spinning disc around the beam base
        drawAccretionDisc(matrices, consumer, beamRadius * 1.2f, beamRadius * 2.5f, 0f, 0f, time * 30.0f, 20, r * 1.2f, g * 0.8f, b * 1.3f, a * 0.85f);
    }

    /**
     * Draws a near-black sphere of radius at 95% of a and sixteen small fixed-colour octahedra
     * placed at 0.95 × radius. Speck directions follow the same phi = iπ/8 pattern as
     * drawOsseousShrapnelBurst, with theta stepping 2.7 radians; their size is fixed and does not
     * follow radius.
     */
    public static void drawAbyssalBlackoutShroud(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        // Near-black sphere
        drawSphere(matrices, consumer, radius, 12, 16, 0.02f, 0.01f, 0.03f, a * 0.95f);
        
        // Small glowing specks just inside the sphere surface
        int stars = 16;
        for (int i = 0; i < stars; i++) {
            float phi = (float) (i * Math.PI / 8.0);
            float theta = i * 2.7f;
            
            float sx = radius * 0.95f * class_3532.method_15374(phi) * class_3532.method_15362(theta);
            float sy = radius * 0.95f * class_3532.method_15362(phi);
            float sz = radius * 0.95f * class_3532.method_15374(phi) * class_3532.method_15374(theta);
            
            matrices.method_22903();
            matrices.method_46416(sx, sy, sz);
            drawCrystallineOctahedron(matrices, consumer, 0.12f, 0.18f, 0.3f, 0.95f, 1.0f, a * 0.85f);
            matrices.method_22909();
        }
    }

    /**
     * Draws a 12-tooth gear of radius turning backward at 0.15 radians per unit of time and,
     * raised 0.5, an hourglass 0.25 × radius wide and 0.55 × radius tall turning at 0.2.
     */
    public static void drawChronoRewindHourglassNova(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        drawClockworkCogRing(matrices, consumer, radius, 0.25f, 12, -time * 0.15f, r, g, b, a);
        matrices.method_22903();
        matrices.method_22904(0.0, 0.5, 0.0);
        drawGoldenHourglassSigil(matrices, consumer, radius * 0.25f, radius * 0.55f, time * 0.2f, r * 1.2f, g * 1.1f, b * 0.5f, a);
        matrices.method_22909();
    }

    /**
     * Places eight pillars of fixed radius 0.45 at 45-degree steps on a circle of radius, each
     * height × progress tall, with a disc from 0.5 to 1.2 at each foot turned by progress × 40
     * degrees. Each pillar and its disc share one stack pair at that spot.
     */
    public static void drawPrimordialCataclysmPillars(class_4587 matrices, class_4588 consumer, float radius, float height, float progress, float r, float g, float b, float a) {
        // 8 pillars rising in a ring
        int vents = 8;
        for (int v = 0; v < vents; v++) {
            float ang = (float) (v * 2 * Math.PI / vents);
            float vx = radius * class_3532.method_15362(ang);
            float vz = radius * class_3532.method_15374(ang);
            
            matrices.method_22903();
            matrices.method_46416(vx, 0f, vz);
            drawCylinderPillar(matrices, consumer, 0.45f, height * progress, 12, r, g * 0.6f, b * 0.1f, a);
            drawAccretionDisc(matrices, consumer, 0.5f, 1.2f, 0f, 0f, progress * 40.0f, 16, r * 1.2f, g * 0.8f, b * 0.2f, a * 0.85f);
            matrices.method_22909();
        }
    }

    /**
     * Places 24 javelins at 15-degree steps, cycling through three distances and lengths by s % 3:
     * 0.4, 0.7 and 1.0 × radius with lengths 2.5, 4.0 and 5.5 × progress. No rotation is applied,
     * so each javelin lies along the local z axis at its spot.
     */
    public static void drawGlacialAgeIceAgeSpikes(class_4587 matrices, class_4588 consumer, float radius, float progress, float r, float g, float b, float a) {
        // 24 crystal spikes at three alternating distances and lengths
        int spires = 24;
        for (int s = 0; s < spires; s++) {
            float ang = (float) (s * 2 * Math.PI / spires);
            float dist = radius * (0.4f + 0.6f * ((s % 3) / 2.0f));
            float sx = dist * class_3532.method_15362(ang);
            float sz = dist * class_3532.method_15374(ang);
            
            matrices.method_22903();
            matrices.method_46416(sx, 0f, sz);
            drawCrystalJavelin(matrices, consumer, (2.5f + 1.5f * (s % 3)) * progress, 0.28f, 0.15f, r, g, b, a);
            matrices.method_22909();
        }
    }

    /**
     * Draws an opaque near-black core, a fixed-colour disc tilted 30 and 10 degrees spinning at 50
     * degrees per unit of time, a larger tinted disc tilted the other way spinning back at 35, and
     * a thin cylinder of 0.35 × coreR rising 1.8 × torusR from the centre. The cylinder runs from
     * y = 0 upward only, so the jet appears on one side.
     */
    public static void drawSupernovaAccretionCataclysm(class_4587 matrices, class_4588 consumer, float coreR, float torusR, float time, float r, float g, float b, float a) {
        // Black core, two tilted counter-spinning discs and a vertical jet
        drawSphere(matrices, consumer, coreR, 12, 18, 0.01f, 0f, 0.02f, 1.0f);
        drawAccretionDisc(matrices, consumer, coreR * 1.2f, torusR, 30f, 10f, time * 50f, 36, 1.0f, 0.9f, 0.4f, a);
        drawAccretionDisc(matrices, consumer, coreR * 1.4f, torusR * 1.3f, -35f, -20f, -time * 35f, 28, r, g, b, a * 0.85f);
        drawCylinderPillar(matrices, consumer, coreR * 0.35f, torusR * 1.8f, 12, 0.7f, 0.1f, 1.0f, a * 0.9f);
    }

}
