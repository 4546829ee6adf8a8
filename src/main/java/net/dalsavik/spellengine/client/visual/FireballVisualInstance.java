/*
 * Animates a fireball that either follows a live entity or, without one, flies from a start point
 * at a constant per-tick velocity. Each tick stores the previous position, moves the current one,
 * and feeds it to two ribbon trails. The instance dies once maxLifetime is passed or the bound
 * entity is removed. render interpolates between the two stored positions and draws in three
 * stages: the trails in a camera-shifted frame, then flame tendrils and a spinning core turned
 * toward the velocity, then bloom halos and orbiting sparks in the unrotated frame.
 */
package net.dalsavik.spellengine.client.visual;

import net.dalsavik.spellengine.client.engine.SpellVisualInstance;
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
 * Client-side visual effects for a projectile fireball spell.
 * Features two ribbon trails, swirling flame tendrils around a spinning core, and soft billboard bloom sprites.
 */
@Environment(EnvType.CLIENT)
public class FireballVisualInstance implements SpellVisualInstance {

    /**
     * Null for the free-flying constructor; tick checks it to choose between following the entity
     * and adding the velocity.
     */
    private final class_1297 boundEntity;
    private class_243 currentPos;
    private class_243 prevPos;
    private class_243 velocity;
    private int age = 0;
    /**
     * Only compared in tick and never divided by, so a value of zero or less ends the effect on
     * the first tick.
     */
    private final int maxLifetime;

    private final RibbonTrailRenderer innerTrail;
    private final RibbonTrailRenderer outerTrail;

    public FireballVisualInstance(class_1297 entity, int maxLifetime) {
        this.boundEntity = entity;
        this.currentPos = entity.method_19538();
        // Both positions start equal, so the first interpolated frame does not streak in from
        // another point.
        this.prevPos = entity.method_19538();
        this.velocity = entity.method_18798();
        this.maxLifetime = maxLifetime;

        // Narrow inner core trail + wider outer flame trail
        this.innerTrail = new RibbonTrailRenderer(16, 0.28f);
        this.outerTrail = new RibbonTrailRenderer(22, 0.62f);
    }

    public FireballVisualInstance(class_243 startPos, class_243 velocity, int maxLifetime) {
        this.boundEntity = null;
        this.currentPos = startPos;
        this.prevPos = startPos;
        this.velocity = velocity;
        this.maxLifetime = maxLifetime;
        this.innerTrail = new RibbonTrailRenderer(16, 0.28f);
        this.outerTrail = new RibbonTrailRenderer(22, 0.62f);
    }

    @Override
    public boolean tick() {
        age++;
        // Saved before the update so that getPosition can interpolate from last tick's position to
        // this tick's.
        prevPos = currentPos;

        if (boundEntity != null) {
            // A removed entity ends the effect at once, before its position is read.
            if (boundEntity.method_31481()) return false;
            currentPos = boundEntity.method_19538();
            velocity = boundEntity.method_18798();
        } else {
            // Free flight adds the velocity once per tick, with no drag or gravity.
            currentPos = currentPos.method_1019(velocity);
        }

        innerTrail.addPoint(currentPos);
        innerTrail.tick();
        outerTrail.addPoint(currentPos);
        outerTrail.tick();

        return age <= maxLifetime;
    }

    @Override
    public class_243 getPosition(float tickDelta) {
        // A linear blend in which tickDelta 0 gives prevPos, 1 gives currentPos and 0.5 gives the
        // midpoint.
        double x = class_3532.method_16436(tickDelta, prevPos.field_1352, currentPos.field_1352);
        double y = class_3532.method_16436(tickDelta, prevPos.field_1351, currentPos.field_1351);
        double z = class_3532.method_16436(tickDelta, prevPos.field_1350, currentPos.field_1350);
        return new class_243(x, y, z);
    }

    @Override
    public void render(class_4587 matrices, class_4597 consumers, class_4184 camera, float tickDelta) {
        float animProgress = age + tickDelta;
        // A breathing scale between 0.93 and 1.07 that is applied to the tendrils, the core and
        // the halos.
        float pulse = 1.0f + 0.07f * class_3532.method_15374(animProgress * 0.9f);

        class_4588 additive = consumers.getBuffer(SpellRenderLayers.getAdditiveGlow());

        class_243 camPos = camera.method_19326();
        class_243 center = getPosition(tickDelta);

        // 1. Draw double-layer gradient tapering trail ribbons (absolute space)
        matrices.method_22903();
        // Shifts by camPos − center. The trails are given camPos and drawn in this frame, which is
        // popped before the center-based parts are drawn.
        matrices.method_22904(
            -(center.field_1352 - camPos.field_1352),
            -(center.field_1351 - camPos.field_1351),
            -(center.field_1350 - camPos.field_1350)
        );

        outerTrail.render(matrices, additive, camPos, 1.0f, 0.35f, 0.05f, 0.6f); // Deep red/orange outer flame aura
        innerTrail.render(matrices, additive, camPos, 1.0f, 0.85f, 0.25f, 0.85f); // Warm inner energy core trail
        matrices.method_22909();

        // 2. Draw flame tendrils and spinning core, oriented along the flight direction
        matrices.method_22903();
        
        // Orients only when the speed exceeds about 0.032 per tick, because normalizing a
        // near-zero vector gives an unstable direction. A resting fireball therefore keeps the
        // unrotated frame.
        if (velocity.method_1027() > 0.001) {
            class_243 vNorm = velocity.method_1029();
            // A velocity straight along +Z gives atan2(1, 0) = 90 degrees and a yaw of 0, so there
            // is no turn about Y.
            float yaw = (float)(class_3532.method_15349(vNorm.field_1350, vNorm.field_1352) * (180.0f / Math.PI)) - 90.0f;
            float pitch = (float)-(class_3532.method_15349(vNorm.field_1351, Math.sqrt(vNorm.field_1352*vNorm.field_1352 + vNorm.field_1350*vNorm.field_1350)) * (180.0f / Math.PI));
            matrices.method_22907(class_7833.field_40716.rotationDegrees(-yaw));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(pitch));
        }

        float spinTime = animProgress * 0.35f;

        // Triple layer of twisting, curling procedural flame arms
        net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawSwirlingFlameTendril(
            matrices, additive, 0.36f * pulse, 0.85f, 0.11f, 0.0f, spinTime, 16, 
            1.0f, 0.6f, 0.1f, 0.8f
        );
        net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawSwirlingFlameTendril(
            matrices, additive, 0.4f * pulse, 1.05f, 0.09f, 2.073451f, spinTime, 16, 
            1.0f, 0.35f, 0.02f, 0.7f
        );
        net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawSwirlingFlameTendril(
            matrices, additive, 0.34f * pulse, 0.75f, 0.1f, 4.178318f, spinTime, 16, 
            1.0f, 0.85f, 0.2f, 0.85f
        );

        // 3. Draw glowing inner incandescent core spinning in 3D
        matrices.method_22903();
        // The inner push keeps the core's tumble, 14 degrees per tick about Y and 9 about X, from
        // carrying into the halos.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(animProgress * 14.0f));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(animProgress * 9.0f));
        
        net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawSphere(
            matrices, additive, 0.22f * pulse, 8, 12,
            1.0f, 0.85f, 0.35f, 0.85f
        );
        matrices.method_22909();

        // Drops the flight rotation, so the three camera-facing halos and the sparks below are
        // placed in the incoming frame.
        matrices.method_22909();

        // 4. Layered soft bloom halos around the core
        net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawSoftRadialBloom(
            matrices, additive, camera.method_23767(), 1.05f * pulse,
            0.95f, 0.2f, 0.02f, 0.32f, 24
        );

        net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawSoftRadialBloom(
            matrices, additive, camera.method_23767(), 0.58f * pulse,
            1.0f, 0.55f, 0.1f, 0.68f, 24
        );

        net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawSoftRadialBloom(
            matrices, additive, camera.method_23767(), 0.3f * pulse,
            1.0f, 0.98f, 0.8f, 0.95f, 24
        );

        // Orbiting sparks
        for (int i = 0; i < 5; i++) {
            // Phase offsets 1.25 radians apart spread the five sparks around the orbit, and each
            // spark's orbit radius wobbles between 0.17 and 0.47.
            float seed = i * 1.25f;
            float sparkAngle = (animProgress * 0.4f) + seed;
            float sparkRadius = 0.32f + 0.15f * class_3532.method_15374(animProgress * 0.3f + seed);
            float sparkX = sparkRadius * class_3532.method_15362(sparkAngle);
            float sparkY = sparkRadius * class_3532.method_15374(sparkAngle * 1.3f);
            // Because the flight rotation has been popped, this 0.2 step per spark (0 down to
            // −0.8) runs along the incoming frame's Z axis rather than the flight direction.
            float sparkZ = -0.2f * i;

            matrices.method_22903();
            matrices.method_46416(sparkX, sparkY, sparkZ);
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawSoftRadialBloom(
                matrices, additive, camera.method_23767(), 0.09f,
                1.0f, 0.9f, 0.4f, 0.85f, 8
            );
            matrices.method_22909();
        }
    }
}
