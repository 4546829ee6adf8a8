/*
 * Draws a camera-facing holographic console above each Spellforge block every frame. Colors come
 * from the block's cached synthesis for the local player, a dye color, or the tier. Laser supports
 * are drawn in block space first. A parent matrix push then positions, yaws and tilts the board,
 * and every later element is drawn in that frame: halo rings, glass, brackets, grid cells, synergy
 * links, socketed items, and, when a synthesis exists, the gem, its gimbal rings and the status
 * text. Each nested push is matched by a pop, and the parent push is popped at the end.
 */
package net.dalsavik.spelltesting.client;

import net.dalsavik.spellengine.client.geometry.SpellMeshRenderer;
import net.dalsavik.spelltesting.block.SpellforgeTier;
import net.dalsavik.spelltesting.block.entity.SpellforgeBlockEntity;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;

import org.joml.Matrix4f;

/**
 * 3D Hologram Renderer for the Spellforge grid.
 * Draws a floating holographic board of glowing lines, rings, labels, and the hovering socketed items.
 */
public class SpellforgeBlockEntityRenderer implements class_827<SpellforgeBlockEntity> {

    /**
     * Taken from the renderer factory context at construction and used only for the status, title
     * and badge labels.
     */
    private final class_327 textRenderer;

    public SpellforgeBlockEntityRenderer(class_5614.class_5615 ctx) {
        this.textRenderer = ctx.method_32143();
    }

    @Override
    public void method_3569(SpellforgeBlockEntity entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        SpellforgeTier tier = entity.getTier();
        int gridSize = tier.gridSize;
        // Adding the partial tick keeps rotations and bobbing smooth between ticks; every
        // animation below is a multiple of this value.
        float time = (float) entity.getTicks() + tickDelta;
        boolean hasItems = !entity.method_5442();

        // Color theme palette based on cached synthesis state (Active CLIENT PLAYER loadout focus!)
        class_1657 clientPlayer = class_310.method_1551().field_1724;
        // May be null. In that case the theme stays cyan (or teal for TRANSCENDENT), and the
        // links, gimbal rings, gem and labels are all skipped.
        SpellSynthesisResult syn = entity.getCachedSynthesis(clientPlayer);
        class_4588 beamConsumer = vertexConsumers.getBuffer(class_1921.method_23593()); // High transparency, additive glowing layer!

        float red = 0.0f, green = 0.92f, blue = 1.0f; // base electric cyan
        float alpha = 0.95f;

        // A dye value of 0 means no dye. Otherwise 0xRRGGBB is unpacked: for example, 0xFF8800
        // gives red 1.0, green 136/255 ≈ 0.53 and blue 0.
        if (syn != null && syn.customDyeColor != 0) {
            int c = syn.customDyeColor;
            red = ((c >> 16) & 0xFF) / 255.0f;
            green = ((c >> 8) & 0xFF) / 255.0f;
            blue = (c & 0xFF) / 255.0f;
        } else if (tier == SpellforgeTier.TRANSCENDENT) {
            red = 0.1f; green = 0.95f; blue = 0.9f; // teal/spectral
        }

        // Make the board dynamically orient toward the camera
        class_4184 camera = class_310.method_1551().field_1773.method_19418();
        // Horizontal offset from the block's center (+0.5 on X and Z) to the camera. Only X and Z
        // are used, so the board turns about the vertical axis and never pitches toward the
        // camera.
        double dx = camera.method_19326().field_1352 - (entity.method_11016().method_10263() + 0.5);
        double dz = camera.method_19326().field_1350 - (entity.method_11016().method_10260() + 0.5);
        // Converts the atan2 angle to degrees and shifts it by -90. For example, a camera straight
        // along +X (dz = 0) gives atan2 = 0 and a yaw of -90.
        float console_yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0f;

        // Draw holographic laser support lines from the base corners up to the projection board
        float basePlateY = 1.01f; // slightly above the block
        float boardY = 1.45f; // below the board center (1.7)

        // Emitter coordinates (corners of the base plate)
        HologramVectorRenderer.drawLaserLine(matrices, beamConsumer, new class_243(0.15, basePlateY, 0.15), new class_243(0.5, boardY, 0.5), 0.012f, red, green, blue, 0.6f);
        HologramVectorRenderer.drawLaserLine(matrices, beamConsumer, new class_243(0.85, basePlateY, 0.15), new class_243(0.5, boardY, 0.5), 0.012f, red, green, blue, 0.6f);
        HologramVectorRenderer.drawLaserLine(matrices, beamConsumer, new class_243(0.15, basePlateY, 0.85), new class_243(0.5, boardY, 0.5), 0.012f, red, green, blue, 0.6f);
        HologramVectorRenderer.drawLaserLine(matrices, beamConsumer, new class_243(0.85, basePlateY, 0.85), new class_243(0.5, boardY, 0.5), 0.012f, red, green, blue, 0.6f);

        // Parent push for everything attached to the board; it is popped by the final pop at the
        // end of the method.
        matrices.method_22903();

        // Float above the center of the block (raised and centered)
        matrices.method_22904(0.5, 1.7, 0.5); // chest-level projection
        
        // Orient dynamically toward the camera
        matrices.method_22907(class_7833.field_40715.rotationDegrees(console_yaw));
        
        // Tilt the board 25 degrees around the X axis
        matrices.method_22907(class_7833.field_40714.rotationDegrees(25.0f));

        // Board half-extents
        float boardW = 0.48f;
        float boardH = 0.48f;

        float matrixSpan = 0.82f;

        // The 0.82 span is split evenly into gridSize cells and sits inside the 0.48 half-extent
        // glass. For gridSize 3, the stride is about 0.273, and column 0's center is -0.41 + 0.137
        // = -0.273. Rows start at the top (startY = +0.41) and run downward.
        float cellStride = matrixSpan / gridSize;
        float startX = -matrixSpan / 2.0f;
        float startY = matrixSpan / 2.0f;

        // Draw outermost rotating hologram energy halos behind the console glass
        matrices.method_22903();
        matrices.method_22904(0, 0, -0.04);
        // The second rotation below is applied on top of this one, so the inner ring's net spin is
        // time × (1.0 − 2.2) = −1.2 × time.
        matrices.method_22907(class_7833.field_40718.rotationDegrees(time * 1.0f));
        HologramVectorRenderer.drawHologramRing(matrices, beamConsumer, 0.62f, 0.010f, red, green, blue, 0.45f, 32);
        matrices.method_22907(class_7833.field_40718.rotationDegrees(-time * 2.2f));
        HologramVectorRenderer.drawHologramRing(matrices, beamConsumer, 0.52f, 0.008f, 0.4f, 1.0f, 0.9f, 0.35f, 24);
        // Pops the halo frame so the glass and grid are not offset to z = −0.04 or rotated.
        matrices.method_22909();

        // Draw translucent holographic monitor glass slab behind the grid!
        HologramVectorRenderer.drawConsoleGlassPlane(matrices, beamConsumer, boardW, boardH, red, green, blue, 0.50f);

        // Draw heavy glowing corner brackets around the console panel!
        HologramVectorRenderer.drawCornerBrackets(matrices, beamConsumer, boardW + 0.03f, boardH + 0.03f, 0.12f, 0.018f, red, green, blue, 0.95f);

        // Draw top and bottom console readout scan lines
        HologramVectorRenderer.drawLaserLine(matrices, beamConsumer, new class_243(-boardW, boardH, 0.022), new class_243(boardW, boardH, 0.022), 0.020f, red, green, blue, 0.85f);
        HologramVectorRenderer.drawLaserLine(matrices, beamConsumer, new class_243(-boardW, -boardH, 0.022), new class_243(boardW, -boardH, 0.022), 0.020f, red, green, blue, 0.85f);

        // Grid cells, highlighted where a slot is occupied
        for (int row = 0; row < gridSize; row++) {
            for (int col = 0; col < gridSize; col++) {
                // Row-major slot index. For gridSize 3, row 1 and column 2 give slot 5. The
                // block's inventory must hold at least gridSize² slots.
                int sIdx = col + row * gridSize;
                float cx = startX + (col + 0.5f) * cellStride;
                float cy = startY - (row + 0.5f) * cellStride;
                class_1799 stack = entity.method_5438(sIdx);
                boolean isOccupied = !stack.method_7960();
                // Occupied cells use a fixed bright cyan at high alpha, whatever the theme. Empty
                // cells keep the theme color at 0.45 alpha. The 0.9 cell size leaves a 10% gap
                // between neighbors.
                float cr = isOccupied ? 0.3f : red;
                float cg = isOccupied ? 1.0f : green;
                float cb = isOccupied ? 1.0f : blue;
                float ca = isOccupied ? 0.95f : 0.45f;
                HologramVectorRenderer.draw2DGridCell(matrices, beamConsumer, cx, cy, cellStride * 0.9f, cr, cg, cb, ca, isOccupied);
            }
        }

        // Synergy links between slots; each link is {slotA, slotB, rgbColor}
        if (syn != null && syn.synergyLinkSlots != null) {
            for (int[] link : syn.synergyLinkSlots) {
                int slotA = link[0];
                int slotB = link[1];
                int linkColor = link[2];
                // Links whose slot is at or beyond the tier's slot count are silently skipped.
                // In-range slots are mapped back to cell centers, with column = slot % gridSize
                // and row = slot / gridSize. For example, slot 5 with gridSize 3 gives column 2,
                // row 1.
                if (slotA < tier.totalSlots && slotB < tier.totalSlots) {
                    float ax = startX + (slotA % gridSize + 0.5f) * cellStride;
                    float ay = startY - (slotA / gridSize + 0.5f) * cellStride;
                    float bx = startX + (slotB % gridSize + 0.5f) * cellStride;
                    float by = startY - (slotB / gridSize + 0.5f) * cellStride;
                    float lr = ((linkColor >> 16) & 0xFF) / 255.0f;
                    float lg = ((linkColor >> 8) & 0xFF) / 255.0f;
                    float lb = (linkColor & 0xFF) / 255.0f;
                    // Link colors are unpacked from 0xRRGGBB the same way as the dye color. They
                    // are drawn at z = 0.03, just in front of the cells, so they are not hidden by
                    // them.
                    HologramVectorRenderer.drawLaserLine(matrices, beamConsumer, new class_243(ax, ay, 0.03), new class_243(bx, by, 0.03), 0.026f, lr, lg, lb, 0.95f);
                }
            }
        }

        // Gimbal rings around the spell gem
        if (syn != null) {
            // The rings are centered at 0.80 above the board origin (0.48 + 0.32), slightly below
            // the gem's 0.83 used later.
            float gemOffsetY = boardH + 0.32f;
            matrices.method_22903();
            matrices.method_46416(0.0f, gemOffsetY, 0.0f);

            // Unlike the halos, each ring gets its own push and pop, so its rotations do not
            // compound with the other rings'.
            matrices.method_22903();
            matrices.method_22907(class_7833.field_40716.rotationDegrees(time * 3.0f));
            HologramVectorRenderer.drawHologramRing(matrices, beamConsumer, 0.28f, 0.01f, red, green, blue, 0.85f, 24);
            matrices.method_22909();

            matrices.method_22903();
            matrices.method_22907(class_7833.field_40714.rotationDegrees(time * -2.5f));
            matrices.method_22907(class_7833.field_40716.rotationDegrees(45.0f));
            HologramVectorRenderer.drawHologramRing(matrices, beamConsumer, 0.33f, 0.01f, 0.4f, 1.0f, 0.9f, 0.75f, 24);
            matrices.method_22909();

            matrices.method_22903();
            matrices.method_22907(class_7833.field_40718.rotationDegrees(time * 2.0f));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(30.0f));
            HologramVectorRenderer.drawHologramRing(matrices, beamConsumer, 0.38f, 0.01f, 1.0f, 0.85f, 0.2f, 0.7f, 24);
            matrices.method_22909();

            matrices.method_22909();
        }

        // Draw each individual socketed item in front of the board (z=0.065 to avoid clipping with board!)
        for (int row = 0; row < gridSize; row++) {
            // Items get a second pass over the slots and are drawn into the shared
            // vertexConsumers, not the beam layer. This lets them use their normal item rendering.
            for (int col = 0; col < gridSize; col++) {
                int sIdx = col + row * gridSize;
                class_1799 stack = entity.method_5438(sIdx);
                if (!stack.method_7960()) {
                    float cx = startX + (col + 0.5f) * cellStride;
                    float cy = startY - (row + 0.5f) * cellStride;
                    matrices.method_22903();
                    matrices.method_22904(cx, cy, 0.065);
                    // Sways about ±8 degrees. Adding sIdx to the phase keeps neighboring items out
                    // of step.
                    matrices.method_22907(class_7833.field_40718.rotationDegrees((float) Math.sin(time * 0.08f + sIdx) * 8.0f));
                    matrices.method_22905(0.26f, 0.26f, 0.26f);
                    // 0xF000F0 is full-bright packed light, so items glow regardless of the world
                    // light level; the seed is fixed at 0.
                    class_310.method_1551().method_1480().method_23178(stack, class_811.field_4319, 0xF000F0, class_4608.field_21444,
                            matrices, vertexConsumers, entity.method_10997(), 0);
                    matrices.method_22909();
                }
            }
        }

        // -------------------------------------------------------------
        // 3D Hologram Drawing Suite: Spirit Gem, Status & Labels
        // -------------------------------------------------------------
        if (syn != null) {
            class_4588 hologramConsumer = vertexConsumers.getBuffer(class_1921.method_23593());
            // The gem sits at 0.83 above the board center and bobs by ±0.03 as the sine of time ×
            // 0.06 swings.
            float gemOffsetY = boardH + 0.35f;
            float gemBob = (float) Math.sin(time * 0.06f) * 0.03f;

            matrices.method_22903();
            matrices.method_22904(0.0, gemOffsetY + gemBob, 0.05);

            // 1. Gem color: dye color first, otherwise by primary element
            float sR = 1.0f, sG = 0.5f, sB = 0.1f;
            if (syn.customDyeColor != 0) {
                int c = syn.customDyeColor;
                sR = ((c >> 16) & 0xFF) / 255.0f;
                sG = ((c >> 8) & 0xFF) / 255.0f;
                sB = (c & 0xFF) / 255.0f;
            } else if (syn.primaryElement != null) {
                switch (syn.primaryElement) {
                    case FROST:
                    case ICE_LANCE:
                    case WATER:
                        sR = 0.25f; sG = 0.85f; sB = 1.0f;
                        break;
                    case LIGHTNING:
                    case TESLA:
                    case WIND:
                        sR = 0.35f; sG = 0.95f; sB = 1.0f;
                        break;
                    case EARTH:
                    case LIFE:
                        sR = 0.2f; sG = 0.95f; sB = 0.3f;
                        break;
                    case ACID:
                    case BLIGHT:
                        sR = 0.4f; sG = 0.95f; sB = 0.15f;
                        break;
                    case VOID:
                    case ASTRAL:
                    case ECLIPSE:
                        sR = 0.7f; sG = 0.1f; sB = 0.95f;
                        break;
                    case HOLY:
                    case SOUL:
                        sR = 1.0f; sG = 0.95f; sB = 0.6f;
                        break;
                    default:
                        sR = 1.0f; sG = 0.45f; sB = 0.05f;
                        break;
                }
            }

            // The bloom is drawn before the spin push below, so the glow itself does not rotate
            // with the gem.
            SpellMeshRenderer.drawSoftRadialBloom(matrices, hologramConsumer, camera.method_23767(), 0.32f, sR, sG, sB, 0.65f, 20);

            // One spin and tilt frame is shared by every gem shape and the instability arc; it is
            // popped first of the two pops after the arc.
            matrices.method_22903();
            matrices.method_22907(class_7833.field_40716.rotationDegrees(time * 2.5f));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(15.0f));

            // 2. Gem shape by element and delivery form
            if (syn.primaryElement == SpellSynthesisResult.PrimaryElement.VOID
                    || syn.form == SpellSynthesisResult.DeliveryForm.SINGULARITY) {
                // Black hole core with accretion disc
                SpellMeshRenderer.drawSphere(matrices, hologramConsumer, 0.14f, 10, 10, 0.02f, 0.01f, 0.05f, 0.95f);
                SpellMeshRenderer.drawAccretionDisc(matrices, hologramConsumer, 0.14f, 0.32f, 15.0f, 0.0f, time * 4.0f, 24, 0.75f, 0.15f, 0.9f, 0.85f);
            } else if (syn.primaryElement == SpellSynthesisResult.PrimaryElement.FROST
                    || syn.primaryElement == SpellSynthesisResult.PrimaryElement.ICE_LANCE) {
                // Ice crystal with four orbiting shards
                SpellMeshRenderer.drawCrystallineOctahedron(matrices, hologramConsumer, 0.16f, 0.22f, sR, sG, sB, 0.9f);
                for (int si = 0; si < 4; si++) {
                    // The four shards sit 90° apart and orbit at 3.5° per tick. Their height
                    // follows sin(2 × angle), so each shard bobs twice per orbit.
                    double sAngle = Math.toRadians(time * 3.5f + si * 90);
                    matrices.method_22903();
                    matrices.method_22904(Math.cos(sAngle) * 0.24, Math.sin(sAngle * 2.0) * 0.05, Math.sin(sAngle) * 0.24);
                    SpellMeshRenderer.drawCrystallineOctahedron(matrices, hologramConsumer, 0.045f, 0.06f, 0.6f, 0.95f, 1.0f, 0.85f);
                    matrices.method_22909();
                }
            } else if (syn.form == SpellSynthesisResult.DeliveryForm.BLAST
                    || syn.form == SpellSynthesisResult.DeliveryForm.NOVA) {
                SpellMeshRenderer.drawRunicGroundRing(matrices, hologramConsumer, 0.28f, 0.02f, time * 0.05f, 8, sR, sG, sB, 0.75f);
                SpellMeshRenderer.drawCrystallineOctahedron(matrices, hologramConsumer, 0.12f, 0.16f, sR, sG, sB, 0.95f);
            } else if (syn.form == SpellSynthesisResult.DeliveryForm.PROTECTIVE_WARD
                    || syn.form == SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA) {
                SpellMeshRenderer.drawCylinderPillar(matrices, hologramConsumer, 0.2f, 0.4f, 16, sR, sG, sB, 0.55f);
                SpellMeshRenderer.drawRunicGroundRing(matrices, hologramConsumer, 0.26f, 0.02f, time * 0.05f, 8, sR, sG, sB, 0.85f);
            } else {
                SpellMeshRenderer.drawSphere(matrices, hologramConsumer, 0.15f, 12, 12, sR, sG, sB, 0.9f);
                SpellMeshRenderer.drawSwirlingFlameTendril(matrices, hologramConsumer, 0.22f, 0.28f, 0.02f, 0.0f, time * 0.1f, 16, sR, sG * 0.8f, sB * 0.2f, 0.75f);
            }

            // Unstable spells crackle with a lightning arc
            if (syn.instabilityPercentage > 100) {
                float instR = 1.0f;
                float instG = syn.instabilityPercentage > 140 ? 0.1f : 0.6f;
                float instB = 0.1f;
                class_243 a1 = new class_243(-0.2, 0.1, 0.0);
                class_243 a2 = new class_243(0.2, -0.1, 0.1);
                SpellMeshRenderer.drawJaggedLightningArc(matrices, hologramConsumer, a1, a2, 0.01f, 0.06f, (long) (time * 10.0f), 4, instR, instG, instB, 0.9f);
            }

            // The first pop leaves the spin frame and the second leaves the gem's bob frame,
            // returning to the board frame.
            matrices.method_22909();
            matrices.method_22909();

            // 3. Status Title, Name Labels & Badges
            matrices.method_22903();
            matrices.method_22904(0.0, gemOffsetY + 0.38f, 0.03);
            // Negating X and Y maps font space, where Y runs down, onto the board so text reads
            // upright. At 0.01 per unit, 100 font units span one block. With Y flipped, the line
            // at −12 sits above the title at 0 and the badge at 12.
            matrices.method_22905(-0.01f, -0.01f, 0.01f);
            Matrix4f textMat = matrices.method_23760().method_23761();

            String statusText;
            // Awakened takes precedence. A harmonized spell, or one at 0% strain, shows the
            // HARMONY line with a fixed 0% label. Other strain values fall into bands: 1–120 is
            // STABLE, 121–160 is VOLATILE, and anything higher is MELTDOWN. Values of 101–120
            // therefore show STABLE while the red-orange arc is also drawn.
            if (syn.isAwakened) {
                statusText = "§d★ AWAKENED MASTERWORK ★";
            } else if (!syn.isHarmonized && syn.instabilityPercentage > 0) {
                if (syn.instabilityPercentage <= 120) {
                    statusText = "§a[ ⚡ STABLE // " + syn.instabilityPercentage + "% STRAIN ]";
                } else if (syn.instabilityPercentage <= 160) {
                    statusText = "§6[ ♨ VOLATILE OVERCLOCK // " + syn.instabilityPercentage + "% STRAIN ]";
                } else {
                    statusText = "§c[ ⚠ MELTDOWN WARNING // " + syn.instabilityPercentage + "% STRAIN ⚠ ]";
                }
            } else {
                statusText = "§b[ ✦ HARMONY // 0% STRAIN ✦ ]";
            }

            int w1 = textRenderer.method_1727(statusText);
            // Each line is centered by shifting it left by half its measured width. It is drawn
            // with a translucent black background (0x66000000) and full-bright light.
            textRenderer.method_27521(statusText, -w1 / 2.0f, -12.0f, 0xFFFFFF, false, textMat, vertexConsumers,
                    class_327.class_6415.field_33994, 0x66000000, 0xF000F0);

            String titleText = "§6★ " + syn.spellName + " §e★";
            int w2 = textRenderer.method_1727(titleText);
            textRenderer.method_27521(titleText, -w2 / 2.0f, 0.0f, 0xFFFFFF, false, textMat, vertexConsumers,
                    class_327.class_6415.field_33994, 0x66000000, 0xF000F0);

            // Only the first badge is displayed; any others in the list are not shown here.
            if (!syn.craftingBadges.isEmpty()) {
                String badgeText = syn.craftingBadges.get(0);
                int w3 = textRenderer.method_1727(badgeText);
                textRenderer.method_27521(badgeText, -w3 / 2.0f, 12.0f, 0x00FFFF, false, textMat, vertexConsumers,
                        class_327.class_6415.field_33994, 0x66000000, 0xF000F0);
            }
            matrices.method_22909();
        }
        matrices.method_22909(); // end 3D gimbal parent matrix
    }
}
