/*
 * Renders a fading effect along a chain of world points, one link at a time between consecutive
 * points. The drawing style is chosen by substring tests on the archetype string, and the colours
 * come from a school palette looked up once for that archetype. tick advances the age that drives
 * both the fade and the animation, and getPosition anchors the effect at the first chain point.
 * render shifts the matrix stack once so that camera-relative link endpoints land correctly, draws
 * each link's style and then a bloom at the link's far end, and finally pops the matrix it pushed.
 */
package net.dalsavik.spellengine.client.visual;

import java.util.List;

import net.dalsavik.spellengine.client.engine.SpellVisualInstance;
import net.dalsavik.spellengine.client.pipeline.SpellRenderLayers;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_7833;

/**
 * Client-side visual effect for chain-style spells.
 * Draws an archetype-specific effect along each link of the chain and a bloom at every link end.
 */
@Environment(EnvType.CLIENT)
public class ChainLightningVisualInstance implements SpellVisualInstance {

    /**
     * Ordered chain in which link i runs from point i to point i+1, so n points make n−1 links;
     * render draws nothing when there are fewer than two points.
     */
    private final List<class_243> chainPoints;
    private final int maxAge;
    private int age = 0;
    private final String archetype;

    public ChainLightningVisualInstance(List<class_243> chainPoints, int maxAge) {
        // Defaults the archetype so the render loop falls through to the two-arc lightning style,
        // because "CHAIN_LIGHTNING" matches none of the branch substrings.
        this(chainPoints, maxAge, "CHAIN_LIGHTNING");
    }

    public ChainLightningVisualInstance(List<class_243> chainPoints, int maxAge, String archetype) {
        this.chainPoints = chainPoints;
        // Clamped to at least 1 so the progress division in render never divides by zero. tick
        // keeps the instance alive while age <= maxAge, so with maxAge 20 the 21st call reports
        // false.
        this.maxAge = Math.max(1, maxAge);
        this.archetype = archetype != null ? archetype : "CHAIN_LIGHTNING";
        
        // Looked up once here rather than on every frame. The field is declared below, but as a
        // final field it is assigned only here.
        this.palette = net.dalsavik.spellengine.client.pipeline.SpellRenderLayers.getSchoolPalette(this.archetype);
    }
    
    private final float[] palette; // two RGB colours: primary at 0..2, secondary at 3..5

    @Override
    public boolean tick() {
        age++;
        return age <= maxAge;
    }

    @Override
    public class_243 getPosition(float tickDelta) {
        // The first point anchors the effect. An empty chain falls back to the zero vector, which
        // render never uses because it returns early when there are fewer than two points.
        if (!chainPoints.isEmpty()) return chainPoints.get(0);
        return class_243.field_1353;
    }

    @Override
    public void render(class_4587 matrices, class_4597 consumers, class_4184 camera, float tickDelta) {
        if (chainPoints.size() < 2) return;

        // Fraction of the lifetime including the partial tick, capped at 1. With maxAge 20, age 10
        // and tickDelta 0.5 it is 10.5 / 20 = 0.525, which gives alpha 0.475.
        float progress = Math.min(1.0f, (age + tickDelta) / maxAge);
        float alpha = 1.0f - progress;

        class_4588 additive = consumers.getBuffer(SpellRenderLayers.getAdditiveGlow());

        class_243 camPos = camera.method_19326();
        class_243 origin = getPosition(tickDelta);
        // Built from the origin and the age, so the arcs keep one shape within a tick and
        // re-jitter on the next. For example, origin x 1 and z 2 at age 3 give 333 + 222 + 3 =
        // 558. Each link then adds its own index so that links differ from one another.
        long seed = (long)(origin.field_1352 * 333.0 + origin.field_1350 * 111.0) + age;

        matrices.method_22903();
        // Shifts by camPos − origin. Combined with the camera-relative endpoints computed below,
        // this places each chain point p at p − origin in the incoming frame.
        matrices.method_22904(
            -(origin.field_1352 - camPos.field_1352),
            -(origin.field_1351 - camPos.field_1351),
            -(origin.field_1350 - camPos.field_1350)
        );

        for (int i = 0; i < chainPoints.size() - 1; i++) {
            class_243 p1 = chainPoints.get(i).method_1020(camPos);
            class_243 p2 = chainPoints.get(i + 1).method_1020(camPos);
            class_243 dir = p2.method_1020(p1);
            float len = (float) dir.method_1033();
            // Coincident points give no direction for the angles or the arcs, so the whole link is
            // skipped, including its end bloom.
            if (len < 0.001f) continue;

            // Branches are tried in order and the first substring match wins. Broad keys such as
            // "ZERO", "HYDRO", "AERO" and "BLOOD" therefore catch any archetype that contains
            // them, unless an earlier branch has already matched. For example, an archetype
            // containing both "HYDRO" and "ZERO" takes the lance branch.
            if (archetype.contains("ABYSSAL_CHAIN_HARPOON") || archetype.contains("CHAIN_HARPOON") || archetype.contains("CHAIN_TETHER")) {
                net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawChainTetherLinks(
                    matrices, additive, p1, p2, 0.22f, 0.45f, age * 0.15f, 
                    palette[0], palette[1], palette[2], alpha * 0.95f
                );
            } else if (archetype.contains("PETRIFYING_GORGON_GAZE") || archetype.contains("GORGON_GAZE")) {
                net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawGorgonGazeBeam(
                    matrices, additive, p1, p2, 16.0f, age * 0.1f, 
                    palette[0], palette[1], palette[2], alpha * 0.9f
                );
            } else if (archetype.contains("VERDANT_CHAIN_MENDING") || archetype.contains("CHAIN_MENDING")) {
                net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawVerdantLeafyTether(
                    matrices, additive, p1, p2, 0.25f, age * 0.15f, 
                    palette[0], palette[1], palette[2], alpha * 0.95f
                );
            } else if (archetype.contains("SPIRITUAL_CONDUIT_LINK") || archetype.contains("CONDUIT_LINK")) {
                net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawSpiritualConduitTethers(
                    matrices, additive, p1, p2, age * 0.2f, 
                    palette[0], palette[1], palette[2], alpha * 0.95f
                );
            } else if (archetype.contains("ABSOLUTE_ZERO_LANCE") || archetype.contains("ZERO") || archetype.contains("ICE_LANCE")) {
                // A nested push, so the midpoint translation and the rotations apply only to the
                // javelin.
                matrices.method_22903();
                matrices.method_22904(p1.field_1352 + dir.field_1352 * 0.5, p1.field_1351 + dir.field_1351 * 0.5, p1.field_1350 + dir.field_1350 * 0.5);
                // Yaw comes from the horizontal direction and pitch from the vertical rise, and
                // together they turn the local frame toward the link. A link along +X gives
                // atan2(0, 1) = 0 and a yaw of −90, so the frame turns 90 degrees about Y.
                float yaw = (float)(class_3532.method_15349(dir.field_1350, dir.field_1352) * (180.0f / Math.PI)) - 90.0f;
                float pitch = (float)-(class_3532.method_15349(dir.field_1351, Math.sqrt(dir.field_1352*dir.field_1352 + dir.field_1350*dir.field_1350)) * (180.0f / Math.PI));
                matrices.method_22907(class_7833.field_40716.rotationDegrees(-yaw));
                matrices.method_22907(class_7833.field_40714.rotationDegrees(pitch));
                net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawCrystalJavelin(
                    matrices, additive, len, 0.22f, 0.12f, 
                    palette[0], palette[1], palette[2], alpha * 0.95f
                );
                // Popped before the arc because the arc takes p1 and p2, which are expressed in
                // the outer frame rather than the midpoint frame.
                matrices.method_22909();
                net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawJaggedLightningArc(
                    matrices, additive, p1, p2, 0.16f, 0.12f, seed + i, 8, 
                    palette[0], palette[1], palette[2], alpha * 0.9f
                );
            } else if (archetype.contains("PRESSURIZED_HYDRO_CANNON") || archetype.contains("HYDRO")) {
                matrices.method_22903();
                matrices.method_22904(p1.field_1352 + dir.field_1352 * 0.5, p1.field_1351 + dir.field_1351 * 0.5, p1.field_1350 + dir.field_1350 * 0.5);
                // The crest sits at the link midpoint without any rotation, so it keeps the same
                // facing whatever the link direction. Its phase includes tickDelta so it moves
                // smoothly between ticks.
                net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawTidalWaveCrest(
                    matrices, additive, 1.2f, 0.8f, 0.5f, (age + tickDelta) * 0.3f, 
                    palette[0], palette[1], palette[2], alpha * 0.85f
                );
                matrices.method_22909();
                net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawJaggedLightningArc(
                    matrices, additive, p1, p2, 0.25f, 0.1f, seed + i, 6, 
                    palette[0], palette[1], palette[2], alpha * 0.85f
                );
            } else if (archetype.contains("AERO_SLASH_BARRAGE") || archetype.contains("AERO")) {
                matrices.method_22903();
                matrices.method_22904(p1.field_1352 + dir.field_1352 * 0.5, p1.field_1351 + dir.field_1351 * 0.5, p1.field_1350 + dir.field_1350 * 0.5);
                // Turns 45 degrees per tick, which is a full turn every 8 ticks.
                float spin = (age + tickDelta) * 45.0f;
                matrices.method_22907(class_7833.field_40716.rotationDegrees(spin));
                net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawRazorWindCrescent(
                    matrices, additive, 0.95f, 4.3982296f, 0.25f, 
                    palette[0], palette[1], palette[2], alpha * 0.9f
                );
                // Adds to the spin, placing the second crescent opposite the first and drawing it
                // in the secondary colour.
                matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0f));
                net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawRazorWindCrescent(
                    matrices, additive, 0.95f, 4.3982296f, 0.25f, 
                    palette[3], palette[4], palette[5], alpha * 0.9f
                );
                matrices.method_22909();
            } else if (archetype.contains("LEECHING_BLOOD_TETHER") || archetype.contains("BLOOD")) {
                // This helix call takes no palette colours, so it looks the same for every school.
                // Only the skull sigil at the link end uses the palette.
                net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawPrismaticQuadHelix(
                    matrices, additive, p1, p2, 0.28f, (age + tickDelta) * 0.2f, alpha * 0.9f
                );
                matrices.method_22903();
                matrices.method_22904(p2.field_1352, p2.field_1351, p2.field_1350);
                net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawNecroticSkullSigil(
                    matrices, additive, 0.45f, (age + tickDelta) * 0.1f, 
                    palette[0], palette[1], palette[2], alpha * 0.85f
                );
                matrices.method_22909();
            } else if (archetype.contains("JUDGEMENT_SOLAR_BEAM") || archetype.contains("JUDGEMENT")) {
                matrices.method_22903();
                // The pillar is anchored at the link end, so every point after the first gets its
                // own pillar.
                matrices.method_22904(p2.field_1352, p2.field_1351, p2.field_1350);
                net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawDivineLightPillar(
                    matrices, additive, 1.4f, 25.0f, age * 4.0f,
                    palette[0], palette[1], palette[2], alpha * 0.95f
                );
                matrices.method_22909();
            } else if (archetype.contains("PRISMATIC_BEAM_OF_ANCIENTS") || archetype.contains("PRISMATIC")) {
                net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawPrismaticQuadHelix(
                    matrices, additive, p1, p2, 0.35f, (age + tickDelta) * 0.25f, alpha * 0.95f
                );
            } else {
                // Two jagged arcs: a narrow one in the primary colour, a wider fainter one in the secondary colour
                net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawJaggedLightningArc(
                    matrices, additive, p1, p2, 0.14f, 0.35f, seed + i * 57, 8, 
                    palette[0], palette[1], palette[2], alpha * 0.95f
                );
                // The different seed offsets keep the wider arc's jitter from tracing the same
                // path as the narrow one.
                net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawJaggedLightningArc(
                    matrices, additive, p1, p2, 0.24f, 0.5f, seed + i * 57 + 7, 8, 
                    palette[3], palette[4], palette[5], alpha * 0.6f
                );
            }

            // Runs for every link that is not skipped, so every chain point except the first gets
            // a 0.75-sized bloom.
            matrices.method_22903();
            matrices.method_22904(p2.field_1352, p2.field_1351, p2.field_1350);
            net.dalsavik.spellengine.client.geometry.SpellMeshRenderer.drawSoftRadialBloom(
                matrices, additive, camera.method_23767(), 0.75f, 
                palette[0], palette[1], palette[2], alpha * 0.85f, 16
            );
            matrices.method_22909();
        }
        
        // Balances the push made before the loop. Each branch pops its own pushes, so the stack
        // ends at the depth it started at.
        matrices.method_22909();
    }
}
