/*
 * Keeps a client-side list of timed area markers and an optional aiming preview, and draws both as
 * translucent floor overlays, rings and fading walls around each centre. Markers come in through
 * addTelegraph, are replaced or dropped by id, and are aged by tick, which removes each one once
 * its age reaches maxTicks. The preview is set either by setTargetingPreview or by the handlers
 * that initialize registers on SpellTelegraphAPI, and it is cleared in the same two ways. render
 * draws the preview first and then every marker. For each one it offsets the matrix by the centre
 * minus the camera position, so the helper methods work in local coordinates. Every method that
 * touches the marker list does so inside synchronized (TELEGRAPHS).
 */
package net.dalsavik.spelltesting.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.dalsavik.core.combat.SpellTelegraphAPI;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_638;

import org.joml.Matrix4f;

/**
 * Client-side rendering of spell area telegraphs.
 * Features glowing rings, pulsing AOE surface highlights,
 * and rotating aiming reticles for targeting spells.
 */
@Environment(EnvType.CLIENT)
public class SpellTelegraphClientRenderer {

    /**
     * Holds one marker's position, radius, colour and lifetime; after construction only age
     * changes, and only through tick.
     */
    public static class ClientTelegraph {
        public final long id;
        public final double x, y, z;
        public final float radius;
        public final int maxTicks;
        public int age;
        public final int color;
        public final String spellName;

        public ClientTelegraph(long id, double x, double y, double z, float radius, int maxTicks, int color,
                String spellName) {
            this.id = id;
            this.x = x;
            this.y = y;
            this.z = z;
            this.radius = radius;
            // Durations of zero or below become 1, so render's age / maxTicks never divides by
            // zero and such a marker expires on its first tick.
            this.maxTicks = Math.max(1, maxTicks);
            this.age = 0;
            this.color = color;
            this.spellName = spellName;
        }

        /**
         * Increments age and returns true once age has reached maxTicks; e.g. with maxTicks 40,
         * the call that makes age 40 returns true and the outer tick removes the marker.
         */
        public boolean tick() {
            age++;
            return age >= maxTicks;
        }
    }

    /**
     * Markers in insertion order, read and written only inside synchronized blocks on this list.
     */
    private static final List<ClientTelegraph> TELEGRAPHS = new ArrayList<>();

    // Aiming preview state for targeting spells
    private static boolean isPreviewActive = false;
    /**
     * The last preview target and look, used only while isPreviewActive is true; these defaults
     * apply until the first preview request arrives.
     */
    private static double previewX, previewY, previewZ;
    private static float previewRadius = 4.0f;
    private static int previewColor = 0x00E5FF;
    private static String previewSpellName = "";

    /**
     * The preview handlers can only reach this renderer after this call. The aim handler copies
     * every field of the request and sets isPreviewActive last, while the clear handler only
     * lowers the flag and leaves the old values in place.
     */
    public static void initialize() {
        // Register handler on Common SpellTelegraphAPI
        SpellTelegraphAPI.registerAimPreviewHandler(req -> {
            previewX = req.x();
            previewY = req.y();
            previewZ = req.z();
            previewRadius = req.radius();
            previewColor = req.color();
            previewSpellName = req.spellName();
            isPreviewActive = true;
        });
        SpellTelegraphAPI.registerClearPreviewHandler(() -> {
            isPreviewActive = false;
        });
    }

    /** Sets the current aiming/preview target position */
    public static void setTargetingPreview(double x, double y, double z, float radius, int color, String spellName) {
        // Has the same effect as the registered aim handler: it overwrites every preview value and
        // turns the preview on, so a later call simply replaces the target.
        previewX = x;
        previewY = y;
        previewZ = z;
        previewRadius = radius;
        previewColor = color;
        previewSpellName = spellName;
        isPreviewActive = true;
    }

    public static void clearTargetingPreview() {
        // Only the flag changes; the stored values are left as they are.
        isPreviewActive = false;
    }

    public static void addTelegraph(long id, double x, double y, double z, float radius, int durationTicks, int color,
            String spellName) {
        // Any marker with the same id is removed first, so re-sending an id restarts it at age 0
        // with the new values instead of adding a duplicate.
        synchronized (TELEGRAPHS) {
            TELEGRAPHS.removeIf(t -> t.id == id);
            TELEGRAPHS.add(new ClientTelegraph(id, x, y, z, radius, durationTicks, color, spellName));
        }
    }

    public static void removeTelegraph(long id) {
        synchronized (TELEGRAPHS) {
            // Does nothing if no marker has this id.
            TELEGRAPHS.removeIf(t -> t.id == id);
        }
    }

    public static void tick() {
        synchronized (TELEGRAPHS) {
            // Ages every marker by one and removes expired ones through the iterator, which is
            // what allows removal during the loop; render's progress moves only when this runs.
            Iterator<ClientTelegraph> it = TELEGRAPHS.iterator();
            while (it.hasNext()) {
                ClientTelegraph t = it.next();
                if (t.tick()) {
                    it.remove();
                }
            }
        }
    }

    public static void render(class_4587 matrices, class_4597 consumers, class_4184 camera) {
        class_310 mc = class_310.method_1551();
        class_638 world = mc.field_1687;
        // While field_1687 of the client instance is null, nothing is drawn and the marker list is
        // not touched.
        if (world == null)
            return;

        class_243 camPos = camera.method_19326();
        // time is field_6012 of field_1724 (0 when that is null) plus method_1488; it drives both
        // the pulse and the reticle rotation.
        float time = (mc.field_1724 != null ? mc.field_1724.field_6012 : 0) + mc.method_1488();

        // 1. Render Targeting Preview (for spells with user aiming)
        if (isPreviewActive) {
            class_4588 lightningConsumer = consumers.getBuffer(class_1921.method_23593());
            // pulse swings between 0.2 and 0.5 with time; the overlay gets 75% of it (0.15 to
            // 0.375) and the cylinder gets 45%.
            float pulse = 0.35f + 0.15f * (float) Math.sin(time * 0.4f);

            // The packed int is split into 8-bit channels scaled to 0..1; e.g. 0xFF8000 gives r 1,
            // g about 0.50 and b 0. Only the low 24 bits are read.
            float r = ((previewColor >> 16) & 0xFF) / 255.0f;
            float g = ((previewColor >> 8) & 0xFF) / 255.0f;
            float b = (previewColor & 0xFF) / 255.0f;
            // A colour whose three channels are all zero falls back to r 0, g 0.92, b 1, so pure
            // black cannot be drawn.
            if (r == 0 && g == 0 && b == 0) {
                r = 0.0f;
                g = 0.92f;
                b = 1.0f;
            }

            // This is paired with the method_22909 at the end of the block, so the offset by
            // target minus camPos applies only to the preview helpers and does not carry into the
            // marker loop.
            matrices.method_22903();
            matrices.method_22904(previewX - camPos.field_1352, previewY - camPos.field_1351,
                    previewZ - camPos.field_1350);

            // Draw preview surface glow
            renderBlockSurfaceOverlay(world, matrices, lightningConsumer, previewX, previewY, previewZ, previewRadius,
                    r, g, b, pulse * 0.75f);
            // Draw reticle ring
            renderAimingReticle(matrices, lightningConsumer, previewRadius, time, r, g, b);
            // Draw cylinder bounding box
            renderBoundaryCylinder(matrices, lightningConsumer, previewRadius, 1.5f, r, g, b, 0.45f * pulse);
            // Draw crosshair point marker at impact center
            renderCenterTargetCross(matrices, lightningConsumer, r, g, b);

            matrices.method_22909();
        }

        // The lock is held for the whole draw, so addTelegraph, removeTelegraph or tick cannot
        // change the list during the iteration. The empty check returns before any buffer is
        // fetched, and the preview above has already been drawn by then.
        synchronized (TELEGRAPHS) {
            if (TELEGRAPHS.isEmpty())
                return;

            class_4588 lightningConsumer = consumers.getBuffer(class_1921.method_23593());

            for (ClientTelegraph tele : TELEGRAPHS) {
                // progress is age / maxTicks passed through method_15363 with bounds 0 and 1; e.g.
                // age 10 of 40 gives 0.25, which renderProgressFill turns into a ring at a quarter
                // of the radius.
                float progress = class_3532.method_15363((float) tele.age / tele.maxTicks, 0f, 1f);
                // Adding tele.id to the phase offsets each marker's pulse, so markers with
                // different ids do not pulse in step; the speed of 0.3 is slower than the
                // preview's 0.4.
                float pulse = 0.35f + 0.15f * (float) Math.sin(time * 0.3f + tele.id);

                float r = ((tele.color >> 16) & 0xFF) / 255.0f;
                float g = ((tele.color >> 8) & 0xFF) / 255.0f;
                float b = (tele.color & 0xFF) / 255.0f;
                if (r == 0 && g == 0 && b == 0) {
                    r = 0.0f;
                    g = 0.92f;
                    b = 1.0f;
                } // default glowing electric blue

                // Each marker gets its own method_22903/method_22909 pair, so the helpers see
                // coordinates relative to that marker's centre only.
                matrices.method_22903();
                matrices.method_22904(tele.x - camPos.field_1352, tele.y - camPos.field_1351,
                        tele.z - camPos.field_1350);

                // 1. Translucent combined surface polygons over solid blocks
                renderBlockSurfaceOverlay(world, matrices, lightningConsumer, tele.x, tele.y, tele.z, tele.radius, r, g,
                        b, pulse);

                // 2. High-contrast perimeter bounding rings
                renderPerimeterRing(matrices, lightningConsumer, tele.radius, r, g, b, 0.9f);

                // 3. Inner progress filling circle
                renderProgressFill(matrices, lightningConsumer, tele.radius, progress, r, g, b);

                // 4. Vertical sleek wall light-fence
                renderBoundaryCylinder(matrices, lightningConsumer, tele.radius, 1.2f, r, g, b, 0.4f * pulse);

                matrices.method_22909();
            }
        }
    }

    /** Draw polygon quads to match individual solid block surfaces within radius */
    private static void renderBlockSurfaceOverlay(class_1937 world, class_4587 matrices, class_4588 consumer,
            double cx, double cy, double cz, float radius, float r, float g, float b, float a) {
        // The matrix is already offset to the centre, so every vertex below is written as a block
        // coordinate minus cx, cy or cz.
        Matrix4f mat = matrices.method_23760().method_23761();

        // The columns cover floor(c - radius) to floor(c + radius) on X and on Z, and columns
        // whose centre lies outside the circle are skipped below.
        int minX = class_3532.method_15357(cx - radius);
        int maxX = class_3532.method_15357(cx + radius);
        int minZ = class_3532.method_15357(cz - radius);
        int maxZ = class_3532.method_15357(cz + radius);
        int centerY = class_3532.method_15357(cy);
        double radSq = radius * radius;

        for (int bx = minX; bx <= maxX; bx++) {
            for (int bz = minZ; bz <= maxZ; bz++) {
                // The test uses each column's centre (+0.5); e.g. with cx 0.5, cz 0.5 and radius
                // 1, column (1, 0) has distance squared 1 and is kept, while column (1, 1) has 2
                // and is skipped.
                double dx = (bx + 0.5) - cx;
                double dz = (bz + 0.5) - cz;
                if ((dx * dx + dz * dz) > radSq)
                    continue;

                // Scan Y level for solid ground to pin box highlight exactly on standable floor
                int topY = centerY;
                boolean foundGround = false;
                // Scans eight levels, from three above centerY down to four below it. It stops at
                // the first block that fails method_26215 and passes method_26216 for its
                // position, so the highest such block wins.
                for (int y = centerY + 3; y >= centerY - 4; y--) {
                    class_2338 pos = new class_2338(bx, y, bz);
                    class_2680 state = world.method_8320(pos);
                    if (!state.method_26215() && state.method_26216(world, pos)) {
                        topY = y;
                        foundGround = true;
                        break;
                    }
                }
                // If nothing in the scanned range matches, the face is placed as if the block just
                // below centerY were the ground.
                if (!foundGround) {
                    topY = centerY - 1;
                }

                // The corners span the whole block column, bx to bx + 1 and bz to bz + 1, as
                // offsets from the centre.
                float rx0 = (float) (bx - cx);
                float rz0 = (float) (bz - cz);
                float rx1 = rx0 + 1.0f;
                float rz1 = rz0 + 1.0f;
                // Place highlight face slightly above floor (+1.01) to avoid z-fighting
                float ry = (float) (topY + 1.01 - cy);

                // Example: cy 64.0 with ground found at y 63 gives ry = 63 + 1.01 - 64 = 0.01, a
                // face just above the top of that block.
                consumer.method_22918(mat, rx0, ry, rz0).method_22915(r, g, b, a).method_1344();
                consumer.method_22918(mat, rx0, ry, rz1).method_22915(r, g, b, a).method_1344();
                consumer.method_22918(mat, rx1, ry, rz1).method_22915(r, g, b, a).method_1344();
                consumer.method_22918(mat, rx1, ry, rz0).method_22915(r, g, b, a).method_1344();
            }
        }
    }

    /** Clean, solid-edged perimeter ring strip on the floor surface */
    private static void renderPerimeterRing(class_4587 matrices, class_4588 consumer, float radius, float r, float g,
            float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        // 48 segments of 7.5 degrees each, with the 0.12 band centred on the radius; e.g. radius 4
        // spans 3.94 to 4.06.
        int segments = 48;
        float thickness = 0.12f;
        float rInner = Math.max(0, radius - thickness / 2.0f);
        float rOuter = radius + thickness / 2.0f;

        for (int i = 0; i < segments; i++) {
            float a1 = (float) (i * 2 * Math.PI / segments);
            float a2 = (float) ((i + 1) * 2 * Math.PI / segments);

            float x1_in = (float) Math.cos(a1) * rInner, z1_in = (float) Math.sin(a1) * rInner;
            float x1_out = (float) Math.cos(a1) * rOuter, z1_out = (float) Math.sin(a1) * rOuter;
            float x2_in = (float) Math.cos(a2) * rInner, z2_in = (float) Math.sin(a2) * rInner;
            float x2_out = (float) Math.cos(a2) * rOuter, z2_out = (float) Math.sin(a2) * rOuter;

            // Ring heights are fixed offsets from the centre's y, not from the overlay faces: this
            // ring and the cylinder base are at 0.05, the reticle at 0.06, and the progress ring
            // and cross at 0.07.
            float y = 0.05f;

            consumer.method_22918(mat, x1_in, y, z1_in).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x1_out, y, z1_out).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x2_out, y, z2_out).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x2_in, y, z2_in).method_22915(r, g, b, a).method_1344();
        }
    }

    /** Draw an inner circle filling based on progress */
    private static void renderProgressFill(class_4587 matrices, class_4588 consumer, float radius, float progress,
            float r, float g, float b) {
        Matrix4f mat = matrices.method_23760().method_23761();
        // Unlike renderPerimeterRing, the full thickness is added on each side, so the band is
        // 0.16 wide. With radius 4 and progress 0.25 it spans 0.92 to 1.08, and at progress 0 it
        // is a disc of radius 0.08.
        float curRadius = radius * progress;
        int segments = 36;
        float thickness = 0.08f;
        float rInner = Math.max(0, curRadius - thickness);
        float rOuter = curRadius + thickness;

        for (int i = 0; i < segments; i++) {
            float a1 = (float) (i * 2 * Math.PI / segments);
            float a2 = (float) ((i + 1) * 2 * Math.PI / segments);

            float x1_in = (float) Math.cos(a1) * rInner, z1_in = (float) Math.sin(a1) * rInner;
            float x1_out = (float) Math.cos(a1) * rOuter, z1_out = (float) Math.sin(a1) * rOuter;
            float x2_in = (float) Math.cos(a2) * rInner, z2_in = (float) Math.sin(a2) * rInner;
            float x2_out = (float) Math.cos(a2) * rOuter, z2_out = (float) Math.sin(a2) * rOuter;

            float y = 0.07f;
            float a = 0.85f;

            consumer.method_22918(mat, x1_in, y, z1_in).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x1_out, y, z1_out).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x2_out, y, z2_out).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x2_in, y, z2_in).method_22915(r, g, b, a).method_1344();
        }
    }

    /** Thin boundary wall bounding the spell effect height */
    private static void renderBoundaryCylinder(class_4587 matrices, class_4588 consumer, float radius, float height,
            float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        // Each of the 32 segments is a vertical quad standing on the circle itself, from 0.05 up
        // to height.
        int segments = 32;

        for (int i = 0; i < segments; i++) {
            float a1 = (float) (i * 2 * Math.PI / segments);
            float a2 = (float) ((i + 1) * 2 * Math.PI / segments);

            float x1 = (float) Math.cos(a1) * radius, z1 = (float) Math.sin(a1) * radius;
            float x2 = (float) Math.cos(a2) * radius, z2 = (float) Math.sin(a2) * radius;

            // Draw wall surface strip
            consumer.method_22918(mat, x1, 0.05f, z1).method_22915(r, g, b, a).method_1344(); // Bottom
            // The top vertices get alpha 0 while the bottom ones get a, so the alpha of the wall
            // changes from bottom to top.
            consumer.method_22918(mat, x1, height, z1).method_22915(r, g, b, 0.0f).method_1344(); // Top
            consumer.method_22918(mat, x2, height, z2).method_22915(r, g, b, 0.0f).method_1344();
            consumer.method_22918(mat, x2, 0.05f, z2).method_22915(r, g, b, a).method_1344();
        }
    }

    /** Dynamic rotating holographic target reticle ring */
    private static void renderAimingReticle(class_4587 matrices, class_4588 consumer, float radius, float time, float r,
            float g, float b) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int segments = 48;
        float thickness = 0.12f;
        float rInner = Math.max(0, radius - thickness / 2.0f);
        float rOuter = radius + thickness / 2.0f;

        // rot grows by 0.05 radians per unit of time and is added to every angle, which turns the
        // whole ring. Otherwise the ring matches renderPerimeterRing, but at a fixed alpha of
        // 0.95.
        float rot = time * 0.05f;

        for (int i = 0; i < segments; i++) {
            float a1 = (float) (i * 2 * Math.PI / segments) + rot;
            float a2 = (float) ((i + 1) * 2 * Math.PI / segments) + rot;

            float x1_in = (float) Math.cos(a1) * rInner, z1_in = (float) Math.sin(a1) * rInner;
            float x1_out = (float) Math.cos(a1) * rOuter, z1_out = (float) Math.sin(a1) * rOuter;
            float x2_in = (float) Math.cos(a2) * rInner, z2_in = (float) Math.sin(a2) * rInner;
            float x2_out = (float) Math.cos(a2) * rOuter, z2_out = (float) Math.sin(a2) * rOuter;

            float y = 0.06f;

            consumer.method_22918(mat, x1_in, y, z1_in).method_22915(r, g, b, 0.95f).method_1344();
            consumer.method_22918(mat, x1_out, y, z1_out).method_22915(r, g, b, 0.95f).method_1344();
            consumer.method_22918(mat, x2_out, y, z2_out).method_22915(r, g, b, 0.95f).method_1344();
            consumer.method_22918(mat, x2_in, y, z2_in).method_22915(r, g, b, 0.95f).method_1344();
        }
    }

    /** Crosshair cross targeting sight at the center of the reticle */
    private static void renderCenterTargetCross(class_4587 matrices, class_4588 consumer, float r, float g, float b) {
        Matrix4f mat = matrices.method_23760().method_23761();
        // Two bars, each 1.2 long and 0.16 wide, cross at the local origin along X and along Z, at
        // alpha 0.95 whatever the preview radius is.
        float len = 0.6f;
        float w = 0.08f;
        float y = 0.07f;

        // X-axis bar
        consumer.method_22918(mat, -len, y, -w).method_22915(r, g, b, 0.95f).method_1344();
        consumer.method_22918(mat, -len, y, w).method_22915(r, g, b, 0.95f).method_1344();
        consumer.method_22918(mat, len, y, w).method_22915(r, g, b, 0.95f).method_1344();
        consumer.method_22918(mat, len, y, -w).method_22915(r, g, b, 0.95f).method_1344();

        // Z-axis bar
        consumer.method_22918(mat, -w, y, -len).method_22915(r, g, b, 0.95f).method_1344();
        consumer.method_22918(mat, -w, y, len).method_22915(r, g, b, 0.95f).method_1344();
        consumer.method_22918(mat, w, y, len).method_22915(r, g, b, 0.95f).method_1344();
        consumer.method_22918(mat, w, y, -len).method_22915(r, g, b, 0.95f).method_1344();
    }
}
