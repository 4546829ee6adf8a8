/*
 * Draws a one-shot poison burst at a fixed point: a widening ground disc, a smaller dome, an early
 * flash and sixteen droplets that fly out and sag. The constructor fixes the droplet directions
 * and speeds from a seed built from the center, so the same spot always yields the same spray.
 * tick advances age and reports false once age passes maxAge. render turns age plus tickDelta into
 * a 0..1 progress that drives every size, offset and alpha.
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

/**
 * Volumetric sludge expanding with gravity-drag droplets.
 * No arc lines — droplets fall toward the ground.
 */
@Environment(EnvType.CLIENT)
public class PoisonSludgeVisualInstance implements SpellVisualInstance {
    private final class_243 center;
    private final float maxRadius;
    private final int maxAge;
    private int age = 0;
    private final class_243[] dropletDirs;
    private final float[] dropletSpeeds;

    public PoisonSludgeVisualInstance(class_243 center, float maxRadius, int maxAge) {
        this.center = center;
        this.maxRadius = maxRadius;
        // Clamping to at least 1 keeps render's division by maxAge away from zero; a zero or
        // negative lifetime becomes a one-tick effect.
        this.maxAge = Math.max(1, maxAge);
        this.dropletDirs = new class_243[16];
        this.dropletSpeeds = new float[16];

        // The seed weights the center's three components differently and truncates the sum to
        // long, so centers whose weighted sums truncate to the same value share one droplet
        // pattern.
        Random rng = new Random((long)(center.field_1352 * 617.0 + center.field_1351 * 233.0 + center.field_1350 * 71.0));
        for (int i = 0; i < 16; i++) {
            double theta = rng.nextDouble() * 2.0 * Math.PI;
            // Mostly upward elevation, with a slight dip below the horizon
            double phi = (rng.nextDouble() - 0.1) * Math.PI * 0.5;
            // With phi in [-0.05π, 0.45π) the vertical part sin(phi) lies between about -0.16 and
            // 0.99, so only droplets drawn in the first tenth of the range start below horizontal.
            double dx = Math.cos(phi) * Math.cos(theta);
            double dy = Math.sin(phi);
            double dz = Math.cos(phi) * Math.sin(theta);
            // Since cos²φ(cos²θ + sin²θ) + sin²φ = 1, the vector already has unit length before
            // method_1029 is applied.
            this.dropletDirs[i] = new class_243(dx, dy, dz).method_1029();
            // Speeds scale with maxRadius, so each droplet ends 0.5 to 1.2 radii out; for
            // maxRadius 5 that is 2.5 to 6 units.
            this.dropletSpeeds[i] = (float)(0.5 + rng.nextDouble() * 0.7) * maxRadius;
        }
    }

    @Override
    public boolean tick() {
        age++;
        // With maxAge 20 this returns true through the twentieth tick and false on the
        // twenty-first.
        return age <= maxAge;
    }

    @Override
    public class_243 getPosition(float tickDelta) { return center; }

    @Override
    public void render(class_4587 matrices, class_4597 consumers, class_4184 camera, float tickDelta) {
        // The clamp stops progress from passing 1 when render runs at age == maxAge with a nonzero
        // tickDelta.
        float progress = Math.min(1.0f, (age + tickDelta) / (float)maxAge);
        // Cubic ease-out, fast at first and slow at the end; at progress 0.5, eased is 1 - 0.125 =
        // 0.875.
        float eased = 1.0f - (float)Math.pow(1.0f - progress, 3.0);
        float currentRadius = maxRadius * eased;
        float alpha = 1.0f - progress;

        class_4588 additive = consumers.getBuffer(SpellRenderLayers.getAdditiveGlow());

        // Expanding sludge wave — ground disc
        matrices.method_22903();
        matrices.method_22904(0.0, 0.08, 0.0);
        SpellMeshRenderer.drawShockwaveDisc(matrices, additive,
            currentRadius, 0.65f + 0.35f * progress, 36,
            0.35f, 0.95f, 0.15f, alpha * 0.9f);
        matrices.method_22909();

        // Volumetric dome — sphere
        matrices.method_22903();
        float domeRadius = currentRadius * 0.7f;
        SpellMeshRenderer.drawSphere(matrices, additive, domeRadius, 8, 16,
            0.5f, 0.15f, 0.75f, alpha * 0.35f);
        matrices.method_22909();

        // Initial explosion burst
        if (progress < 0.4f) {
            // The flash fills the first 40% of life and flashProg remaps that span to 0..1. At
            // progress 0.2 the flash is half faded and its radius is 0.7 × 0.85 = 0.595 of
            // maxRadius.
            float flashProg = progress / 0.4f;
            float flashAlpha = (1.0f - flashProg);
            float flashRadius = maxRadius * 0.70f * (1.0f - flashProg * 0.3f);
            SpellMeshRenderer.drawSoftRadialBloom(matrices, additive,
                camera.method_23767(), flashRadius, 0.5f, 1.0f, 0.2f, flashAlpha * 0.95f, 20);
        }

        // Gravity-drag falling droplets
        for (int i = 0; i < dropletDirs.length; i++) {
            float dist = eased * dropletSpeeds[i];
            class_243 dir = dropletDirs[i];
            double sx = dir.field_1352 * dist;
            // The drop grows with progress squared and is the same for every droplet, reaching 0.7
            // at the end, while outward travel follows eased.
            double sy = dir.field_1351 * dist - (progress * progress) * 0.7; // gravity drop
            double sz = dir.field_1350 * dist;

            matrices.method_22903();
            matrices.method_22904(sx, sy, sz);
            // Droplets shrink from 0.11 at the start to 0.044 at progress 1.
            float dropScale = 0.11f * (1.0f - progress * 0.6f);
            SpellMeshRenderer.drawSoftRadialBloom(matrices, additive,
                camera.method_23767(), dropScale, 0.4f, 0.95f, 0.15f, alpha * 0.9f, 8);
            matrices.method_22909();
        }
    }
}
