package net.dalsavik.core.effect;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;

/** Blind and stun, as vanilla effects. */
public class SpellStatusEffects {

    public static void applyBlind(class_1309 target, int durationTicks, int amplifier) {
        if (target != null) {
            target.method_6092(new class_1293(class_1294.field_5919, durationTicks, amplifier));
        }
    }

    /**
     * Rooted in place: slowness of level VII or more (15% per level, so no speed is left), plus
     * weakness, and any motion it had is stopped.
     */
    public static void applyStun(class_1309 target, int durationTicks, int amplifier) {
        if (target == null) {
            return;
        }
        target.method_6092(new class_1293(class_1294.field_5909, durationTicks, 6 + amplifier));
        target.method_6092(new class_1293(class_1294.field_5911, durationTicks, amplifier));
        target.method_18800(0.0, 0.0, 0.0);
    }
}
