package net.dalsavik.core.attribute;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.core.DalsavikCore;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_1329;
import net.minecraft.class_1657;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5132;
import net.minecraft.class_7923;

/**
 * The RPG attributes the mods read. Each is registered as an entity attribute and given to every
 * player, starting at the value the callers fall back to when it is missing: 10 for the five main
 * stats, 0.05 for both crit chances, 1.5 for spell crit damage, 1.0 for projectile speed and 0 for
 * the other bonuses.
 */
public class AdventureAttributes {
    private static final List<class_1320> ALL = new ArrayList<>();

    public static final class_1320 STRENGTH = register("strength", 10.0, 0.0, 1024.0);
    public static final class_1320 DEXTERITY = register("dexterity", 10.0, 0.0, 1024.0);
    public static final class_1320 INTELLIGENCE = register("intelligence", 10.0, 0.0, 1024.0);
    public static final class_1320 WISDOM = register("wisdom", 10.0, 0.0, 1024.0);
    public static final class_1320 VITALITY = register("vitality", 10.0, 0.0, 1024.0);
    public static final class_1320 LUCK = register("luck", 0.0, 0.0, 1024.0);

    // Chances are fractions (0.05 = 5%).
    public static final class_1320 CRITICAL_CHANCE = register("critical_chance", 0.05, 0.0, 1.0);
    public static final class_1320 SPELL_CRITICAL_CHANCE = register("spell_critical_chance", 0.05, 0.0, 1.0);
    // A damage multiplier on a spell crit.
    public static final class_1320 SPELL_CRITICAL_DAMAGE = register("spell_critical_damage", 1.5, 0.0, 1024.0);

    // Fractional bonuses (0.1 = +10%).
    public static final class_1320 SPELL_DAMAGE = register("spell_damage", 0.0, 0.0, 1024.0);
    public static final class_1320 COOLDOWN_REDUCTION = register("cooldown_reduction", 0.0, 0.0, 1.0);
    public static final class_1320 LIFESTEAL = register("lifesteal", 0.0, 0.0, 1024.0);
    public static final class_1320 BONUS_EXPERIENCE = register("bonus_experience", 0.0, 0.0, 1024.0);
    // A multiplier on projectile speed.
    public static final class_1320 PROJECTILE_SPEED = register("projectile_speed", 1.0, 0.0, 1024.0);

    // Per-second regeneration and flat maximum mana added to the mods' own base values.
    public static final class_1320 MANA_REGEN = register("mana_regen", 0.0, 0.0, 1024.0);
    public static final class_1320 HEALTH_REGEN = register("health_regen", 0.0, 0.0, 1024.0);
    public static final class_1320 MAX_MANA = register("max_mana", 0.0, 0.0, 1024.0);

    // Per-school spell power.
    public static final class_1320 SPELL_POWER_FIRE = register("spell_power_fire", 0.0, 0.0, 1024.0);
    public static final class_1320 SPELL_POWER_FROST = register("spell_power_frost", 0.0, 0.0, 1024.0);
    public static final class_1320 SPELL_POWER_LIGHTNING = register("spell_power_lightning", 0.0, 0.0, 1024.0);
    public static final class_1320 SPELL_POWER_NATURE = register("spell_power_nature", 0.0, 0.0, 1024.0);
    public static final class_1320 SPELL_POWER_SOUL = register("spell_power_soul", 0.0, 0.0, 1024.0);
    public static final class_1320 SPELL_POWER_HEALING = register("spell_power_healing", 0.0, 0.0, 1024.0);

    private static class_1320 register(String name, double fallback, double min, double max) {
        class_1320 attribute = new class_1329("attribute.name." + DalsavikCore.MOD_ID + "." + name, fallback, min, max);
        class_2378.method_10230(class_7923.field_41190, new class_2960(DalsavikCore.MOD_ID, name), attribute);
        ALL.add(attribute);
        return attribute;
    }

    /** Loads this class, which registers the attributes, then gives them all to the player; call once, before any player exists. */
    public static void initialize() {
        class_5132.class_5133 builder = class_1657.method_26956();
        for (class_1320 attribute : ALL) {
            builder.method_26867(attribute);
        }
        FabricDefaultAttributeRegistry.register(class_1299.field_6097, builder);
    }

    /** The player's value of the attribute, or the fallback for a null player or attribute, or one the player lacks. */
    public static double getValue(class_1657 player, class_1320 attribute, double fallback) {
        if (player == null || attribute == null) {
            return fallback;
        }
        class_1324 instance = player.method_5996(attribute);
        return instance != null ? instance.method_6194() : fallback;
    }
}
