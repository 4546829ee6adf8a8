/*
 * Drives a client-side spell effect that follows an entity, keeping the entity's last two
 * positions and velocity, a ribbon trail of per-tick points, and a colour palette chosen from the
 * archetype string. The engine is expected to call tick once per game tick and render once per
 * frame; render reads age, positions and velocity written by tick, and uses getPosition to
 * interpolate between the last two ticks. Each frame draws the trail, then one archetype-selected
 * mesh turned to face the travel direction, then two camera-facing bloom layers, all into one
 * additive buffer.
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
 * Renderer for vortex-like spell profiles (EVENT_HORIZON_SINGULARITY by default).
 * Picks a combination of mesh primitives based on the archetype name and draws
 * a gradient trail plus radial bloom around the bound entity.
 */
@Environment(EnvType.CLIENT)
public class BlackHoleVisualInstance implements SpellVisualInstance {

    /**
     * Final and assigned from the constructor argument, which the constructor dereferences at
     * once, so it must be non-null on creation.
     */
    private final class_1297 boundEntity;
    /**
     * currentPos and prevPos hold the last two tick positions; tick copies currentPos into prevPos
     * before refreshing it so frame interpolation has a start and an end.
     */
    private class_243 currentPos;
    private class_243 prevPos;
    /**
     * Refreshed from the entity every tick; render uses it to orient the mesh.
     */
    private class_243 velocity;
    /**
     * Counts completed ticks; render adds tickDelta to it to get a smooth animation clock.
     */
    private int age = 0;
    private final int maxLifetime;
    private final String archetype;
    private final RibbonTrailRenderer trail;
    /**
     * Render reads indices 0 to 5 (two RGB triples), so the palette returned for the archetype
     * needs at least six entries.
     */
    private final float[] palette;

    public BlackHoleVisualInstance(class_1297 entity, int maxLifetime) {
        this(entity, maxLifetime, "EVENT_HORIZON_SINGULARITY");
    }

    /**
     * A null archetype falls back to the default name, so the substring checks in render never see
     * null.
     */
    public BlackHoleVisualInstance(class_1297 entity, int maxLifetime, String archetype) {
        this.boundEntity = entity;
        this.currentPos = entity.method_19538();
        this.prevPos = entity.method_19538();
        this.velocity = entity.method_18798();
        this.maxLifetime = maxLifetime;
        this.archetype = archetype != null ? archetype : "EVENT_HORIZON_SINGULARITY";
        this.palette = SpellRenderLayers.getSchoolPalette(this.archetype);
        this.trail = new RibbonTrailRenderer(24, 0.48f);
    }

    /**
     * Returns whether the effect should keep living; it returns false at once, without touching
     * the trail, when the bound entity reports itself removed.
     */
    @Override
    public boolean tick() {
        age++;
        prevPos = currentPos;

        if (boundEntity != null) {
            if (boundEntity.method_31481()) {
                return false;
            }
            currentPos = boundEntity.method_19538();
            velocity = boundEntity.method_18798();
        } else {
            currentPos = currentPos.method_1019(velocity);
        }

        // Add current point to the trail
        trail.addPoint(currentPos);
        // The trail gets one new point per tick, so its shape follows tick-rate samples rather
        // than frame positions.
        trail.tick();

        // Age is incremented before this test, so maxLifetime 20 yields ticks returning true for
        // ages 1 to 20 and false on the 21st; maxLifetime 0 ends the effect on its first tick.
        return age <= maxLifetime;
    }

    /**
     * Blends component-wise from prevPos to currentPos by tickDelta: prevPos x 10, currentPos x
     * 12, tickDelta 0.25 gives x 10.5.
     */
    @Override
    public class_243 getPosition(float tickDelta) {
        double x = class_3532.method_16436(tickDelta, prevPos.field_1352, currentPos.field_1352);
        double y = class_3532.method_16436(tickDelta, prevPos.field_1351, currentPos.field_1351);
        double z = class_3532.method_16436(tickDelta, prevPos.field_1350, currentPos.field_1350);
        return new class_243(x, y, z);
    }

    @Override
    public void render(class_4587 matrices, class_4597 vertexConsumers, class_4184 camera, float tickDelta) {
        // Assuming the helper is a sine, pulse swings between 0.94 and 1.06 and scales most radii
        // below.
        float animProgress = (float) age + tickDelta;
        float pulse = 1.0f + 0.06f * class_3532.method_15374(animProgress * 1.4f); // Gentle breathing pulse

        // 1. Buffer initialization
        class_4588 additive = vertexConsumers.getBuffer(SpellRenderLayers.getAdditiveGlow());

        // 2. Map world-relative model transformation
        class_243 camPos = camera.method_19326();
        class_243 center = getPosition(tickDelta);

        matrices.method_22903();
        matrices.method_22904(-(center.field_1352 - camPos.field_1352), -(center.field_1351 - camPos.field_1351), -(center.field_1350 - camPos.field_1350));

        // Draw the gradient trail ribbon
        trail.renderWithGradient(matrices, additive, camPos, palette[0], palette[1], palette[2], palette[3], palette[4], palette[5], 0.75f);

        // Popping here discards the trail translation, so the oriented mesh and bloom are drawn in
        // the frame the caller passed in.
        matrices.method_22909();

        // 3. Orient the geometry along the direction of travel
        matrices.method_22903();

        // Calculate facing orientation (radians to degrees)
        if (velocity.method_1027() > 0.001) {
            // Only reached when squared speed exceeds 0.001 (speed above about 0.032 blocks per
            // tick); slower effects keep the unrotated frame.
            class_243 vNorm = velocity.method_1029();
            // Velocity along +x gives atan2(0, 1) = 0 and yaw -90, which the next rotation applies
            // as +90 degrees.
            float yaw = (float) (class_3532.method_15349(vNorm.field_1350, vNorm.field_1352) * 57.29577951308232) - 90.0f;
            // Pitch is the elevation angle of the velocity over its horizontal length, negated;
            // straight up gives -90.
            float pitch = (float) -(class_3532.method_15349(vNorm.field_1351, Math.sqrt(vNorm.field_1352 * vNorm.field_1352 + vNorm.field_1350 * vNorm.field_1350)) * 57.29577951308232);

            matrices.method_22907(class_7833.field_40716.rotationDegrees(-yaw));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(pitch));
        }

        // 4. Archetype-specific geometry
        if (archetype.contains("SUPERNOVA_EVENT_SINGULARITY") || (archetype.contains("SUPERNOVA") && archetype.contains("SINGULARITY"))) {
            SpellMeshRenderer.drawSupernovaAccretionCataclysm(matrices, additive, 0.45f * pulse, 1.40f * pulse, animProgress * 0.15f, palette[0], palette[1], palette[2], 0.95f);
        } else if (archetype.contains("TEMPORAL_STASIS_BUBBLE") || archetype.contains("STASIS_BUBBLE")) {
            // Each push is paired with the pop after the draw so a mesh's own transforms cannot
            // leak into the bloom pass.
            matrices.method_22903();
            SpellMeshRenderer.drawGoldenHourglassSigil(matrices, additive, 0.40f * pulse, 0.95f * pulse, animProgress * 0.15f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("TIME_STOP_DISTORTION") || archetype.contains("CHRONO")) {
            matrices.method_22903();
            SpellMeshRenderer.drawChronalArmillarySphere(matrices, additive, 0.85f * pulse, animProgress * 0.15f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("TYPHOON_CYCLONE") || (archetype.contains("TYPHOON") && archetype.contains("CYCLONE"))) {
            matrices.method_22903();
            SpellMeshRenderer.drawTyphoonTornadoPillar(matrices, additive, 0.35f, 1.25f, 2.4f, animProgress * 0.20f, palette[0], palette[1], palette[2], 0.90f);
            matrices.method_22909();
        } else if (archetype.contains("BLIZZARD_MAELSTROM") || (archetype.contains("BLIZZARD") && archetype.contains("MAELSTROM"))) {
            matrices.method_22903();
            SpellMeshRenderer.drawCryogenicBlizzardFunnel(matrices, additive, 0.35f, 1.20f, 2.2f, animProgress * 0.20f, palette[0], palette[1], palette[2], 0.90f);
            matrices.method_22909();
        } else if (archetype.contains("COSMIC_RIFT_DISC") || archetype.contains("RIFT")) {
            matrices.method_22903();
            SpellMeshRenderer.drawSpatialRiftChakram(matrices, additive, 0.15f, 1.25f * pulse, animProgress * 0.25f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("SOLAR_FLAME_WHIRL") || archetype.contains("FLAME")) {
            // Two opposed flame tendrils, an accretion ring and a solar core
            float spin = animProgress * 28.0f;
            // The second tendril uses phase pi, opposite to this one, and the secondary palette
            // colour.
            SpellMeshRenderer.drawSwirlingFlameTendril(matrices, additive, 0.45f * pulse, 1.20f, 0.16f, 0.0f, spin * 0.1f, 16, palette[0], palette[1], palette[2], 0.85f);
            SpellMeshRenderer.drawSwirlingFlameTendril(matrices, additive, 0.45f * pulse, 1.20f, 0.16f, (float)Math.PI, spin * 0.1f, 16, palette[3], palette[4], palette[5], 0.85f);
            // With animProgress 10, spin is 280 here while both tendrils get 28.
            SpellMeshRenderer.drawAccretionDisc(matrices, additive, 0.35f * pulse, 0.90f * pulse, 35.0f, 15.0f, spin, 32, palette[0], palette[1], palette[2], 0.90f);
            // The core uses fixed colours, not the palette, so it looks the same for every
            // palette.
            SpellMeshRenderer.drawSphere(matrices, additive, 0.30f * pulse, 8, 12, 1.0f, 0.9f, 0.3f, 0.95f); // Solar core
        } else if (archetype.contains("ABYSSAL_WHIRLPOOL") || archetype.contains("WATER") || archetype.contains("OCEAN")) {
            // Water accretion ring with a tidal wave crest layer
            float spin = animProgress * 20.0f;
            SpellMeshRenderer.drawAccretionDisc(matrices, additive, 0.25f * pulse, 1.05f * pulse, 15.0f, -10.0f, spin, 32, palette[0], palette[1], palette[2], 0.90f);
            SpellMeshRenderer.drawTidalWaveCrest(matrices, additive, 1.20f * pulse, 0.6f * pulse, 0.4f, animProgress * 0.2f, palette[0], palette[1], palette[2], 0.75f);
            // Like the solar core, this core colour is fixed rather than taken from the palette.
            SpellMeshRenderer.drawSphere(matrices, additive, 0.32f * pulse, 8, 12, 0.05f, 0.35f, 0.85f, 0.85f); // Water core
        } else if (archetype.contains("EVENT_HORIZON_SINGULARITY") || archetype.contains("EVENT_HORIZON") || archetype.contains("SINGULARITY")) {
            // Draws the same disc as the fallback below, so names containing these words and
            // unknown names look alike.
            SpellMeshRenderer.drawBlackHoleRelativisticDisc(
                    matrices,
                    additive,
                    0.35f * pulse,
                    0.45f * pulse,
                    1.15f * pulse,
                    animProgress * 0.15f,
                    palette[0], palette[1], palette[2], 0.95f
            );
        } else {
            // Unknown archetypes fall back to the relativistic disc
            SpellMeshRenderer.drawBlackHoleRelativisticDisc(
                    matrices,
                    additive,
                    0.35f * pulse,
                    0.45f * pulse,
                    1.15f * pulse,
                    animProgress * 0.15f,
                    palette[0], palette[1], palette[2], 0.95f
            );
        }

        // Closes the push made before orientation, so the bloom is not rotated by velocity.
        matrices.method_22909();

        // 5. Overlay two layers of camera-facing additive bloom
        SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(), 1.25f * pulse, palette[0], palette[1], palette[2], 0.35f, 24);
        // Drawn after the wider, fainter layer: radius 0.65 against 1.25 and alpha 0.70 against
        // 0.35, in the secondary palette colour.
        SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(), 0.65f * pulse, palette[3], palette[4], palette[5], 0.70f, 24);
    }
}
