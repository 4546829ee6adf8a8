package net.dalsavik.core.combat;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;

/**
 * Combat conditions put on a target for a number of ticks at a strength (amplifier 0 = level I),
 * built from vanilla effects, fire and freezing.
 */
public class CombatEffectEngine {

    public enum EffectType {
        /** Frozen solid (freeze damage while it lasts) and slowed. */
        FROZEN,
        /** Jolted: slowed one level more than the amplifier. */
        SHOCKED,
        /** Set on fire. */
        IGNITED,
        /** Withering damage over time. */
        WITHERED,
        /** Takes more damage: 20% more per level. */
        VULNERABLE
    }

    public static void applyEffect(class_1309 target, EffectType type, int durationTicks, int amplifier) {
        if (target == null || durationTicks <= 0) {
            return;
        }
        switch (type) {
            case FROZEN -> {
                // Frozen means a freeze counter of 140 or more; it thaws by 2 a tick, so this keeps
                // the target frozen for the whole duration.
                target.method_32317(Math.max(target.method_32312(), 140 + 2 * durationTicks));
                target.method_6092(new class_1293(class_1294.field_5909, durationTicks, amplifier));
            }
            case SHOCKED -> target.method_6092(new class_1293(class_1294.field_5909, durationTicks, amplifier + 1));
            // Fire is counted in whole seconds, rounded up.
            case IGNITED -> target.method_5639((durationTicks + 19) / 20);
            case WITHERED -> target.method_6092(new class_1293(class_1294.field_5920, durationTicks, amplifier));
            // Resistance takes 20% off per level; below level I it adds 20% per level instead
            // (amplifier -2 is +20%, -3 is +40%).
            case VULNERABLE -> target.method_6092(new class_1293(class_1294.field_5907, durationTicks, -2 - amplifier));
        }
    }
}
