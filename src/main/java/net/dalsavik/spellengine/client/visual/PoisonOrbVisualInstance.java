/*
 * Draws a pulsing poison orb that follows an entity, with two ribbon trails behind it. Each tick
 * the current position becomes the previous one, a new position and velocity are read from the
 * entity, and both trails receive the new point. getPosition interpolates between the two
 * positions for smooth motion between ticks. render uses that point for the trails and blooms and
 * uses the last velocity to aim the tendrils and core. The effect ends when the entity is removed
 * or age passes maxLifetime.
 */
package net.dalsavik.spellengine.client.visual;

import net.dalsavik.spellengine.client.engine.SpellVisualInstance;
import net.dalsavik.spellengine.client.geometry.SpellMeshRenderer;
import net.dalsavik.spellengine.client.pipeline.SpellRenderLayers;
import net.dalsavik.spellengine.client.trail.RibbonTrailRenderer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_7833;

/**
 * Poison orb with twin ribbon trails, following a bound entity.
 */
@Environment(EnvType.CLIENT)
public class PoisonOrbVisualInstance implements SpellVisualInstance {

    private final class_1297 boundEntity;
    private class_243 currentPos;
    /**
     * Position from the previous tick; getPosition interpolates from here to currentPos.
     */
    private class_243 prevPos;
    /**
     * Refreshed each tick and used by render only to orient the orb.
     */
    private class_243 velocity;

    private int age = 0;
    private final int maxLifetime;

    private final RibbonTrailRenderer innerAcidTrail;
    private final RibbonTrailRenderer outerMiasmaTrail;

    public PoisonOrbVisualInstance(class_1297 entity, int maxLifetime) {
        this.boundEntity = entity;
        this.currentPos = entity.method_19538();
        this.prevPos = entity.method_19538();
        this.velocity = entity.method_18798();
        this.maxLifetime = maxLifetime;

        // Compact inner trail
        this.innerAcidTrail = new RibbonTrailRenderer(16, 0.26f);
        
        // Longer, wider outer ribbon trail
        this.outerMiasmaTrail = new RibbonTrailRenderer(22, 0.60f);
    }

    @Override
    public boolean tick() {
        age++;
        // The old position must be saved before currentPos is replaced; otherwise interpolation
        // would span zero distance.
        this.prevPos = currentPos;

        if (boundEntity != null) {
            // A removed entity ends the effect at once, before the lifetime check and without
            // adding a trail point.
            if (boundEntity.method_31481()) {
                return false;
            }
            this.currentPos = boundEntity.method_19538();
            this.velocity = boundEntity.method_18798();
        } else {
            this.currentPos = currentPos.method_1019(velocity);
        }

        // Both trails get the same point each tick and then advance their own state.
        innerAcidTrail.addPoint(currentPos);
        innerAcidTrail.tick();

        outerMiasmaTrail.addPoint(currentPos);
        outerMiasmaTrail.tick();

        // Returns false once age exceeds maxLifetime.
        return age <= maxLifetime;
    }

    @Override
    public class_243 getPosition(float tickDelta) {
        // tickDelta 0 gives prevPos and tickDelta 1 gives currentPos, with a linear blend between
        // them.
        double x = class_3532.method_16436(tickDelta, prevPos.field_1352, currentPos.field_1352);
        double y = class_3532.method_16436(tickDelta, prevPos.field_1351, currentPos.field_1351);
        double z = class_3532.method_16436(tickDelta, prevPos.field_1350, currentPos.field_1350);
        return new class_243(x, y, z);
    }

    @Override
    public void render(class_4587 matrices, class_4597 consumers,
                       class_4184 camera, float tickDelta) {

        float animProgress = age + tickDelta;
        // The pulse swings between 0.91 and 1.09 and scales the tendrils, core and blooms
        // together.
        float pulse = 1.0f + 0.09f * class_3532.method_15374(animProgress * 1.1f);

        class_4588 additive = consumers.getBuffer(SpellRenderLayers.getAdditiveGlow());

        class_243 camPos = camera.method_19326();
        class_243 center = getPosition(tickDelta);

        // 1. Draw trailing ribbons in world space
        matrices.method_22903();
        // Shifts back by the orb's offset from the camera, so the trails, which receive camPos,
        // are placed from the camera origin rather than from the orb center.
        matrices.method_22904(
                -(center.field_1352 - camPos.field_1352),
                -(center.field_1351 - camPos.field_1351),
                -(center.field_1350 - camPos.field_1350));

        // Render outer trail
        outerMiasmaTrail.render(matrices, additive, camPos, 0.60f, 0.10f, 0.85f, 0.60f);

        // Render inner trail over the outer one
        innerAcidTrail.render(matrices, additive, camPos, 0.40f, 0.98f, 0.15f, 0.85f);

        matrices.method_22909();

        // 2. Draw orb with spinning tendrils
        matrices.method_22903();

        // Sync orientation with projectile trajectory
        if (velocity.method_1027() > 0.001) {
            class_243 vNorm = velocity.method_1029();
            // Yaw is atan2(z, x) in degrees minus 90, and pitch is the negated elevation angle.
            // Velocity along +x gives a yaw of −90, so the stack turns 90° about the Y axis.
            float yaw = (float) (class_3532.method_15349(vNorm.field_1350, vNorm.field_1352) * (180.0 / Math.PI)) - 90.0f;
            float pitch = (float) (-(class_3532.method_15349(vNorm.field_1351,
                    Math.sqrt(vNorm.field_1352 * vNorm.field_1352 + vNorm.field_1350 * vNorm.field_1350)) * (180.0 / Math.PI)));
            matrices.method_22907(class_7833.field_40716.rotationDegrees(-yaw));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(pitch));
        }

        float spinTime = animProgress * 0.32f;

        // Three tendrils at staggered phase offsets
        SpellMeshRenderer.drawSwirlingFlameTendril(
                matrices, additive, 0.38f * pulse, 0.90f, 0.11f, 0.0f, spinTime, 16,
                0.35f, 0.95f, 0.15f, 0.80f);

        SpellMeshRenderer.drawSwirlingFlameTendril(
                matrices, additive, 0.42f * pulse, 1.10f, 0.10f, 2.073451f, spinTime, 16,
                0.65f, 0.10f, 0.90f, 0.75f);

        SpellMeshRenderer.drawSwirlingFlameTendril(
                matrices, additive, 0.35f * pulse, 0.80f, 0.11f, 4.178318f, spinTime, 16,
                0.20f, 0.85f, 0.30f, 0.80f);

        // Spinning core sphere
        matrices.method_22903();
        // Nested push and pop means only the core sphere spins, at 16° per tick.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(animProgress * 16.0f));
        SpellMeshRenderer.drawSphere(matrices, additive, 0.24f * pulse, 8, 14, 0.45f, 0.95f, 0.20f, 0.85f);
        matrices.method_22909();

        // After this pop the blooms are drawn unrotated at the orb center, facing the camera.
        matrices.method_22909();

        // 3. Layered glow blooms
        SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(),
                1.10f * pulse, 0.50f, 0.10f, 0.70f, 0.30f, 24);

        SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(),
                0.60f * pulse, 0.35f, 0.95f, 0.15f, 0.70f, 24);

        SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(),
                0.28f * pulse, 0.80f, 1.00f, 0.30f, 0.95f, 24);
    }
}
