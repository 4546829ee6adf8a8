package net.dalsavik.effects.api;

import net.dalsavik.core.combat.CombatEffectEngine;
import net.dalsavik.core.combat.CombatEffectEngine.EffectType;
import net.dalsavik.core.effect.SpellStatusEffects;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;

/**
 * The named spell effects, each for durationTicks at a strength (amplifier 0 = level I), in their
 * plainest form: vanilla effects, fire and freezing.
 */
public class StatusEffectAPI {

    /** Wind at the back: speed. */
    public static void applyZephyrSurge(class_1309 target, int durationTicks, int amplifier) {
        target.method_6092(new class_1293(class_1294.field_5904, durationTicks, amplifier));
    }

    /** A diamond-hard guard: resistance and absorption hearts. */
    public static void applyDiamondBastion(class_1309 target, int durationTicks, int amplifier) {
        target.method_6092(new class_1293(class_1294.field_5907, durationTicks, amplifier));
        target.method_6092(new class_1293(class_1294.field_5898, durationTicks, amplifier));
    }

    /** Burning. */
    public static void applyMoltenBurn(class_1309 target, int durationTicks, int amplifier) {
        CombatEffectEngine.applyEffect(target, EffectType.IGNITED, durationTicks, amplifier);
    }

    /** Slowed by the shock. */
    public static void applyElectroShock(class_1309 target, int durationTicks, int amplifier) {
        CombatEffectEngine.applyEffect(target, EffectType.SHOCKED, durationTicks, amplifier);
    }

    /** Spores drain health: poison. */
    public static void applyLeechingSpores(class_1309 target, int durationTicks, int amplifier) {
        target.method_6092(new class_1293(class_1294.field_5899, durationTicks, amplifier));
    }

    /** Decay: wither. */
    public static void applyAbyssalDecay(class_1309 target, int durationTicks, int amplifier) {
        CombatEffectEngine.applyEffect(target, EffectType.WITHERED, durationTicks, amplifier);
    }

    public static void applySolarBlindness(class_1309 target, int durationTicks, int amplifier) {
        SpellStatusEffects.applyBlind(target, durationTicks, amplifier);
    }

    /** Armour broken: the target takes 20% more damage per level. */
    public static void applySunderedArmor(class_1309 target, int durationTicks, int amplifier) {
        CombatEffectEngine.applyEffect(target, EffectType.VULNERABLE, durationTicks, amplifier);
    }

    /** Crushed down: slowness two levels above the amplifier, and weakness. */
    public static void applyVoidCrush(class_1309 target, int durationTicks, int amplifier) {
        target.method_6092(new class_1293(class_1294.field_5909, durationTicks, amplifier + 2));
        target.method_6092(new class_1293(class_1294.field_5911, durationTicks, amplifier));
    }

    /** Held still in time: stunned. */
    public static void applyTemporalStasis(class_1309 target, int durationTicks, int amplifier) {
        SpellStatusEffects.applyStun(target, durationTicks, amplifier);
    }
}
