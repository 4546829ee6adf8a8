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
 * ✅ RUS: Вижуал ледяной кометы — ледяное сияние + трейл инея + кристалл с морозным ядром
 * + орбитальные осколки. Архетип волны заменяет ядро гребнем волны.
 * ENG: Ice comet visual — frost glow + frost trail + crystal with frost core + orbiting shards.
 * A tidal wave archetype replaces the core with a wave crest.
 */
@Environment(EnvType.CLIENT)
public class IceCometVisualInstance implements SpellVisualInstance {
    
    private final class_1297 boundEntity;
    
    private class_243 currentPos;
    
    private class_243 prevPos;
    
    private class_243 velocity;
    
    private int age = 0;
    
    private final int maxLifetime;

    private final String archetype;

    private final float[] palette;

    // ✅ RUS: Внутренний слой морозного эфира / ENG: Internal frost core ether
    private final RibbonTrailRenderer innerFrostTrail;

    // ✅ RUS: Внешний слой ледяного тумана / ENG: External frost mist ribbon
    private final RibbonTrailRenderer outerMistTrail;
    
    /**
     * Without an archetype the comet uses the crystal core, not the wave crest.
     */
    public IceCometVisualInstance(class_1297 entity, int maxLifetime) {
        this(entity, maxLifetime, "GLACIAL_COMET");
    }

    public IceCometVisualInstance(class_1297 entity, int maxLifetime, String archetype) {
        // ✅ RUS: Читаем начальную позицию и скорость / ENG: Read initial position and velocity
        this.boundEntity = entity;
        this.currentPos = entity.method_19538();
        // prevPos starts equal to currentPos, so the first interpolated frame does not jump.
        this.prevPos = entity.method_19538();
        this.velocity = entity.method_18798();
        // Unlike the other visuals, maxLifetime is not clamped. A value of 0 ends the visual on
        // its first tick.
        this.maxLifetime = maxLifetime;
        this.archetype = archetype != null ? archetype : "GLACIAL_COMET";
        this.palette = SpellRenderLayers.getSchoolPalette(this.archetype);
        this.innerFrostTrail = new RibbonTrailRenderer(18, 0.25f);
        this.outerMistTrail = new RibbonTrailRenderer(24, 0.58f);
    }
    
    @Override
    public boolean tick() {
        age++;
        // The old position is saved before updating, so getPosition always blends the last two
        // ticks.
        prevPos = currentPos;
        
        // ✅ RUS: Следуем за сущностью, иначе двигаемся по скорости / ENG: Follow the entity, otherwise extrapolate by velocity
        if (boundEntity != null) {
            // When method_31481 reports true, the visual ends at once. The trails then get no
            // further point.
            if (boundEntity.method_31481()) {
                return false;
            }
            currentPos = boundEntity.method_19538();
            velocity = boundEntity.method_18798();
        } else {
            // With no bound entity, the position advances by the stored velocity each tick.
            currentPos = currentPos.method_1019(velocity);
        }
        
        // Both trails get the same point every tick. Each ribbon is built with its own pair of
        // constructor values, 18/0.25 for inner and 24/0.58 for outer.
        innerFrostTrail.addPoint(currentPos);
        innerFrostTrail.tick();

        outerMistTrail.addPoint(currentPos);
        outerMistTrail.tick();

        // Reaching maxLifetime also ends the visual, even while the entity still exists.
        return age <= maxLifetime;
    }
    
    @Override
    public class_243 getPosition(float tickDelta) {
        // Each axis is computed from prevPos and currentPos with tickDelta, so motion between
        // ticks follows the last step.
        double x = class_3532.method_16436(tickDelta, prevPos.field_1352, currentPos.field_1352);
        double y = class_3532.method_16436(tickDelta, prevPos.field_1351, currentPos.field_1351);
        double z = class_3532.method_16436(tickDelta, prevPos.field_1350, currentPos.field_1350);
        return new class_243(x, y, z);
    }
    
    @Override
    public void render(class_4587 matrices, class_4597 consumers, class_4184 camera, float tickDelta) {
        float animProgress = age + tickDelta;
        float pulse = 1.0f + 0.05f * class_3532.method_15374(animProgress * 0.7f);
        
        class_4588 additive = consumers.getBuffer(SpellRenderLayers.getAdditiveGlow());

        class_243 camPos = camera.method_19326();
        class_243 center = getPosition(tickDelta);
        
        // ===== Фаза 1.1: ЭФИРНЫЙ ХВОСТ (Dual-Core Ribbon Trail) =====
        
        matrices.method_22903();
        // This shifts back by the center-to-camera offset. The trail points are world positions
        // passed with camPos, so they must not be placed relative to the comet.
        matrices.method_22904(-(center.field_1352 - camPos.field_1352), -(center.field_1351 - camPos.field_1351), -(center.field_1350 - camPos.field_1350));
        
        // RUS: След внешнего морозного тумана / ENG: Outer frost mist ribbon
        outerMistTrail.render(matrices, additive,
                camPos,
                palette[0] * 0.7f, palette[1] * 0.7f, palette[2],
                0.55f);

        // RUS: След внутреннего ядра кристалла / ENG: Inner dense core crystal ribbon
        innerFrostTrail.render(matrices, additive,
                camPos,
                palette[0] * 1.2f, palette[1] * 1.2f, palette[2] * 1.2f,
                0.9f);
        
        // The outer mist is drawn before the inner core. The mist keeps blue at full while red and
        // green drop to 0.7. The core boosts all channels by 1.2.
        matrices.method_22909();
        
        // ============== Фаза 1.2: ОСНОВНОЙ КРИСТАЛЛ / ENG: MAIN CRYSTALLINE CORE HEADER ==============
        
        matrices.method_22903();
        
        // Below the 0.001 threshold the head keeps its default orientation instead of aiming along
        // a near-zero velocity.
        if (velocity.method_1027() > 0.001d) {
            class_243 vNorm = velocity.method_1029();
            // Yaw comes from the z and x components and pitch from y against the horizontal
            // length. Both are converted from radians to degrees; yaw is offset by 90.
            float yaw = (float) (class_3532.method_15349(vNorm.field_1350, vNorm.field_1352) * (180.0d / Math.PI)) - 90;
            float pitch = (float) -(class_3532.method_15349(vNorm.field_1351, Math.sqrt(vNorm.field_1352 * vNorm.field_1352 + vNorm.field_1350 * vNorm.field_1350)) * (180.0d / Math.PI));
            matrices.method_22907(class_7833.field_40716.rotationDegrees(-yaw));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(pitch));
        }

        // Any archetype containing TIDAL or WAVE gets the crest, and every other archetype gets
        // the crystal.
        if (archetype.contains("TIDAL_SURGE_WAVE") || archetype.contains("TIDAL") || archetype.contains("WAVE")) {
            // 🌊 RUS: АРХЕТИП "Стена Тидальной Волны": массивный гребень волны
            // ENG: Tidal wave crest visual structure
            SpellMeshRenderer.drawTidalWaveCrest(matrices, additive,
                    3.8f * pulse, 2.4f * pulse, 1.5f, animProgress * 0.2f,
                    palette[0], palette[1], palette[2], 0.9f);
            
            // RUS: Брызги по контуру волны / ENG: Side foam particles
            for (int f = 0; f < 5; f++) {
                // Five foam blooms are spaced 0.4π (72°) apart, a full circle. Each sits 0.3
                // further back on z: 0, -0.3 … -1.2. Their colors are fixed, not from the palette.
                float fAng = animProgress * 0.3f + (float)(f * Math.PI * 0.4);
                matrices.method_22903();
                matrices.method_46416(1.2f * class_3532.method_15362(fAng), 0.8f + 0.3f * class_3532.method_15374(animProgress + f), -0.3f * f);
                SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(),
                        0.35f, 0.7f, 0.95f, 1.0f, 0.75f, 12);
                matrices.method_22909();
            }
        } else {
            // ❄️ RUS: Ядро кометы / ENG: Crystal Octahedron Core
            matrices.method_22903();
            matrices.method_22907(class_7833.field_40718.rotationDegrees(animProgress * 15.0f));
            matrices.method_22907(class_7833.field_40716.rotationDegrees(animProgress * 22.0f));
            
            SpellMeshRenderer.drawCrystallineOctahedron(matrices, additive,
                    0.22f * pulse, 0.32f * pulse,
                    0.60f, 0.92f, 1.0f, 0.95f);
            matrices.method_22909();

            // RUS: Ледяные осколки на орбите / ENG: Cold shards revolving in an orbital disc
            for (int i = 0; i < 6; i++) {
                // Six shards are spaced π/3 (60°) apart. The whole ring advances 0.25 rad per
                // tick.
                float shardAngle = animProgress * 0.25f + (float)(i * Math.PI / 3.0);
                float orbitRadius = 0.42f + 0.06f * class_3532.method_15374(animProgress * 0.4f + i);
                float sx = orbitRadius * class_3532.method_15362(shardAngle);
                float sy = orbitRadius * class_3532.method_15374(shardAngle);
                // z offsets run from 0.3 for shard 0 down to -0.45 for shard 5, stretching the
                // ring along the travel axis.
                float sz = -0.15f * i + 0.3f;

                matrices.method_22903();
                matrices.method_46416(sx, sy, sz);
                matrices.method_22907(class_7833.field_40714.rotationDegrees(animProgress * 20.0f + i * 45));
                matrices.method_22907(class_7833.field_40716.rotationDegrees(animProgress * 30.0f));

                SpellMeshRenderer.drawCrystallineOctahedron(matrices, additive,
                        0.06f, 0.10f, 0.70f, 0.95f, 1.0f, 0.85f);
                matrices.method_22909();
            }
        }

        // This closes the oriented block opened before the head. The three blooms below are drawn
        // outside it, so heading does not affect them. They go from widest and dimmest (1.05) to
        // the near-white core (0.26).
        matrices.method_22909();
        
        // ============== Фаза 1.3: Многослойные спектральные ореолы ==============
        SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(), 1.05f * pulse, palette[0] * 0.3f, palette[1] * 0.5f, palette[2], 0.28f, 24);
        SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(), 0.55f * pulse, palette[0], palette[1], palette[2], 0.65f, 24);
        
        // RUS: Яркое ядро сердечника / ENG: Bright inner crystalline glow core center
        SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(), 0.26f * pulse, 0.9f, 0.98f, 1.0f, 0.95f, 24);
    }
}
