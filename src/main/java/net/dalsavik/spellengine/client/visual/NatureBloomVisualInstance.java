/*
 * Draws a stationary green healing burst that lasts maxAge ticks: tick only counts age and returns
 * false after maxAge, and render maps age plus tickDelta to a clamped progress value. That
 * progress drives an expanding ground disc, an inner sphere at 70% of the disc radius and a flash
 * in the first 40% of the lifetime. Every layer fades linearly with 1 - progress.
 */
package net.dalsavik.spellengine.client.visual;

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
 * RUS: Вижуал целебного цветения — энергия жизни раскрывается из центра. Слои:
 * 1. Наземный зелёный шоквав-диск
 * 2. Ядро ауры целебной сферы
 * 3. Вспышка биолюминесценции
 * ENG: Nature healing bloom visual — layers:
 * 1. Ground green shockwave ring
 * 2. Inner aura healing core
 * 3. Bioluminescent glow burst flash
 */
@Environment(EnvType.CLIENT)
public class NatureBloomVisualInstance implements SpellVisualInstance {

    private final class_243 center;

    private final float maxRadius;

    private final int maxAge;

    private int age = 0;

    public NatureBloomVisualInstance(class_243 center, float maxRadius, int maxAge) {
        this.center = center;
        this.maxRadius = maxRadius;
        // At least 1 so the progress division in render never divides by zero.
        this.maxAge = Math.max(1, maxAge);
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
        float progress = Math.min(1.0f, (age + tickDelta) / (float) maxAge);
        // Ease-out cubic: at progress 0.5, eased is 0.875, so the disc is near full size early and
        // settles slowly.
        float eased = 1.0f - (float) Math.pow(1.0f - progress, 3.0f); // Ease out cubic
        
        float currentRadius = maxRadius * eased;
        float alpha = 1.0f - progress;
        
        class_4588 additive = consumers.getBuffer(SpellRenderLayers.getAdditiveGlow());
        
        // RUS: Слой 1 — шоквав-диск природной волны
        matrices.method_22903();
        matrices.method_22904(0, 0.08, 0);
        SpellMeshRenderer.drawShockwaveDisc(matrices, additive,
                currentRadius, 0.65f + 0.35f * progress, 36,
                0.2f, 0.95f, 0.4f, alpha * 0.9f);
        matrices.method_22909();
        
        // RUS: Слой 2 — целебное ядро
        matrices.method_22903();
        float domeRadius = currentRadius * 0.70f;
        SpellMeshRenderer.drawSphere(matrices, additive,
                domeRadius, 8, 16, 0.15f, 0.85f, 0.3f, alpha * 0.35f);
        matrices.method_22909();
        
        // RUS: Слой 3 — вспышка биолюминесценции
        if (progress < 0.40f) {
            // Example: at progress 0.2, flashProg is 0.5, so the flash has alpha 0.5 and a radius
            // of 0.65 × 0.85 = 0.5525 × maxRadius. It disappears once progress reaches 0.4.
            float flashProg = progress / 0.40f;
            float flashAlpha = 1.0f - flashProg;
            float flashRadius = maxRadius * 0.65f * (1.0f - flashProg * 0.3f);
            SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(), flashRadius,
                    0.6f, 1.0f, 0.3f, flashAlpha * 0.95f, 20);
        }
    }
}
