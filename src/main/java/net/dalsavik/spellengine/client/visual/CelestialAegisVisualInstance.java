/*
 * Draws a timed, entity-following shield effect on the client. tick() ages the instance and
 * reports whether it should stay alive. getPosition() blends the bound entity's previous and
 * current coordinates by tickDelta, and render() layers meshes from SpellMeshRenderer into one
 * additive-glow buffer. The archetype string chosen at construction fixes both the colour palette
 * and which single embellishment render() draws, while age plus tickDelta drives the spins and
 * pulses. render() depends on tick() having advanced age and on the palette holding at least six
 * floats.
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
import net.minecraft.class_7833;

@Environment(EnvType.CLIENT)
public class CelestialAegisVisualInstance implements SpellVisualInstance {
    /**
     * Entity the effect follows; it may be null, in which case the effect sits at a fixed position
     * and ends only by lifetime.
     */
    private final class_1297 boundEntity;
    /**
     * Counts tick() calls since construction; render() adds tickDelta to it for smooth animation
     * between ticks.
     */
    private int age = 0;
    /**
     * Last age, inclusive, at which tick() still returns true.
     */
    private final int maxLifetime;
    /**
     * Matched only by substring tests in render(), so any name containing a keyword such as "SOUL"
     * or "ROD" picks up that branch.
     */
    private final String archetype;
    /**
     * Colour triples read by index: 0 to 2 feed every layer, and 3 to 5 only the outer ground
     * ring.
     */
    private final float[] palette;

    /**
     * Falls back to the "CELESTIAL_AEGIS" archetype, which matches no keyword in render() and so
     * gets the final crescent branch.
     */
    public CelestialAegisVisualInstance(class_1297 entity, int maxLifetime) {
        this(entity, maxLifetime, "CELESTIAL_AEGIS");
    }

    public CelestialAegisVisualInstance(class_1297 entity, int maxLifetime, String archetype) {
        this.boundEntity = entity;
        this.maxLifetime = maxLifetime;
        // A null archetype is replaced here so the contains() calls in render() never see null.
        this.archetype = archetype != null ? archetype : "CELESTIAL_AEGIS";
        // Fetched once at construction, so the colours stay fixed for the instance's whole life.
        this.palette = SpellRenderLayers.getSchoolPalette(this.archetype);
    }

    @Override
    public boolean tick() {
        // age is incremented before the checks, so maxLifetime 20 gives true for calls 1 through
        // 20 and false on the 21st, while maxLifetime 0 ends on the first call.
        age++;
        // Ends the effect early when the bound entity's method_31481 reports true, whatever
        // lifetime remains.
        if (boundEntity != null && boundEntity.method_31481()) return false;
        return age <= maxLifetime;
    }

    @Override
    public class_243 getPosition(float tickDelta) {
        if (boundEntity != null) {
            // Each axis blends the entity's previous-tick field with its current coordinate using
            // tickDelta, so the effect follows the entity smoothly between ticks.
            double x = class_3532.method_16436(tickDelta, boundEntity.field_6014, boundEntity.method_23317());
            double y = class_3532.method_16436(tickDelta, boundEntity.field_6036, boundEntity.method_23318());
            double z = class_3532.method_16436(tickDelta, boundEntity.field_5969, boundEntity.method_23321());
            return new class_243(x, y, z);
        }
        // Without an entity the constant class_243.field_1353 is returned on every frame.
        return class_243.field_1353;
    }

    @Override
    public void render(class_4587 matrices, class_4597 consumers, class_4184 camera, float tickDelta) {
        // Example: age 10 and tickDelta 0.5 give 10.5, which is the time value used in every
        // rotation below.
        float animProgress = age + tickDelta;
        // method_15374 of 10.5 × 0.1 = 1.05 is scaled by 0.05, so the scale factor swings narrowly
        // around 1.0, within 0.95 to 1.05.
        float pulse = 1.0f + 0.05f * class_3532.method_15374(animProgress * 0.1f);

        // Fetch the glowing transparent buffer
        class_4588 additive = consumers.getBuffer(SpellRenderLayers.getAdditiveGlow());

        // ----------------------------------------------------
        // 1. DEFAULT GROUND MAGIC CIRCLE
        // ----------------------------------------------------
        float spin1 = animProgress * 0.025f;
        // The inner ring turns at 0.025 per unit and the outer ring at −0.035, so the two rings
        // counter-rotate; at 10.5 they sit at 0.2625 and −0.3675.
        float spin2 = -animProgress * 0.035f;
        // Eight runes on the inner ring, radius 1.8 breathing with pulse, drawn in the primary
        // colour.
        SpellMeshRenderer.drawRunicGroundRing(matrices, additive, 1.8f * pulse, 0.15f, spin1, 8, palette[0], palette[1], palette[2], 0.85f);
        // Twelve runes on the wider, fainter outer ring, the only layer coloured by palette
        // entries 3 to 5.
        SpellMeshRenderer.drawRunicGroundRing(matrices, additive, 2.3f * pulse, 0.12f, spin2, 12, palette[3], palette[4], palette[5], 0.7f);

        // ----------------------------------------------------
        // 2. DEFAULT WRAPPING CYLINDER PILLAR
        // ----------------------------------------------------
        matrices.method_22903();
        // Radius 1.5 and height 2.6 stay fixed regardless of pulse, with a low alpha of 0.25 so
        // the pillar reads as a faint wash.
        SpellMeshRenderer.drawCylinderPillar(matrices, additive, 1.5f, 2.6f, 24, palette[0], palette[1], palette[2], 0.25f);
        matrices.method_22909();

        // ----------------------------------------------------
        // 3. CUSTOM PARTICULAR EMBELLISHMENTS BY ARCHETYPE
        // ----------------------------------------------------
        if (archetype.contains("CRYSTALLINE_STASIS_AEGIS") || (archetype.contains("STASIS") && archetype.contains("AEGIS"))) {
            matrices.method_22903();
            SpellMeshRenderer.drawStasisCrystalCage(matrices, additive, 1.35f, 2.6f, animProgress * 0.05f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("INVULNERABILITY_SANCTUM") || (archetype.contains("INVULNERABILITY") && archetype.contains("SANCTUM"))) {
            matrices.method_22903();
            SpellMeshRenderer.drawInvulnerabilitySanctumDome(matrices, additive, 1.45f * pulse, animProgress * 0.1f, palette[0], palette[1], palette[2], 0.9f);
            matrices.method_22909();
        } else if (archetype.contains("ARCHANGEL_VALOR_AEGIS") || archetype.contains("ARCHANGEL")) {
            matrices.method_22903();
            // The z offset is multiplied by pulse, so the shield drifts slightly toward and away
            // from the entity as well as being raised 1.1.
            matrices.method_22904(0.0, 1.1, 1.1f * pulse);
            SpellMeshRenderer.drawArchangelValorShield(matrices, additive, 1.4f, 2.1f, animProgress * 0.1f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("CRYSTALLINE_CARAPACE") || (archetype.contains("CARAPACE") && !archetype.contains("ANTIMAGIC"))) {
            matrices.method_22903();
            SpellMeshRenderer.drawCrystallineGeodeArmor(matrices, additive, 1.25f * pulse, animProgress * 0.1f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("OCEANIC_CONDUIT_AEGIS") || archetype.contains("OCEANIC")) {
            matrices.method_22903();
            matrices.method_22904(0.0, 0.9, 0.0);
            SpellMeshRenderer.drawOceanicBubbleShield(matrices, additive, 1.35f * pulse, animProgress * 0.1f, palette[0], palette[1], palette[2], 0.85f);
            matrices.method_22909();
        } else if (archetype.contains("NETHER_VOID_ANTIMAGIC_CARAPACE") || archetype.contains("ANTIMAGIC")) {
            matrices.method_22903();
            SpellMeshRenderer.drawAntimagicCarapaceShell(matrices, additive, 1.3f * pulse, animProgress * 0.1f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("KINETIC_RIPOSTE_REFLECTOR") || archetype.contains("RIPOSTE")) {
            matrices.method_22903();
            // Like the archangel shield, the buckler's forward offset scales with pulse.
            matrices.method_22904(0.0, 1.0, 1.0f * pulse);
            SpellMeshRenderer.drawKineticRiposteBuckler(matrices, additive, 0.75f, animProgress * 0.15f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("MAGNETIC_REPULSION_SPHERE") || archetype.contains("MAGNETIC")) {
            matrices.method_22903();
            matrices.method_22904(0.0, 1.0, 0.0);
            SpellMeshRenderer.drawMagneticFluxSphere(matrices, additive, 1.35f * pulse, animProgress * 0.15f, palette[0], palette[1], palette[2], 0.85f);
            matrices.method_22909();
        } else if (archetype.contains("CELESTIAL_AVATAR_ASCENSION") || archetype.contains("AVATAR")) {
            matrices.method_22903();
            matrices.method_22904(0.0, 1.2, 0.0);
            SpellMeshRenderer.drawCelestialAvatarCorona(matrices, additive, 1.2f, animProgress * 0.15f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("RETRIBUTION_SPIKES_AURA") || archetype.contains("RETRIBUTION_SPIKES")) {
            // Sixteen javelins at π/8 steps, that is 22.5 degrees apart, ring the entity at radius
            // 1.3 and turn together at 0.04 per unit.
            for (int i = 0; i < 16; i++) {
                float ang = (float) (i * Math.PI / 8.0) + animProgress * 0.04f;
                float tx = 1.3f * class_3532.method_15362(ang);
                float tz = 1.3f * class_3532.method_15374(ang);
                // i % 4 is an int divided by 4.0f, so heights cycle 0.4, 0.6, 0.8, 1.0 every four
                // javelins; i = 3 gives 0.4 + 0.8 × 0.75 = 1.0.
                float ty = 0.4f + 0.8f * (i % 4 / 4.0f);
                matrices.method_22903();
                matrices.method_46416(tx, ty, tz);
                // The yaw turn by minus the angle minus 90 degrees, then the 90-degree turn on the
                // next line, re-aim each javelin; each one gets its own bracketed transform so
                // these turns reset per spike.
                matrices.method_22907(class_7833.field_40716.rotationDegrees(-(float)Math.toDegrees(ang) - 90));
                matrices.method_22907(class_7833.field_40714.rotationDegrees(90));
                SpellMeshRenderer.drawCrystalJavelin(matrices, additive, 0.5f, 0.08f, 0.04f, palette[0], palette[1], palette[2], 0.9f);
                matrices.method_22909();
            }
        } else if (archetype.contains("ECHOING_POWER_SURGE") || archetype.contains("POWER_SURGE")) {
            matrices.method_22903();
            SpellMeshRenderer.drawOverchargeCapacitorAura(matrices, additive, 1.35f * pulse, animProgress * 0.15f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("TEMPEST_WINDFURY_SHROUD") || archetype.contains("WINDFURY")) {
            matrices.method_22903();
            matrices.method_22904(0.0, 1.0, 0.0);
            SpellMeshRenderer.drawWindfuryTwinBlades(matrices, additive, 1.5f, animProgress * 25.0f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("ABYSSAL_FRENZY_COVENANT") || archetype.contains("FRENZY_COVENANT")) {
            matrices.method_22903();
            matrices.method_22904(0.0, 0.2, 0.0);
            SpellMeshRenderer.drawAbyssalBloodVortex(matrices, additive, 1.4f * pulse, animProgress * 0.2f, palette[0], palette[1], palette[2], 0.9f);
            matrices.method_22909();
        } else if (archetype.contains("RADIANT_RETRIBUTION_BRAND") || archetype.contains("RETRIBUTION_BRAND")) {
            matrices.method_22903();
            SpellMeshRenderer.drawSeraphicJudgementSwords(matrices, additive, 1.25f * pulse, animProgress * 0.15f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("SOUL_BEACON_TETHER") || archetype.contains("SOUL_HARVEST") || archetype.contains("SOUL")) {
            matrices.method_22903();
            SpellMeshRenderer.drawOrbitingWraithLanterns(matrices, additive, 1.35f * pulse, animProgress * 0.12f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("TWIN_RIFT_PORTAL_WAYPOINT") || archetype.contains("PORTAL_WAYPOINT")) {
            matrices.method_22903();
            matrices.method_22904(0.0, 0.2, 1.2f);
            SpellMeshRenderer.drawTwinRiftPortals(matrices, additive, 2.4f, 1.4f, animProgress * 0.15f, palette[0], palette[1], palette[2], 0.9f);
            matrices.method_22909();
        } else if (archetype.contains("TEMPORAL_REVIVAL_SIGIL") || archetype.contains("REVIVAL_SIGIL")) {
            matrices.method_22903();
            matrices.method_22904(0.0, 0.8, 1.0f);
            SpellMeshRenderer.drawAnkhOfChronoRevival(matrices, additive, 1.8f, animProgress * 0.15f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("AURA_OF_MARTYRDOM") || archetype.contains("MARTYRDOM")) {
            matrices.method_22903();
            matrices.method_22904(0.0, 2.1, 0.0);
            SpellMeshRenderer.drawMartyrCrownOfThorns(matrices, additive, 0.65f, animProgress * 0.15f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("CELESTIAL_TRANQUILITY_HYMN") || archetype.contains("TRANQUILITY_HYMN")) {
            matrices.method_22903();
            SpellMeshRenderer.drawTranquilityHymnStaves(matrices, additive, 1.2f, animProgress * 0.1f, palette[0], palette[1], palette[2], 0.85f);
            matrices.method_22909();
        } else if (archetype.contains("ABYSSAL_BLACKOUT_VEIL") || archetype.contains("BLACKOUT_VEIL")) {
            matrices.method_22903();
            matrices.method_22904(0.0, 1.0, 0.0);
            SpellMeshRenderer.drawAbyssalBlackoutShroud(matrices, additive, 1.6f, animProgress * 0.1f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("ASTRAL_PROJECTION_AEGIS") || archetype.contains("ASTRAL")) {
            matrices.method_22903();
            matrices.method_22904(0.0, 1.0, 0.0);
            SpellMeshRenderer.drawAstralMirrorDouble(matrices, additive, 1.35f * pulse, animProgress * 0.15f, palette[0], palette[1], palette[2], 0.85f);
            matrices.method_22909();
        } else if (archetype.contains("CHRONO_REVERSAL_STASIS") || (archetype.contains("CHRONO") && archetype.contains("REVERSAL"))) {
            matrices.method_22903();
            SpellMeshRenderer.drawChronoRewindHourglassNova(matrices, additive, 1.4f * pulse, animProgress * 0.2f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else if (archetype.contains("SPIRITUAL_CONDUIT_LINK") || archetype.contains("CONDUIT_LINK")) {
            // Four tethers 90 degrees apart run from points at radius 1.3 and height 0.2 to a
            // shared point at height 1.8 on the axis.
            for (int i = 0; i < 4; i++) {
                float ang = (float) (i * Math.PI * 0.5) + animProgress * 0.05f;
                float tx = 1.3f * class_3532.method_15362(ang);
                float tz = 1.3f * class_3532.method_15374(ang);
                class_243 p1 = new class_243(tx, 0.2, tz);
                class_243 p2 = new class_243(0.0, 1.8, 0.0);
                // No transform bracketing is needed here because only endpoint vectors change per
                // tether.
                SpellMeshRenderer.drawSpiritualConduitTethers(matrices, additive, p1, p2, animProgress * 0.2f, palette[0], palette[1], palette[2], 0.95f);
            }
        } else if (archetype.contains("CHRONO_REWIND_BEACON") || archetype.contains("CHRONO") || archetype.contains("TIME")) {
            matrices.method_22903();
            SpellMeshRenderer.drawTemporalSundialBeacon(matrices, additive, 1.4f, animProgress * 0.15f, palette[0], palette[1], palette[2], 0.9f);
            matrices.method_22909();
        } else if (archetype.contains("LIGHTNING_ROD_AEGIS") || archetype.contains("LIGHTNING") || archetype.contains("ROD")) {
            matrices.method_22903();
            SpellMeshRenderer.drawLightningRodCage(matrices, additive, 1.3f * pulse, 1.4f, animProgress * 0.15f, palette[0], palette[1], palette[2], 0.9f);
            matrices.method_22909();
        } else if (archetype.contains("PHOENIX_CORONA") || archetype.contains("PHOENIX") || archetype.contains("SOLAR")) {
            matrices.method_22903();
            matrices.method_22904(0.0, 1.2, 0.0);
            SpellMeshRenderer.drawSwirlingFlameTendril(matrices, additive, 0.75f * pulse, 1.2f, 0.25f, 0.0f, animProgress * 0.1f, 12, palette[0], palette[1], palette[2], 0.85f);
            matrices.method_22909();
        } else if (archetype.contains("GLACIAL_MIRROR_AEGIS") || archetype.contains("GLACIAL") || archetype.contains("MIRROR")) {
            for (int i = 0; i < 4; i++) {
                // Four shields at quarter turns orbit together at 0.07 per unit, on a radius of
                // 1.35 that breathes with pulse.
                float shieldAngle = animProgress * 0.07f + (float) (i * Math.PI * 0.5);
                float sx = 1.35f * pulse * class_3532.method_15362(shieldAngle);
                // Adding i to the bob phase staggers the four shields so they do not rise and fall
                // together, keeping heights between 0.85 and 1.05.
                float sy = 0.95f + 0.1f * class_3532.method_15374(animProgress * 0.12f + i);
                float sz = 1.35f * pulse * class_3532.method_15374(shieldAngle);
                matrices.method_22903();
                matrices.method_46416(sx, sy, sz);
                // The orbit angle in degrees is passed through method_15393 before negating and
                // subtracting 90, setting each shield's yaw from its place on the orbit.
                matrices.method_22907(class_7833.field_40716.rotationDegrees(-class_3532.method_15393((float)Math.toDegrees(shieldAngle)) - 90));
                SpellMeshRenderer.drawCrystallineOctahedron(matrices, additive, 0.16f, 0.35f, palette[0], palette[1], palette[2], 0.95f);
                matrices.method_22909();
            }
        } else if (archetype.contains("SKY_WALKER_AEGIS") || archetype.contains("SKY_WALKER")) {
            matrices.method_22903();
            matrices.method_22904(0.0, 0.3, 0.0);
            matrices.method_22907(class_7833.field_40716.rotationDegrees(animProgress * 30.0f));
            // The arc spans 1.5π, three quarters of a full circle, while the transform above spins
            // it at 30 per unit.
            SpellMeshRenderer.drawRazorWindCrescent(matrices, additive, 1.1f * pulse, (float)(1.5 * Math.PI), 0.22f, palette[0], palette[1], palette[2], 0.85f);
            matrices.method_22909();
        } else if (archetype.contains("OBSIDIAN_BARRICADE") || archetype.contains("BARRICADE")) {
            matrices.method_22903();
            matrices.method_22904(0.0, 0.4, 0.8);
            SpellMeshRenderer.drawObsidianBulwarkMesh(matrices, additive, 1.4f, 1.8f, 0.5f, animProgress * 0.1f, palette[0], palette[1], palette[2], 0.95f);
            matrices.method_22909();
        } else {
            matrices.method_22903();
            matrices.method_22904(0.0, 0.3, 0.0);
            matrices.method_22907(class_7833.field_40716.rotationDegrees(animProgress * 30.0f));
            SpellMeshRenderer.drawRazorWindCrescent(matrices, additive, 1.1f * pulse, (float)(1.5 * Math.PI), 0.22f, palette[0], palette[1], palette[2], 0.85f);
            matrices.method_22909();
        }

        // ----------------------------------------------------
        // 4. CENTER RADIAL BLOOM
        // ----------------------------------------------------
        matrices.method_22903();
        // Raised 0.9 so the bloom sits near the entity's middle, and it takes the camera's
        // method_23767 value on every frame.
        matrices.method_22904(0.0, 0.9, 0.0);
        // Drawn after all other layers with a moderate alpha of 0.45 and sixteen segments.
        SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(), 0.65f, palette[0], palette[1], palette[2], 0.45f, 16);
        matrices.method_22909();
    }
}
