/*
 * Renders a stationary rune mark at the position its entity had when the visual was built: two
 * counter-spinning ground rings, an archetype-chosen core mesh and a raised glow, all scaled by a
 * shared pulse factor. The archetype string selects the palette and, through ordered substring
 * tests, the core. setTriggered swaps the inner colors for fixed red-orange and raises the pulse
 * and spin rates. tick counts age and ends the visual when isExpired reports that the bound
 * entity's method_31481 is true or that age has passed maxLifetime.
 */
package net.dalsavik.spellengine.client.visual;

import net.dalsavik.spellengine.client.engine.SpellVisualInstance;
import net.dalsavik.spellengine.client.geometry.SpellMeshRenderer;
import net.dalsavik.spellengine.client.pipeline.SpellRenderLayers;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

/**
 * Stationary rune mark with two counter-rotating ground rings and an
 * archetype-specific core. Spins and pulses faster in red-orange when triggered.
 */
@Environment(EnvType.CLIENT)
public class RunicMineVisualInstance implements SpellVisualInstance {
    /**
     * Checked in isExpired so the visual can end early together with its entity.
     */
    private final class_1297 boundEntity;
    private final class_243 center;
    private final String archetype;
    private final float[] palette;
    private int age = 0;
    private final int maxLifetime;
    private boolean triggered = false;

    public RunicMineVisualInstance(class_1297 entity, int maxLifetime) {
        this(entity, maxLifetime, "RUNIC_MINE");
    }

    public RunicMineVisualInstance(class_1297 entity, int maxLifetime, String archetype) {
        this.boundEntity = entity;
        // The position is captured once, and getPosition returns this stored value, so later
        // movement of the entity does not move the visual.
        this.center = entity.method_19538();
        this.maxLifetime = maxLifetime;
        // A null archetype falls back to the default name, so the contains tests in render always
        // have a string to test.
        this.archetype = archetype != null ? archetype : "RUNIC_MINE";
        // render reads palette entries 0–2 for the inner ring, core and glow and entries 3–5 for
        // the outer ring, so the array must hold at least six values.
        this.palette = SpellRenderLayers.getSchoolPalette(this.archetype);
    }

    /**
     * One-way switch: no method here clears it, so once set the mine keeps its triggered look
     * until it expires.
     */
    public void setTriggered() {
        this.triggered = true;
    }

    @Override
    public boolean tick() {
        age++;
        return !isExpired();
    }

    public boolean isExpired() {
        if (boundEntity != null && boundEntity.method_31481()) return true;
        // The age test is strict, so with maxLifetime 100 the visual survives through tick 100 and
        // ends on tick 101 unless its entity triggers the removal check first.
        return age > maxLifetime;
    }

    @Override
    public class_243 getPosition(float tickDelta) { return center; }

    @Override
    public void render(class_4587 matrices, class_4597 consumers, class_4184 camera, float tickDelta) {
        float animProgress = age + tickDelta;
        // The rate multiplies animProgress before method_15374 is called, so triggering makes the
        // pulse run 12 times faster (1.8 / 0.15).
        float pulseRate = triggered ? 1.8f : 0.15f;
        float pulse = 1.0f + 0.08f * class_3532.method_15374(animProgress * pulseRate);

        class_4588 additive = consumers.getBuffer(SpellRenderLayers.getAdditiveGlow());

        // When triggered, only these three channels switch to red-orange; the outer ring keeps
        // palette entries 3–5.
        float r = triggered ? 1.0f : palette[0];
        float g = triggered ? 0.2f : palette[1];
        float b = triggered ? 0.1f : palette[2];

        // Ring 1: Rotating medium ring at the mine's position
        float spin1 = animProgress * (triggered ? 0.25f : 0.03f);
        // spin2 is negated so the outer ring turns against the inner one. Triggering speeds the
        // inner ring by about 8.3× (0.25 / 0.03) and the outer by 8.75× (0.35 / 0.04).
        float spin2 = -animProgress * (triggered ? 0.35f : 0.04f);

        SpellMeshRenderer.drawRunicGroundRing(matrices, additive,
            1.4f * pulse, 0.12f, spin1, 8, r, g, b, 0.85f);

        // Ring 2: Counter-rotating larger outer ring
        SpellMeshRenderer.drawRunicGroundRing(matrices, additive,
            2.0f * pulse, 0.10f, spin2, 12,
            palette[3], palette[4], palette[5], 0.6f);

        // Archetype specific runic core indicator
        if (archetype.contains("PYROCLASTIC") || archetype.contains("FIRE")) {
            matrices.method_22903();
            // The fire and chrono cores are lifted 0.25 above the mine; the other cores are drawn
            // at its base.
            matrices.method_22904(0.0, 0.25, 0.0);
            SpellMeshRenderer.drawMagmaFissureCore(matrices, additive, 0.35f * pulse, animProgress * 0.1f, r, g, b, 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("PERMAFROST") || archetype.contains("GLACIER")) {
            matrices.method_22903();
            SpellMeshRenderer.drawPermafrostIceDome(matrices, additive, 0.85f * pulse, 0.95f, animProgress * 0.1f, r, g, b, 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("TESLA") || archetype.contains("THUNDER")) {
            matrices.method_22903();
            // The toroid's second size argument pulses while the first stays at a fixed 1.1.
            SpellMeshRenderer.drawTeslaCoilToroid(matrices, additive, 1.1f, 0.35f * pulse, 0.08f, animProgress * 0.2f, r, g, b, 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("GRAVITATIONAL_ANCHOR") || archetype.contains("ANCHOR")) {
            matrices.method_22903();
            SpellMeshRenderer.drawGravitationalAnchor(matrices, additive, 0.65f * pulse, animProgress * 0.1f, r, g, b, 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("VACUUM") || archetype.contains("IMPLOSION")) {
            matrices.method_22903();
            SpellMeshRenderer.drawVacuumVortexCore(matrices, additive, 0.85f * pulse, animProgress * 0.2f, r, g, b, 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("STASIS") || archetype.contains("CHRONO")) {
            matrices.method_22903();
            matrices.method_22904(0.0, 0.25, 0.0);
            SpellMeshRenderer.drawGoldenHourglassSigil(matrices, additive, 0.35f * pulse, 0.7f * pulse, animProgress * 0.1f, r, g, b, 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("DIVINE") || archetype.contains("HOLY") || archetype.contains("INTERVENTION")) {
            matrices.method_22903();
            SpellMeshRenderer.drawGuardianAngelSigil(matrices, additive, 0.85f * pulse, animProgress * 0.1f, r, g, b, 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("TRANSMUTATION") || archetype.contains("OUROBOROS")) {
            matrices.method_22903();
            SpellMeshRenderer.drawAlchemicalOuroborosSigil(matrices, additive, 0.85f * pulse, animProgress * 0.1f, r, g, b, 0.95f);
            matrices.method_22909();
        } else {
            // The fallback mesh uses fixed sizes with no pulse and is drawn for any archetype that
            // no earlier test matched.
            matrices.method_22903();
            SpellMeshRenderer.drawObsidianBulwarkMesh(matrices, additive, 1.0f, 0.8f, 0.4f, animProgress * 0.1f, r, g, b, 0.95f);
            matrices.method_22909();
        }

        // Soft glow center
        matrices.method_22903();
        // The glow sits 0.35 up, above the lifted cores, and uses the same triggered-aware colors
        // as the inner ring.
        matrices.method_22904(0.0, 0.35, 0.0);
        SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(),
            0.55f * pulse, r, g, b, 0.65f, 16);
        matrices.method_22909();
    }
}
