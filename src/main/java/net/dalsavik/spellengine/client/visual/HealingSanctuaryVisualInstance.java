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
 * RUS: Вижуал лечащей зоны (Healing Zone). Вид зависит от архетипа:
 * - SACRED_FONT_OF_LIFE ("Священная Купель Жизни"): восходящая божественная купель.
 * - SANCTIFIED_GROUND_SANCTUARY ("Освященная Земля"): пульсирующий соборный круг
 *   и колонна божественного света.
 * - HEALING_SPRING_SANCTUARY ("Священный Источник Исцеления", по умолчанию):
 *   источник-лотос и целебный цилиндр по краю.
 * ENG: Healing zone visual. Varies by school archetype:
 * - SACRED_FONT_OF_LIFE: ascending divine font.
 * - SANCTIFIED_GROUND_SANCTUARY: pulsing cathedral circle plus divine light pillar.
 * - HEALING_SPRING_SANCTUARY (default): lotus spring plus outlining cylinder.
 */
@Environment(EnvType.CLIENT)
public class HealingSanctuaryVisualInstance implements SpellVisualInstance {
    
    private final class_243 center;
    
    private final float radius;
    
    private final int maxAge;

    private final String archetype;

    private int age = 0;

    private final float[] palette;
    
    /**
     * Without an archetype the zone uses the spring look, the final else branch in render.
     */
    public HealingSanctuaryVisualInstance(class_243 center, float radius, int maxAge) {
        this(center, radius, maxAge, "HEALING_SPRING_SANCTUARY");
    }

    public HealingSanctuaryVisualInstance(class_243 center, float radius, int maxAge, String archetype) {
        this.center = center;
        this.radius = radius;
        // Clamped to at least 1 so the first tick still returns true and the zone is drawn at
        // least once.
        this.maxAge = Math.max(1, maxAge);
        // A null archetype falls back to the spring default. render matches archetypes by
        // substring in a fixed order: FONT first, then SANCTIFIED or CATHEDRAL, and anything else
        // gets the spring. So a name containing both FONT and SANCTIFIED draws the font.
        this.archetype = archetype != null ? archetype : "HEALING_SPRING_SANCTUARY";
        // The palette comes from the resolved name, never from a null argument. render reads
        // entries 0 to 2, so the palette needs at least three values.
        this.palette = SpellRenderLayers.getSchoolPalette(this.archetype);
    }
    
    @Override
    public boolean tick() {
        age++;
        // With maxAge N, tick returns true N times and false on the next call.
        return age <= maxAge;
    }
    
    @Override
    public class_243 getPosition(float tickDelta) {
        // The zone never moves, so tickDelta is ignored.
        return center;
    }
    
    @Override
    public void render(class_4587 matrices, class_4597 consumers, class_4184 camera, float tickDelta) {
        // The fade below uses whole ticks, not animProgress. The fade-out test comes first and
        // wins over the fade-in. With maxAge 100: age 5 gives 0.33, age 15 to 80 gives 1, age 90
        // gives 0.5, age 100 gives 0.
        float animProgress = age + tickDelta;
        
        // RUS: Плавное появление/исчезновение площадки целительства / ENG: Smooth healing zone appearance
        float fade = age > maxAge - 20 ? (maxAge - age) / 20.0f : Math.min(1.0f, age / 15.0f);
        float pulse = 1.0f + 0.04f * class_3532.method_15374(animProgress * 0.12f);

        class_4588 additive = consumers.getBuffer(SpellRenderLayers.getAdditiveGlow());
        
        // RUS: Земельная эмиссия в зависимости от архетипа / ENG: Ground emission varies by archetype
        if (archetype.contains("SACRED_FONT_OF_LIFE") || archetype.contains("FONT")) {
            // "Священная Купель Жизни": уходящие ввысь лучи купели / ENG: Rising font rays
            SpellMeshRenderer.drawAscendingDivineFont(matrices, additive,
                    radius * 0.45f, 3.8f, animProgress * 0.1f,
                    palette[0], palette[1], palette[2], fade * 0.95f);
        } else if (archetype.contains("SANCTIFIED_GROUND_SANCTUARY") || archetype.contains("CATHEDRAL") || archetype.contains("SANCTIFIED")) {
            // "Освященная Земля": соборный круг + колонна луча / ENG: Cathedral circle + pillar light
            SpellMeshRenderer.drawSanctifiedCathedralCircle(matrices, additive,
                    radius * pulse, animProgress * 0.05f,
                    palette[0], palette[1], palette[2], fade * 0.90f);
            // The pillar shares the additive buffer with the circle. It gets half the circle's
            // alpha so the circle stays dominant.
            SpellMeshRenderer.drawDivineLightPillar(matrices, additive,
                    radius * 0.6f, 3.5f, animProgress * 2.0f,
                    palette[0], palette[1], palette[2], fade * 0.45f);
        } else {
            // 🌀 default "Священный Источник Исцеления": цветок лотоса / ENG: Lotus spring
            SpellMeshRenderer.drawHealingLotusSpring(matrices, additive,
                    radius * 0.75f, animProgress * 0.1f,
                    palette[0], palette[1], palette[2], fade * 0.85f);
            // RUS: Очерчиваем основание целебным цилиндром / ENG: Healing outlining cylinder
            SpellMeshRenderer.drawCylinderPillar(matrices, additive,
                    radius * 0.95f, 2.5f, 24,
                    palette[0], palette[1], palette[2], fade * 0.22f);
        }
        
        // RUS: Сияние ауры целительства / ENG: Healing zone glow bloom
        matrices.method_22903();
        // The bloom is raised 0.5 above the zone center, and its size follows pulse.
        matrices.method_22904(0, 0.5, 0);
        SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(),
                0.85f * pulse, palette[0], palette[1], palette[2], fade * 0.45f, 16);
        matrices.method_22909();
    }
}
