/*
 * Client-only renderer that draws a windwall entity as an animated mesh turned to the entity's
 * yaw. Each frame reads the wall's width, height and curvature from the entity, then hands the
 * rest of rendering to the parent.
 */
package net.dalsavik.spellengine.client.renderer;

import net.dalsavik.spellengine.client.geometry.SpellMeshRenderer;
import net.dalsavik.spellengine.client.pipeline.SpellRenderLayers;
import net.dalsavik.spellengine.entity.SpellEngineWindwallEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public class WindwallEntityRenderer extends class_897<SpellEngineWindwallEntity> {
    public WindwallEntityRenderer(class_5617.class_5618 ctx) { super(ctx); }

    @Override
    public void method_3936(SpellEngineWindwallEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // Push a matrix frame so the yaw rotation applies only to the mesh; the matching pop
        // before the super call keeps the rotation out of the inherited rendering.
        matrices.method_22903();

        // Rotate the wall around the Y axis to match the entity's yaw
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F - entity.method_36454()));

        class_4588 consumer = vertexConsumers.getBuffer(SpellRenderLayers.getAdditiveGlow());
        // The interpolated age, scaled by 0.12, drives the mesh animation: age 10 with tickDelta
        // 0.5 gives a time of 1.26.
        float time = (entity.getAge() + tickDelta) * 0.12F;

        SpellMeshRenderer.drawWindwallMesh(
                matrices, consumer,
                entity.getWallWidth(),
                entity.getWallHeight(),
                entity.getWallCurvature(),
                time,
                0.65F, 0.95F, 1.0F, 0.80F
        );

        matrices.method_22909();
        // The parent render runs after the pop, so it sees the untransformed matrix stack.
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Override
    public class_2960 method_3931(SpellEngineWindwallEntity entity) { return null; }
}
