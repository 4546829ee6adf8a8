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
import org.joml.Quaternionf;

/**
 * Procedural visual instance for a Nature's Mother projectile:
 * a pulsing orb bound to its entity, rendered with swirling tendrils,
 * a rotating core sphere, layered additive bloom and a ribbon trail built
 * from the entity's flight path.
 *
 * <p>Archetype keyed: archetypes containing "JAVELIN" draw a crystal javelin
 * with orbiting crystal shards instead of the orb.</p>
 */
@Environment(EnvType.CLIENT)
public class NatureMotherVisualInstance implements SpellVisualInstance {

    private final class_1297 boundEntity;
    private class_243 currentPos;
    private class_243 prevPos;
    private class_243 velocity; // tracked from entity for orientation & trail
    private int age = 0;
    private final int maxLifetime;
    private final String archetype;
    private final float[] palette;

    private final RibbonTrailRenderer trail;

    public NatureMotherVisualInstance(class_1297 entity, int maxLifetime) {
        this(entity, maxLifetime, "VERDANT_OVERGROWTH");
    }

    public NatureMotherVisualInstance(class_1297 entity, int maxLifetime, String archetype) {
        this.boundEntity = entity;
        // Both positions start at the spawn position, so the first frame's interpolation in
        // getPosition stays still instead of sweeping in from elsewhere.
        this.currentPos = entity.method_19538();
        this.prevPos = entity.method_19538();
        this.velocity = entity.method_18798();
        this.maxLifetime = maxLifetime;
        // A null archetype falls back to the same default as the two-argument constructor. render
        // calls archetype.contains, which needs a non-null value.
        this.archetype = archetype != null ? archetype : "VERDANT_OVERGROWTH";

        // Archetype palette
        this.palette = SpellRenderLayers.getSchoolPalette(this.archetype);
        this.trail = new RibbonTrailRenderer(22, 0.45f);
    }

    @Override
    public boolean tick() {
        age++;
        // The old position is saved before refreshing, so getPosition always blends between the
        // last two ticks.
        prevPos = currentPos;

        if (boundEntity != null) {
            // A removed entity ends this instance at once, before the lifetime check, and no final
            // trail point is added.
            if (boundEntity.method_31481()) return false;
            currentPos = boundEntity.method_19538();
            velocity = boundEntity.method_18798();
        } else {
            currentPos = currentPos.method_1019(velocity);
        }

        trail.addPoint(currentPos);
        trail.tick();

        // Age is checked after incrementing, so the instance lasts exactly maxLifetime ticks. With
        // 20, tick 20 returns true and tick 21 false; zero or less ends it on the first tick.
        return age <= maxLifetime;
    }

    @Override
    public class_243 getPosition(float tickDelta) {
        // tickDelta 0 yields prevPos and 1 yields currentPos. With prev x 10, current x 12 and
        // tickDelta 0.25, the result is 10.5.
        double x = class_3532.method_16436(tickDelta, prevPos.field_1352, currentPos.field_1352);
        double y = class_3532.method_16436(tickDelta, prevPos.field_1351, currentPos.field_1351);
        double z = class_3532.method_16436(tickDelta, prevPos.field_1350, currentPos.field_1350);
        return new class_243(x, y, z);
    }

    @Override
    public void render(class_4587 matrices, class_4597 consumers, class_4184 camera, float tickDelta) {
        // Adding tickDelta keeps the animation smooth between ticks. The pulse below swings
        // between 0.92 and 1.08, one cycle every 2π/0.8 ≈ 7.9 ticks.
        float animProgress = age + tickDelta;

        // Pulsing scale to simulate a breathing organic bloom
        float pulseScale = 1.0f + 0.08f * class_3532.method_15374(animProgress * 0.8f);

        class_4588 additive = consumers.getBuffer(SpellRenderLayers.getAdditiveGlow());

        class_243 camPos = camera.method_19326();
        class_243 center = getPosition(tickDelta);

        // === RIBBON TRAIL (world space) ===
        matrices.method_22903();
        // Shifts by camPos minus center, cancelling the center offset so the trail's world-space
        // points are drawn against camPos. It is popped right after, so the body is unaffected.
        matrices.method_22904(-(center.field_1352 - camPos.field_1352), -(center.field_1351 - camPos.field_1351), -(center.field_1350 - camPos.field_1350));
        trail.render(matrices, additive, camPos,
            palette[0], palette[1], palette[2], 0.75f);
        matrices.method_22909();

        // Orient body to align with flight vector
        matrices.method_22903();
        // Skipped below a squared speed of 0.001, about 0.032 blocks per tick, where the
        // normalized direction would be unstable. The body then keeps its unrotated orientation.
        if (velocity.method_1027() > 0.001) {
            class_243 vNorm = velocity.method_1029();
            // Yaw is atan2(z, x) minus 90°. Flying along +x gives atan2(0, 1) = 0, so yaw is -90
            // and the rotation below is +90°. Pitch is the negated elevation above the horizontal
            // plane.
            float yaw = (float) (class_3532.method_15349(vNorm.field_1350, vNorm.field_1352) * (180.0 / Math.PI)) - 90.0f;
            float pitch = (float) -(class_3532.method_15349(vNorm.field_1351, Math.sqrt(vNorm.field_1352 * vNorm.field_1352 + vNorm.field_1350 * vNorm.field_1350)) * (180.0 / Math.PI));
            // Yaw is applied before pitch, so the pitch tilts within the already turned frame.
            matrices.method_22907(class_7833.field_40716.rotationDegrees(-yaw));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(pitch));
        }

        // Archetype keyed: a javelin archetype draws a crystal javelin;
        // every other Nature's Mother draws the orb (swirling tendrils + core sphere).
        if (archetype.contains("SEISMIC_STONE_JAVELIN") || archetype.contains("JAVELIN")) {
            // --- CRYSTAL JAVELIN ---
            SpellMeshRenderer.drawCrystalJavelin(matrices, additive, 3.8f, 0.26f, 0.14f,
                palette[0], palette[1], palette[2], 0.95f);

            // Four orbiting crystal shards
            for (int s = 0; s < 4; s++) {
                // Shards sit a quarter turn apart at radius 0.35 and orbit at 0.35 rad per tick,
                // about 18 ticks per lap.
                float sAng = animProgress * 0.35f + (float) (s * Math.PI * 0.5);
                matrices.method_22903();
                float sx = 0.35f * class_3532.method_15362(sAng);
                float sy = 0.35f * class_3532.method_15374(sAng);
                // The z offset 0.5 - 0.5s staggers the shards along the body axis: 0.5, 0, -0.5
                // and -1.0 for s = 0..3.
                matrices.method_46416(sx, sy, -0.5f * s + 0.5f);
                // Each shard also spins 20° per tick, a full turn every 18 ticks.
                matrices.method_22907(class_7833.field_40718.rotationDegrees(animProgress * 20.0f));
                SpellMeshRenderer.drawCrystallineOctahedron(matrices, additive, 0.08f, 0.16f,
                    palette[0] * 1.1f, palette[1] * 1.1f, palette[2] * 1.1f, 0.85f);
                matrices.method_22909();
            }
        } else {
            // --- THE ORB: swirling tendrils + core sphere ---

            // 1. Three swirling tendrils wrapping the core.
            float spinTime = animProgress * 0.28f;
            SpellMeshRenderer.drawSwirlingFlameTendril(matrices, additive, 0.42f * pulseScale, 0.95f, 0.12f, 0.0f,
                spinTime, 16, 0.15f, 0.95f, 0.35f, 0.85f); // verdant core
            SpellMeshRenderer.drawSwirlingFlameTendril(matrices, additive, 0.45f * pulseScale, 1.15f, 0.10f, 2.073451f,
                spinTime, 16, 0.6f, 0.95f, 0.2f, 0.75f);   // yellow-green counter-tendril
            SpellMeshRenderer.drawSwirlingFlameTendril(matrices, additive, 0.38f * pulseScale, 0.85f, 0.11f, 4.178318f,
                spinTime, 16, 0.25f, 0.8f, 0.45f, 0.8f);   // teal accent

            // 2. Central bright green core sphere, spinning.
            matrices.method_22903();
            // At 15° per tick the core makes one turn every 24 ticks.
            matrices.method_22907(class_7833.field_40716.rotationDegrees(animProgress * 15.0f));
            SpellMeshRenderer.drawSphere(matrices, additive, 0.26f * pulseScale, 8, 14,
                0.25f, 0.95f, 0.35f, 0.9f);
            matrices.method_22909();
        }

        // Closes the flight orientation. The blooms face the camera, so they are drawn without it.
        matrices.method_22909();

        // 3. SOFT RADIAL BLOOM LAYERS (dim outer -> palette inner -> white core)
        //    Additive halo planes oriented toward the camera.
        Quaternionf camQuat = camera.method_23767();

        // Large dim outer bloom.
        SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camQuat, 1.15f * pulseScale,
            palette[0] * 0.4f, palette[1] * 0.4f, palette[2] * 0.4f, 0.30f, 24);

        // Inner bloom in full palette colour.
        SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camQuat, 0.65f * pulseScale,
            palette[0], palette[1], palette[2], 0.70f, 24);

        // Brightest warm-white core halo.
        SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camQuat, 0.32f * pulseScale,
            1.0f, 1.0f, 0.9f, 0.95f, 24);
    }
}
