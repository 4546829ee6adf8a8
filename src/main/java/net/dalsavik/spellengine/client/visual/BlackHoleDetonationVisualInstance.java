/*
 * Plays a one-shot detonation effect at a fixed point. tick counts age up and keeps the instance
 * alive until age passes maxAge. render turns age plus tickDelta into a progress value that drives
 * an expanding shockwave disc, a sphere at three quarters of the disc's radius, an early bloom and
 * 18 outward bloom sparks. Spark directions and speeds are picked once in the constructor from a
 * generator seeded by the center, so the same center always yields the same burst.
 */
package net.dalsavik.spellengine.client.visual;

import java.util.Random;

import net.dalsavik.spellengine.client.engine.SpellVisualInstance;
import net.dalsavik.spellengine.client.geometry.SpellMeshRenderer;
import net.dalsavik.spellengine.client.pipeline.SpellRenderLayers;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

@Environment(EnvType.CLIENT)
public class BlackHoleDetonationVisualInstance implements SpellVisualInstance {
    private final class_243 center;
    private final float maxRadius;
    private final int maxAge;
    private int age = 0;

    private final class_243[] voidDirs;
    private final float[] voidSpeeds;

    public BlackHoleDetonationVisualInstance(class_243 center, float maxRadius, int maxAge) {
        this.center = center;
        this.maxRadius = maxRadius;
        // Clamped to at least 1 so the progress division in render never divides by zero.
        this.maxAge = Math.max(1, maxAge);

        this.voidDirs = new class_243[18];
        this.voidSpeeds = new float[18];

        // The seed comes from a weighted sum of the center coordinates, truncated to a long, so
        // centers whose sums truncate to the same value share a spark pattern.
        Random rng = new Random((long)(center.field_1352 * 701.0 + center.field_1351 * 277.0 + center.field_1350 * 83.0));
        for (int i = 0; i < voidDirs.length; i++) {
            double theta = rng.nextDouble() * Math.PI * 2.0;
            // phi runs from -0.1π up to 0.4π, about -18° to 72°, so most sparks lean upward.
            double phi = (rng.nextDouble() - 0.2) * Math.PI * 0.5;
            double dx = Math.cos(phi) * Math.cos(theta);
            double dy = Math.sin(phi);
            double dz = Math.cos(phi) * Math.sin(theta);
            voidDirs[i] = new class_243(dx, dy, dz).method_1029();
            // Each speed lies between 0.6 and 1.5 times maxRadius, so some sparks travel past the
            // disc's final edge.
            voidSpeeds[i] = (float)(0.6 + rng.nextDouble() * 0.9) * maxRadius;
        }
    }

    @Override
    public boolean tick() {
        age++;
        // Returns false once age exceeds maxAge; with maxAge 20 the instance lasts 20 ticks and is
        // reported finished on the 21st.
        return age <= maxAge;
    }

    @Override
    public class_243 getPosition(float tickDelta) {
        return center;
    }

    @Override
    public void render(class_4587 matrices, class_4597 consumers, class_4184 camera, float tickDelta) {
        float progress = Math.min(1.0f, (age + tickDelta) / (float)maxAge);
        // Cubic ease-out: at progress 0.5, eased is 1 - 0.125 = 0.875, so the expansion is fast
        // early and slows near the end.
        float eased = 1.0f - (float)Math.pow(1.0f - progress, 3.0);

        float currentRadius = maxRadius * eased;
        float alpha = 1.0f - progress;

        class_4588 additive = consumers.getBuffer(SpellRenderLayers.getAdditiveGlow());

        matrices.method_22903();
        matrices.method_22904(0.0, 0.08, 0.0);
        SpellMeshRenderer.drawShockwaveDisc(matrices, additive, currentRadius, 0.7f + 0.35f * progress, 36,
                0.75f, 0.10f, 0.95f, alpha * 0.95f);
        matrices.method_22909();

        matrices.method_22903();
        float domeRadius = currentRadius * 0.75f;
        SpellMeshRenderer.drawSphere(matrices, additive, domeRadius, 8, 16, 0.35f, 0.05f, 0.55f, alpha * 0.40f);
        matrices.method_22909();

        // The flash shows only for the first 45% of progress, fading to zero and shrinking from
        // 0.8 to 0.56 of maxRadius as flashProg reaches 1.
        if (progress < 0.45f) {
            float flashProg = progress / 0.45f;
            float flashAlpha = 1.0f - flashProg;
            float flashRadius = maxRadius * 0.80f * (1.0f - flashProg * 0.3f);
            SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(), flashRadius,
                    0.95f, 0.35f, 1.0f, flashAlpha * 1.0f, 24);
        }

        for (int i = 0; i < voidDirs.length; i++) {
            float dist = eased * voidSpeeds[i];
            class_243 dir = voidDirs[i];
            double sx = dir.field_1352 * dist;
            // Subtracting progress squared times 0.5 makes sparks sink late in the effect, by half
            // a unit at full progress.
            double sy = dir.field_1351 * dist - (progress * progress) * 0.5;
            double sz = dir.field_1350 * dist;

            matrices.method_22903();
            matrices.method_22904(sx, sy, sz);
            float sparkScale = 0.14f * (1.0f - progress * 0.6f);
            SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(), sparkScale,
                    0.85f, 0.15f, 1.0f, alpha * 0.95f, 8);
            matrices.method_22909();
        }
    }
}
