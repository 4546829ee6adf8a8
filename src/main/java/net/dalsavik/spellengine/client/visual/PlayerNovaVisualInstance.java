/*
 * Draws a stationary burst that expands from a fixed center over a fixed number of ticks. tick
 * advances an age counter and reports whether the effect is still alive, and getPosition returns
 * the same center every time. render turns age plus the partial tick into a 0–1 progress value.
 * Each frame it draws two shockwave discs, then one extra layer chosen by substring tests on the
 * archetype string, then a flash bloom during the first 40% of the lifetime. The palette is looked
 * up once in the constructor and read by index in render.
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
 * Transient area burst centered on a fixed point.
 *
 * Three layers:
 *   1. Two shockwave discs that expand from 0 to maxRadius.
 *   2. An archetype-specific effect chosen from the archetype name.
 *   3. A short-lived central flash bloom.
 */
@Environment(EnvType.CLIENT)
public class PlayerNovaVisualInstance implements SpellVisualInstance {

    /**
     * Fixed anchor of the effect; getPosition returns it unchanged for every tickDelta.
     */
    private final class_243 center;
    private final float maxRadius;
    /**
     * The constructor clamps this to at least 1, so the progress division in render never divides
     * by zero.
     */
    private final int maxAge;
    private final String archetype;
    /**
     * render reads indices 0–5: the first triple colors the primary disc and most archetype
     * layers, and the second triple colors the inner disc and the fallback crescent.
     */
    private final float[] palette;
    /**
     * Incremented once per tick; render adds tickDelta to it for smooth sub-tick progress.
     */
    private int age = 0;

    public PlayerNovaVisualInstance(class_243 center, float maxRadius, int maxAge) {
        // "PLAYER_NOVA" contains none of the keywords tested in render, so this constructor always
        // gets the generic runic-ring layer.
        this(center, maxRadius, maxAge, "PLAYER_NOVA");
    }

    public PlayerNovaVisualInstance(class_243 center, float maxRadius, int maxAge, String archetype) {
        this.center = center;
        this.maxRadius = maxRadius;
        // A maxAge of 0 or a negative maxAge becomes 1, so such an effect still lives for exactly
        // one tick.
        this.maxAge = Math.max(1, maxAge);
        // A null archetype is replaced here so the palette lookup gets a name and the contains
        // tests in render cannot fail on null.
        this.archetype = archetype != null ? archetype : "PLAYER_NOVA";
        this.palette = SpellRenderLayers.getSchoolPalette(this.archetype);
    }

    @Override
    public boolean tick() {
        age++;
        // With maxAge 20, calls one through 20 return true and the 21st returns false.
        return age <= maxAge;
    }

    @Override
    public class_243 getPosition(float tickDelta) {
        return center;
    }

    @Override
    public void render(class_4587 matrices, class_4597 consumers,
                       class_4184 camera, float tickDelta) {
        // Progress is clamped because tickDelta can push it past 1 on the last tick; for example,
        // age 10, tickDelta 0.5 and maxAge 20 give 0.525.
        float progress = Math.min(1.0f, (age + tickDelta) / maxAge);
        // Ease-out cubic, 1 − (1 − p)³: at p = 0.5 this gives 0.875, so the ring covers most of
        // its radius early and then slows.
        float eased = 1.0f - (float) Math.pow(1.0f - progress, 3.0);
        float currentRadius = maxRadius * eased;
        // Fades linearly from fully opaque to invisible as progress reaches 1.
        float alpha = 1.0f - progress;

        // Every layer below, including the flash, writes into this single additive-glow buffer.
        class_4588 additive = consumers.getBuffer(SpellRenderLayers.getAdditiveGlow());

        // The 0.08 lift is pushed and popped around the two discs only, so it does not carry into
        // the archetype layers.
        matrices.method_22903();
        matrices.method_22904(0.0, 0.08, 0.0);
        // The outer disc's fourth argument grows from 0.75 to 1.2 as progress goes from 0 to 1.
        SpellMeshRenderer.drawShockwaveDisc(
                matrices, additive, currentRadius,
                0.75f + progress * 0.45f, 48,
                palette[0], palette[1], palette[2], alpha * 0.95f);
        // The inner disc trails at 80% of the radius, uses the second palette triple and fades at
        // a lower alpha.
        SpellMeshRenderer.drawShockwaveDisc(
                matrices, additive, currentRadius * 0.8f,
                0.5f, 36,
                palette[3], palette[4], palette[5], alpha * 0.75f);
        matrices.method_22909();

        // Archetype-specific nova layers layered on top of the base ring.
        if (archetype.contains("SOLAR_SUPERNOVA") || (archetype.contains("SOLAR") && archetype.contains("SUPERNOVA"))) {
            matrices.method_22903();
            matrices.method_22904(0.0, 0.4, 0.0);
            // The phase is age × 0.15, which grows with tick count rather than progress, so the
            // spin speed does not depend on maxAge.
            SpellMeshRenderer.drawSolarProminenceCorona(matrices, additive,
                    currentRadius * 0.4f, currentRadius * 0.95f,
                    age * 0.15f, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("PRIMAL_HASTE_WARCRY") || archetype.contains("WARCRY")) {
            matrices.method_22903();
            matrices.method_22904(0.0, 0.15, 0.0);
            SpellMeshRenderer.drawWarcryShockwaveRings(matrices, additive,
                    currentRadius, age * 0.2f, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("OSSEOUS_CAGE_TRAP") || (archetype.contains("OSSEOUS") && archetype.contains("CAGE"))) {
            matrices.method_22903();
            SpellMeshRenderer.drawOsseousCageBars(matrices, additive,
                    currentRadius * 0.85f, 3.2f,
                    palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("SACRED_FONT_OF_LIFE") || (archetype.contains("FONT") && archetype.contains("LIFE"))) {
            matrices.method_22903();
            SpellMeshRenderer.drawAscendingDivineFont(matrices, additive,
                    currentRadius * 0.5f, 3.6f, age * 0.1f,
                    palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("GOLDEN_STASIS_CASCADE") || archetype.contains("GOLDEN_STASIS")) {
            matrices.method_22903();
            matrices.method_22904(0.0, 0.1, 0.0);
            SpellMeshRenderer.drawGoldenStasisWave(matrices, additive,
                    currentRadius, age * 0.15f, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("FROSTFIRE")) {
            matrices.method_22903();
            matrices.method_22904(0.0, 0.12, 0.0);
            // This disc uses fixed icy colors instead of the palette, at 65% of the current
            // radius.
            SpellMeshRenderer.drawShockwaveDisc(matrices, additive,
                    currentRadius * 0.65f, 0.4f, 36,
                    0.3f, 0.9f, 1.0f, alpha * 0.9f);
            matrices.method_22909();
            // Ring of eight crystals orbiting near the wave front.
            for (int i = 0; i < 8; i++) {
                float ang = (float) (i * Math.PI / 4.0) + progress * 2.5f;
                float sx = currentRadius * 0.85f * class_3532.method_15362(ang);
                float sz = currentRadius * 0.85f * class_3532.method_15374(ang);
                matrices.method_22903();
                matrices.method_22904(sx, 0.25, sz);
                SpellMeshRenderer.drawCrystallineOctahedron(matrices, additive,
                        0.2f, 0.4f, 0.2f, 0.85f, 1.0f, alpha * 0.9f);
                matrices.method_22909();
            }
        } else if (archetype.contains("TECTONIC") || archetype.contains("EARTHQUAKE") || archetype.contains("RUPTURE")) {
            matrices.method_22903();
            SpellMeshRenderer.drawTectonicShatterSpikes(matrices, additive,
                    currentRadius * 0.85f, 2.4f, age * 0.2f,
                    palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("IONIC") || archetype.contains("REPULSION")) {
            matrices.method_22903();
            SpellMeshRenderer.drawIonicEmpWave(matrices, additive,
                    currentRadius, age * 0.2f,
                    palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("ZEPHYR_DASH_NOVA") || (archetype.contains("ZEPHYR") && archetype.contains("DASH"))) {
            matrices.method_22903();
            matrices.method_22904(0.0, 0.6, 0.0);
            SpellMeshRenderer.drawZephyrSonicRing(matrices, additive,
                    currentRadius * 0.8f, currentRadius * 0.5f, age * 0.2f,
                    palette[0], palette[1], palette[2], alpha * 0.9f);
            matrices.method_22909();
        } else if (archetype.contains("ZEPHYR_RUSH_WARDRIVE") || archetype.contains("WARDRIVE")) {
            matrices.method_22903();
            matrices.method_22904(0.0, 0.5, 0.0);
            SpellMeshRenderer.drawGaleWarhornShockwave(matrices, additive,
                    currentRadius, currentRadius * 0.6f, age * 0.2f,
                    palette[0], palette[1], palette[2], alpha * 0.9f);
            matrices.method_22909();
        } else if (archetype.contains("AERIAL_DISENGAGE_VAULT") || archetype.contains("DISENGAGE")) {
            matrices.method_22903();
            SpellMeshRenderer.drawAcrobaticDisengageArc(matrices, additive,
                    currentRadius, progress,
                    palette[0], palette[1], palette[2], alpha * 0.9f);
            matrices.method_22909();
        } else if (archetype.contains("EARTHEN_COLOSSEUM_LEAP") || archetype.contains("COLOSSEUM")) {
            matrices.method_22903();
            SpellMeshRenderer.drawColosseumStoneRing(matrices, additive,
                    currentRadius, 3.5f, progress,
                    palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("PURIFYING_AURORA_BURST") || archetype.contains("AURORA")) {
            matrices.method_22903();
            matrices.method_22904(0.0, 0.2, 0.0);
            // The curtain uses twice the current radius, so it reaches beyond the base discs.
            SpellMeshRenderer.drawPurifyingAuroraCurtain(matrices, additive,
                    currentRadius * 2.0f, 3.2f, age * 0.15f,
                    palette[0], palette[1], palette[2], alpha * 0.9f);
            matrices.method_22909();
        } else if (archetype.contains("GLACIAL_AGE_CRYOFREEZE") || archetype.contains("CRYOFREEZE")) {
            matrices.method_22903();
            SpellMeshRenderer.drawGlacialAgeIceAgeSpikes(matrices, additive,
                    currentRadius, progress, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("CHRONO_REVERSAL_STASIS") || (archetype.contains("CHRONO") && archetype.contains("REVERSAL"))) {
            matrices.method_22903();
            SpellMeshRenderer.drawChronoRewindHourglassNova(matrices, additive,
                    currentRadius * 0.8f, age * 0.2f,
                    palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("SOLAR_CAUTERIZE_BRAND") || archetype.contains("BRAND")) {
            matrices.method_22903();
            matrices.method_22904(0.0, 0.1, 0.0);
            SpellMeshRenderer.drawSolarBrandSigil(matrices, additive,
                    currentRadius * 0.85f, age * 0.2f,
                    palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("TRANSMUTATION_BEAST_CURSE") || archetype.contains("TRANSMUTATION")) {
            matrices.method_22903();
            matrices.method_22904(0.0, 0.1, 0.0);
            // progress × 5 ties the sigil's animation value to the lifetime, so it ends at the
            // same value whatever maxAge is.
            SpellMeshRenderer.drawAlchemicalOuroborosSigil(matrices, additive,
                    currentRadius * 0.85f, progress * 5.0f,
                    palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("CRYORADIANT_FLASH_BURST") || archetype.contains("FLASH")) {
            matrices.method_22903();
            matrices.method_22904(0.0, 0.6, 0.0);
            SpellMeshRenderer.drawCryoradiantFlashPrism(matrices, additive,
                    currentRadius, progress, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("VOID_PHASE_STEP") || (archetype.contains("VOID") && archetype.contains("STEP"))) {
            matrices.method_22903();
            // The silhouette has a fixed 2.2 size and ignores the expanding radius.
            SpellMeshRenderer.drawVoidPhaseSilhouette(matrices, additive,
                    2.2f, age * 0.2f, palette[0], palette[1], palette[2], alpha * 0.9f);
            matrices.method_22909();
        } else if (archetype.contains("CORPSE_DETONATION") || archetype.contains("CORPSE")) {
            matrices.method_22903();
            matrices.method_22904(0.0, 0.3, 0.0);
            SpellMeshRenderer.drawOsseousShrapnelBurst(matrices, additive,
                    currentRadius, progress, palette[0], palette[1], palette[2], alpha * 0.95f);
            // The skull sigil scales from 0.75 at the start to 1.5 at the end of the effect.
            SpellMeshRenderer.drawNecroticSkullSigil(matrices, additive,
                    0.75f * (1.0f + progress), age * 0.2f, palette[0], palette[1], palette[2], alpha * 0.9f);
            matrices.method_22909();
        } else if (archetype.contains("WITHERING") || archetype.contains("ENFEEBLING")) {
            matrices.method_22903();
            SpellMeshRenderer.drawWitheringEntropyShockwave(matrices, additive,
                    currentRadius, age * 0.15f, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("SERAPHIC") || archetype.contains("HEAVEN")) {
            matrices.method_22903();
            SpellMeshRenderer.drawSeraphicWingBurst(matrices, additive,
                    currentRadius, progress, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("VERDANT") || archetype.contains("GROWTH") || archetype.contains("BLOOM")) {
            matrices.method_22903();
            SpellMeshRenderer.drawVerdantFlowerSpiral(matrices, additive,
                    currentRadius, progress, palette[0], palette[1], palette[2], alpha * 0.95f);
            matrices.method_22909();
        } else {
            // Runic ground ring as secondary layer for generic nova.
            matrices.method_22903();
            matrices.method_22904(0.0, 0.15, 0.0);
            SpellMeshRenderer.drawRunicGroundRing(matrices, additive,
                    currentRadius * 0.9f, 0.25f, progress * 4.0f, 12,
                    palette[0], palette[1], palette[2], alpha * 0.95f);
            SpellMeshRenderer.drawRazorWindCrescent(matrices, additive,
                    currentRadius * 0.7f, (float) (Math.PI * 1.5f), 0.35f,
                    palette[3], palette[4], palette[5], alpha * 0.85f);
            matrices.method_22909();
        }

        // Central flash bloom for first 40 % of lifetime.
        if (progress < 0.4f) {
            // flashProg rescales progress 0–0.4 onto 0–1. At progress 0.2, flashProg is 0.5, alpha
            // is 0.5 and the radius is maxRadius × 0.85 × 0.85.
            float flashProg = progress / 0.4f;
            float flashAlpha = 1.0f - flashProg;
            // The flash is based on maxRadius rather than the eased radius, so it starts at full
            // size while the discs are still small, then shrinks to 70% of that size.
            float flashRadius = maxRadius * 0.85f * (1.0f - flashProg * 0.3f);
            // Drawn on the caller's matrix with no push or pop and given the camera rotation, so
            // it sits at the center and is oriented toward the viewer.
            SpellMeshRenderer.drawSoftRadialBloom(matrices, additive,
                    camera.method_23767(), flashRadius,
                    palette[0], palette[1], palette[2], flashAlpha * 1.0f, 24);
        }
    }
}
