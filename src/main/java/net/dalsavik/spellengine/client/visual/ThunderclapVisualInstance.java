/*
 * Draws a lightning strike fixed at one point that plays out over maxAge ticks. tick() only counts
 * age. render() turns age plus tickDelta into a progress value from 0 to 1 and draws stages that
 * drop out at different times: the strike bolts before 0.6, the ground forks before 0.7, the flash
 * before 0.4, and the shockwave disc for the whole run. The eight ground-fork endpoints are made
 * once, from a Random seeded by the centre, so the same centre always gives the same layout.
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
 * Thunderclap Impact Visual Instance.
 * Combines a sky-to-ground strike bolt, a radial shockwave disc, and multi-branch ground lightning.
 */
@Environment(EnvType.CLIENT)
public class ThunderclapVisualInstance implements SpellVisualInstance {

    private final class_243 center;
    private final float maxRadius;
    private final int maxAge;
    private int age = 0;

    private final class_243[] groundForkEnds;

    public ThunderclapVisualInstance(class_243 center, float maxRadius, int maxAge) {
        this.center = center;
        this.maxRadius = maxRadius;
        // Clamping to at least 1 keeps render's division by maxAge finite.
        this.maxAge = Math.max(1, maxAge);
        
        // Pre-generate random lightning branches hitting environment
        this.groundForkEnds = new class_243[8];
        // The seed is a weighted sum of the coordinates cut to a long; centre (1,2,3) gives 577 +
        // 386 + 159 = 1122.
        Random rng = new Random((long) (center.field_1352 * 577.0 + center.field_1351 * 193.0 + center.field_1350 * 53.0));
        for (int i = 0; i < 8; i++) {
            // Eight base angles 45 degrees apart, each moved by up to ±0.2 radians.
            double angle = i * Math.PI * 2.0 / 8.0 + (rng.nextDouble() - 0.5) * 0.4;
            // Fork lengths run from 0.6 to 1.3 times maxRadius; with maxRadius 4 that is 2.4 to
            // 5.2.
            double dist = maxRadius * (0.6 + rng.nextDouble() * 0.7);
            groundForkEnds[i] = new class_243(dist * Math.cos(angle), 0.05, dist * Math.sin(angle));
        }
    }

    @Override
    public boolean tick() {
        age++;
        // Stays alive while age is at most maxAge, so maxAge 20 gives 20 live ticks.
        return age <= maxAge;
    }

    @Override
    public class_243 getPosition(float tickDelta) {
        return center;
    }

    @Override
    public void render(class_4587 matrices, class_4597 consumers, class_4184 camera, float tickDelta) {
        // With maxAge 20, age 10 and tickDelta 0.5, progress is 0.525; the clamp holds it at 1
        // after the last tick.
        float progress = Math.min(1.0f, ((float) age + tickDelta) / maxAge);
        // A cubic ease-out: progress 0.5 gives 0.875, so the ring expands fast and then slows.
        float eased = 1.0f - (float) Math.pow(1.0f - progress, 3);
        float currentRadius = maxRadius * eased;
        float alpha = 1.0f - progress;

        class_4588 additive = consumers.getBuffer(SpellRenderLayers.getAdditiveGlow());
        // Only x, z and age feed this seed, so bolt shapes change once per tick, not every frame.
        long seed = (long) (center.field_1352 * 1000.0 + center.field_1350 * 100.0) + age;

        // 1. Sky-to-ground strike bolt at moment of contact
        if (progress < 0.6f) {
            // The bolts fade in a straight line from full at progress 0 to nothing at 0.6.
            float boltAlpha = 1.0f - (progress / 0.6f);
            class_243 skyOrigin = new class_243(0, 24.0, 0);
            class_243 strikeTarget = new class_243(0, 0.05, 0);
            
            SpellMeshRenderer.drawJaggedLightningArc(
                matrices, additive, skyOrigin, strikeTarget,
                0.16f, 0.85f, seed, 12,
                1.0f, 1.0f, 1.0f, boltAlpha
            );

            // Secondary side bolt
            class_243 forkBranch = new class_243(1.8, 12.0, -1.2);
            SpellMeshRenderer.drawJaggedLightningArc(
                matrices, additive, forkBranch, new class_243(2.4, 0.05, -1.8),
                0.09f, 0.6f, seed + 99L, 8,
                0.4f, 0.85f, 1.0f, boltAlpha * 0.8f
            );
        }

        // 2. Expanding radial shockwave disc
        matrices.method_22903();
        matrices.method_22904(0.0, 0.08, 0.0);
        // The ring's second size value grows from 0.65 to 1.0 as its alpha falls to zero.
        SpellMeshRenderer.drawShockwaveDisc(matrices, additive, currentRadius, 0.65f + 0.35f * progress, 36, 0.5f, 0.2f, 1.0f, alpha * 0.90f);
        matrices.method_22909();

        // 3. Trace Ground Voltage Lightning arcs radiating outwards
        if (progress < 0.7f) {
            float forkAlpha = 1.0f - (progress / 0.7f);
            class_243 gOrigin = new class_243(0, 0.06, 0);
            
            for (int i = 0; i < groundForkEnds.length; i++) {
                // Scale outwards as radius grows
                class_243 target = groundForkEnds[i].method_1021(eased);
                SpellMeshRenderer.drawJaggedLightningArc(
                    matrices, additive, gOrigin, target,
                    0.06f, 0.25f, seed + i * 43, 6,
                    0.4f, 0.85f, 1.0f, forkAlpha * 0.85f
                );
            }
        }

        // 4. Brief central intense blinding flash of discharge
        if (progress < 0.4f) {
            float flashProg = progress / 0.4f;
            float flashAlpha = 1.0f - flashProg;
            // The flash shrinks from 0.85·maxRadius to 0.595·maxRadius while it fades out over the
            // first 40% of the run.
            float flashRadius = maxRadius * 0.85f * (1.0f - flashProg * 0.3f);
            SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(), flashRadius, 1.0f, 1.0f, 1.0f, flashAlpha * 1.0f, 24);
        }
    }
}
