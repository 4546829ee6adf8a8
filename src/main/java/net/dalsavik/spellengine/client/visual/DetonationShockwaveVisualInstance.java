/*
 * Draws a one-shot burst at a fixed center that grows along an ease-out curve and fades linearly
 * over maxAge ticks. The burst has four parts: a raised ground disc, a dome at 80% of the disc
 * radius, a core flash during the first 40% of life, and 14 ember sparks flying outward. Ember
 * directions and speeds are drawn once in the constructor from a generator seeded by the center,
 * so each frame only scales those fixed vectors by the eased progress. All geometry is placed
 * relative to the incoming matrix, and render never translates to center itself.
 */
package net.dalsavik.spellengine.client.visual;

import java.util.Random;

import net.dalsavik.spellengine.client.engine.SpellVisualInstance;
import net.dalsavik.spellengine.client.pipeline.SpellRenderLayers;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

/**
 * Client-side visual effects for aoe explosive or detonation bursts.
 * Features an expanding ground shockwave disc, an energy dome, a bright core flash, and ember sparks.
 */
@Environment(EnvType.CLIENT)
public class DetonationShockwaveVisualInstance implements SpellVisualInstance {

    private final class_243 center;
    private final float maxRadius;
    private final int maxAge;
    private int age = 0;

    private final class_243[] emberDirections;
    private final float[] emberSpeeds;

    public DetonationShockwaveVisualInstance(class_243 center, float maxRadius, int maxAge) {
        this.center = center;
        this.maxRadius = maxRadius;
        // At least 1 so the progress division in render never divides by zero.
        this.maxAge = Math.max(1, maxAge);

        this.emberDirections = new class_243[14];
        this.emberSpeeds = new float[14];
        // Seeded from the center coordinates, so bursts at the same position get the same ember
        // pattern, and the pattern never changes between frames.
        Random rng = new Random((long)(center.field_1352 * 311.0 + center.field_1351 * 73.0 + center.field_1350 * 19.0));
        for (int i = 0; i < 14; i++) {
            double theta = rng.nextDouble() * 2.0 * Math.PI;
            // phi spans −0.075π to 0.425π, about −13.5 to 76.5 degrees, so most embers rise and
            // only a few dip below the horizontal.
            double phi = (rng.nextDouble() - 0.15) * Math.PI * 0.5;
            double dx = Math.cos(phi) * Math.cos(theta);
            double dy = Math.sin(phi);
            double dz = Math.cos(phi) * Math.sin(theta);
            // The cos/sin construction already yields unit length, so normalizing changes it only
            // by rounding.
            emberDirections[i] = new class_243(dx, dy, dz).method_1029();
            // At full progress each ember travels between 0.6 and 1.4 times maxRadius.
            emberSpeeds[i] = (float)(0.6 + rng.nextDouble() * 0.8) * maxRadius;
        }
    }

    @Override
    public boolean tick() {
        age++;
        return age <= maxAge;
    }

    @Override
    public class_243 getPosition(float tickDelta) {
        return center;
    }

    @Override
    public void render(class_4587 matrices, class_4597 consumers, class_4184 camera, float tickDelta) {
        float progress = Math.min(1.0f, (age + tickDelta) / maxAge);
        float alpha = 1.0f - progress;
        // A cubic ease-out that starts fast and finishes slowly. At progress 0.5 it is 1 − 0.125 =
        // 0.875, so the disc is at 87.5% of maxRadius while alpha is already down to 0.5.
        float eased = 1.0f - (float)Math.pow(1.0f - progress, 3.0);
        float currentRadius = maxRadius * eased;

        class_4588 additive = consumers.getBuffer(SpellRenderLayers.getAdditiveGlow());

        // 1. Draw flat expanding Shockwave Disc lying flat on ground
        matrices.method_22903();
        // Lifts the disc slightly so it does not sit exactly at the base height of the frame.
        matrices.method_22904(0, 0.08, 0);
        net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawShockwaveDisc(
            matrices, additive, currentRadius, 0.6f + 0.4f * progress, 36,
            1.0f, 0.55f, 0.1f, alpha * 0.9f
        );
        matrices.method_22909();

        // 2. Draw expanding semi transparent energy spherical dome burst
        matrices.method_22903();
        float domeRadius = currentRadius * 0.8f;
        net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawSphere(
            matrices, additive, domeRadius, 10, 16,
            1.0f, 0.35f, 0.05f, alpha * 0.4f
        );
        matrices.method_22909();

        // 3. Bright intense central core flash
        if (progress < 0.4f) {
            // Maps the first 40% of life onto 0..1. At progress 0.2, flashProg is 0.5, so the
            // flash alpha is 0.475 and its radius is 0.75 × 0.85 = 0.6375 × maxRadius.
            float flashProg = progress / 0.4f;
            float flashAlpha = 1.0f - flashProg;
            float flashRadius = maxRadius * 0.75f * (1.0f - flashProg * 0.3f);
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawSoftRadialBloom(
                matrices, additive, camera.method_23767(), flashRadius,
                1.0f, 0.98f, 0.8f, flashAlpha * 0.95f, 24
            );
        }

        for (int i = 0; i < emberDirections.length; i++) {
            float dist = eased * emberSpeeds[i];
            class_243 dir = emberDirections[i];
            double ex = dir.field_1352 * dist;
            // Subtracts a sag that grows with progress squared, reaching 0.6 at the end of life.
            double ey = dir.field_1351 * dist - (progress * progress * 0.6);
            double ez = dir.field_1350 * dist;

            matrices.method_22903();
            matrices.method_22904(ex, ey, ez);
            
            // Draw glowing tiny spark crumbs
            float sparkRadius = 0.12f * (1.0f - progress * 0.7f);
            // The spark radius shrinks from 0.12 at the start to 0.036 when progress reaches 1.
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawSoftRadialBloom(
                matrices, additive, camera.method_23767(), sparkRadius,
                1.0f, 0.85f, 0.25f, alpha * 0.9f, 8
            );
            matrices.method_22909();
        }
    }
}
