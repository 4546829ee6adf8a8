/*
 * Draws a lightning visual that follows an entity, with two ribbon trails, a body turned to face
 * the direction of travel, and three layered blooms. Each tick() copies the entity's position and
 * velocity into currentPos and velocity, first moving the old value to prevPos, and adds the new
 * point to both trails. render() blends prevPos and currentPos through getPosition(tickDelta) and
 * uses the stored velocity to orient the body. The archetype string, with "BALL_LIGHTNING_ORBITER"
 * as the fallback, picks the school palette and the form that render() draws.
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
 * Thunder Arc Visual Instance.
 * Renders high-energy plasma cores, chain-lightning arcs, and concentric electric auras.
 */
@Environment(EnvType.CLIENT)
public class ThunderArcVisualInstance implements SpellVisualInstance {

    private final class_1297 boundEntity;
    private class_243 currentPos;
    private class_243 prevPos;
    /**
     * Last velocity read from the entity; render() uses it only to orient the body.
     */
    private class_243 velocity;
    private int age = 0;
    private final int maxLifetime;
    private final String archetype;
    /**
     * School colours looked up once from the archetype; the orbiter branch reads indices 0 to 2,
     * so the palette needs at least three entries.
     */
    private final float[] palette;

    private final RibbonTrailRenderer electricCoreTrail;
    private final RibbonTrailRenderer auraTrail;

    public ThunderArcVisualInstance(class_1297 entity, int maxLifetime) {
        this(entity, maxLifetime, "BALL_LIGHTNING_ORBITER");
    }

    public ThunderArcVisualInstance(class_1297 entity, int maxLifetime, String archetype) {
        this.boundEntity = entity;
        this.currentPos = entity.method_19538();
        this.prevPos = entity.method_19538();
        this.velocity = entity.method_18798();
        this.maxLifetime = maxLifetime;
        // A null archetype becomes the default before the palette lookup and before render's
        // contains() checks, so neither ever sees null.
        this.archetype = archetype != null ? archetype : "BALL_LIGHTNING_ORBITER";
        this.palette = SpellRenderLayers.getSchoolPalette(this.archetype);

        // Setup electric tracers
        this.electricCoreTrail = new RibbonTrailRenderer(14, 0.22f);
        this.auraTrail = new RibbonTrailRenderer(20, 0.55f);
    }

    @Override
    public boolean tick() {
        age++;
        // prevPos must take the old position before currentPos changes, or getPosition would have
        // nothing to blend from.
        prevPos = currentPos;

        if (boundEntity != null) {
            // When the bound entity's method_31481 check is true, the visual ends at once and the
            // trails receive no more points.
            if (boundEntity.method_31481()) return false;
            currentPos = boundEntity.method_19538();
            velocity = boundEntity.method_18798();
        } else {
            currentPos = currentPos.method_1019(velocity);
        }

        electricCoreTrail.addPoint(currentPos);
        electricCoreTrail.tick();

        auraTrail.addPoint(currentPos);
        auraTrail.tick();

        // With maxLifetime 20, ticks 1 to 20 return true and the 21st returns false.
        return age <= maxLifetime;
    }

    @Override
    public class_243 getPosition(float tickDelta) {
        // Each axis is blended by tickDelta, so tickDelta 0.5 with x moving from 10 to 12 gives x
        // = 11.
        double x = class_3532.method_16436(tickDelta, prevPos.field_1352, currentPos.field_1352);
        double y = class_3532.method_16436(tickDelta, prevPos.field_1351, currentPos.field_1351);
        double z = class_3532.method_16436(tickDelta, prevPos.field_1350, currentPos.field_1350);
        return new class_243(x, y, z);
    }

    @Override
    public void render(class_4587 matrices, class_4597 consumers, class_4184 camera, float tickDelta) {
        float animProgress = (float) age + tickDelta;
        // The pulse swings between 0.88 and 1.12 and scales every radius drawn below.
        float pulse = 1.0f + 0.12f * class_3532.method_15374(animProgress * 1.8f);

        class_4588 additive = consumers.getBuffer(SpellRenderLayers.getAdditiveGlow());
        class_243 camPos = camera.method_19326();
        class_243 center = getPosition(tickDelta);

        // 1. Double-Layered Lightning Trails
        matrices.method_22903();
        // Shifts by camPos minus center, so the trails can be drawn from world points against
        // camPos; center (10,64,5) with the camera at (0,64,0) gives a shift of (-10,0,-5).
        matrices.method_22904(-(center.field_1352 - camPos.field_1352), -(center.field_1351 - camPos.field_1351), -(center.field_1350 - camPos.field_1350));
        
        // Outer transparent blue-white air ionization trail
        auraTrail.render(matrices, additive, camPos, 0.55f, 0.25f, 1.0f, 0.65f);
        
        // Inner pure core white plasma trail
        electricCoreTrail.render(matrices, additive, camPos, 0.95f, 0.98f, 1.0f, 0.95f);
        matrices.method_22909();

        // 2. Plasma Sphere & Static Arcs Construct, oriented along the velocity
        matrices.method_22903();
        // Below a squared speed of 0.001 (about 0.03 per tick) the body is not rotated, which
        // avoids normalising a near-zero vector.
        if (velocity.method_1027() > 0.001) {
            class_243 vNorm = velocity.method_1029();
            // Yaw comes from atan2(z, x) in degrees minus 90 and pitch from the vertical angle
            // negated: velocity (1,0,0) gives yaw -90 and pitch 0, and velocity (0,1,0) gives
            // pitch -90.
            float yaw = (float) (class_3532.method_15349(vNorm.field_1350, vNorm.field_1352) * (180.0 / Math.PI)) - 90.0f;
            float pitch = (float) -(class_3532.method_15349(vNorm.field_1351, Math.sqrt(vNorm.field_1352 * vNorm.field_1352 + vNorm.field_1350 * vNorm.field_1350)) * (180.0 / Math.PI));
            matrices.method_22907(class_7833.field_40716.rotationDegrees(-yaw));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(pitch));
        }

        // Any archetype containing "ORBITER" fails this test, the default included, so only the
        // other archetypes reach the chain-lightning branch.
        if (!archetype.contains("BALL_LIGHTNING_ORBITER") && !archetype.contains("ORBITER")) {
            // Generate jagged electric chain-lightning bolts
            long seed = (long) (animProgress * 100.0) + (boundEntity != null ? boundEntity.method_5628() : 777);
            for (int i = 0; i < 4; i++) {
                // Four arcs sit 90 degrees apart and the whole set turns 0.4 radians per tick;
                // each runs from radius 0.35·pulse at z 0.2 to the mirrored point at 60% of that
                // radius at z -0.8.
                float angle = (float) (i * Math.PI * 0.5) + animProgress * 0.4f;
                float rad = 0.35f * pulse;
                class_243 arcStart = new class_243(rad * class_3532.method_15362(angle), rad * class_3532.method_15374(angle), 0.2);
                class_243 arcEnd = new class_243(-rad * class_3532.method_15362(angle) * 0.6, -rad * class_3532.method_15374(angle) * 0.6, -0.8);
                
                SpellMeshRenderer.drawJaggedLightningArc(
                    matrices, additive, arcStart, arcEnd,
                    0.05f, 0.18f, seed + i * 31, 6,
                    0.7f, 0.85f, 1.0f, 0.9f
                );
            }

            // Electromagnetic ionisation discharge rings
            matrices.method_22903();
            matrices.method_22904(0, 0, -0.2);
            SpellMeshRenderer.drawShockwaveDisc(matrices, additive, 0.45f * pulse, 0.08f, 20, 0.6f, 0.3f, 1.0f, 0.75f);
            // This translation adds to the previous one inside the same push, so the second disc
            // sits at z -0.5.
            matrices.method_22904(0, 0, -0.3);
            SpellMeshRenderer.drawShockwaveDisc(matrices, additive, 0.35f * pulse, 0.06f, 20, 0.3f, 0.85f, 1.0f, 0.65f);
            matrices.method_22909();
        } else {
            // Orbiter form: energy ball core with orbiting sparks
            SpellMeshRenderer.drawSpinningPlasmaCore(matrices, additive, 0.48f * pulse, animProgress * 2.5f, palette[0], palette[1], palette[2], 0.95f);

            long seed = (long) (animProgress * 100.0) + (boundEntity != null ? boundEntity.method_5628() : 777);
            for (int i = 0; i < 2; i++) {
                // Two arcs sit 180 degrees apart, spaced by seed offsets of 31 as in the other
                // branch, and are tinted with the palette.
                float angle = (float) (i * Math.PI) + animProgress * 0.4f;
                float rad = 0.45f * pulse;
                class_243 arcStart = new class_243(rad * class_3532.method_15362(angle), rad * class_3532.method_15374(angle), 0.1);
                class_243 arcEnd = new class_243(-rad * class_3532.method_15362(angle) * 0.5, -rad * class_3532.method_15374(angle) * 0.5, -0.6);
                
                SpellMeshRenderer.drawJaggedLightningArc(
                    matrices, additive, arcStart, arcEnd,
                    0.05f, 0.15f, seed + i * 31, 5,
                    palette[0], palette[1], palette[2], 0.85f
                );
            }
        }
        // Restores the matrices pushed before the rotation, so the blooms below are not turned by
        // velocity.
        matrices.method_22909();

        // 3. Dazzle Pass
        SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(), 1.15f * pulse, 0.55f, 0.15f, 1.0f, 0.35f, 24);
        SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(), 0.6f * pulse, 0.3f, 0.85f, 1.0f, 0.75f, 24);
        SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(), 0.28f * pulse, 1.0f, 1.0f, 1.0f, 1.0f, 24);
    }
}
