/*
 * Client-side visual for a small projectile: each tick follows its bound entity, or coasts by its
 * last velocity when none is bound, adds the new position to a ribbon trail and reports whether to
 * keep living. Rendering interpolates between the two latest tick positions, draws the trail in a
 * shifted frame, then two additive camera-facing blooms at the unshifted origin, so render depends
 * on tick having filled prevPos and currentPos.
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

/**
 * Procedural visual instance for a Nature's Spore:
 * a small green nature-orb glow.
 * Tracks the entity's flight position via ribbon trail.
 */
@Environment(EnvType.CLIENT)
public class NatureSporeVisualInstance implements SpellVisualInstance {

    private final class_1297 boundEntity;
    private class_243 currentPos;
    private class_243 prevPos;
    /**
     * Advances the position each tick when no entity is bound.
     */
    private class_243 velocity;
    private int age = 0;
    private final int maxLifetime;

    // Nature palette constants (verdant green)
    private static final float NAT_R     = 0.35f;
    private static final float NAT_G     = 0.95f;
    private static final float NAT_B     = 0.3f;

    /**
     * Brighter, yellower core colour for the inner bloom; the outer bloom uses its own literal
     * colour.
     */
    private static final float CORE_R    = 0.7f;
    private static final float CORE_G    = 1.0f;
    private static final float CORE_B    = 0.25f;

    private final RibbonTrailRenderer trail;

    public NatureSporeVisualInstance(class_1297 entity, int maxLifetime) {
        this.boundEntity = entity;
        this.currentPos = entity.method_19538();
        this.prevPos = entity.method_19538();
        this.velocity = entity.method_18798();
        this.maxLifetime = maxLifetime;

        // Short, thin verdant trail
        this.trail = new RibbonTrailRenderer(10, 0.16f);
    }

    @Override
    public boolean tick() {
        age++;
        // Saved before the update so getPosition can blend across the latest tick.
        prevPos = currentPos;

        if (boundEntity != null) {
            // A removed entity ends the visual at once, without adding a trail point.
            if (boundEntity.method_31481()) return false;
            currentPos = boundEntity.method_19538();
            velocity = boundEntity.method_18798();
        } else {
            currentPos = currentPos.method_1019(velocity);
        }

        trail.addPoint(currentPos);
        trail.tick();

        // age is 1 after the first tick, so with maxLifetime 20 the visual lives 20 ticks and the
        // 21st tick returns false.
        return age <= maxLifetime;
    }

    @Override
    public class_243 getPosition(float tickDelta) {
        // Linear blend, e.g. tickDelta 0.5 between x 10 and x 12 gives 11.
        double x = class_3532.method_16436(tickDelta, prevPos.field_1352, currentPos.field_1352);
        double y = class_3532.method_16436(tickDelta, prevPos.field_1351, currentPos.field_1351);
        double z = class_3532.method_16436(tickDelta, prevPos.field_1350, currentPos.field_1350);
        return new class_243(x, y, z);
    }

    @Override
    public void render(class_4587 matrices, class_4597 consumers, class_4184 camera, float tickDelta) {
        float animProgress = age + tickDelta;
        class_4588 additive = consumers.getBuffer(SpellRenderLayers.getAdditiveGlow());

        class_243 camPos = camera.method_19326();
        class_243 center = getPosition(tickDelta);

        // 1. RENDER RIBBON SPELL TRAIL (world space)
        matrices.method_22903();
        // Shifts by the camera-minus-center offset, e.g. a center 5 blocks east of the camera
        // shifts 5 blocks west, so trail points are placed relative to camPos.
        matrices.method_22904(-(center.field_1352 - camPos.field_1352), -(center.field_1351 - camPos.field_1351), -(center.field_1350 - camPos.field_1350));
        trail.render(matrices, additive, camPos, NAT_R, NAT_G, NAT_B, 0.85f);
        // Popped so the blooms below use the unshifted origin.
        matrices.method_22909();

        // 2. SOFT RADIAL VERDANT BLOOM (camera-facing additive halos)
        // Small bright core bloom
        SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(), 0.22f,
            CORE_R, CORE_G, CORE_B, 0.95f, 16);

        // Larger, fainter outer bloom aura
        SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(), 0.42f,
            0.2f, 0.85f, 0.35f, 0.55f, 16);
    }
}
