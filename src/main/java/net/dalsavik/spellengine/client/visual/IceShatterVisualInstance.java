/*
 * Draws a stationary ice burst that lasts maxAge ticks: tick only advances age and returns false
 * once age passes maxAge, while render turns age plus tickDelta into one progress value that
 * drives every layer. The constructor seeds a Random from the center coordinates, so a burst at
 * the same spot always gets the same 18 shard directions and speeds. Each frame draws a widening
 * ground ring, a translucent dome, a short opening flash and the flying shards, and all of them
 * fade linearly to zero as progress reaches 1.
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
import net.minecraft.class_7833;

/**
 * ✅ RUS: Вижуал ледяного взрыва — хрустальное расширяющееся кольцо
 * + сфера взрыва + осколки.
 *
 * ENG: Ice shatter visual — crystalline expanding ring + sphere burst + shards.
 */
@Environment(EnvType.CLIENT)
public class IceShatterVisualInstance implements SpellVisualInstance {
    
    private final class_243 center;
    
    private final float maxRadius;
    
    private final int maxAge;

    private int age = 0;

    private final class_243[] shardDirs;

    private final float[] shardSpeeds;
    
    public IceShatterVisualInstance(class_243 center, float maxRadius, int maxAge) {
        this.center = center;
        this.maxRadius = maxRadius;
        // Clamped to at least 1 so the division by maxAge in render can never be by zero; a maxAge
        // of 0 becomes 1.
        this.maxAge = Math.max(1, maxAge);

        int count = 18;
        shardDirs = new class_243[count];
        shardSpeeds = new float[count];
        
        // RUS: Случайные векторы осколков, детерминированные по позиции центра
        Random rng = new Random((long) (center.field_1352 * 419 + center.field_1351 * 131 + center.field_1350 * 37));
        for (int i = 0; i < count; i++) {
            double theta = rng.nextDouble() * 2.0 * Math.PI;
            // nextDouble is in [0, 1), so phi runs from -0.05π to just under 0.45π radians (about
            // -9° to 81°): most shards fly upward and a few go slightly below horizontal.
            double phi = (rng.nextDouble() - 0.1) * Math.PI * 0.5;
            double dx = Math.cos(phi) * Math.cos(theta);
            double dy = Math.sin(phi);
            double dz = Math.cos(phi) * Math.sin(theta);
            shardDirs[i] = new class_243(dx, dy, dz).method_1029();
            // The speed is the shard's final travel distance rather than a per-tick step, between
            // 0.5 and 1.4 times maxRadius.
            shardSpeeds[i] = (float) (0.5 + rng.nextDouble() * 0.9) * maxRadius;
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
        // Clamped to 1 because the last frames can see age plus tickDelta above maxAge; without
        // it, eased would overshoot and alpha would turn negative.
        float progress = Math.min(1.0f, (age + tickDelta) / (float) maxAge);
        // At progress 0.5 eased is 1 - 0.125 = 0.875, so the ring and shards cover most of their
        // distance in the first half and then slow down.
        float eased = 1.0f - (float) Math.pow(1.0f - progress, 3.0); // Ease out cubic
        float currentRadius = maxRadius * eased;
        float alpha = 1.0f - progress;
        
        class_4588 additive = consumers.getBuffer(SpellRenderLayers.getAdditiveGlow());
        
        // RUS: Хрустальное ударное кольцо расширяется по полу / ENG: Crystalline shockwave ring
        matrices.method_22903();
        matrices.method_22904(0, 0.08, 0);
        SpellMeshRenderer.drawShockwaveDisc(matrices, additive,
                currentRadius, 0.55f + 0.35f * progress, 36,
                0.4f, 0.85f, 1.0f, alpha * 0.9f);
        matrices.method_22909();
        
        // RUS: Подсветка ледяной купол взрыва / ENG: Inner crystalline bubble dome
        matrices.method_22903();
        float domeRadius = currentRadius * 0.75f;
        SpellMeshRenderer.drawSphere(matrices, additive,
                domeRadius, 8, 16, 0.2f, 0.6f, 0.95f, alpha * 0.35f);
        matrices.method_22909();
        
        // ✅ RUS: Начальная вспышка взрыва / ENG: Initial burst flash
        if (progress < 0.35f) {
            // The flash exists only in the first 35% of the lifetime. For example, at progress
            // 0.175, flashProg is 0.5, so the flash has alpha 0.5 and a radius of 0.7 × 0.85 =
            // 0.595 × maxRadius.
            float flashProg = progress / 0.35f;
            float flashAlpha = 1.0f - flashProg;
            float flashRadius = maxRadius * 0.70f * (1.0f - flashProg * 0.3f);
            SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(), flashRadius,
                    0.85f, 0.98f, 1.0f, flashAlpha * 0.95f, 20);
        }
        
        // RUS: Осколки / ENG: Shattered diamond shards flying away
        for (int i = 0; i < shardDirs.length; i++) {
            float dist = eased * shardSpeeds[i];
            class_243 dir = shardDirs[i];
            double sx = dir.field_1352 * dist;
            // The drop grows with progress squared, reaching 0.8 below the outward path at the
            // end, so shards curve downward faster as they fly.
            double sy = dir.field_1351 * dist - (progress * progress * 0.8); // Gravity progression
            double sz = dir.field_1350 * dist;

            matrices.method_22903();
            matrices.method_22904(sx, sy, sz);
            matrices.method_22907(class_7833.field_40716.rotationDegrees(progress * 180.0f + i * 30));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(progress * 120.0f));

            // Shards shrink from 0.12 to 0.048 as progress goes from 0 to 1.
            float shardScale = 0.12f * (1.0f - progress * 0.6f);
            SpellMeshRenderer.drawCrystallineOctahedron(matrices, additive,
                    shardScale, shardScale * 1.6f, 0.65f, 0.92f, 1.0f, alpha * 0.9f);
            matrices.method_22909();
        }
    }
}
