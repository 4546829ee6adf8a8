/*
 * Shows a delayed strike at a fixed world point in two phases, chosen by comparing time since
 * creation with delayTicks. Before impact it draws a pulsing ground reticle while an
 * archetype-specific object descends from 30 units above. After impact it draws an
 * archetype-specific structure and a widening shockwave, both fading out by maxAge. The archetype
 * string picks the palette and, through ordered substring tests, which meshes each phase draws.
 * tick only counts age, and render derives every size, offset and alpha from age plus tickDelta.
 */
package net.dalsavik.spellengine.client.visual;

import net.dalsavik.spellengine.client.engine.SpellVisualInstance;
import net.dalsavik.spellengine.client.geometry.SpellMeshRenderer;
import net.dalsavik.spellengine.client.pipeline.SpellRenderLayers;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

/**
 * Dual-phase targeted calldown at a static world position.
 * Phase 1 (reticle): pulsing ground ring and disc, with an archetype-specific object descending from above.
 * Phase 2 (impact): archetype-specific impact structure plus an expanding shockwave disc.
 */
@Environment(EnvType.CLIENT)
public class TargetedCalldownVisualInstance implements SpellVisualInstance {
    /**
     * Fixed for the whole lifetime; getPosition returns it regardless of tickDelta.
     */
    private final class_243 targetPos;
    /**
     * Expected to be below maxAge, because phase 2 divides by maxAge - delayTicks.
     */
    private final int delayTicks;
    private final int maxAge;
    private int age = 0;

    private final String archetype;
    /**
     * Entries 0–2 color the ring, the falling object, the impact structures and the shockwave;
     * entries 3–5 are used only for the telegraph disc.
     */
    private final float[] palette;

    public TargetedCalldownVisualInstance(class_243 targetPos, int delayTicks, int maxAge) {
        this(targetPos, delayTicks, maxAge, "TARGETED_CALLDOWN");
    }

    public TargetedCalldownVisualInstance(class_243 targetPos, int delayTicks, int maxAge, String archetype) {
        this.targetPos = targetPos;
        this.delayTicks = delayTicks;
        // Clamped to at least 1 so that age can pass it and tick eventually returns false.
        this.maxAge = Math.max(1, maxAge);
        this.archetype = archetype != null ? archetype : "TARGETED_CALLDOWN";
        this.palette = SpellRenderLayers.getSchoolPalette(this.archetype);
    }

    @Override
    public boolean tick() {
        age++;
        // The instance stays alive through tick maxAge and ends on the next tick.
        return age <= maxAge;
    }

    @Override
    public class_243 getPosition(float tickDelta) { return targetPos; }

    @Override
    public void render(class_4587 matrices, class_4597 consumers, class_4184 camera, float tickDelta) {
        float curTime = age + tickDelta;
        class_4588 additive = consumers.getBuffer(SpellRenderLayers.getAdditiveGlow());

        // The phase flips exactly when curTime reaches delayTicks; with delayTicks 0 the reticle
        // is never drawn, which also keeps the division below from running with a zero divisor.
        if (curTime < delayTicks) {
            // Phase 1: Reticle Telegraph
            float reticleProg = curTime / (float)delayTicks;
            // The argument to method_15374 runs from 0 to 4π over the telegraph, and the 0.15
            // factor scales the ring and disc radius around 2.5.
            float pulse = 1.0f + 0.15f * class_3532.method_15374(reticleProg * (float)Math.PI * 4.0f);
            
            // Flat ground alignment rings with archetype palette
            matrices.method_22903();
            matrices.method_22904(0.0, 0.05, 0.0);
            SpellMeshRenderer.drawRunicGroundRing(matrices, additive, 2.5f * pulse, 0.15f, reticleProg * 4.0f, 8,
                palette[0], palette[1], palette[2], 0.85f);
            SpellMeshRenderer.drawShockwaveDisc(matrices, additive, 2.5f * pulse, 0.40f, 24,
                palette[3], palette[4], palette[5], 0.60f);
            matrices.method_22909();

            // Falling orb or impact column drop
            float dropY = 30.0f * (1.0f - reticleProg);
            matrices.method_22903();
            matrices.method_46416(0.0f, dropY, 0.0f);
            
            // Order decides ties: a name containing both METEOR and THUNDERHEAD draws the meteor.
            // Names that match nothing, including the default TARGETED_CALLDOWN, get the plain
            // pillar.
            if (archetype.contains("METEOR") || archetype.contains("HELLFIRE")) {
                SpellMeshRenderer.drawHellfireBasaltMeteor(matrices, additive, 1.4f, reticleProg * 4.0f, palette[0], palette[1], palette[2], 0.95f);
            } else if (archetype.contains("THUNDERHEAD")) {
                SpellMeshRenderer.drawThunderheadAnvilCloud(matrices, additive, 3.5f, 2.0f, reticleProg * 4.0f, palette[0], palette[1], palette[2], 0.90f);
            } else if (archetype.contains("STARFALL")) {
                SpellMeshRenderer.drawStellarFragmentMeteor(matrices, additive, 1.2f, reticleProg * 4.0f, palette[0], palette[1], palette[2], 0.95f);
            } else if (archetype.contains("MIASMA") || archetype.contains("EPIDEMIC") || archetype.contains("FRAILTY")) {
                SpellMeshRenderer.drawPlagueVaporCauldron(matrices, additive, 2.2f, 3.0f, reticleProg * 3.0f, palette[0], palette[1], palette[2], 0.85f);
            } else if (archetype.contains("SILENCE") || archetype.contains("ARCANE_SILENCE")) {
                SpellMeshRenderer.drawArcaneSilenceSeal(matrices, additive, 2.0f, reticleProg * 3.0f, palette[0], palette[1], palette[2], 0.9f);
            } else if (archetype.contains("JUDGEMENT") || archetype.contains("DOOMSDAY")) {
                SpellMeshRenderer.drawOrbitalIonJudgementRays(matrices, additive, 0.8f, 25.0f, reticleProg * 5.0f, palette[0], palette[1], palette[2], 0.95f);
            } else if (archetype.contains("PRIMORDIAL") || archetype.contains("CATACLYSM")) {
                // Unlike the other branches, this one passes reticleProg itself, so the argument
                // runs from 0 to 1 over the telegraph; in phase 2 the same argument shrinks from 1
                // to 0.5.
                SpellMeshRenderer.drawPrimordialCataclysmPillars(matrices, additive, 2.5f, 20.0f, reticleProg, palette[0], palette[1], palette[2], 0.95f);
            } else {
                SpellMeshRenderer.drawCylinderPillar(matrices, additive, 0.8f, 15.0f, 16, palette[0], palette[1], palette[2], 0.85f);
            }
            matrices.method_22909();
        } else {
            // Phase 2: Detonation
            float postImpactProg = (curTime - delayTicks) / (float)(maxAge - delayTicks);
            float alpha = 1.0f - postImpactProg;
            
            // Render archetype specific impact structures
            matrices.method_22903();
            if (archetype.contains("METEOR") || archetype.contains("HELLFIRE")) {
                // Rotation arguments in phase 2 use age without tickDelta, while the phase 1
                // arguments use the interpolated reticleProg.
                SpellMeshRenderer.drawHellfireBasaltMeteor(matrices, additive, 2.4f * (1.0f + postImpactProg), age * 0.2f, palette[0], palette[1], palette[2], alpha * 0.95f);
                // Over the impact phase the meteor grows from 2.4 to 4.8 while the column narrows
                // from 2.2 to 1.32.
                SpellMeshRenderer.drawCylinderPillar(matrices, additive, 2.2f * (1.0f - postImpactProg * 0.4f), 28.0f, 20, palette[0], palette[1], palette[2], alpha * 0.95f);
            } else if (archetype.contains("THUNDERHEAD")) {
                // The second size argument jumps from 2.0 during the telegraph to 22.0 here; the
                // cloud gets no progress-based scaling, only the fade.
                SpellMeshRenderer.drawThunderheadAnvilCloud(matrices, additive, 5.0f, 22.0f, age * 0.2f, palette[0], palette[1], palette[2], alpha * 0.95f);
            } else if (archetype.contains("STARFALL")) {
                SpellMeshRenderer.drawStellarFragmentMeteor(matrices, additive, 2.2f * (1.0f + postImpactProg), age * 0.2f, palette[0], palette[1], palette[2], alpha * 0.95f);
                SpellMeshRenderer.drawCylinderPillar(matrices, additive, 1.8f * (1.0f - postImpactProg * 0.5f), 30.0f, 20, palette[0], palette[1], palette[2], alpha * 0.95f);
            } else if (archetype.contains("MIASMA") || archetype.contains("EPIDEMIC") || archetype.contains("FRAILTY")) {
                SpellMeshRenderer.drawPlagueVaporCauldron(matrices, additive, 4.5f * (1.0f + postImpactProg * 0.5f), 4.0f, age * 0.1f, palette[0], palette[1], palette[2], alpha * 0.90f);
            } else if (archetype.contains("SILENCE") || archetype.contains("ARCANE_SILENCE")) {
                SpellMeshRenderer.drawArcaneSilenceSeal(matrices, additive, 3.8f, age * 0.1f, palette[0], palette[1], palette[2], alpha * 0.95f);
            } else if (archetype.contains("JUDGEMENT") || archetype.contains("DOOMSDAY")) {
                SpellMeshRenderer.drawOrbitalIonJudgementRays(matrices, additive, 2.0f, 32.0f, age * 0.3f, palette[0], palette[1], palette[2], alpha * 0.95f);
            } else if (archetype.contains("PRIMORDIAL") || archetype.contains("CATACLYSM")) {
                SpellMeshRenderer.drawPrimordialCataclysmPillars(matrices, additive, 4.5f, 25.0f, 1.0f - postImpactProg * 0.5f, palette[0], palette[1], palette[2], alpha * 0.95f);
            } else {
                SpellMeshRenderer.drawCylinderPillar(matrices, additive, 1.8f * (1.0f - postImpactProg * 0.5f), 30.0f, 20, palette[0], palette[1], palette[2], alpha * 0.95f);
            }
            matrices.method_22909();

            // Impact shockwave blast radius with palette
            float shockRadius = 6.5f * (1.0f - (float)Math.pow(1.0f - postImpactProg, 3.0));
            matrices.method_22903();
            // The disc is drawn 0.08 above the target point, whereas the impact structures above
            // are drawn at the target point itself.
            matrices.method_22904(0.0, 0.08, 0.0);
            SpellMeshRenderer.drawShockwaveDisc(matrices, additive, shockRadius, 0.70f, 36,
                palette[0], palette[1], palette[2], alpha * 0.90f);
            matrices.method_22909();
        }
    }
}
