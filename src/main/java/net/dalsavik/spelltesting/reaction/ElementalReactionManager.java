/*
 * Tracks a short-lived elemental coating for each entity and turns a second, different element
 * landing on that entity into a reaction. applyElementAndReact is the only public entry point. It
 * first takes the target's stored aura, or, when none is live, infers an element from the entity's
 * current status. It then tests the reaction rules in a fixed order, and the first match calls one
 * trigger method. That method clears the aura, deals damage and effects, messages the caster and
 * grants mastery XP through SpellMasteryManager. With no match, expired entries are swept and the
 * incoming element is stored as the new aura for 100 ticks, all in the static ACTIVE_AURAS map
 * shared by every call.
 */
package net.dalsavik.spelltesting.reaction;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.spelltesting.mastery.SpellMasteryManager;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * All members are static, so every world and every caller reads and writes the same aura table.
 */
public class ElementalReactionManager {

    // Aura data stored per entity UUID
    public static class ElementalAura {
        /**
         * The element that a later hit with a different element is tested against.
         */
        public final SpellSynthesisResult.PrimaryElement element;
        /**
         * Absolute world tick at which the aura lapses; the check is strictly greater-than, so an
         * aura written at tick 1000 counts through tick 1099 and is ignored from tick 1100.
         */
        public final long expireTick;
        /**
         * UUID of the player whose hit created the aura, taken from the caster at store time.
         */
        public final UUID casterUuid;

        public ElementalAura(SpellSynthesisResult.PrimaryElement element, long expireTick, UUID casterUuid) {
            this.element = element;
            this.expireTick = expireTick;
            this.casterUuid = casterUuid;
        }
    }

    /**
     * Keyed by target UUID, so an entity holds at most one aura and each new put replaces the old
     * one. Entries leave only through the sweep on the no-reaction path or the remove at the start
     * of each trigger method. The concurrent map keeps lookups, the sweep and the puts consistent
     * if calls overlap.
     */
    private static final Map<UUID, ElementalAura> ACTIVE_AURAS = new ConcurrentHashMap<>();

    /**
     * Intercepts and processes an incoming elemental spell hit on a target entity.
     * Triggers a reaction or applies an Aura coating, and returns the bonus damage
     * dealt by a reaction (0 when no reaction occurs).
     */
    public static float applyElementAndReact(class_3218 world, class_1657 caster, class_1309 target, SpellSynthesisResult.PrimaryElement incomingElement, float baseDamage, class_1799 spellStack) {
        // A dead target or a null element returns 0 and leaves the map untouched. The caster is
        // not checked here, yet both the reaction path and the aura-storing path dereference it,
        // so callers must pass a non-null caster.
        if (target == null || !target.method_5805() || incomingElement == null) return 0.0F;

        UUID targetId = target.method_5667();
        // World time in ticks, compared against each aura's expireTick.
        long currentTick = world.method_8510();
        SpellSynthesisResult.PrimaryElement existingElement = null;

        // Check for active Aura on target
        ElementalAura aura = ACTIVE_AURAS.get(targetId);
        // An expired entry is not removed here. It is ignored, and is later dropped by the sweep
        // before the put below or by a reaction.
        if (aura != null && aura.expireTick > currentTick) {
            // A live stored aura always takes precedence, so the status checks below run only when
            // there is no entry or it has expired.
            existingElement = aura.element;
        } else {
            // Auto detect current states from physical entity status (e.g. burning, freezing, wet)
            if (target.method_32314() || target.method_32312() > 0) {
                existingElement = SpellSynthesisResult.PrimaryElement.FROST;
            } else if (target.method_5809()) {
                existingElement = SpellSynthesisResult.PrimaryElement.FIRE;
            } else if (target.method_5799() || target.method_5869()) {
                existingElement = SpellSynthesisResult.PrimaryElement.WATER;
            }
        }

        // Identical elements never react; a FIRE hit on a FIRE aura just refreshes the aura below.
        // Different members of one group, such as PLASMA on FIRE, match no rule either and simply
        // replace the aura.
        if (existingElement != null && existingElement != incomingElement) {
            // Check for Reaction triggers!

            // 1. MELT: Pyro (Fire/Plasma/Magma/Supernova/Dragonfire) hits Cryo (Frost/IceLance) OR Cryo hits Pyro
            boolean isMelt = (isPyro(existingElement) && isCryo(incomingElement)) || (isCryo(existingElement) && isPyro(incomingElement));
            // The rules are tried in order and the first match returns, so overlaps resolve by
            // position. For example, a FROST aura hit by LIGHTNING fails rules 1 to 4 and reaches
            // SUPERCONDUCT, while a FROST aura hit by VOID reaches VOID COLLAPSE.
            if (isMelt) {
                return triggerMelt(world, caster, target, baseDamage, spellStack);
            }

            // 2. ELECTRO-CHARGED: Hydro (Water) hits Electro (Lightning/Tesla) OR Electro hits Hydro
            boolean isElectro = (isHydro(existingElement) && isElectro(incomingElement)) || (isElectro(existingElement) && isHydro(incomingElement));
            if (isElectro) {
                return triggerElectroCharged(world, caster, target, baseDamage, spellStack);
            }

            // 3. SWIRL: Anemo (Wind) hits any other element
            boolean isSwirl = isWind(incomingElement) && !isWind(existingElement);
            // Only the incoming side can be WIND. A WIND aura hit by anything else matches no
            // rule, because WIND belongs to no other group, and it is simply overwritten.
            if (isSwirl) {
                return triggerSwirl(world, caster, target, existingElement, baseDamage, spellStack);
            }

            // 4. BLOOM: Dendro (Life/Blight/Acid) hits Hydro (Water) OR Hydro hits Dendro
            boolean isBloom = (isDendro(existingElement) && isHydro(incomingElement)) || (isHydro(existingElement) && isDendro(incomingElement));
            if (isBloom) {
                return triggerBloom(world, caster, target, baseDamage, spellStack);
            }

            // 5. SUPERCONDUCT: Cryo (Frost/IceLance) hits Electro (Lightning/Tesla) OR Electro hits Cryo
            boolean isSuperconduct = (isCryo(existingElement) && isElectro(incomingElement)) || (isElectro(existingElement) && isCryo(incomingElement));
            if (isSuperconduct) {
                return triggerSuperconduct(world, caster, target, baseDamage, spellStack);
            }

            // 6. VOID COLLAPSE: Void/Soul/Blood hits Fire/Frost/Lightning OR Fire/Frost/Lightning hits Void
            boolean isVoidCollapse = (isVoid(existingElement) && isBasicElement(incomingElement)) || (isBasicElement(existingElement) && isVoid(incomingElement));
            // isBasicElement never includes HOLY or ASTRAL, so this rule and DIVINE PURGE can't
            // both match; a VOID aura hit by FIRE collapses here.
            if (isVoidCollapse) {
                return triggerVoidCollapse(world, caster, target, baseDamage, spellStack);
            }

            // 7. DIVINE PURGE: Holy/Astral hits Void/Soul/Blood OR Void/Soul/Blood hits Holy/Astral
            boolean isDivinePurge = (isHoly(existingElement) && isVoid(incomingElement)) || (isVoid(existingElement) && isHoly(incomingElement));
            if (isDivinePurge) {
                return triggerDivinePurge(world, caster, target, baseDamage, spellStack);
            }
        }

        // If NO reaction triggers, smear or reapply a new Elemental Aura coating on the target for 5 seconds (100 ticks)
        ACTIVE_AURAS.values().removeIf(a -> a.expireTick <= currentTick);
        // The new aura always overwrites any existing one and expires 100 ticks later; a hit at
        // tick 5000 gives expireTick 5100.
        ACTIVE_AURAS.put(targetId, new ElementalAura(incomingElement, currentTick + 100L, caster.method_5667()));
        spawnAuraIndicator(world, target, incomingElement);

        // The no-reaction result is 0 whether or not a fresh aura was written.
        return 0.0F; // Base damage remains unchanged
    }

    // Element group helpers
    private static boolean isPyro(SpellSynthesisResult.PrimaryElement e) {
        return e == SpellSynthesisResult.PrimaryElement.FIRE || e == SpellSynthesisResult.PrimaryElement.PLASMA || e == SpellSynthesisResult.PrimaryElement.MAGMA || e == SpellSynthesisResult.PrimaryElement.SUPERNOVA || e == SpellSynthesisResult.PrimaryElement.DRAGONFIRE;
    }

    private static boolean isCryo(SpellSynthesisResult.PrimaryElement e) {
        return e == SpellSynthesisResult.PrimaryElement.FROST || e == SpellSynthesisResult.PrimaryElement.ICE_LANCE;
    }

    private static boolean isHydro(SpellSynthesisResult.PrimaryElement e) {
        return e == SpellSynthesisResult.PrimaryElement.WATER;
    }

    private static boolean isElectro(SpellSynthesisResult.PrimaryElement e) {
        return e == SpellSynthesisResult.PrimaryElement.LIGHTNING || e == SpellSynthesisResult.PrimaryElement.TESLA;
    }

    private static boolean isWind(SpellSynthesisResult.PrimaryElement e) {
        return e == SpellSynthesisResult.PrimaryElement.WIND;
    }

    private static boolean isDendro(SpellSynthesisResult.PrimaryElement e) {
        return e == SpellSynthesisResult.PrimaryElement.LIFE || e == SpellSynthesisResult.PrimaryElement.ACID || e == SpellSynthesisResult.PrimaryElement.BLIGHT;
    }

    private static boolean isVoid(SpellSynthesisResult.PrimaryElement e) {
        return e == SpellSynthesisResult.PrimaryElement.VOID || e == SpellSynthesisResult.PrimaryElement.SOUL || e == SpellSynthesisResult.PrimaryElement.BLOOD;
    }

    /**
     * Narrower than the Pyro, Cryo and Electro groups, so PLASMA or ICE_LANCE meeting a void
     * element forms no VOID COLLAPSE.
     */
    private static boolean isBasicElement(SpellSynthesisResult.PrimaryElement e) {
        return e == SpellSynthesisResult.PrimaryElement.FIRE || e == SpellSynthesisResult.PrimaryElement.FROST || e == SpellSynthesisResult.PrimaryElement.LIGHTNING;
    }

    private static boolean isHoly(SpellSynthesisResult.PrimaryElement e) {
        return e == SpellSynthesisResult.PrimaryElement.HOLY || e == SpellSynthesisResult.PrimaryElement.ASTRAL;
    }

    // MELT Reaction effects
    private static float triggerMelt(class_3218 world, class_1657 caster, class_1309 target, float baseDamage, class_1799 stack) {
        // Every trigger method removes the aura first, so the target carries nothing into its next
        // hit except what the status checks detect. This call also zeroes the same value that the
        // splash below sets to 120.
        ACTIVE_AURAS.remove(target.method_5667());
        target.method_32317(0);
        // Burst damage at 3x base damage
        float bonusDmg = baseDamage * 3.0F;
        target.method_5643(caster.method_48923().method_48815(caster, caster), bonusDmg);
        
        // Melt sound
        world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                class_3417.field_15152, class_3419.field_15248, 1.4F, 1.4F);

        // Area of effect splash that damages and chills nearby entities
        class_238 box = target.method_5829().method_1014(5.5D);
        // The filter excludes the target as well as the caster, because the target already took
        // its burst above.
        for (class_1309 nearby : world.method_8390(class_1309.class, box, e -> e != caster && e != target && e.method_5805())) {
            nearby.method_5643(caster.method_48923().method_48815(caster, caster), baseDamage * 0.9F);
            nearby.method_32317(120); // Long frost shock
        }

        caster.method_7353(class_2561.method_43470("§c§l✹ MELT & FROST SHATTER! §f+300% Bonus Burst Damage!").method_27692(class_124.field_1061), true);
        // Most reactions grant 25 mastery XP; VOID COLLAPSE and DIVINE PURGE grant 30.
        SpellMasteryManager.addMasteryXp(stack, 25, caster);
        return bonusDmg;
    }

    // ELECTRO-CHARGED Reaction effects
    private static float triggerElectroCharged(class_3218 world, class_1657 caster, class_1309 target, float baseDamage, class_1799 stack) {
        ACTIVE_AURAS.remove(target.method_5667());
        // With baseDamage 10 the target takes 16, and each chained entity takes 16 × 0.7 = 11.2.
        float shockDmg = baseDamage * 1.6F;
        target.method_5643(caster.method_48923().method_48815(caster, caster), shockDmg);
        
        // Apply Slowness paralysis
        target.method_6092(new class_1293(class_1294.field_5909, 60, 4)); // Slowness 5, 3 seconds
        
        world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                class_3417.field_14865, class_3419.field_15248, 1.2F, 1.6F);

        // Chain Shockwave hits every nearby entity
        class_238 box = target.method_5829().method_1014(8.0D);
        // As in MELT, the target is filtered out so it isn't hit twice.
        for (class_1309 nearby : world.method_8390(class_1309.class, box, e -> e != caster && e != target && e.method_5805())) {
            nearby.method_5643(caster.method_48923().method_48815(caster, caster), shockDmg * 0.7F);
            nearby.method_6092(new class_1293(class_1294.field_5909, 40, 3)); // 2 seconds slowness
        }

        caster.method_7353(class_2561.method_43470("§e§l⚡ ELECTRO-CHARGED! §fChain Shock Paralysis Stun!").method_27692(class_124.field_1054), true);
        SpellMasteryManager.addMasteryXp(stack, 25, caster);
        return shockDmg;
    }

    // SWIRL Reaction effects
    private static float triggerSwirl(class_3218 world, class_1657 caster, class_1309 target, SpellSynthesisResult.PrimaryElement absorbed, float baseDamage, class_1799 stack) {
        // No separate target hit: the filter excludes only the caster, so the target takes its
        // 1.3× damage inside the loop. Base 10 gives 13 to every entity in range.
        ACTIVE_AURAS.remove(target.method_5667());
        float swirlDmg = baseDamage * 1.3F;
        world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                class_3417.field_14869, class_3419.field_15248, 1.4F, 1.4F);

        // Swirl spreads absorbed element to nearby foes
        class_238 box = target.method_5829().method_1014(8.5D);
        for (class_1309 nearby : world.method_8390(class_1309.class, box, e -> e != caster && e.method_5805())) {
            nearby.method_5643(caster.method_48923().method_48815(caster, caster), swirlDmg);
            // The absorbed element is spread, not WIND, and it lands on the target too, right
            // after its aura was removed.
            applyAuraForElement(nearby, absorbed);
        }

        caster.method_7353(class_2561.method_43470("§b§l◎ SWIRL TORNADO! §fSpreading " + absorbed.name + " Vortex!").method_27692(class_124.field_1075), true);
        SpellMasteryManager.addMasteryXp(stack, 25, caster);
        return swirlDmg;
    }

    // DENDRO Bloom Reaction effects
    private static float triggerBloom(class_3218 world, class_1657 caster, class_1309 target, float baseDamage, class_1799 stack) {
        ACTIVE_AURAS.remove(target.method_5667());
        // The target is hit inside the loop like every other entity; base 10 gives 17 each, plus
        // the poison effect.
        float bloomDmg = baseDamage * 1.7F;
        world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                class_3417.field_15194, class_3419.field_15248, 1.4F, 1.2F);

        // Damages and poisons all nearby entities, including the target
        class_238 box = target.method_5829().method_1014(6.5D);
        for (class_1309 nearby : world.method_8390(class_1309.class, box, e -> e != caster && e.method_5805())) {
            nearby.method_5643(caster.method_48923().method_48815(caster, caster), bloomDmg);
            nearby.method_6092(new class_1293(class_1294.field_5899, 120, 1)); // Poison 2
        }

        caster.method_7353(class_2561.method_43470("§a§l● BOTANICAL BLOOM! §fSpore Core Acid Shockwave!").method_27692(class_124.field_1060), true);
        SpellMasteryManager.addMasteryXp(stack, 25, caster);
        return bloomDmg;
    }

    // SUPERCONDUCT Reaction effects
    private static float triggerSuperconduct(class_3218 world, class_1657 caster, class_1309 target, float baseDamage, class_1799 stack) {
        ACTIVE_AURAS.remove(target.method_5667());
        // Single-target only, with no area step: base 10 gives 15 damage plus the two 160-tick
        // effects.
        float scDmg = baseDamage * 1.5F;
        target.method_5643(caster.method_48923().method_48815(caster, caster), scDmg);
        
        // Weaken and slow the target
        target.method_6092(new class_1293(class_1294.field_5911, 160, 2)); // Weakness 3, 8s
        target.method_6092(new class_1293(class_1294.field_5909, 160, 2)); // Slowness 3, 8s

        world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                class_3417.field_26980, class_3419.field_15248, 1.5F, 0.7F);

        caster.method_7353(class_2561.method_43470("§d§l❄️⚡ SUPERCONDUCT! §f-50% Enemy Armor & Resistance Shred!").method_27692(class_124.field_1076), true);
        SpellMasteryManager.addMasteryXp(stack, 25, caster);
        return scDmg;
    }

    // VOID COLLAPSE Reaction effects
    private static float triggerVoidCollapse(class_3218 world, class_1657 caster, class_1309 target, float baseDamage, class_1799 stack) {
        ACTIVE_AURAS.remove(target.method_5667());
        // Like SWIRL and BLOOM, the loop includes the target, so every entity in range takes 1.9×,
        // which is 19 for base 10.
        float voidDmg = baseDamage * 1.9F;
        world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                class_3417.field_14981, class_3419.field_15248, 1.4F, 1.1F);

        // Gravitational pull and damage on nearby entities
        class_238 box = target.method_5829().method_1014(8.0D);
        for (class_1309 nearby : world.method_8390(class_1309.class, box, e -> e != caster && e.method_5805())) {
            // Pull nearby foes towards target center!
            class_243 pull = target.method_19538().method_1020(nearby.method_19538()).method_1029().method_1021(1.4D);
            nearby.method_18799(pull);
            nearby.field_6037 = true;
            nearby.method_5643(caster.method_48923().method_48815(caster, caster), voidDmg);
            nearby.method_6092(new class_1293(class_1294.field_5920, 100, 1));
        }

        caster.method_7353(class_2561.method_43470("§5§l★ VOID COLLAPSE! §fSingularity Gravitational Implosion!").method_27692(class_124.field_1064), true);
        SpellMasteryManager.addMasteryXp(stack, 30, caster);
        return voidDmg;
    }

    // DIVINE PURGE Reaction effects
    private static float triggerDivinePurge(class_3218 world, class_1657 caster, class_1309 target, float baseDamage, class_1799 stack) {
        ACTIVE_AURAS.remove(target.method_5667());
        // 2.6x base damage
        float holyDmg = baseDamage * 2.6F;
        // When this check on the target is true, the bonus stacks multiplicatively: base 10 gives
        // 26, then 39.
        if (target.method_5999()) {
            holyDmg *= 1.5F; // Extra 50% damage bonus
        }

        // Single-target only; the returned value is the full amount just dealt, including any
        // bonus.
        target.method_5643(caster.method_48923().method_48815(caster, caster), holyDmg);
        world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                class_3417.field_14931, class_3419.field_15248, 1.2F, 1.6F);

        caster.method_7353(class_2561.method_43470("§6§l☀️ DIVINE PURGE! §fCelestial Solar Annihilation!").method_27692(class_124.field_1065), true);
        SpellMasteryManager.addMasteryXp(stack, 30, caster);
        return holyDmg;
    }

    // Applies the simple status matching an element to a target
    private static void applyAuraForElement(class_1309 target, SpellSynthesisResult.PrimaryElement element) {
        // Only three element pairs have an effect; every other element, such as WATER, LIGHTNING
        // or MAGMA, does nothing here. No map entry is written, so a spread element is seen on a
        // later hit only if it shows up through the status checks.
        if (element == SpellSynthesisResult.PrimaryElement.FIRE || element == SpellSynthesisResult.PrimaryElement.PLASMA) {
            target.method_5639(5);
        } else if (element == SpellSynthesisResult.PrimaryElement.FROST || element == SpellSynthesisResult.PrimaryElement.ICE_LANCE) {
            target.method_32317(160);
        } else if (element == SpellSynthesisResult.PrimaryElement.LIFE || element == SpellSynthesisResult.PrimaryElement.ACID) {
            target.method_6092(new class_1293(class_1294.field_5899, 80, 1));
        }
    }

    // Picks the particle type matching an aura element
    private static void spawnAuraIndicator(class_3218 world, class_1309 target, SpellSynthesisResult.PrimaryElement element) {
        class_2400 particle;
        // element can't be null here, because applyElementAndReact returns early on null. Elements
        // not named in a case, such as WATER, WIND, SUPERNOVA, DRAGONFIRE and BLIGHT, fall to the
        // default particle.
        switch (element) {
            case FIRE, PLASMA, MAGMA -> particle = class_2398.field_11240; // Flame
            case FROST, ICE_LANCE -> particle = class_2398.field_28013; // Snowflake
            case LIGHTNING, TESLA -> particle = class_2398.field_29644; // Electric spark
            case LIFE, ACID -> particle = class_2398.field_11211;
            case VOID, SOUL, BLOOD -> particle = class_2398.field_22249;
            case HOLY, ASTRAL -> particle = class_2398.field_28479;
            default -> particle = class_2398.field_11215;
        }
    }
}
