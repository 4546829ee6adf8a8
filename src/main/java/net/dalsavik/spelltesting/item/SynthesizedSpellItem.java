/*
 * Stores a synthesized spell in a gem's NBT and casts it, either instantly through castDirect or
 * on release of a held use through method_7840. Both paths read the spell from the tag, refuse
 * locked schools, charge its resource, and build a power multiplier from attributes, mastery,
 * focus items and charge. They then roll for backfire and run one handler before an echo roll and
 * the cooldown. Damage handlers funnel through applyElementalDamage, which can call detonateAt
 * back for crit and kill bursts under the static critBurstActive guard. The tooltip recomputes the
 * cost using a player from setClientPlayerSupplier.
 */
package net.dalsavik.spelltesting.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Supplier;

import net.dalsavik.core.attribute.AdventureAttributes;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.core.magic.ISpellCastableItem;
import net.dalsavik.core.magic.MagicElement;
import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.dalsavik.effects.api.StatusEffectAPI;
import net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity;
import net.dalsavik.spellengine.entity.SpellEngineFireballEntity;
import net.dalsavik.spellengine.entity.SpellEngineIceEntity;
import net.dalsavik.spellengine.entity.SpellEngineNatureMotherEntity;
import net.dalsavik.spellengine.entity.SpellEnginePoisonEntity;
import net.dalsavik.spellengine.entity.SpellEngineSanctuaryEntity;
import net.dalsavik.spellengine.entity.SpellEngineThunderEntity;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.dalsavik.spellengine.physics.SpellWorldInteractions;
import net.dalsavik.spellengine.sound.SpellSoundscapes;
import net.dalsavik.spellengine.synthesis.SpellStabilityEngine;
import net.dalsavik.spelltesting.interrupt.InterruptEngine;
import net.dalsavik.spelltesting.interrupt.SpellSchoolLockoutManager;
import net.dalsavik.spelltesting.mastery.SpellMasteryManager;
import net.dalsavik.spelltesting.synthesis.ArchetypeRegistry;
import net.dalsavik.spelltesting.synthesis.RunicSynergy;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;
import net.dalsavik.spelltesting.telegraph.SpellTelegraphManager;
import net.dalsavik.spelltesting.wisp.RunicWispManager;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1303;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1324;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2256;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * The item keeps no per-stack state in fields; its only fields are static. Every spell property is
 * read from the stack's tag on each call, so a change to a gem's tag takes effect on its next
 * cast.
 */
public class SynthesizedSpellItem extends class_1792 implements ISpellCastableItem {
    /**
     * One Random is shared by every instance and every static helper. Echo rolls, release-path
     * backfire rolls, crit rolls, meteor and geyser scatter, and portal placement all draw from
     * it, so replacing or seeding it changes all of them together.
     */
    private static final Random RNG = new Random();

    // Set while a crit burst is resolving, so a crit inside that burst does not start another.
    private static boolean critBurstActive = false;

    /**
     * Required by ISpellCastableItem. It forwards to castDirect, which does not read the slot
     * number, and returns castDirect's result: true after a resolved cast or a backfire, false
     * when the cast was refused.
     */
    @Override
    public boolean castSpellDirect(class_1657 player, class_1799 stack, int slot) {
        return castDirect(player, stack, slot);
    }

    // Client-side supplier to access player on client
    private static Supplier<class_1657> clientPlayerSupplier = null;

    /**
     * Stores the supplier the tooltip uses to find the held focus items. Until it is set,
     * clientPlayerSupplier stays null and the tooltip shows costs and stats with no staff, scepter
     * or tome bonuses.
     */
    public static void setClientPlayerSupplier(Supplier<class_1657> supplier) {
        clientPlayerSupplier = supplier;
    }

    public SynthesizedSpellItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Builds a fresh gem stack and writes the synthesis result into its tag. Every reader in this
     * class treats a stack as configured only when that tag holds a SpellName key.
     */
    public static class_1799 createFromSynthesis(SpellSynthesisResult result) {
        class_1799 stack = new class_1799(ModItems.SYNTHESIZED_SPELL_GEM);
        class_2487 tag = stack.method_7948();
        result.writeToNbt(tag);
        // A custom name replaces the display name only when it has text after trimming. It is
        // stored trimmed and prefixed with the element's color string and the §l code, so "  Ember
        // " is shown as the color, §l and "Ember".
        if (result.customSpellName != null && !result.customSpellName.trim().isEmpty()) {
            stack.method_7977(class_2561.method_43470(result.primaryElement.color + "§l" + result.customSpellName.trim()));
        }
        return stack;
    }

    /**
     * Instant cast with no charge time. The checks run in a fixed order: school lockout, cooldown,
     * the three interrupt kinds, then resource cost. Only after the cost is paid does it scale
     * power, roll for backfire, play sounds and dispatch. It returns false for a world that is not
     * a class_3218, a tag without SpellName, a lockout, a live cooldown, a missed interrupt or an
     * unaffordable cost. It returns true for a backfire or a completed cast.
     */
    public boolean castDirect(class_1657 user, class_1799 stack, int slot) {
        // Everything runs inside this pattern match. Any other world type falls through to the
        // final return false, with no message and no cost.
        if (user.method_37908() instanceof class_3218 serverWorld) {
            class_2487 tag = stack.method_7969();
            if (tag != null && tag.method_10545("SpellName")) {
                SpellSynthesisResult spell = SpellSynthesisResult.readFromNbt(tag);
                // A missing primary element is looked up as "ARCANE", so the lockout check still
                // has a school to test instead of failing on null.
                MagicElement spellElem = MagicElement.byName(spell.primaryElement != null ? spell.primaryElement.name() : "ARCANE");
                // The lockout test comes before the cooldown and cost checks, so a locked cast
                // spends nothing. The remaining time is printed with one decimal, so 3.25 seconds
                // reads as 3.3s.
                if (SpellSchoolLockoutManager.isSchoolLocked(user, spellElem)) {
                    float rem = SpellSchoolLockoutManager.getRemainingLockoutSeconds(user, spellElem);
                    user.method_17356(class_3417.field_14731, class_3419.field_15248, 1.0f, 1.2f);
                    user.method_7353(class_2561.method_43470("§c⛔ " + spellElem.name + " School LOCKED OUT (" + String.format("%.1f", rem) + "s)!").method_27692(class_124.field_1061), true);
                    return false;
                }
                
                // The key passed here is this item object, not the stack or the spell. The same
                // key is passed in applyCooldown and in both backfire paths.
                if (user.method_7357().method_7904(this)) {
                    // The message prefers the custom name and falls back to spellName when the
                    // custom name is null or empty. Unlike createFromSynthesis, a whitespace-only
                    // custom name is not trimmed away here.
                    String name = spell.customSpellName != null && !spell.customSpellName.isEmpty() ? spell.customSpellName : spell.spellName;
                    user.method_7353(class_2561.method_43470("§c" + name + " is on cooldown!"), true);
                    return false;
                }

                // Interrupt spells skip resource cost, mastery, backfire and dispatch entirely. A
                // cooldown is set only when executeInterrupt reports a hit, through the
                // two-argument overload, so a miss returns false with no cooldown. Mastery never
                // shortens an interrupt's cooldown.
                if (spell.isCounterspell) {
                    boolean hit = InterruptEngine.executeInterrupt(serverWorld, user, InterruptEngine.InterruptType.COUNTERSPELL);
                    if (hit) applyCooldown(user, spell);
                    return hit;
                } else if (spell.isRogueKick) {
                    boolean hit = InterruptEngine.executeInterrupt(serverWorld, user, InterruptEngine.InterruptType.KICK);
                    if (hit) applyCooldown(user, spell);
                    return hit;
                } else if (spell.isWarriorPummel) {
                    boolean hit = InterruptEngine.executeInterrupt(serverWorld, user, InterruptEngine.InterruptType.PUMMEL);
                    if (hit) applyCooldown(user, spell);
                    return hit;
                }

                // Mastery comes from XP stored on the stack. The level feeds the resource discount
                // inside checkAndConsumeResource, the potency steps below and the cooldown cut at
                // the end.
                int masteryXp = SpellMasteryManager.getMasteryXp(stack);
                int masteryLevel = SpellMasteryManager.getMasteryLevel(masteryXp);
                

                // The resource is taken before power scaling and before the backfire roll, so a
                // cast that then backfires has still paid its full cost.
                if (!checkAndConsumeResource(user, spell, masteryLevel)) {
                    return false;
                }

                // Nothing in this path sets isOverdrive. Overdrive comes only from charge time in
                // method_7840, so direct casts always reach executeSpell with it false.
                float powerMultiplier = 1.0f;
                boolean isOverdrive = false;

                // 1. Attribute Scaling: Spell Damage increases total element output
                double spellDmgAttr = getAttributeValue(user, AdventureAttributes.SPELL_DAMAGE, 0.0);
                // The attribute adds to 1.0: a Spell Damage value of 0.3 makes the multiplier 1.3,
                // and a missing attribute leaves it at 1.0.
                powerMultiplier *= (float)(1.0 + spellDmgAttr);

                // 2. Masterwork Passive Scaling
                if (masteryLevel >= 3) powerMultiplier *= 1.15f; // +15% Potency
                // The two mastery steps stack at level 5: 1.15 × 1.25 = 1.4375, so a Masterwork
                // gem hits about 44% harder than a level 2 gem before other factors.
                if (masteryLevel == 5) powerMultiplier *= 1.25f; // +25% Potency
                
                // 3. Weapon Synergy Passive (+25% Damage)
                powerMultiplier *= calculateWeaponSynergyMultiplier(user, spell);

                // Backfire here is judged by SpellStabilityEngine rather than by the local roll
                // used on release. On backfire, half the raw cooldown is set with no attribute or
                // mastery reduction, so 120 ticks becomes 60. It returns true with no XP.
                if (SpellStabilityEngine.checkBackfire(user, spell.instabilityPercentage, serverWorld)) {
                    user.method_7357().method_7906(this, spell.cooldownTicks / 2);
                    return true;
                }

                // Trigger expressive sound and environmental alchemy
                playCustomCastSound(serverWorld, user, spell);
                // Sound, domain ambiance, world alchemy and the wisp summon all run before
                // dispatch, so they happen even when the chosen handler finds no target.
                applyDomainAmbiance(serverWorld, user, spell);
                handleEnvironmentalAlchemy(serverWorld, user, spell);
                
                // Summon matching Elemental Wisp based on element
                summonAssociatedWisp(user, spell);

                // 1. Keystone & Synergy Execution
                if (spell.synergies.contains(RunicSynergy.SECRET_SUN_GOD_JUDGEMENT)) {
                    // Only one branch of this chain runs, and the first match wins. The three
                    // secret synergies come first in this order, then the three keystones, then
                    // executeSpell. A spell carrying both Sun God Judgement and Meteor Starfall
                    // fires only the Judgement.
                    castSunGodJudgement(serverWorld, user, spell, powerMultiplier, stack);
                } else if (spell.synergies.contains(RunicSynergy.SECRET_OUROBOROS_INFINITY)) {
                    // Ouroboros and Phoenix take no power multiplier, so attributes, mastery and
                    // weapon synergy do not change what they give.
                    castOuroborosInfinity(serverWorld, user, spell);
                } else if (spell.synergies.contains(RunicSynergy.SECRET_PHOENIX_REBIRTH)) {
                    castPhoenixRebirth(serverWorld, user, spell);
                } else if (spell.keystone == RunicSynergy.CenterKeystone.METEOR_STARFALL) {
                    castMeteorStarfall(serverWorld, user, spell, powerMultiplier, stack);
                } else if (spell.keystone == RunicSynergy.CenterKeystone.SINGULARITY_BLACK_HOLE) {
                    castBlackHoleSingularity(serverWorld, user, spell, powerMultiplier, stack);
                } else if (spell.keystone == RunicSynergy.CenterKeystone.SPELL_MIRROR) {
                    // Spell Mirror also receives no multiplier; castSpellMirror fires its
                    // projectiles at 1.0.
                    castSpellMirror(serverWorld, user, spell, stack);
                } else {
                    executeSpell(serverWorld, user, spell, powerMultiplier, isOverdrive, stack);
                }

                // 2. Echo Cast Chance & Awakening Bonus (+25% proc boost)
                float totalEchoChance = spell.echoChance + (spell.isAwakened ? 0.25f : 0.0f);
                // Awakened gems add 0.25 to the stored echo chance: 0.10 becomes 0.35, and a total
                // of 1.0 or more echoes every time. The echo always goes through executeSpell,
                // even when the main cast used a secret synergy or keystone branch, and it costs
                // nothing.
                if (totalEchoChance > 0.0f && RNG.nextFloat() < totalEchoChance) {
                    user.method_7353(class_2561.method_43470("§6§l★ ECHO CAST! Instant Free Recast! ★").method_27692(class_124.field_1065), true);
                    serverWorld.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                            class_3417.field_43154, class_3419.field_15248, 1.2f, 1.8f);
                    // The echo uses 80% of the already scaled multiplier, so a multiplier of
                    // 1.4375 echoes at 1.15.
                    executeSpell(serverWorld, user, spell, powerMultiplier * 0.80f, false, stack);
                }

                // The full cooldown, with attribute and mastery reductions, is set only after both
                // the main cast and any echo have run.
                applyCooldown(user, spell, masteryLevel);
                // A successful direct cast earns 10 XP. Refused casts, interrupts and backfires
                // return before this line.
                SpellMasteryManager.addMasteryXp(stack, 10, user); // Gain some XP for direct casting too
                
                return true;
            }
        }
        return false;
    }
    
    /**
     * Both charge handlers turn this constant into elapsed ticks by subtracting the remaining-use
     * count they are given: 72000 minus 71940 remaining is a charge of 60. The thresholds depend
     * only on that difference, and both handlers read the constant through this method.
     */
    @Override
    
    public int method_7881(class_1799 stack) {
        return 72000; // Arbitrary, let's set to 1 hour so charging never ends on its own
    }
    
    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8953;
    }
 
    /**
     * Melee hit with a configured gem, handled only for a player attacker in a class_3218 world.
     * It always grants 15 mastery XP first. It then either performs the fire-on-frozen shatter and
     * returns true without calling super, or applies a weaker elemental proc and falls through to
     * super.
     */
    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        if (attacker instanceof class_1657 player && attacker.method_37908() instanceof class_3218 sw) {
            class_2487 tag = stack.method_7969();
            if (tag != null && tag.method_10545("SpellName")) {
                SpellSynthesisResult spell = SpellSynthesisResult.readFromNbt(tag);
                SpellMasteryManager.addMasteryXp(stack, 15, player);

                // Fire-type spell gem hitting a frozen target shatters it for 4x damage
                if (target.method_32312() > 0 && (spell.primaryElement == SpellSynthesisResult.PrimaryElement.FIRE || spell.primaryElement == SpellSynthesisResult.PrimaryElement.PLASMA || spell.primaryElement == SpellSynthesisResult.PrimaryElement.SUPERNOVA)) {
                    sw.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), 
                            class_3417.field_15081, class_3419.field_15248, 1.8f, 0.6f);
                    sw.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), 
                            class_3417.field_15152, class_3419.field_15248, 1.4f, 1.2f);
                    // Shatter damage is four times the raw base damage, so base 7 deals 28. It
                    // goes straight to method_5643, so attribute power, crits, armor pierce,
                    // reactions and any power multiplier do not apply. It earns 35 more XP, 50 in
                    // total with the 15 above.
                    float shatterDmg = spell.baseDamage * 4.0f;
                    target.method_5643(player.method_48923().method_48815(player, player), shatterDmg);
                    player.method_7353(class_2561.method_43470("§6§l✹ FROST SHATTER COMBO! " + (int)shatterDmg + " DAMAGE! ✹").method_27692(class_124.field_1065), true);
                    SpellMasteryManager.addMasteryXp(stack, 35, player);
                    return true;
                }

                // Default melee attack hit triggers minor elemental proc (70% damage)
                applyElementalDamage(sw, player, target, spell, spell.baseDamage * 0.7f, stack);
            }
        }
        // Reached for every non-shatter outcome, including stacks without a SpellName tag and
        // attackers that are not players.
        return super.method_7873(stack, target, attacker);
    }
 
    // Interrupt spells fire instantly; every other spell starts charging
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // The stack is taken from whichever hand was used, so a gem in either hand can be cast.
        class_1799 stack = user.method_5998(hand);
        class_2487 tag = stack.method_7969();
        if (tag != null && tag.method_10545("SpellName")) {
            SpellSynthesisResult spell = SpellSynthesisResult.readFromNbt(tag);
            MagicElement spellElem = MagicElement.byName(spell.primaryElement != null ? spell.primaryElement.name() : "ARCANE");
            // The lockout check runs before the field_9236 test below, so it runs and messages on
            // whatever world this is called with. A locked school never starts charging.
            if (SpellSchoolLockoutManager.isSchoolLocked(user, spellElem)) {
                float rem = SpellSchoolLockoutManager.getRemainingLockoutSeconds(user, spellElem);
                user.method_17356(class_3417.field_14731, class_3419.field_15248, 1.0f, 1.2f);
                user.method_7353(class_2561.method_43470("§c⛔ " + spellElem.name + " School LOCKED OUT (" + String.format("%.1f", rem) + "s)!").method_27692(class_124.field_1061), true);
                return class_1271.method_22431(stack);
            }
            // Interrupt spells do not charge. The interrupt and its cooldown run only when
            // field_9236 is false and the world is a class_3218. Here the cooldown is set whether
            // or not executeInterrupt reports a hit.
            if (spell.isCounterspell || spell.isRogueKick || spell.isWarriorPummel) {
                if (!world.field_9236 && world instanceof class_3218 sw) {
                    if (spell.isCounterspell) {
                        InterruptEngine.executeInterrupt(sw, user, InterruptEngine.InterruptType.COUNTERSPELL);
                    } else if (spell.isRogueKick) {
                        InterruptEngine.executeInterrupt(sw, user, InterruptEngine.InterruptType.KICK);
                    } else if (spell.isWarriorPummel) {
                        InterruptEngine.executeInterrupt(sw, user, InterruptEngine.InterruptType.PUMMEL);
                    }
                    applyCooldown(user, spell);
                }
                return class_1271.method_22427(stack);
            }
            // Every other configured spell enters the hold state. The cast itself happens later in
            // method_7840, and method_7852 runs while the hold lasts.
            user.method_6019(hand); // Starts charging!
            return class_1271.method_22428(stack);
        }
        // Stacks without a SpellName tag return a different result and never start charging.
        return class_1271.method_22430(stack);
    }

    /**
     * Runs while the use is held and only produces sound: a per-tick charge sound from
     * SpellSoundscapes plus one-off cues at a charge of exactly 30 and exactly 60. No power is
     * stored here; method_7840 recomputes the charge from the remaining ticks.
     */
    @Override
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        boolean hasStaff = isStaff(user.method_6047()) || isStaff(user.method_6079());
        int rawCharge = this.method_7881(stack) - remainingUseTicks;
        // A staff in either hand scales the charge by 1.25 and truncates it: raw 24 gives 30 and
        // raw 48 gives 60. Raw multiples of 4 land exactly on multiples of 5, so the
        // exact-equality cues at 30 and 60 are still reached with a staff, even though values such
        // as 4 and 9 are skipped.
        int charge = hasStaff ? (int)(rawCharge * 1.25f) : rawCharge;
        // Charge is computed before this return, but everything below, including the cast to
        // class_3218, runs only when world.field_9236 is false.
        if (world.field_9236) return;

        class_3218 serverWorld = (class_3218) world;
        class_2487 tag = stack.method_7969();
        // ARCANE is the school when the tag is missing, has no SpellName, or stores no primary
        // element.
        MagicElement elem = MagicElement.ARCANE;
        if (tag != null && tag.method_10545("SpellName")) {
            SpellSynthesisResult spell = SpellSynthesisResult.readFromNbt(tag);
            if (spell != null && spell.primaryElement != null) {
                elem = MagicElement.byName(spell.primaryElement.name());
            }
        }
        // An "Archetype" string in the tag overrides the school passed to the charge sound.
        // Otherwise the MagicElement's name() is used.
        String school = (tag != null && tag.method_10545("Archetype")) ? tag.method_10558("Archetype") : elem.name();
        SpellSoundscapes.playChargeTickSound(serverWorld, user.method_19538(), school, charge);
        
        // Audio cues at specific charge thresholds
        if (charge == 30) { // 1.5s threshold
            // This cue fires once, at a charge of exactly 30, the value at which method_7840
            // starts the 1.6 empowered bonus.
            serverWorld.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_26980, class_3419.field_15248, 1.0f, 1.6f);
        } else if (charge == 60) { // 3s threshold
            // The pair at 60 matches the overdrive threshold in method_7840, where releasing
            // triples the power.
            serverWorld.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_19167, class_3419.field_15248, 1.4f, 1.8f);
            serverWorld.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_38068, class_3419.field_15248, 1.4f, 1.0f);
        }
    }
 
    /**
     * Release of a held gem, the main cast path. It checks the player and tag, returns when
     * field_9236 is set, detects focus items and computes the charge. It then scales by attribute,
     * pays the resource, adds mastery, scepter and weapon bonuses and the charge tier, and rolls
     * for backfire. Next come sounds and world effects, the Earth Rampart shortcut, one dispatch
     * branch, add-on synergies, mob infusion, the echo roll and the cooldown. There is no cooldown
     * or interrupt check in this method.
     */
    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 entity, int timeLeft) {
        if (!(entity instanceof class_1657 user)) return;
        class_2487 tag = stack.method_7969();
        // Non-player users and unconfigured stacks leave silently. The spell is read before the
        // field_9236 return that follows.
        if (tag == null || !tag.method_10545("SpellName")) return;

        SpellSynthesisResult spell = SpellSynthesisResult.readFromNbt(tag);
        if (world.field_9236) return;

        class_3218 serverWorld = (class_3218) world;
        // Staff and scepter count in either hand, but the tome only in the off hand, matching the
        // cost discount in checkAndConsumeResource.
        boolean hasStaff = isStaff(user.method_6047()) || isStaff(user.method_6079());
        boolean hasScepter = isScepter(user.method_6047()) || isScepter(user.method_6079());
        boolean hasOffhandTome = isTomeOrGrimoire(user.method_6079());
        
        int rawChargeTicks = this.method_7881(stack) - timeLeft; // Ticks charged since right-click start
        // Staff scaling makes overdrive reachable after 48 raw ticks instead of 60, and the
        // empowered tier after 24 instead of 30.
        int chargeTicks = hasStaff ? (int)(rawChargeTicks * 1.25f) : rawChargeTicks;

        float powerMultiplier = 1.0f;
        boolean isOverdrive = false;

        // 1. Attribute Scaling: Spell Damage increases total element output
        double spellDmgAttr = getAttributeValue(user, AdventureAttributes.SPELL_DAMAGE, 0.0);
        powerMultiplier *= (float)(1.0 + spellDmgAttr);

        int masteryXp = SpellMasteryManager.getMasteryXp(stack);
        int masteryLevel = SpellMasteryManager.getMasteryLevel(masteryXp);

        // The resource is paid after attribute scaling but before the mastery, focus and charge
        // bonuses, none of which change the cost. A failed payment returns with no cooldown set.
        if (!checkAndConsumeResource(user, spell, masteryLevel)) {
            return;
        }

        // 2. Masterwork Passive Scaling
        if (masteryLevel >= 3) powerMultiplier *= 1.15f; // +15% Potency
        // At level 5 both mastery steps apply: 1.15 × 1.25 = 1.4375.
        if (masteryLevel == 5) powerMultiplier *= 1.25f; // +25% Potency

        // 3. Scepter focus bonus (+15% Potency)
        if (hasScepter) {
            // The scepter bonus exists only on this path; castDirect has no scepter step.
            powerMultiplier *= 1.15f;
        }

        // 4. Weapon Synergy Passive (+25% Damage)
        powerMultiplier *= calculateWeaponSynergyMultiplier(user, spell);

        // 5. Overdrive execution!
        if (chargeTicks >= 60) { // 3 seconds charge = Overdrive Apocalypse!
            // Overdrive triples everything before it. Spell Damage 0.2, Masterwork, a scepter,
            // weapon synergy and overdrive give 1.2 × 1.4375 × 1.15 × 1.25 × 3 ≈ 7.44. isOverdrive
            // reaches only executeSpell; the keystone and synergy branches get just the
            // multiplier.
            powerMultiplier *= 3.0f;
            isOverdrive = true;
            user.method_7353(class_2561.method_43470("§4§l⚡ TITANIC OVERDRIVE APOCALYPSE! ⚡").method_27692(class_124.field_1061), true);
            
            // Overdrive release noise
            serverWorld.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_38830, class_3419.field_15248, 1.6f, 0.8f * spell.soundPitchMod);
        } else if (chargeTicks >= 30) { // 1.5s charge = Empowered charge!
            // Charges from 30 to 59 get 1.6 and a cue. Anything below 30 keeps the multiplier
            // unchanged and plays nothing here.
            powerMultiplier *= 1.6f;
            serverWorld.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_14891, class_3419.field_15248, 1.2f, 1.4f * spell.soundPitchMod);
        }

        // 3. Stability Check / Backfire (Tome check: -20% chance of instability)
        int effectiveInstability = hasOffhandTome ? (int)(spell.instabilityPercentage * 0.8f) : spell.instabilityPercentage;
        // An offhand tome scales instability by 0.8 and truncates, so 45 becomes 36. nextInt(100)
        // returns 0 to 99, so the backfire chance is exactly that percentage, and any value of 100
        // or more always backfires. Zero or a negative value skips the roll.
        if (effectiveInstability > 0 && RNG.nextInt(100) < effectiveInstability) {
            // The backfire uses the local triggerBackfire, then sets half the raw cooldown (120
            // ticks becomes 60) with no reduction. It returns before any sound or dispatch, and
            // the resource is already spent.
            triggerBackfire(serverWorld, user, spell);
            // Partial CD on backfire
            user.method_7357().method_7906(this, spell.cooldownTicks / 2);
            return;
        }

        // Play custom elemental/form sound signature
        playCustomCastSound(serverWorld, user, spell);
        // These effects run before dispatch, so they also happen when the cast becomes an Earth
        // Rampart below.
        applyDomainAmbiance(serverWorld, user, spell);
        
        // Evaluate biome-specific element-biome interactions
        handleEnvironmentalAlchemy(serverWorld, user, spell);
        
        // Summon matching Elemental Wisp based on element
        summonAssociatedWisp(user, spell);

        // 4. Sneak Special: Hold Shift to conjure instantaneous Earth Rampart Barrier!
        if (spell.primaryElement == SpellSynthesisResult.PrimaryElement.EARTH && user.method_5715() && spell.category == SpellSynthesisResult.SpellCategory.COMBAT_DAMAGE) {
            // Sneaking with an EARTH combat spell replaces the whole cast with a wall. No synergy,
            // keystone, add-on, infusion or echo runs, but the cooldown is still set with mastery.
            castEarthRampart(serverWorld, user);
            applyCooldown(user, spell, masteryLevel);
            return;
        }

        // 5. Synergy Execution
        if (spell.synergies.contains(RunicSynergy.SECRET_SUN_GOD_JUDGEMENT)) {
            // Same first-match order as castDirect: secret synergies, then keystones, then
            // executeSpell. Only executeSpell receives isOverdrive.
            castSunGodJudgement(serverWorld, user, spell, powerMultiplier, stack);
        } else if (spell.synergies.contains(RunicSynergy.SECRET_OUROBOROS_INFINITY)) {
            castOuroborosInfinity(serverWorld, user, spell);
        } else if (spell.synergies.contains(RunicSynergy.SECRET_PHOENIX_REBIRTH)) {
            castPhoenixRebirth(serverWorld, user, spell);
        } else if (spell.keystone == RunicSynergy.CenterKeystone.METEOR_STARFALL) {
            castMeteorStarfall(serverWorld, user, spell, powerMultiplier, stack);
        } else if (spell.keystone == RunicSynergy.CenterKeystone.SINGULARITY_BLACK_HOLE) {
            castBlackHoleSingularity(serverWorld, user, spell, powerMultiplier, stack);
        } else if (spell.keystone == RunicSynergy.CenterKeystone.SPELL_MIRROR) {
            castSpellMirror(serverWorld, user, spell, stack);
        } else {
            executeSpell(serverWorld, user, spell, powerMultiplier, isOverdrive, stack);
        }

        // Additional Synergy effects applied second to main execution
        if (spell.synergies.contains(RunicSynergy.GRAVITY_INVERSION)) castGravityInversion(serverWorld, user);
        // These three add-on synergies run after whichever main branch ran. They are independent
        // of each other, so one spell can trigger all three.
        if (spell.synergies.contains(RunicSynergy.BALL_LIGHTNING_ORBITERS)) castBallLightningOrbiters(serverWorld, user);
        if (spell.synergies.contains(RunicSynergy.SPORE_JUMP_PADS)) castSporeJumpPads(serverWorld, user);

        // Trigger Mob Infusion simple effect as aesthetic/active visual
        if (!spell.mobInfusionName.isEmpty()) {
            // Infusions are matched by substring in the order listed, and only the first match
            // acts. A name containing both "Blaze" and "Wolf" gets only the Blaze effects.
            if (spell.mobInfusionName.contains("Blaze")) {
                serverWorld.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14991, class_3419.field_15248, 0.8f, 1.2f);
                for (int i = 0; i < 3; i++) {
                    double angle = i * 2.0943951023931953;
                    double px = user.method_23317() + Math.cos(angle) * 1.8;
                    double d = user.method_23321() + Math.sin(angle) * 1.8;
                }
                user.method_6092(new class_1293(class_1294.field_5918, 300, 0)); // Fire resistance
            } else if (spell.mobInfusionName.contains("Allay")) {
                serverWorld.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_38365, class_3419.field_15248, 1.0f, 1.4f);
                // Allay gives every living item entity within 16 blocks of the caster's box a
                // velocity of 1.2 along the normalized direction to the caster, whatever the
                // distance.
                class_238 itemBox = user.method_5829().method_1014(16.0);
                List<class_1542> items = serverWorld.method_8390(class_1542.class, itemBox, e -> e.method_5805());
                for (class_1542 item : items) {
                    class_243 pull = user.method_19538().method_1020(item.method_19538()).method_1029().method_1021(1.2);
                    item.method_18799(pull);
                    item.field_6037 = true;
                }
            } else if (spell.mobInfusionName.contains("Phantom")) {
                user.method_6092(new class_1293(class_1294.field_5906, 200, 0)); // Slow falling
                user.method_6092(new class_1293(class_1294.field_5904, 200, 1)); // Speed
                serverWorld.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14869, class_3419.field_15248, 1.0f, 1.2f);
            } else if (spell.mobInfusionName.contains("Wolf")) {
                class_243 look = user.method_5828(1.0f);
                // Wolf lunges along the horizontal parts of the look direction scaled by 1.2, with
                // a fixed upward 0.6. Looking straight down still hops the caster upward with
                // little forward motion.
                user.method_18800(look.field_1352 * 1.2, 0.6, look.field_1350 * 1.2);
                user.field_6037 = true;
                user.method_6092(new class_1293(class_1294.field_5904, 140, 1));
            }
        }

        // 6. Echo Cast Casting Chance & Awakening Bonus (+25% proc boost)
        float totalEchoChance = spell.echoChance + (spell.isAwakened ? 0.25f : 0.0f);
        // Same as the echo in castDirect: awakened adds 0.25, and the recast goes through
        // executeSpell at 80% of the full multiplier with isOverdrive false, even when the main
        // cast used a keystone.
        if (totalEchoChance > 0.0f && RNG.nextFloat() < totalEchoChance) {
            user.method_7353(class_2561.method_43470("§6§l★ ECHO CAST! Instant Free Recast! ★").method_27692(class_124.field_1065), true);
            serverWorld.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_43154, class_3419.field_15248, 1.2f, 1.8f);
            // Recast the entire spell for free at 80% effectiveness
            executeSpell(serverWorld, user, spell, powerMultiplier * 0.80f, false, stack);
        }

        // 7. Cooldown reduction with Mastery scaling and Cooldown Reduction attribute
        applyCooldown(user, spell, masteryLevel);
    }

    /**
     * The health a cast takes, kept between 1 and 6. Blood magic pays one sixth of the cost: 30
     * gives 5 HP and 3 gives the floor of 1. A plain BLOOD spell pays the cost itself, capped at 6.
     */
    private static int bloodHealthCost(SpellSynthesisResult spell, int effectiveCost) {
        // isBloodMagic decides the formula whatever the resource type: a blood-magic spell with an
        // effective cost of 12 pays 2 HP, while a plain BLOOD spell with cost 4 pays 4. The
        // tooltip calls this as well, so the hearts it shows match what is taken.
        return Math.max(1, Math.min(6, spell.isBloodMagic ? effectiveCost / 6 : effectiveCost));
    }

    /**
     * Computes the effective cost, refuses with a message and sound when the pool is short, and
     * deducts it otherwise. Only class_3222 users are charged; any other player passes for free.
     * When sp.method_7337() is true, both the shortage check and the deduction are skipped.
     * Energy, rage and mana are stored in the "dalsavik_magic" compound and synced after each
     * write; the blood cost is taken as damage instead.
     */
    private boolean checkAndConsumeResource(class_1657 user, SpellSynthesisResult spell, int masteryLevel) {
        if (!(user instanceof class_3222 sp)) return true;
        // resourceCost wins when it is positive. Otherwise manaCost is used, even when both are
        // zero, and the floor below then applies.
        int rawCost = spell.resourceCost > 0 ? spell.resourceCost : spell.manaCost;
        // The cost is multiplied by 0.85 at mastery 5, then by (1 − manaEfficiency), then by 0.7
        // with an offhand tome. It is truncated and given a floor of 1 for BLOOD or 5 otherwise.
        // Raw 40 at mastery 5 with efficiency 0.1 and a tome gives 40 × 0.85 × 0.9 × 0.7 = 21.42,
        // which becomes 21; raw 4 rises to the floor of 5.
        float costMult = masteryLevel == 5 ? 0.85f : 1.0f;
        // An efficiency of 1.0 or more makes the multiplier zero or negative, and the floor then
        // sets the cost.
        costMult *= (1.0f - spell.manaEfficiency);
        if (isTomeOrGrimoire(sp.method_6079())) costMult *= 0.7f;
        int effectiveCost = Math.max(spell.resourceType == SpellSynthesisResult.SpellResourceType.BLOOD ? 1 : 5, (int)(rawCost * costMult));
        PlayerDataCompound magicData = PlayerDataManager.getCompound(sp, "dalsavik_magic");
        
        // The branch order matters. ENERGY and RAGE are tested before blood, so a spell flagged
        // isBloodMagic but typed ENERGY or RAGE pays from that pool, not from health. Every
        // unmatched type falls to mana.
        if (spell.resourceType == SpellSynthesisResult.SpellResourceType.ENERGY) {
            // A compound without the key is treated as holding 100 energy.
            float currentEnergy = magicData.getFloat("current_energy", 100.0f);
            if (!sp.method_7337() && currentEnergy < effectiveCost) {
                sp.method_7353(class_2561.method_43470("§cNot enough Energy! (" + (int)currentEnergy + "/" + effectiveCost + " Energy)"), true);
                sp.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.8f);
                return false;
            }
            if (!sp.method_7337()) {
                magicData.putFloat("current_energy", Math.max(0.0f, currentEnergy - (float)effectiveCost));
                PlayerDataManager.sync(sp, "dalsavik_magic");
            }
        } else if (spell.resourceType == SpellSynthesisResult.SpellResourceType.RAGE) {
            // Rage defaults to 0 when the key is absent. With a floor of at least 5, a rage spell
            // cannot be paid until some rage has been stored.
            float currentRage = magicData.getFloat("current_rage", 0.0f);
            if (!sp.method_7337() && currentRage < effectiveCost) {
                sp.method_7353(class_2561.method_43470("§cNot enough Rage! (" + (int)currentRage + "/" + effectiveCost + " Rage)"), true);
                sp.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.8f);
                return false;
            }
            if (!sp.method_7337()) {
                magicData.putFloat("current_rage", Math.max(0.0f, currentRage - (float)effectiveCost));
                // Only rage spending records the current wall-clock time under last_combat_ms.
                magicData.putLong("last_combat_ms", System.currentTimeMillis());
                PlayerDataManager.sync(sp, "dalsavik_magic");
            }
        } else if (spell.isBloodMagic || spell.resourceType == SpellSynthesisResult.SpellResourceType.BLOOD) {
            float currentHp = sp.method_6032();
            int hpCost = bloodHealthCost(spell, effectiveCost);
            // The caster needs strictly more health than the cost: 6 HP cannot pay a cost of 6.
            if (!sp.method_7337() && currentHp <= (float)hpCost) {
                sp.method_7353(class_2561.method_43470("§4♥ Not enough Health to sacrifice! (" + (int)currentHp + "/" + hpCost + " HP)"), true);
                sp.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.8f);
                return false;
            }
            if (!sp.method_7337()) {
                // Health is taken through method_5643 with the method_48831 source rather than by
                // setting it. No compound sync follows, because nothing in the compound changed.
                sp.method_5643(sp.method_48923().method_48831(), (float)hpCost);
                sp.method_17356(class_3417.field_15115, class_3419.field_15248, 0.6f, 1.2f);
            }
        } else {
            // Mana defaults to 50 when the key is absent.
            float currentMana = magicData.getFloat("current_mana", 50.0f);
            if (!sp.method_7337() && currentMana < effectiveCost) {
                sp.method_7353(class_2561.method_43470("§cNot enough Mana! (" + (int)currentMana + "/" + effectiveCost + " MP)"), true);
                sp.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.8f);
                return false;
            }
            if (!sp.method_7337()) {
                magicData.putFloat("current_mana", Math.max(0.0f, currentMana - (float)effectiveCost));
                PlayerDataManager.sync(sp, "dalsavik_magic");
            }
        }
        return true;
    }

/**
 * Returns a synergy multiplier based on whether the equipped weapons
 * synergize with the spell's resource type.
 *
 * <ul>
 *   <li><b>MANA spells:</b> STAFF, SCEPTER, WAND or TOME equipped, or a tome in the offhand → 1.25×</li>
 *   <li><b>ENERGY spells:</b> DAGGER, BOW or CROSSBOW equipped → 1.25×</li>
 *   <li><b>RAGE spells:</b> WARHAMMER, BATTLEAXE, GREATAXE, MACE or SWORD → 1.25×</li>
 *   <li><b>BLOOD spells:</b> SHIELD, GAUNTLET or SCYTHE equipped → 1.25×</li>
 *   <li>Otherwise → 1.0×</li>
 * </ul>
 */
public static float calculateWeaponSynergyMultiplier(class_1309 user, SpellSynthesisResult spell) {
    // A null user or spell gives the neutral 1.0. Only the branch for the spell's resource type is
    // checked, and the bonus is a flat 1.25 that does not grow when both hands match.
    if (user == null || spell == null) return 1.0f;

    class_1799 mainHand = user.method_6047();
    class_1799 offHand  = user.method_6079();

    // The WeaponType lookup is combined with direct item tests below, so items the lookup does not
    // classify can still count through their class or identifier.
    WeaponType mainType = WeaponType.fromItemStack(mainHand);
    WeaponType offType  = WeaponType.fromItemStack(offHand);

    boolean matches = false;
    // For mana, caster weapon types count in either hand, TOME included. A tome recognised only by
    // isTomeOrGrimoire counts in the off hand alone.
    if (spell.resourceType == SpellSynthesisResult.SpellResourceType.MANA) {
        // STAFF / SCEPTER synergize with mana casting
        matches = isStaffOrCasterWeapon(mainType)
            || isStaffOrCasterWeapon(offType)
            || isStaff(mainHand) || isStaff(offHand)
            || isScepter(mainHand) || isScepter(offHand)
            || isTomeOrGrimoire(offHand);
    } else if (spell.resourceType == SpellSynthesisResult.SpellResourceType.ENERGY) {
        // DAGGER / BOW synergize with energy (swift/ranged)
        matches = isRogueOrHunterWeapon(mainType) || isRogueOrHunterWeapon(offType);
    } else if (spell.resourceType == SpellSynthesisResult.SpellResourceType.RAGE) {
        // Heavy melee weapons synergize with rage
        matches = isWarriorOrBerserkerWeapon(mainType) || isWarriorOrBerserkerWeapon(offType);
    } else if (spell.resourceType == SpellSynthesisResult.SpellResourceType.BLOOD) {
        // SHIELD / GAUNTLET / SCYTHE synergize with blood magic (paladin/juggernaut)
        matches = isPaladinOrJuggernautWeapon(mainType) || isPaladinOrJuggernautWeapon(offType);
    }

    return matches ? 1.25f : 1.0f;
}

/** True if the weapon type is a STAFF, SCEPTER, WAND, or TOME (dedicated caster tools). */
public static boolean isStaffOrCasterWeapon(WeaponType wt) {
    return wt == WeaponType.STAFF
        || wt == WeaponType.SCEPTER
        || wt == WeaponType.WAND
        || wt == WeaponType.TOME;
}

/** True if the item stack is recognised as a runic or adventure-pack Staff */
public static boolean isStaff(class_1799 stack) {
    // Three tests run in order and the first true one wins: the item class, the WeaponType lookup,
    // then the registry path. Null or empty stacks are never staves.
    if (stack == null || stack.method_7960()) return false;
    
    // 1. Direct item instanceof check
    if (stack.method_7909() instanceof RunicStaffItem) {
        return true;
    }
    
    // 2. WeaponType registry enum check
    WeaponType wt = WeaponType.fromItemStack(stack);
    if (wt == WeaponType.STAFF) {
        return true;
    }
    
    // 3. Identifier name token check for registered items
    class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
    if (id != null) {
        // The path is lowercased and matched by substring, so paths such as "oak_staves" or
        // "battle_staff_2" qualify.
        String p = id.method_12832().toLowerCase();
        if (p.contains("staff") || p.contains("stave")) {
            return true;
        }
    }
    return false;
}



    /** True if the item stack is recognised as a runic or adventure-pack Scepter/Wand */
    public static boolean isScepter(class_1799 stack) {
        // There is no class test here. WAND types count as scepters, and so does any registry path
        // containing "scepter" or "wand".
        if (stack == null || stack.method_7960()) return false;
        
        // 1. WeaponType enum check
        WeaponType wt = WeaponType.fromItemStack(stack);
        if (wt == WeaponType.SCEPTER || wt == WeaponType.WAND) {
            return true;
        }

        // 2. Direct Identity token match
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        if (id != null) {
            String p = id.method_12832().toLowerCase();
            if (p.contains("scepter") || p.contains("wand")) {
                return true;
            }
        }
        return false;
    }

    /** True if the item stack is recognised as a Tome or Grimoire */
    public static boolean isTomeOrGrimoire(class_1799 stack) {
        // Besides the two item classes and the TOME type, any registry path containing "tome",
        // "grimoire", "lexicon" or "book" counts. A path such as "enchanted_book" therefore
        // qualifies for the cost discount and the mana synergy.
        if (stack == null || stack.method_7960()) return false;
        
        // 0. Direct item instanceof check
        if (stack.method_7909() instanceof RunicGrimoireItem || stack.method_7909() instanceof RunicLexiconItem) {
            return true;
        }
        
        // 1. WeaponType enum check
        WeaponType wt = WeaponType.fromItemStack(stack);
        if (wt == WeaponType.TOME) {
            return true;
        }
        // 2. Direct Identity token match
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        if (id != null) {
            String p = id.method_12832().toLowerCase();
            if (p.contains("tome") || p.contains("grimoire") || p.contains("lexicon") || p.contains("book")) {
                return true;
            }
        }
        return false;
    }

    /** True if the weapon is a DAGGER, BOW or CROSSBOW (swift melee / ranged weapons). */
    private static boolean isRogueOrHunterWeapon(WeaponType wt) {
        return wt == WeaponType.DAGGER || wt == WeaponType.BOW || wt == WeaponType.CROSSBOW;
    }

    /** True if the weapon is a WARHAMMER, BATTLEAXE, GREATAXE, MACE or SWORD (heavy-hitting melee). */
    private static boolean isWarriorOrBerserkerWeapon(WeaponType wt) {
        return wt == WeaponType.WARHAMMER
            || wt == WeaponType.BATTLEAXE
            || wt == WeaponType.GREATAXE
            || wt == WeaponType.MACE
            || wt == WeaponType.SWORD;
    }

    /** True if the weapon is a SHIELD, GAUNTLET or SCYTHE (defensive/blood-oriented weapons). */
    private static boolean isPaladinOrJuggernautWeapon(WeaponType wt) {
        return wt == WeaponType.SHIELD
            || wt == WeaponType.GAUNTLET
            || wt == WeaponType.SCYTHE;
    }

    /**
     * Passes mastery level 1, so the level 4 cooldown cut never applies to casts that use this
     * overload.
     */
    private void applyCooldown(class_1657 user, SpellSynthesisResult spell) {
        applyCooldown(user, spell, 1);
    }

    private void applyCooldown(class_1657 user, SpellSynthesisResult spell, int masteryLevel) {
        // The Cooldown Reduction attribute and the spell's own cooldownReduction are added and
        // capped at 0.7; mastery 4 or 5 then cuts a further 10%. 200 ticks with 0.5 reduction
        // gives 100, and 90 at mastery 4. A total of 1.0 is capped to 0.7, giving 60 and then 54.
        int cd = spell.cooldownTicks;
        double cdrAttr = getAttributeValue(user, AdventureAttributes.COOLDOWN_REDUCTION, 0.0) + spell.cooldownReduction;
        cd = (int)(cd * (1.0 - Math.min(0.7, cdrAttr))); // Max 70% attribute cd reduction
        if (masteryLevel >= 4) cd = (int)(cd * 0.9f); // Further 10% reduction from mastery
        // The 5-tick floor holds even when cooldownTicks is zero, so every cooldown set here lasts
        // at least 5 ticks.
        user.method_7357().method_7906(this, Math.max(5, cd));
    }

    /**
     * Returns the fallback when the attribute holder is null or the entity has no instance for it,
     * and method_6194 of the instance otherwise. It is static so the static damage helpers can use
     * it too.
     */
    private static double getAttributeValue(class_1309 entity, net.minecraft.class_1320 attr, double fallback) {
        if (attr == null) return fallback;
        class_1324 instance = entity.method_5996(attr);
        return instance != null ? instance.method_6194() : fallback;
    }

    /**
     * Only the fire, frost, lightning and life families summon a wisp, each with 600. Every other
     * element summons nothing.
     */
    private void summonAssociatedWisp(class_1657 user, SpellSynthesisResult spell) {
        if (spell.primaryElement == SpellSynthesisResult.PrimaryElement.FIRE || spell.primaryElement == SpellSynthesisResult.PrimaryElement.PLASMA) {
            RunicWispManager.summonWisp(user, RunicWispManager.WispType.FLAME, 600);
        } else if (spell.primaryElement == SpellSynthesisResult.PrimaryElement.FROST || spell.primaryElement == SpellSynthesisResult.PrimaryElement.ICE_LANCE) {
            RunicWispManager.summonWisp(user, RunicWispManager.WispType.FROST, 600);
        } else if (spell.primaryElement == SpellSynthesisResult.PrimaryElement.LIGHTNING || spell.primaryElement == SpellSynthesisResult.PrimaryElement.TESLA) {
            RunicWispManager.summonWisp(user, RunicWispManager.WispType.STORM, 600);
        } else if (spell.primaryElement == SpellSynthesisResult.PrimaryElement.LIFE) {
            RunicWispManager.summonWisp(user, RunicWispManager.WispType.GAIA, 600);
        }
    }

    /**
     * Builds a wall two blocks ahead of the caster's feet in the facing direction, three blocks
     * wide along the side direction and three tall: at most nine blocks. Only positions passing
     * method_26215 or method_45474 are replaced, so existing solid blocks stay.
     */
    private void castEarthRampart(class_3218 world, class_1657 user) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14574, class_3419.field_15248, 1.4f, 0.8f);
        class_2338 base = user.method_24515().method_10079(user.method_5735(), 2);
        class_2350 facing = user.method_5735();
        class_2350 side = facing.method_10170(); // horizontal right of player
        for (int dy = 0; dy < 3; dy++) {
            for (int s = -1; s <= 1; s++) {
                class_2338 p = base.method_10086(dy).method_10079(side, s);
                if (world.method_8320(p).method_26215() || world.method_8320(p).method_45474()) {
                    world.method_8501(p, class_2246.field_10445.method_9564());
                }
            }
        }
        user.method_7353(class_2561.method_43470("§e⛨ Earth Rampart Barrier Conjured!").method_27692(class_124.field_1065), true);
    }

    /**
     * World reactions that depend on where the caster stands, separate from where the spell lands.
     */
    private void handleEnvironmentalAlchemy(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        class_2338 playerPos = user.method_24515();
        
        // 1. Lightning sparking water -> damages aquatics & victims submerged!
        if (spell.primaryElement == SpellSynthesisResult.PrimaryElement.LIGHTNING || spell.primaryElement == SpellSynthesisResult.PrimaryElement.TESLA) {
            // Only the caster's own block and the block below are tested, so a caster more than
            // one block above water triggers no shock.
            if (world.method_22351(playerPos) || world.method_22351(playerPos.method_10074())) {
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_14865, class_3419.field_15248, 1.0f, 1.8f * spell.soundPitchMod);
                // The box grows the caster's box by 14 horizontally and 4 vertically. It takes
                // every living entity in it, other than the caster, that passes method_5869.
                class_238 waterBox = user.method_5829().method_1009(14.0, 4.0, 14.0); // adjacent underwater check
                List<class_1309> underwater = world.method_8390(class_1309.class, waterBox, e -> e != user && e.method_5869() && e.method_5805());
                for (class_1309 m : underwater) {
                    // The shock is 1.5 × raw base damage, so base 8 deals 12. It is not scaled by
                    // the power multiplier and skips applyElementalDamage.
                    m.method_5643(user.method_48923().method_48809(), spell.baseDamage * 1.5f);
                }
            }
        }
        
        // 2. Frost casting converts nearby lava beneath the caster
        if (spell.primaryElement == SpellSynthesisResult.PrimaryElement.FROST || spell.primaryElement == SpellSynthesisResult.PrimaryElement.ICE_LANCE) {
            // A 7 × 7 square one layer below the feet is scanned, and each field_10164 block
            // becomes field_22091. No other layer changes.
            for (int dx = -3; dx <= 3; dx++) {
                for (int dz = -3; dz <= 3; dz++) {
                    class_2338 p = playerPos.method_10069(dx, -1, dz);
                    if (world.method_8320(p).method_27852(class_2246.field_10164)) {
                        world.method_8501(p, class_2246.field_22091.method_9564());
                    }
                }
            }
        }
    }


    /**
     * Chooses the handler for a normal cast. Seven synergy overrides are checked first in a fixed
     * order, and each returns at once, so only the first one present runs. Without an override, a
     * spell with an archetype uses Tri-Shot, then Twin Cast, then Spiral Nova, then the archetype
     * registry. A spell without an archetype switches on its category. Echo recasts also come
     * through here, so a branch can run twice for one cast.
     */
    private void executeSpell(class_3218 world, class_1657 caster, SpellSynthesisResult spell, float mult, boolean overdrive, class_1799 stack) {
        // Synergy overrides take priority over archetype and category
        if (spell.synergies.contains(RunicSynergy.SUPERNOVA_CATACLYSM)) {
            castSupernova(world, caster, spell, mult, stack);
            return;
        }
        if (spell.synergies.contains(RunicSynergy.TESLA_CONDUIT)) {
            castTeslaConduit(world, caster, spell, mult, stack);
            return;
        }
        if (spell.synergies.contains(RunicSynergy.GLACIAL_ICE_LANCE)) {
            castGlacialIceLance(world, caster, spell, mult, stack);
            return;
        }
        if (spell.synergies.contains(RunicSynergy.MAGMA_GEYSER)) {
            castMagmaGeysers(world, caster, spell, mult, stack);
            return;
        }
        if (spell.synergies.contains(RunicSynergy.CHRONO_REWIND)) {
            castChronoRewind(world, caster, spell);
            return;
        }
        if (spell.synergies.contains(RunicSynergy.SERAPH_GRACE)) {
            castSeraphGrace(world, caster, spell);
            return;
        }
        if (spell.synergies.contains(RunicSynergy.DRACONIC_DRAGONFIRE)) {
            castDragonfire(world, caster, spell, mult, stack);
            return;
        }

        // Add-on flags outrank the archetype: a Tri-Shot spell with an archetype fires three
        // projectiles and never calls ArchetypeRegistry.
        if (spell.getArchetype() != null) {
            // Check unique add-on attributes first
            if (spell.isTriShot) {
                fireTriShot(world, caster, spell, mult, stack);
            } else if (spell.isTwinCast) {
                fireTwinCast(world, caster, spell, mult, stack);
            } else if (spell.isSpiralNova) {
                castSpiralNova(world, caster, spell, mult, stack);
            } else {
                ArchetypeRegistry.executeArchetype(spell.getArchetype(), world, caster, spell, mult, stack);
            }
        } else {
            // mult reaches only castWard and castExcavation among these handlers, so the others
            // ignore attributes, charge and mastery.
            switch (spell.category) {
                case DEFENSIVE_WARD -> castWard(world, caster, spell, mult);
                case TEAM_DIVINE_SANCTUARY -> castDivineSanctuary(world, caster, spell);
                case TEAM_SOULBOUND_AEGIS -> castSoulboundAegis(world, caster, spell);
                case TEAM_WARCRY_BANNER -> castWarcryBanner(world, caster, spell);
                case TEAM_PARTY_PORTAL -> castPartyPortal(world, caster, spell, stack);
                case TEAM_BLOODLUST_SURGE -> castBloodlustSurge(world, caster, spell);
                case TEAM_PHALANX_DOME -> castPhalanxDome(world, caster, spell);
                case TEAM_MANA_FONT -> castManaFont(world, caster, spell);
                case TEAM_COMBAT_REVIVE -> castCombatRevive(world, caster, spell);

                case UTILITY_GRAPPLING_HOOK -> castGrapplingHook(world, caster, spell);
                case UTILITY_MATTER_TRANSMUTE -> castMatterTransmute(world, caster, spell);
                case UTILITY_BLOCK_TELEKINESIS -> castBlockTelekinesis(world, caster, spell);
                case UTILITY_TORNADO_LAUNCHER -> castTornadoLauncher(world, caster, spell);
                case UTILITY_WEATHER_DOMINION -> castWeatherDominion(world, caster, spell);
                case UTILITY_SPECTRAL_PHASE -> castSpectralPhase(world, caster, spell);
                case UTILITY_FROST_SURGE -> castFrostSurge(world, caster, spell);
                case UTILITY_BEAST_TAMER -> castBeastTamer(world, caster, spell, stack);
                case UTILITY_SOLAR_SMELT -> castSolarSmelt(world, caster, spell);
                case UTILITY_LIQUID_DRAIN -> castLiquidDrain(world, caster, spell);
                case UTILITY_MAGNETIC_VACUUM -> castMagneticVacuum(world, caster, spell);
                case UTILITY_LIGHT_BRIDGE -> castLightBridge(world, caster, spell);
                case UTILITY_ORE_SONAR -> castOreSonarAndVeinMine(world, caster, spell);
                case UTILITY_AGRO_HARVEST -> castAgroHarvest(world, caster, spell);
                case UTILITY_LUMBER_SURGE -> castLumberjackSurge(world, caster, spell);
                case UTILITY_TIME_DILATION -> castTimeDilation(world, caster, spell);
                case UTILITY_MISSILE_PARRY -> castMissileParry(world, caster, spell);
                case UTILITY_ZERO_GRAVITY -> castZeroGravityAquatic(world, caster, spell);
                case UTILITY_WAYPOINT_WARP -> castWaypointRecall(world, caster, spell, stack);
                case UTILITY_TRUE_SIGHT -> castTrueSight(world, caster, spell);

                case UTILITY_TELEPORT -> castBlink(world, caster, spell);
                case UTILITY_EXCAVATE -> castExcavation(world, caster, spell, mult);
                case UTILITY_FLORA_GROWTH -> castFloraGrowth(world, caster, spell);
                case UTILITY_MOBILITY_GUST -> castZephyrLeap(world, caster, spell);
                case UTILITY_AQUATIC_CONDUIT -> castAquaticConduit(world, caster, spell);
                case UTILITY_SHADOW_VANISH -> castShadowVanish(world, caster, spell);

                // Any category not listed uses the same add-on order as the archetype path.
                default -> {
                    if (spell.isTriShot) fireTriShot(world, caster, spell, mult, stack);
                    else if (spell.isTwinCast) fireTwinCast(world, caster, spell, mult, stack);
                    else if (spell.isSpiralNova) castSpiralNova(world, caster, spell, mult, stack);
                    else ArchetypeRegistry.executeArchetype(spell.getArchetype(), world, caster, spell, mult, stack);
                }
            }
        }
    }

    /**
     * Spawns a sanctuary entity at the caster, then heals every living player in an 18-block
     * expansion of the caster's box. The caster is included, because the filter only requires
     * being alive. Each gets 18 health and method_6012, and the two effects are added after that
     * call.
     */
    private void castDivineSanctuary(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        // Create a Healing Hymn sanctuary entity
        SpellEngineSanctuaryEntity sanctuary = new SpellEngineSanctuaryEntity(world, user, user.method_19538(), 5.0f);
        world.method_8649(sanctuary);

        // Initial casting sound
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14931, class_3419.field_15248, 1.8f, 1.4f * spell.soundPitchMod);

        // Immediately restore heart points to party members within 18 blocks radius
        class_238 partyBox = user.method_5829().method_1014(18.0);
        List<class_1657> party = world.method_8390(class_1657.class, partyBox, class_1297::method_5805);
        for (class_1657 member : party) {
            member.method_6025(18.0f); // Restore 9 full hearts
            member.method_6012(); // Clear status effects
            member.method_6092(new class_1293(class_1294.field_5924, 300, 2)); // Regeneration III
            member.method_6092(new class_1293(class_1294.field_5907, 300, 1)); // Resistance II
        }
        // The count includes the caster, so a solo cast reports 1.
        user.method_7353(class_2561.method_43470("§6★ Divine Sanctuary Hymn: " + party.size() + " Party Members Healed & Blessed!").method_27692(class_124.field_1065), true);
    }

    /**
     * Every living player within 24 blocks, the caster included, gets the three effects. The aegis
     * broadcast is given 400.
     */
    private void castSoulboundAegis(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        // Aegis visual broadcast for 20 seconds
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCelestialAegis(world, user, 400);

        // Aegis shimmer sound
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14703, class_3419.field_15248, 1.5f, 1.2f * spell.soundPitchMod);

        class_238 partyBox = user.method_5829().method_1014(24.0);
        List<class_1657> party = world.method_8390(class_1657.class, partyBox, class_1297::method_5805);

        for (class_1657 member : party) {
            member.method_6092(new class_1293(class_1294.field_5898, 600, 4)); // Absorption V
            member.method_6092(new class_1293(class_1294.field_5907, 600, 1)); // Resistance II
            member.method_6092(new class_1293(class_1294.field_5924, 400, 1)); // Regeneration II
        }

        user.method_7353(class_2561.method_43470("§a⛨ Soulbound Aegis: " + party.size() + " Allies Linked with Shared Absorption!").method_27692(class_124.field_1060), true);
    }

    /**
     * Covers every living player within 20 blocks of the caster's box, the caster included.
     */
    private void castWarcryBanner(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        // Banner deployment sound
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_17266.comp_349(), class_3419.field_15248, 2.0f, 1.2f * spell.soundPitchMod);

        class_238 partyBox = user.method_5829().method_1014(20.0);
        List<class_1657> party = world.method_8390(class_1657.class, partyBox, class_1297::method_5805);

        for (class_1657 member : party) {
            member.method_6092(new class_1293(class_1294.field_5917, 400, 2)); // Haste III
            member.method_6092(new class_1293(class_1294.field_5904, 400, 2)); // Speed III
            member.method_6092(new class_1293(class_1294.field_5910, 400, 1)); // Strength II
        }

        user.method_7353(class_2561.method_43470("§e⚡ Windfury Warcry Banner: " + party.size() + " Allies Granted +40% Attack & Move Speed!").method_27692(class_124.field_1054), true);
    }

    /**
     * Teleports every other living player within 32 blocks to the caster's height, each scattered
     * by up to one block on x and z: (nextDouble − 0.5) × 2 lies in [−1, 1).
     */
    private void castPartyPortal(class_3218 world, class_1657 user, SpellSynthesisResult spell, class_1799 stack) {
        // Portal creation sound
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14669, class_3419.field_15248, 1.4f, 1.4f * spell.soundPitchMod);

        // Summon nearby party members within 32 blocks directly to the caster!
        class_238 partyBox = user.method_5829().method_1014(32.0);
        List<class_1657> party = world.method_8390(class_1657.class, partyBox, p -> p != user && p.method_5805());
        for (class_1657 member : party) {
            member.method_5859(user.method_23317() + (RNG.nextDouble() - 0.5) * 2.0,
                    user.method_23318(),
                    user.method_23321() + (RNG.nextDouble() - 0.5) * 2.0);
        }
        user.method_7353(class_2561.method_43470("§d✦ 2-Way Party Portal Gateway: " + party.size() + " Group Members Summoned to Caster!").method_27692(class_124.field_1064), true);
    }

    /**
     * Covers 24 blocks, the caster included. The effects last 300, the 15s named in the message.
     */
    private void castBloodlustSurge(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14671, class_3419.field_15248, 2.0f, 1.4f * spell.soundPitchMod);

        class_238 partyBox = user.method_5829().method_1014(24.0);
        List<class_1657> party = world.method_8390(class_1657.class, partyBox, class_1297::method_5805);

        for (class_1657 member : party) {
            member.method_6092(new class_1293(class_1294.field_5910, 300, 3)); // Strength IV
            member.method_6092(new class_1293(class_1294.field_5917, 300, 2)); // Haste III
            member.method_6092(new class_1293(class_1294.field_5904, 300, 1)); // Speed II
        }

        user.method_7353(class_2561.method_43470("§c♥ Primordial Raid Bloodlust: +50% Damage & Attack Speed for 15s!").method_27692(class_124.field_1061), true);
    }

    /**
     * Differs from the other team spells mainly in its scope: an 8-block box, caster included.
     */
    private void castPhalanxDome(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        // Shield wall sound
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_15150, class_3419.field_15248, 1.6f, 0.8f * spell.soundPitchMod);

        class_238 partyBox = user.method_5829().method_1014(8.0); // Tight protective group box
        List<class_1657> party = world.method_8390(class_1657.class, partyBox, class_1297::method_5805);

        for (class_1657 member : party) {
            member.method_6092(new class_1293(class_1294.field_5907, 400, 3)); // Resistance IV (80% dmg reduction!)
            member.method_6092(new class_1293(class_1294.field_5918, 400, 0)); // Fire Resistance
        }
        user.method_7353(class_2561.method_43470("§9⛨ Bastion Phalanx Dome: Group Shield Wall Active!").method_27692(class_124.field_1078), true);
    }

    /**
     * Covers 20 blocks, the caster included, and restores food through
     * method_7344().method_7585(6, 4.0f).
     */
    private void castManaFont(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_43154, class_3419.field_15248, 1.6f, 1.6f * spell.soundPitchMod);

        class_238 partyBox = user.method_5829().method_1014(20.0);
        List<class_1657> party = world.method_8390(class_1657.class, partyBox, class_1297::method_5805);

        for (class_1657 member : party) {
            member.method_7344().method_7585(6, 4.0f); // Restore 6 food points
            member.method_6092(new class_1293(class_1294.field_5926, 600, 1));
            member.method_6092(new class_1293(class_1294.field_5917, 400, 1)); // Haste II
        }
        user.method_7353(class_2561.method_43470("§d✦ Arcane Mana Font: " + party.size() + " Group Members Recharged & Cooldowns Boosted!").method_27692(class_124.field_1076), true);
    }

    /**
     * Finds an ally by stepping along the look ray from the eye in 0.5 steps up to 23.5, testing a
     * 2 × 2 × 2 box at each point. The first living player other than the caster is chosen. Only
     * entities are tested, not blocks. When nobody is found, the caster is healed instead.
     */
    private void castCombatRevive(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        class_243 eye = user.method_33571();
        class_243 dir = user.method_5828(1.0f);
        net.minecraft.class_1657 targetAlly = null;
        
        // Ray trace 24 blocks to find ally cursor lock!
        for (double d = 0; d < 24.0; d += 0.5) {
            class_243 p = eye.method_1019(dir.method_1021(d));
            class_238 hitBox = new class_238(p.field_1352 - 1, p.field_1351 - 1, p.field_1350 - 1, p.field_1352 + 1, p.field_1351 + 1, p.field_1350 + 1);
            List<net.minecraft.class_1657> targets = world.method_8390(net.minecraft.class_1657.class, hitBox, pl -> pl != user && pl.method_5805());
            if (!targets.isEmpty()) {
                // When several players share the first box, the first one returned by the query is
                // taken, not the one nearest the ray.
                targetAlly = targets.get(0);
                break;
            }
        }

        if (targetAlly == null) {
            targetAlly = user;
        }

        world.method_43128(null, targetAlly.method_23317(), targetAlly.method_23318(), targetAlly.method_23321(), class_3417.field_14931, class_3419.field_15248, 2.0f, 1.0f);
        
        // Restore to full health
        targetAlly.method_6033(targetAlly.method_6063());
        targetAlly.method_6092(new class_1293(class_1294.field_5898, 400, 4)); // Absorption
        targetAlly.method_6092(new class_1293(class_1294.field_5924, 300, 2)); // Regen III
        targetAlly.method_6092(new class_1293(class_1294.field_5907, 100, 4)); // 5s Invincibility (Resistance V)
        
        user.method_7353(class_2561.method_43470("§6✝ Combat Soul Revive: " + targetAlly.method_5477().getString() + " Restored to 100% Max HP!").method_27692(class_124.field_1065), true);
    }

    /**
     * Steps along the look ray in 0.5 steps up to 40 and stops at the first block failing
     * method_26215. With no such block in range nothing happens here, though the caller still
     * charges the cost and sets the cooldown.
     */
    private void castGrapplingHook(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        class_243 eye = user.method_33571();
        class_243 dir = user.method_5828(1.0f);
        class_243 targetPoint = null;
        
        // Ray trace up to 40 blocks to find a solid surface
        for (double d = 0; d < 40.0; d += 0.5) {
            class_243 p = eye.method_1019(dir.method_1021(d));
            net.minecraft.class_2338 bp = net.minecraft.class_2338.method_49638(p);
            if (!world.method_8320(bp).method_26215()) {
                targetPoint = p;
                break;
            }
        }

        if (targetPoint != null) {
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_15093, class_3419.field_15248, 1.4f, 1.4f);
            
            // Pull Caster toward targetPoint
            class_243 pullVel = targetPoint.method_1020(user.method_19538()).method_1029().method_1021(2.2).method_1031(0, 0.4, 0);
            // The velocity is the normalized direction to the hit point times 2.2, plus 0.4
            // upward, so the launch speed does not depend on distance.
            user.method_18799(pullVel);
            user.field_6037 = true;
            user.method_6092(new class_1293(class_1294.field_5906, 100, 0)); // Slow falling to prevent fall damage
            user.method_7353(class_2561.method_43470("§a► Kinetic Grappling Slingshot!").method_27692(class_124.field_1060), true);
        }
    }

    /**
     * Steps 0.4 along the look ray up to 16 and replaces the first block failing method_26215.
     * Four source blocks have specific results; every other block becomes field_27159.
     */
    private void castMatterTransmute(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        class_243 eye = user.method_33571();
        class_243 dir = user.method_5828(1.0f);
        net.minecraft.class_2338 targetPos = null;
        
        for (double d = 0; d < 16.0; d += 0.4) {
            class_243 p = eye.method_1019(dir.method_1021(d));
            class_2338 bp = class_2338.method_49638(p);
            if (!world.method_8320(bp).method_26215()) {
                targetPos = bp;
                break;
            }
        }

        if (targetPos != null) {
            class_2680 st = world.method_8320(targetPos);
            world.method_43128(null, targetPos.method_10263(), targetPos.method_10264(), targetPos.method_10260(), class_3417.field_15119, class_3419.field_15248, 1.4f, 1.4f);
            
            // Transmute block; anything unlisted becomes the default block
            if (st.method_27852(class_2246.field_10445)) {
                world.method_8501(targetPos, class_2246.field_28888.method_9564());
            } else if (st.method_27852(class_2246.field_10515)) {
                world.method_8501(targetPos, class_2246.field_10213.method_9564());
            } else if (st.method_27852(class_2246.field_10566)) {
                world.method_8501(targetPos, class_2246.field_10219.method_9564());
            } else if (st.method_27852(class_2246.field_10102)) {
                world.method_8501(targetPos, class_2246.field_10033.method_9564());
            } else {
                world.method_8501(targetPos, class_2246.field_27159.method_9564());
            }
            user.method_7353(class_2561.method_43470("§6⚗ Alchemy Transmutation Completed!").method_27692(class_124.field_1065), true);
        }
    }

    /**
     * A 3 × 3 square centred four blocks ahead in the facing direction, at foot level. Only
     * positions passing method_26215 are filled, so terrain is not replaced.
     */
    private void castBlockTelekinesis(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_19197, class_3419.field_15248, 1.4f, 1.2f);
        
        // Conjure a 3x3 platform 4 blocks in front of the player at foot level
        net.minecraft.class_2338 targetPos = user.method_24515().method_10079(user.method_5735(), 4);
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                net.minecraft.class_2338 p = targetPos.method_10069(dx, 0, dz);
                if (world.method_8320(p).method_26215()) {
                    world.method_8501(p, class_2246.field_10340.method_9564());
                }
            }
        }
        user.method_7353(class_2561.method_43470("§e▲ Tectonic Block Telekinesis: Platform Conjured!").method_27692(class_124.field_1054), true);
    }

    /**
     * Sets a vertical launch of 2.4. Every other living entity within 8 blocks is then pushed
     * along the normalized direction away from the caster, times 1.8 plus 0.6 upward.
     */
    private void castTornadoLauncher(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_15152, class_3419.field_15248, 1.2f, 1.6f);
        
        // Launch player upward
        user.method_18800(0.0, 2.4, 0.0);
        user.field_6037 = true;
        user.method_6092(new class_1293(class_1294.field_5906, 300, 0)); // Slow falling
        user.method_6092(new class_1293(class_1294.field_5904, 300, 2)); // Wind whirlwind speed
        
        // Propel nearby mobs outward
        class_238 mobBox = user.method_5829().method_1014(8.0);
        List<class_1309> mobs = world.method_8390(class_1309.class, mobBox, e -> e != user && e.method_5805());
        for (class_1309 m : mobs) {
            class_243 push = m.method_19538().method_1020(user.method_19538()).method_1029().method_1021(1.8).method_1031(0, 0.6, 0);
            m.method_18799(push);
            m.field_6037 = true;
        }
        user.method_7353(class_2561.method_43470("§f◎ Tornado Whirlwind Launcher (45m Lift)!").method_27692(class_124.field_1068), true);
    }

    /**
     * Switches based on method_8419: when it is true, the call passes false for both flags,
     * otherwise true for both, with 0 and 24000 as the other arguments. The message picks its
     * label from the same reading.
     */
    private void castWeatherDominion(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        boolean currentlyRaining = world.method_8419();
        // Toggle between clear skies and thunderstorm
        world.method_27910(0, 24000, !currentlyRaining, !currentlyRaining);
        
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14865, class_3419.field_15248, 1.5f, 1.0f);
        String mode = currentlyRaining ? "§eClear Sunshine" : "§9Torrential Thunderstorm";
        user.method_7353(class_2561.method_43470("§b⚡ Celestial Weather Dominion: Weather Shifted to " + mode + "!"), true);
    }

    private void castSpectralPhase(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14812, class_3419.field_15248, 1.4f, 0.8f);
        
        // Phasing ghostly transparent state
        user.method_6092(new class_1293(class_1294.field_5905, 160, 0)); // Invisibility
        user.method_6092(new class_1293(class_1294.field_5904, 160, 2)); // Speed III
        user.method_6092(new class_1293(class_1294.field_5907, 160, 4)); // Resistance V
        user.method_7353(class_2561.method_43470("§5✦ Spectral Ghost Wall Phasing Active (8s)!").method_27692(class_124.field_1064), true);
    }

    /**
     * Scans the 7 × 7 layer under the feet. field_10382 becomes field_10110 and field_10164
     * becomes field_10540, each tested separately per position.
     */
    private void castFrostSurge(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_27852, class_3419.field_15248, 1.4f, 1.2f);
        
        // Freeze water and harden lava in a 7x7 area beneath the player
        net.minecraft.class_2338 playerPos = user.method_24515();
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                net.minecraft.class_2338 p = playerPos.method_10069(dx, -1, dz);
                if (world.method_8320(p).method_27852(class_2246.field_10382)) {
                    world.method_8501(p, class_2246.field_10110.method_9564());
                }
                if (world.method_8320(p).method_27852(class_2246.field_10164)) {
                    world.method_8501(p, class_2246.field_10540.method_9564());
                }
            }
        }
        user.method_6092(new class_1293(class_1294.field_5904, 240, 3)); // Speed IV Frost Skating surge
        user.method_7353(class_2561.method_43470("§b⛸️ Glacial Frost Walker Jet (+150% Skating Speed)!").method_27692(class_124.field_1078), true);
    }

    /**
     * Steps 0.5 along the look ray up to 12, testing a 2 × 2 × 2 box for living class_1296
     * entities. Only those that are also class_1321 get method_6170 with the caster, but the
     * message is sent for any beast found.
     */
    private void castBeastTamer(class_3218 world, class_1657 user, SpellSynthesisResult spell, class_1799 stack) {
        class_243 eye = user.method_33571();
        class_243 dir = user.method_5828(1.0f);
        class_1296 targetBeast = null;
        
        for (double d = 0; d < 12.0; d += 0.5) {
            class_243 p = eye.method_1019(dir.method_1021(d));
            class_238 box = new class_238(p.field_1352 - 1, p.field_1351 - 1, p.field_1350 - 1, p.field_1352 + 1, p.field_1351 + 1, p.field_1350 + 1);
            List<class_1296> beasts = world.method_8390(class_1296.class, box, class_1297::method_5805);
            if (!beasts.isEmpty()) {
                targetBeast = beasts.get(0);
                break;
            }
        }

        if (targetBeast != null) {
            world.method_43128(null, targetBeast.method_23317(), targetBeast.method_23318(), targetBeast.method_23321(), class_3417.field_14627, class_3419.field_15248, 1.4f, 1.4f);
            if (targetBeast instanceof class_1321 tameable) {
                tameable.method_6170(user);
            }
            user.method_7353(class_2561.method_43470("§2✿ Beast Whispers: " + targetBeast.method_5477().getString() + " Tamed & Befriended!").method_27692(class_124.field_1077), true);
        }
    }

    /**
     * Walks every inventory slot and swaps eight source items for their results one for one,
     * keeping the count. Each replacement is a new stack built from the item and count only.
     * smeltedCount sums the counts, so two stacks of 32 report 64.
     */
    private void castSolarSmelt(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_15006, class_3419.field_15248, 1.5f, 1.2f);
        
        // Replace raw items in the inventory with their smelted counterparts
        int smeltedCount = 0;
        for (int i = 0; i < user.method_31548().method_5439(); i++) {
            class_1799 item = user.method_31548().method_5438(i);
            if (item.method_31574(class_1802.field_33400)) {
                user.method_31548().method_5447(i, new class_1799(class_1802.field_8620, item.method_7947()));
                smeltedCount += item.method_7947();
            } else if (item.method_31574(class_1802.field_33402)) {
                user.method_31548().method_5447(i, new class_1799(class_1802.field_8695, item.method_7947()));
                smeltedCount += item.method_7947();
            } else if (item.method_31574(class_1802.field_33401)) {
                user.method_31548().method_5447(i, new class_1799(class_1802.field_27022, item.method_7947()));
                smeltedCount += item.method_7947();
            } else if (item.method_31574(class_1802.field_8046)) {
                user.method_31548().method_5447(i, new class_1799(class_1802.field_8176, item.method_7947()));
                smeltedCount += item.method_7947();
            } else if (item.method_31574(class_1802.field_8389)) {
                user.method_31548().method_5447(i, new class_1799(class_1802.field_8261, item.method_7947()));
                smeltedCount += item.method_7947();
            } else if (item.method_31574(class_1802.field_8748)) {
                user.method_31548().method_5447(i, new class_1799(class_1802.field_8347, item.method_7947()));
                smeltedCount += item.method_7947();
            } else if (item.method_31574(class_1802.field_8726)) {
                user.method_31548().method_5447(i, new class_1799(class_1802.field_8544, item.method_7947()));
                smeltedCount += item.method_7947();
            } else if (item.method_31574(class_1802.field_8696)) {
                user.method_31548().method_5447(i, new class_1799(class_1802.field_8621, item.method_7947()));
                smeltedCount += item.method_7947();
            }
        }
        user.method_7353(class_2561.method_43470("§6☀ Solar Inventory Smelter: " + smeltedCount + " Items Smelted & Cooked!").method_27692(class_124.field_1065), true);
    }

    /**
     * Scans a 21 × 21 × 21 cube around the feet, 9261 positions, and sets every field_10382 or
     * field_10164 block to field_10124, counting each one.
     */
    private void castLiquidDrain(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_19198, class_3419.field_15248, 1.5f, 1.4f);
        
        net.minecraft.class_2338 center = user.method_24515();
        int radius = 10;
        int drained = 0;
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    net.minecraft.class_2338 p = center.method_10069(dx, dy, dz);
                    class_2680 st = world.method_8320(p);
                    if (st.method_27852(class_2246.field_10382) || st.method_27852(class_2246.field_10164)) {
                        world.method_8501(p, class_2246.field_10124.method_9564()); // Air volume
                        drained++;
                    }
                }
            }
        }
        user.method_7353(class_2561.method_43470("§9● Abyssal Liquid Sponge Void: " + drained + " Liquid Blocks Evaporated!").method_27692(class_124.field_1062), true);
    }

    /**
     * Moves every living item and orb entity within 28 blocks to half a block above the caster's
     * feet. The reported count adds both lists.
     */
    private void castMagneticVacuum(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14550, class_3419.field_15248, 1.2f, 1.6f * spell.soundPitchMod);
        
        class_238 box = user.method_5829().method_1014(28.0);
        List<class_1542> items = world.method_8390(class_1542.class, box, class_1297::method_5805);
        for (class_1542 it : items) {
            it.method_5859(user.method_23317(), user.method_23318() + 0.5, user.method_23321());
            it.method_6982(0); // No pickup delay
        }
        List<class_1303> orbs = world.method_8390(class_1303.class, box, class_1297::method_5805);
        for (class_1303 orb : orbs) {
            orb.method_5859(user.method_23317(), user.method_23318() + 0.5, user.method_23321());
        }
        user.method_7353(class_2561.method_43470("§6◎ Magnetic Vortex: " + (items.size() + orbs.size()) + " items & orbs collected!").method_27692(class_124.field_1065), true);
    }

    /**
     * Starts directly under the feet (i = 0) and extends 13 more blocks in the facing direction at
     * that level. Only positions passing method_26215 or method_45474 are set, so gaps are filled
     * and solid blocks kept.
     */
    private void castLightBridge(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_26980, class_3419.field_15248, 1.4f, 1.5f * spell.soundPitchMod);
        
        net.minecraft.class_2338 playerPos = user.method_24515();
        net.minecraft.class_2350 lookDir = user.method_5735();
        
        // Materialize a 14-block bridge beneath and in front
        for (int i = 0; i < 14; i++) {
            net.minecraft.class_2338 p = playerPos.method_10074().method_10079(lookDir, i);
            if (world.method_8320(p).method_26215() || world.method_8320(p).method_45474()) {
                world.method_8501(p, class_2246.field_10174.method_9564());
            }
        }
        user.method_6092(new class_1293(class_1294.field_5906, 240, 0)); // Slow falling descend
        user.method_7353(class_2561.method_43470("§b■ Arcane Light Bridge Materialized (14 Blocks)!").method_27692(class_124.field_1075), true);
    }

    /**
     * Scans a 33 × 33 × 33 cube, 35937 positions, for blocks in any of eight tags and breaks them
     * with drops through method_8651. The cap of 24 counts in scan order from the most negative x,
     * y and z corner, so the blocks taken are the first 24 in that order, not the nearest. The
     * scan runs to the end either way.
     */
    private void castOreSonarAndVeinMine(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_19167, class_3419.field_15248, 1.8f, 1.2f * spell.soundPitchMod);
        
        net.minecraft.class_2338 playerPos = user.method_24515();
        int radius = 16;
        int oresMined = 0;
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    net.minecraft.class_2338 p = playerPos.method_10069(dx, dy, dz);
                    class_2680 st = world.method_8320(p);
                    if (st.method_26164(net.minecraft.class_3481.field_29193) || st.method_26164(net.minecraft.class_3481.field_28988) || 
                        st.method_26164(net.minecraft.class_3481.field_29195) || st.method_26164(net.minecraft.class_3481.field_23062) ||
                        st.method_26164(net.minecraft.class_3481.field_28990) || st.method_26164(net.minecraft.class_3481.field_28991) ||
                        st.method_26164(net.minecraft.class_3481.field_28989) || st.method_26164(net.minecraft.class_3481.field_29194)) {
                        if (oresMined < 24) { // Cap the number of mined blocks
                            world.method_8651(p, true, user); // break and drop loot
                            oresMined++;
                        }
                    }
                }
            }
        }
        user.method_7353(class_2561.method_43470("§e⛏️ Seismic Ore Sonar: " + oresMined + " Ore Vein Blocks Extracted!").method_27692(class_124.field_1054), true);
    }

    /**
     * Scans 25 × 5 × 25 around the feet. Each crop passing method_9825 is broken with drops, then
     * set to method_9828(0) in the same place.
     */
    private void castAgroHarvest(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14975, class_3419.field_15248, 1.4f, 1.2f * spell.soundPitchMod);
        
        net.minecraft.class_2338 center = user.method_24515();
        int radius = 12;
        int harvested = 0;
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -2; dy <= 2; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    net.minecraft.class_2338 p = center.method_10069(dx, dy, dz);
                    class_2680 st = world.method_8320(p);
                    if (st.method_26204() instanceof net.minecraft.class_2302 crop && crop.method_9825(st)) {
                        world.method_8651(p, true, user); // harvest crops
                        world.method_8501(p, crop.method_9828(0)); // replant seeds
                        harvested++;
                    }
                }
            }
        }
        user.method_7353(class_2561.method_43470("§a✤ Agro Wind Scythe: " + harvested + " Crops Reaped & Replanted!").method_27692(class_124.field_1060), true);
    }

    /**
     * Finds the first block in tag field_15475 within 20 blocks along the look ray, then fells the
     * connected blocks of that tag breadth first.
     */
    private void castLumberjackSurge(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_15215, class_3419.field_15248, 1.6f, 0.8f * spell.soundPitchMod);
        
        // Raycast to hit log
        class_243 eye = user.method_33571();
        class_243 dir = user.method_5828(1.0f);
        net.minecraft.class_2338 targetLog = null;
        for (double d = 0; d < 20.0; d += 0.5) {
            class_243 p = eye.method_1019(dir.method_1021(d));
            net.minecraft.class_2338 bp = net.minecraft.class_2338.method_49638(p);
            if (world.method_8320(bp).method_26164(net.minecraft.class_3481.field_15475)) {
                targetLog = bp;
                break;
            }
        }

        if (targetLog != null) {
            // Breadth-first search flood fill upwards and neighboring to break full tree
            java.util.Queue<net.minecraft.class_2338> queue = new java.util.ArrayDeque<>();
            // Positions are marked visited when queued, not when broken, so no block is queued
            // twice and the six-direction search cannot loop.
            java.util.Set<net.minecraft.class_2338> visited = new java.util.HashSet<>();
            queue.add(targetLog);
            visited.add(targetLog);
            int logsFelled = 0;

            // At most 96 blocks are broken, the first one included. Blocks still queued when the
            // cap is reached stay standing.
            while (!queue.isEmpty() && logsFelled < 96) {
                net.minecraft.class_2338 cur = queue.poll();
                world.method_8651(cur, true, user);
                logsFelled++;

                for (net.minecraft.class_2350 d : net.minecraft.class_2350.values()) {
                    net.minecraft.class_2338 neighbor = cur.method_10093(d);
                    if (!visited.contains(neighbor) && world.method_8320(neighbor).method_26164(net.minecraft.class_3481.field_15475)) {
                        visited.add(neighbor);
                        queue.add(neighbor);
                    }
                }
            }
            user.method_7353(class_2561.method_43470("§2✤ Nature Lumberjack Surge: " + logsFelled + " Logs Felled!").method_27692(class_124.field_1077), true);
        }
    }

    /**
     * Every other living entity within 14 blocks gets both effects for 200, which is 10 seconds.
     * The caster gets speed for the same time.
     */
    private void castTimeDilation(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_19344, class_3419.field_15248, 1.5f, 0.5f * spell.soundPitchMod);
        
        // Slow and weaken all mobs within 14 blocks for 10 seconds, and speed up the player
        class_238 box = user.method_5829().method_1014(14.0);
        List<class_1309> mobs = world.method_8390(class_1309.class, box, e -> e != user && e.method_5805());
        for (class_1309 m : mobs) {
            m.method_6092(new class_1293(class_1294.field_5909, 200, 5)); // Slowness VI
            m.method_6092(new class_1293(class_1294.field_5911, 200, 2)); // Weakness III
        }
        user.method_6092(new class_1293(class_1294.field_5904, 200, 3)); // Player Speed IV matched time dilation
        user.method_7353(class_2561.method_43470("§d⏳ Temporal Dilation Bubble Activated (85% Slowdown)!").method_27692(class_124.field_1076), true);
    }

    /**
     * Reverses and doubles the velocity of every living class_1676 within 8 blocks whose
     * method_24921 is not the caster. The message counts every projectile affected.
     */
    private void castMissileParry(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_15150, class_3419.field_15248, 1.6f, 1.2f * spell.soundPitchMod);
        
        // Reverse all foreign projectiles within 8 blocks
        class_238 box = user.method_5829().method_1014(8.0);
        List<net.minecraft.class_1676> projectiles = world.method_8390(net.minecraft.class_1676.class, box, p -> p.method_24921() != user && p.method_5805());
        for (net.minecraft.class_1676 proj : projectiles) {
            class_243 vel = proj.method_18798().method_1021(-2.0);
            proj.method_18799(vel);
            proj.field_6037 = true;
        }
        user.method_6092(new class_1293(class_1294.field_5907, 160, 2)); // Resistance III shield
        user.method_7353(class_2561.method_43470("§6⛨ Kinetic Missile Deflector: " + projectiles.size() + " Missiles Parried!").method_27692(class_124.field_1065), true);
    }

    private void castZeroGravityAquatic(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14972, class_3419.field_15248, 1.4f, 1.2f * spell.soundPitchMod);
        
        user.method_6092(new class_1293(class_1294.field_5923, 1200, 0)); // Water Breathing 60s
        user.method_6092(new class_1293(class_1294.field_5900, 600, 1));
        user.method_6092(new class_1293(class_1294.field_5927, 1200, 1));
        user.method_6092(new class_1293(class_1294.field_5906, 400, 0)); // Slow falling zero G effect
        user.method_7353(class_2561.method_43470("§b○ Zero-Gravity Aquatic Sphere Activated!").method_27692(class_124.field_1078), true);
    }

    /**
     * The waypoint is stored on the gem's own tag, so it travels with that stack. Sneaking stores
     * x, y, z and the dimension identifier string. A normal cast teleports only when the current
     * dimension string equals the stored one; otherwise it sends a message instead.
     */
    private void castWaypointRecall(class_3218 world, class_1657 user, SpellSynthesisResult spell, class_1799 stack) {
        class_2487 tag = stack.method_7948();
        if (user.method_5715()) { // Sneak+Cast binds the Waypoint
            tag.method_10549("RecallX", user.method_23317());
            tag.method_10549("RecallY", user.method_23318());
            tag.method_10549("RecallZ", user.method_23321());
            tag.method_10582("RecallDim", world.method_27983().method_29177().toString());
            
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_23118, class_3419.field_15248, 1.4f, 1.4f);
            user.method_7353(class_2561.method_43470("§d✦ Dimensional Waypoint Beacon Bound to Current Location!").method_27692(class_124.field_1076), true);
        } else {
            if (tag.method_10545("RecallX")) {
                double rx = tag.method_10574("RecallX");
                double ry = tag.method_10574("RecallY");
                double rz = tag.method_10574("RecallZ");
                String rDim = tag.method_10558("RecallDim");
                
                // Dimensions are compared by their identifier strings, exactly as they were
                // written when the waypoint was bound.
                if (world.method_27983().method_29177().toString().equals(rDim)) {
                    world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14879, class_3419.field_15248, 1.5f, 1.0f);
                    user.method_5859(rx, ry, rz);
                    world.method_43128(null, rx, ry, rz, class_3417.field_14879, class_3419.field_15248, 1.5f, 1.0f);
                    user.method_7353(class_2561.method_43470("§5✨ Recalled to Dimensional Waypoint!").method_27692(class_124.field_1064), true);
                } else {
                    user.method_7353(class_2561.method_43470("§c⚠ Waypoint is in a different dimension!").method_27692(class_124.field_1061), true);
                }
            } else {
                user.method_7353(class_2561.method_43470("§e⚠ No Waypoint Set! Shift + Right-Click to bind a beacon.").method_27692(class_124.field_1054), true);
            }
        }
    }

    /**
     * Gives the caster night vision and applies field_5912 for 400 to every other living entity
     * within 40 blocks. The message counts them.
     */
    private void castTrueSight(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14627, class_3419.field_15248, 1.2f, 1.6f * spell.soundPitchMod);
        
        user.method_6092(new class_1293(class_1294.field_5925, 600, 0)); // Night Vision 30s
        
        // Apply Glowing to every mob in a 40-block radius!
        class_238 box = user.method_5829().method_1014(40.0);
        List<class_1309> targets = world.method_8390(class_1309.class, box, e -> e != user && e.method_5805());
        for (class_1309 target : targets) {
            target.method_6092(new class_1293(class_1294.field_5912, 400, 0)); // highlight target for 20 seconds
        }
        user.method_7353(class_2561.method_43470("§e◈ Oracle's True Sight: " + targets.size() + " Entities Highlighted!").method_27692(class_124.field_1054), true);
    }


    /**
     * The target point is the eye plus look × spell.range, with no block test, so it can lie
     * inside terrain or in the air. Every other living entity in a 28 × 12 × 28 box around it, 4
     * below and 8 above, takes base × mult × 2, is set alight for 15 and gets field_5912. Base 10
     * at mult 1.5 deals 30. Each target adds 25 XP.
     */
    private void castSunGodJudgement(class_3218 world, class_1657 user, SpellSynthesisResult spell, float mult, class_1799 stack) {
        // Target cursor location
        class_243 target = user.method_33571().method_1019(user.method_5828(1.0f).method_1021(spell.range));
        
        // Beam strike sound!
        world.method_43128(null, target.field_1352, target.field_1351, target.field_1350, 
                class_3417.field_14931, class_3419.field_15248, 2.0f, 1.0f * spell.soundPitchMod);
        world.method_43128(null, target.field_1352, target.field_1351, target.field_1350, 
                class_3417.field_15152, class_3419.field_15248, 2.0f, 0.6f);

        for (double y = target.field_1351; y < target.field_1351 + 40.0; y += 0.5) {
            
        }

        class_238 box = new class_238(target.field_1352 - 14.0, target.field_1351 - 4.0, target.field_1350 - 14.0,
                                     target.field_1352 + 14.0, target.field_1351 + 8.0, target.field_1350 + 14.0);
        List<class_1309> mobs = world.method_8390(class_1309.class, box, e -> e != user && e.method_5805());
        
        for (class_1309 m : mobs) {
            m.method_5643(user.method_48923().method_48815(user, user), spell.baseDamage * mult * 2.0f);
            m.method_5639(15);
            m.method_6092(new class_1293(class_1294.field_5912, 300, 0)); // Glow
            SpellMasteryManager.addMasteryXp(stack, 25, user);
        }
    }


    /**
     * Applies three buffs to the caster for 160. The spell's damage and radius are not used; only
     * its pitch is.
     */
    private void castOuroborosInfinity(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_14981, class_3419.field_15248, 1.2f, 1.4f * spell.soundPitchMod);
        
        // Generate a protective and speed shield around the user
        user.method_6092(new class_1293(class_1294.field_5907, 160, 4)); // Resistance V
        user.method_6092(new class_1293(class_1294.field_5904, 160, 3)); // Speed IV
        user.method_6092(new class_1293(class_1294.field_5924, 160, 2)); // Regeneration III
    }

    /**
     * Heals the caster by 20 and adds two long effects. It has no targets.
     */
    private void castPhoenixRebirth(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_14931, class_3419.field_15248, 1.5f, 1.0f * spell.soundPitchMod);
        
        // Instant heal of 10 hearts
        user.method_6025(20.0f);
        user.method_6092(new class_1293(class_1294.field_5918, 1200, 0)); // Fire resistance
        user.method_6092(new class_1293(class_1294.field_5898, 600, 4)); // Absorption
    }

    /**
     * Every other living entity within 12 blocks gets field_5902 for 50 with level argument 2.
     */
    private void castGravityInversion(class_3218 world, class_1657 user) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_19344, class_3419.field_15248, 1.2f, 0.6f);
        
        // Lift nearby mobs upwards!
        class_238 box = user.method_5829().method_1014(12.0);
        List<class_1309> targets = world.method_8390(class_1309.class, box, e -> e != user && e.method_5805());
        for (class_1309 t : targets) {
            t.method_6092(new class_1293(class_1294.field_5902, 50, 2)); // launch upward levitation physics push
        }
    }

    private void castBallLightningOrbiters(class_3218 world, class_1657 user) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_14865, class_3419.field_15248, 0.8f, 1.8f);
        
        for (int i = 0; i < 3; i++) {
            double angle = i * (Math.PI * 2 / 3);
            double px = user.method_23317() + Math.cos(angle) * 2.0;
            double d = user.method_23321() + Math.sin(angle) * 2.0;
        }
        user.method_6092(new class_1293(class_1294.field_5907, 300, 1)); // Resistance II shield
    }

    private void castSporeJumpPads(class_3218 world, class_1657 user) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_14788, class_3419.field_15248, 1.2f, 1.2f);
        
        // Shot player vertically up & slow fall effect
        user.method_18800(0.0, 1.8, 0.0);
        user.field_6037 = true;
        user.method_6092(new class_1293(class_1294.field_5906, 200, 0)); // Slow falling to prevent pop fall damage
    }


    /**
     * The side offset is the cross product of the look vector and world up, normalized and scaled
     * to 0.35. The two shots spread to either side of the aim, each at full power.
     */
    private void fireTwinCast(class_3218 world, class_1657 user, SpellSynthesisResult spell, float mult, class_1799 stack) {
        class_243 look = user.method_5828(1.0f);
        class_243 right = look.method_1036(new class_243(0, 1, 0)).method_1029().method_1021(0.35);
        fireProjectile(world, user, spell, look.method_1019(right).method_1029(), mult, stack);
        fireProjectile(world, user, spell, look.method_1020(right).method_1029(), mult, stack);
    }

    /**
     * Eight directions at 45° steps on the horizontal plane with a small 0.05 rise. Each
     * projectile carries 75% of the multiplier, so the ring totals six times a single shot.
     */
    private void castSpiralNova(class_3218 world, class_1657 user, SpellSynthesisResult spell, float mult, class_1799 stack) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_15152, class_3419.field_15248, 1.4f, 1.2f * spell.soundPitchMod);
        // Fire 8 projectiles in a circle around the caster
        for (int i = 0; i < 8; i++) {
            double angle = i * (Math.PI / 4.0);
            class_243 dir = new class_243(Math.cos(angle), 0.05, Math.sin(angle));
            fireProjectile(world, user, spell, dir, mult * 0.75f, stack);
        }
    }

    /**
     * Only the Eternal Sun and Absolute Zero domains play an extra sound here. Every other domain
     * passes through with no effect.
     */
    private void applyDomainAmbiance(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        if (spell.domain == RunicSynergy.PrismaticDomain.DOMAIN_ETERNAL_SUN) {
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_14931, class_3419.field_15248, 0.5f, 1.8f);
        } else if (spell.domain == RunicSynergy.PrismaticDomain.DOMAIN_ABSOLUTE_ZERO) {
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_27852, class_3419.field_15248, 1.0f, 0.8f);
        } else if (spell.domain == RunicSynergy.PrismaticDomain.DOMAIN_VOID_STAR || spell.domain == RunicSynergy.PrismaticDomain.DOMAIN_GAIA_BASTION) {
        }
    }

    /**
     * The soundscape school is the archetype's school, else the primary element name, else "FIRE";
     * the form falls back to "BOLT". The flag chain below plays at most one extra sound, and the
     * first matching flag wins.
     */
    private void playCustomCastSound(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        float pitch = spell.soundPitchMod;

        String school = spell.getArchetype() != null ? spell.getArchetype().school : (spell.primaryElement != null ? spell.primaryElement.name() : "FIRE");
        String form = spell.form != null ? spell.form.name() : "BOLT";
        SpellSoundscapes.playCastSound(world, user.method_19538(), school, form);

        // Elemental baseline dynamic cast sounds using global MagicElement palette
        MagicElement elem = MagicElement.byName(spell.primaryElement.name());
        elem.playCastSound(world, user.method_19538());
        
        // Material draw/interaction special sounds
        if (spell.hasSonicBoom || spell.hasSonicShockwave) {
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_38830, class_3419.field_15248, 0.9f, 1.2f * pitch);
        } else if (spell.hasElectricArcs || spell.hasTeslaArcConduction) {
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_14865, class_3419.field_15248, 0.7f, 1.8f * pitch);
        } else if (spell.hasStarryTrail) {
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_26980, class_3419.field_15248, 1.0f, 1.4f * pitch);
        } else if (spell.hasSmokeTrail) {
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_15102, class_3419.field_15248, 0.8f, 1.0f * pitch);
        }
    }

    /**
     * Aims at the eye plus look × range / 1.5, so range 24 lands 16 ahead. It then drops four
     * impacts, each offset by up to 4 blocks on x and z. Each impact hits every other living
     * entity in a 7 × 4.5 × 7 box for base × mult × 0.8. Boxes can overlap, so one entity can be
     * hit by several impacts and earn 15 XP each time.
     */
    private void castMeteorStarfall(class_3218 world, class_1657 user, SpellSynthesisResult spell, float mult, class_1799 stack) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_14803, class_3419.field_15248, 1.4f, 0.8f * spell.soundPitchMod);
        
        class_243 targetGround = user.method_33571().method_1019(user.method_5828(1.0f).method_1021(spell.range / 1.5));
        
        // 4 meteor impacts scattered around the target
        for (int i = 0; i < 4; i++) {
            double ox = (RNG.nextDouble() - 0.5) * 8.0;
            double oz = (RNG.nextDouble() - 0.5) * 8.0;
            class_243 impact = targetGround.method_1031(ox, 0, oz);
            class_238 box = new class_238(impact.field_1352 - 3.5, impact.field_1351 - 1.5, impact.field_1350 - 3.5,
                                         impact.field_1352 + 3.5, impact.field_1351 + 3.0, impact.field_1350 + 3.5);
            List<class_1309> mobs = world.method_8390(class_1309.class, box, e -> e != user && e.method_5805());
            for (class_1309 m : mobs) {
                m.method_5643(user.method_48923().method_48815(user, user), spell.baseDamage * mult * 0.8f);
                m.method_5639(8);
                SpellMasteryManager.addMasteryXp(stack, 15, user);
            }
        }
    }
    
    /**
     * The centre is 8 blocks along the look ray from the eye. Every other living entity in a 24 ×
     * 12 × 24 box gets a velocity of 1.4 toward the centre, full base × mult damage and Wither,
     * plus 15 XP each.
     */
    private void castBlackHoleSingularity(class_3218 world, class_1657 user, SpellSynthesisResult spell, float mult, class_1799 stack) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_14981, class_3419.field_15248, 1.4f, 0.7f * spell.soundPitchMod);
        
        class_243 center = user.method_33571().method_1019(user.method_5828(1.0f).method_1021(8.0));
        class_238 box = new class_238(center.field_1352 - 12.0, center.field_1351 - 6.0, center.field_1350 - 12.0,
                                     center.field_1352 + 12.0, center.field_1351 + 6.0, center.field_1350 + 12.0);
        List<class_1309> mobs = world.method_8390(class_1309.class, box, e -> e != user && e.method_5805());
        for (class_1309 m : mobs) {
            class_243 pull = center.method_1020(m.method_19538()).method_1029().method_1021(1.4);
            m.method_18799(pull);
            m.field_6037 = true;
            m.method_5643(user.method_48923().method_48815(user, user), spell.baseDamage * mult);
            m.method_6092(new class_1293(class_1294.field_5920, 100, 1)); // Wither II
            SpellMasteryManager.addMasteryXp(stack, 15, user);
        }
    }

    /**
     * The absorption and speed buffs go on the caster first. Four projectiles then fly at 0°, 90°,
     * 180° and 270° around the vertical, each with a 0.1 rise and all at multiplier 1.0.
     */
    private void castSpellMirror(class_3218 world, class_1657 user, SpellSynthesisResult spell, class_1799 stack) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_26946, class_3419.field_15248, 1.2f, 1.6f);
        user.method_6092(new class_1293(class_1294.field_5898, 400, 3)); // Absorption IV
        user.method_6092(new class_1293(class_1294.field_5904, 400, 1)); // Speed II
        
        // Fire four projectiles in the cardinal directions
        for (int i = 0; i < 4; i++) {
            double angle = i * (Math.PI / 2.0);
            class_243 rayDir = new class_243(Math.cos(angle), 0.1, Math.sin(angle));
            fireProjectile(world, user, spell, rayDir, 1.0f, stack);
        }
    }

    /**
     * The blast box grows with the multiplier, 10 × mult on each side, so a multiplier of 2.0
     * reaches 20 blocks. Targets take base × mult × 1.5, are set alight for 10 and get field_5912,
     * plus 20 XP each.
     */
    private void castSupernova(class_3218 world, class_1657 user, SpellSynthesisResult spell, float mult, class_1799 stack) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_15152, class_3419.field_15248, 1.8f, 0.6f * spell.soundPitchMod);
        class_238 box = user.method_5829().method_1014(10.0 * mult);
        List<class_1309> targets = world.method_8390(class_1309.class, box, e -> e != user && e.method_5805());
        for (class_1309 target : targets) {
            target.method_5643(user.method_48923().method_48815(user, user), spell.baseDamage * mult * 1.5f);
            target.method_5639(10);
            target.method_6092(new class_1293(class_1294.field_5912, 200, 0));
            SpellMasteryManager.addMasteryXp(stack, 20, user);
        }
    }

    /**
     * Hits at most five living entities in a box grown by spell.range, taken in query order rather
     * than by distance or line of sight. The chain visual starts half a block ahead of the eye and
     * adds each hit's eye position. It is broadcast only when at least one entity was hit.
     */
    private void castTeslaConduit(class_3218 world, class_1657 user, SpellSynthesisResult spell, float mult, class_1799 stack) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_14865, class_3419.field_15248, 1.4f, 1.4f * spell.soundPitchMod);
        
        class_243 eye = user.method_33571();
        class_243 dir = user.method_5828(1.0f);
        List<class_243> chainPoints = new ArrayList<>();
        chainPoints.add(eye.method_1019(dir.method_1021(0.5)));

        // Hit up to 5 mobs within spell range
        class_238 box = user.method_5829().method_1014(spell.range);
        List<class_1309> mobs = world.method_8390(class_1309.class, box, e -> e != user && e.method_5805());
        
        int chained = 0;
        for (class_1309 m : mobs) {
            if (chained >= 5) break;
            m.method_5643(user.method_48923().method_48815(user, user), spell.baseDamage * mult);
            chainPoints.add(m.method_33571());
            chained++;
            SpellMasteryManager.addMasteryXp(stack, 15, user);
        }
        
        if (chainPoints.size() >= 2) {
            String archName = spell.getArchetype() != null ? spell.getArchetype().name() : "BALL_LIGHTNING_ORBITER";
            net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastChainLightning(world, chainPoints, archName);
        }
    }

    /**
     * Steps along the look ray in 0.5 steps up to spell.range, checking a 1 × 1 × 1 box at each
     * point. Blocks are not tested. The first entity found takes base × mult, gets
     * method_32317(240) and 20 XP, and the search stops, so the lance hits at most one target.
     */
    private void castGlacialIceLance(class_3218 world, class_1657 user, SpellSynthesisResult spell, float mult, class_1799 stack) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_15081, class_3419.field_15248, 1.4f, 0.8f * spell.soundPitchMod);
        
        class_243 eye = user.method_33571();
        class_243 dir = user.method_5828(1.0f);
        for (double d = 0; d < spell.range; d += 0.5) {
            class_243 p = eye.method_1019(dir.method_1021(d));
            class_238 hitBox = new class_238(p.field_1352 - 0.5, p.field_1351 - 0.5, p.field_1350 - 0.5,
                                             p.field_1352 + 0.5, p.field_1351 + 0.5, p.field_1350 + 0.5);
            List<class_1309> targets = world.method_8390(class_1309.class, hitBox, e -> e != user && e.method_5805());
            if (!targets.isEmpty()) {
                class_1309 hit = targets.get(0);
                hit.method_5643(user.method_48923().method_48815(user, user), spell.baseDamage * mult);
                hit.method_32317(240);
                SpellMasteryManager.addMasteryXp(stack, 20, user);
                break;
            }
        }
    }

    /**
     * Three geysers land around a point 8 blocks ahead of the eye, each offset by up to 2.5 blocks
     * on x and z. Their 4-block-wide boxes reach 1 below and 3 above, so overlapping geysers can
     * hit the same entity more than once.
     */
    private void castMagmaGeysers(class_3218 world, class_1657 user, SpellSynthesisResult spell, float mult, class_1799 stack) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_19198, class_3419.field_15248, 1.2f, 0.9f * spell.soundPitchMod);
        
        class_243 targetGround = user.method_33571().method_1019(user.method_5828(1.0f).method_1021(8.0));
        for (int i = 0; i < 3; i++) {
            double ox = (RNG.nextDouble() - 0.5) * 5.0;
            double oz = (RNG.nextDouble() - 0.5) * 5.0;
            class_243 g = targetGround.method_1031(ox, 0, oz);
            class_238 box = new class_238(g.field_1352 - 2.0, g.field_1351 - 1.0, g.field_1350 - 2.0,
                                         g.field_1352 + 2.0, g.field_1351 + 3.0, g.field_1350 + 2.0);
            List<class_1309> targets = world.method_8390(class_1309.class, box, e -> e != user && e.method_5805());
            for (class_1309 t : targets) {
                t.method_5643(user.method_48923().method_48815(user, user), spell.baseDamage * mult);
                t.method_5639(6);
                SpellMasteryManager.addMasteryXp(stack, 15, user);
            }
        }
    }

    private void castChronoRewind(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_19344, class_3419.field_15248, 1.4f, 1.6f * spell.soundPitchMod);
        
        // Heal, clear effects, then short regeneration and speed
        user.method_6025(8.0f); // Restore 4 hearts immediately
        user.method_6012(); // Clear status effects
        user.method_6092(new class_1293(class_1294.field_5924, 100, 1)); // Regeneration II for 5s
        user.method_6092(new class_1293(class_1294.field_5904, 100, 2)); // Speed III escape speed
    }

    private void castSeraphGrace(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_14931, class_3419.field_15248, 1.0f, 1.2f * spell.soundPitchMod);
        
        // Heal + Regeneration III
        user.method_6025(12.0f); // Immediate heal of 6 hearts
        user.method_6092(new class_1293(class_1294.field_5924, 200, 2)); // Regeneration III
        user.method_6092(new class_1293(class_1294.field_5907, 200, 1)); // Resistance II
    }

    /**
     * Steps along the look ray from 1.0 in 0.4 steps to spell.range, testing a 2 × 2 × 2 box at
     * each point. Neighbouring boxes overlap, so an entity near the line lies in about five of
     * them. method_5643 is called in each, with base × mult × 0.6, plus fire and 15 XP every time.
     */
    private void castDragonfire(class_3218 world, class_1657 user, SpellSynthesisResult spell, float mult, class_1799 stack) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_14671, class_3419.field_15248, 1.2f, 1.1f * spell.soundPitchMod);
        
        class_243 eye = user.method_33571();
        class_243 dir = user.method_5828(1.0f);
        for (double d = 1.0; d < spell.range; d += 0.4) {
            class_243 p = eye.method_1019(dir.method_1021(d));
            class_238 box = new class_238(p.field_1352 - 1.0, p.field_1351 - 1.0, p.field_1350 - 1.0,
                                         p.field_1352 + 1.0, p.field_1351 + 1.0, p.field_1350 + 1.0);
            List<class_1309> targets = world.method_8390(class_1309.class, box, e -> e != user && e.method_5805());
            for (class_1309 t : targets) {
                t.method_5643(user.method_48923().method_48815(user, user), spell.baseDamage * mult * 0.6f);
                t.method_5639(8);
                SpellMasteryManager.addMasteryXp(stack, 15, user);
            }
        }
    }

    /**
     * Three shots at the full multiplier: one straight ahead and two spread by a 0.25 side offset,
     * narrower than Twin Cast's 0.35.
     */
    private void fireTriShot(class_3218 world, class_1657 user, SpellSynthesisResult spell, float mult, class_1799 stack) {
        class_243 look = user.method_5828(1.0f);
        class_243 right = look.method_1036(new class_243(0, 1, 0)).method_1029().method_1021(0.25);
        fireProjectile(world, user, spell, look, mult, stack); // Center
        fireProjectile(world, user, spell, look.method_1019(right).method_1029(), mult, stack); // Right
        fireProjectile(world, user, spell, look.method_1020(right).method_1029(), mult, stack); // Left
    }

    /**
     * Starts from the full-range point along the look ray. The first block failing method_26215
     * pulls the target back one block short of it, but never closer than 1 block from the eye, so
     * a wall at 6.5 gives a point 5.5 ahead. The teleport uses that point on the eye line as the
     * new position.
     */
    private void castBlink(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        class_243 eye = user.method_33571();
        class_243 dir = user.method_5828(1.0f);
        double maxDist = spell.range;
        class_243 target = eye.method_1019(dir.method_1021(maxDist));
        // Stop one block short of the first solid block along the look ray
        for (double d = 0; d < maxDist; d += 0.5) {
            class_243 cur = eye.method_1019(dir.method_1021(d));
            class_2338 bp = class_2338.method_49638(cur);
            if (!world.method_8320(bp).method_26215()) {
                target = eye.method_1019(dir.method_1021(Math.max(1.0, d - 1.0)));
                break;
            }
        }
        user.method_5859(target.field_1352, target.field_1351, target.field_1350);
        world.method_43128(null, target.field_1352, target.field_1351, target.field_1350,
                class_3417.field_14879, class_3419.field_15248, 1.0f, 1.2f * spell.soundPitchMod);
    }

    /**
     * Finds the first block failing method_26215 along the look ray within spell.range, then
     * breaks a cube around it. The radius is max(1, radius × mult / 2), truncated: radius 3 at
     * mult 2 gives 3, a 7 × 7 × 7 cube, and mult 1 gives 1, a 3 × 3 × 3 cube. Blocks with negative
     * hardness or hardness of 50 or more are kept.
     */
    private void castExcavation(class_3218 world, class_1657 user, SpellSynthesisResult spell, float mult) {
        class_243 eye = user.method_33571();
        class_243 dir = user.method_5828(1.0f);
        class_2338 targetPos = null;
        for (double d = 0; d < spell.range; d += 0.4) {
            class_243 cur = eye.method_1019(dir.method_1021(d));
            class_2338 bp = class_2338.method_49638(cur);
            if (!world.method_8320(bp).method_26215()) {
                targetPos = bp;
                break;
            }
        }

        if (targetPos != null) {
            int radius = (int) Math.max(1.0f, spell.radius * mult / 2.0f);
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dy = -radius; dy <= radius; dy++) {
                    for (int dz = -radius; dz <= radius; dz++) {
                        class_2338 p = targetPos.method_10069(dx, dy, dz);
                        class_2680 state = world.method_8320(p);
                        // Skip unbreakable (negative hardness) and very hard blocks
                        if (!state.method_26215() && state.method_26214(world, p) >= 0.0f
                                && state.method_26214(world, p) < 50.0f) {
                            world.method_8651(p, true, user);
                        }
                    }
                }
            }
        }
    }

    /**
     * The radius is the spell radius truncated plus 4, over seven layers from 3 below to 3 above
     * the feet. Each class_2256 block that method_9651 accepts is grown once by method_9652, using
     * the world's own random.
     */
    private void castFloraGrowth(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        int radius = (int) spell.radius + 4;
        class_2338 center = user.method_24515();
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -3; dy <= 3; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    class_2338 p = center.method_10069(dx, dy, dz);
                    class_2680 state = world.method_8320(p);
                    if (state.method_26204() instanceof class_2256 fertilizable
                            && fertilizable.method_9651(world, p, state, world.field_9236)) {
                        fertilizable.method_9652(world, world.field_9229, p, state);
                    }
                }
            }
        }
    }

    /**
     * The velocity becomes look × 1.8 plus 0.9 upward, replacing any existing motion.
     */
    private void castZephyrLeap(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        class_243 dir = user.method_5828(1.0f);
        user.method_18799(dir.method_1021(1.8).method_1031(0.0, 0.9, 0.0));
        user.field_6037 = true;
        user.method_6092(new class_1293(class_1294.field_5906, 200, 0)); // Slow falling
        user.method_6092(new class_1293(class_1294.field_5904, 140, 1)); // Speed II
        StatusEffectAPI.applyZephyrSurge(user, 200, 0);
    }

    private void castAquaticConduit(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        user.method_6092(new class_1293(class_1294.field_5927, 1200, 1));
        user.method_6092(new class_1293(class_1294.field_5900, 800, 0));
        user.method_6092(new class_1293(class_1294.field_5923, 1200, 0));
    }

    private void castShadowVanish(class_3218 world, class_1657 user, SpellSynthesisResult spell) {
        user.method_6092(new class_1293(class_1294.field_5905, 300, 0)); // Invisibility
        user.method_6092(new class_1293(class_1294.field_5904, 300, 1)); // Speed II
    }

    /**
     * Damages every other living entity in a box spread by rad horizontally and 1.5 vertically,
     * where rad = (radius + 2 + radiusBonus) × mult. Radius 3, bonus 1 and mult 1.5 give 9. Each
     * target goes through applyElementalDamage at 75% of base × mult.
     */
    private void castAuraPulse(class_3218 world, class_1657 user, SpellSynthesisResult spell, float mult, class_1799 stack) {
        MagicElement elem = MagicElement.byName(spell.primaryElement != null ? spell.primaryElement.name() : "ARCANE");
        double rad = (spell.radius + 2.0 + spell.radiusBonus) * mult;
        String archName = spell.getArchetype() != null ? spell.getArchetype().name() : elem.name();
        SpellEngineNetwork.broadcastPlayerNova(world, user.method_19538(), (float) rad, 16, archName);
        elem.playCastSound(world, user.method_19538());
        class_238 box = user.method_5829().method_1009(rad, 1.5, rad);
        List<class_1309> targets = world.method_8390(class_1309.class, box, e -> e != user && e.method_5805());
        for (class_1309 target : targets) {
            applyElementalDamage(world, user, target, spell, spell.baseDamage * mult * 0.75f, stack);
        }
    }

    /**
     * Aims along the look ray for max(16, range + 2 × radiusBonus) and snaps to the first block
     * hit. It then hands SpellTelegraphManager a telegraph with radius max(3, radius + radiusBonus
     * + 1.2), 24 ticks, the multiplier and the stack. No damage happens in this method.
     */
    private void castGroundTelegraph(class_3218 world, class_1657 caster, SpellSynthesisResult spell, float mult, class_1799 stack) {
        class_243 eyePos = caster.method_33571();
        class_243 dir = caster.method_5828(1.0f);
        double range = Math.max(16.0, spell.range + spell.radiusBonus * 2.0);
        class_243 targetPos = eyePos.method_1019(dir.method_1021(range));
        // Snap the target to the first block hit along the look ray
        class_239 hit = world.method_17742(new class_3959(eyePos, targetPos, class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348, caster));
        if (hit != null && hit.method_17783() != class_239.class_240.field_1333) {
            targetPos = hit.method_17784();
        }
        float radius = Math.max(3.0f, spell.radius + spell.radiusBonus + 1.2f);
        int durationTicks = 24;
        SpellTelegraphManager.spawnTelegraph(world, caster, targetPos, radius, durationTicks, spell, mult, stack);
        caster.method_7353(class_2561.method_43470("§b✦ " + spell.spellName + " §7Telegraphing Area (1.2s)...").method_27692(class_124.field_1075), true);
    }

    /**
     * Public and static, so it needs no item instance and uses only its arguments and static
     * helpers. A null world or spell returns at once. Vortex forms and suction flags first give
     * nearby entities a pull velocity. Then every entity within radius + radiusBonus + 1.2
     * horizontally and 3 vertically takes 135% of base × mult through applyElementalDamage, plus
     * 20 XP each.
     */
    public static void executeDelayedDetonation(class_3218 world, class_1657 caster, class_243 pos, SpellSynthesisResult spell, float mult, class_1799 stack) {
        if (world == null || spell == null) return;
        MagicElement elem = MagicElement.byName(spell.primaryElement != null ? spell.primaryElement.name() : "FIRE");
        double rad = spell.radius + spell.radiusBonus;
        SpellEngineNetwork.broadcastPlayerNova(world, pos, (float) (rad + 1.0), 16);
        elem.playImpactSound(world, pos);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                class_3417.field_15152, class_3419.field_15248, 1.4f, 0.9f);

        // Vortex-type spells pull nearby mobs into the blast first
        if (spell.form == SpellSynthesisResult.DeliveryForm.VORTEX
                || spell.form == SpellSynthesisResult.DeliveryForm.SINGULARITY || spell.suctionRadius > 0.0f
                || spell.isHollowEyeVacuum || spell.hasGravityVortex) {
            // The pull box reaches at least 8, or suctionRadius + 5 when that is larger: suction 2
            // still gives 8, suction 6 gives 11.
            float suctionRad = Math.max(8.0f, spell.suctionRadius + 5.0f);
            class_238 vacBox = new class_238(pos.field_1352 - suctionRad, pos.field_1351 - 4.0, pos.field_1350 - suctionRad,
                    pos.field_1352 + suctionRad, pos.field_1351 + 4.0, pos.field_1350 + suctionRad);
            List<class_1309> targets = world.method_8390(class_1309.class, vacBox, e1 -> e1 != caster && e1.method_5805());
            for (class_1309 e : targets) {
                class_243 pull = pos.method_1020(e.method_19538()).method_1029().method_1021(1.6);
                e.method_18799(pull);
                e.field_6037 = true;
            }
        }

        double hitRadius = rad + 1.2;
        class_238 box = new class_238(pos.field_1352 - hitRadius, pos.field_1351 - 3.0, pos.field_1350 - hitRadius,
                pos.field_1352 + hitRadius, pos.field_1351 + 3.0, pos.field_1350 + hitRadius);
        List<class_1309> victims = world.method_8390(class_1309.class, box, e1 -> e1 != caster && e1.method_5805());
        for (class_1309 target : victims) {
            applyElementalDamage(world, caster, target, spell, spell.baseDamage * mult * 1.35f, stack);
            SpellMasteryManager.addMasteryXp(stack, 20, caster);
        }

        // Secondary bursts on either side of the blast
        if (spell.isDetonationBurst || spell.radiusBonus > 1.0f) {
            // Secondary bursts run when the burst flag is set or radiusBonus is above 1.0. Their
            // centres sit 3 blocks along world x, not along the caster's aim, at 70% of the main
            // radius: a radius of 4 gives 2.8.
            class_243 fwd = pos.method_1031(3.0, 0.0, 0.0);
            class_243 bck = pos.method_1023(3.0, 0.0, 0.0);
            SpellEngineNetwork.broadcastPlayerNova(world, fwd, (float) (rad * 0.7), 12);
            SpellEngineNetwork.broadcastPlayerNova(world, bck, (float) (rad * 0.7), 12);
            class_238 fwdBox = new class_238(fwd.field_1352 - rad * 0.7, fwd.field_1351 - 2.0, fwd.field_1350 - rad * 0.7,
                    fwd.field_1352 + rad * 0.7, fwd.field_1351 + 2.0, fwd.field_1350 + rad * 0.7);
            List<class_1309> fwdTargets = world.method_8390(class_1309.class, fwdBox, e1 -> e1 != caster && e1.method_5805());
            for (class_1309 ft : fwdTargets) {
                applyElementalDamage(world, caster, ft, spell, spell.baseDamage * mult * 0.7f, stack);
            }
        }
    }

    /**
     * A blast detonation is the same as a nova centred on the caster.
     */
    private void castBlastDetonation(class_3218 world, class_1657 caster, SpellSynthesisResult spell, float mult, class_1799 stack) {
        castNova(world, caster, spell, mult, stack);
    }

    /**
     * Aims along the look ray for range + radiusBonus and snaps to the first block hit. Every
     * other living entity in a box of max(8, suctionRadius + 4) is pulled toward that point at 1.5
     * and takes 90% of base × mult through applyElementalDamage.
     */
    private void castVortexSuction(class_3218 world, class_1657 caster, SpellSynthesisResult spell, float mult, class_1799 stack) {
        class_243 eyePos = caster.method_33571();
        class_243 dir = caster.method_5828(1.0f);
        double range = spell.range + spell.radiusBonus;
        class_243 targetPos = eyePos.method_1019(dir.method_1021(range));
        class_239 hit = world.method_17742(new class_3959(eyePos, targetPos, class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348, caster));
        if (hit != null && hit.method_17783() != class_239.class_240.field_1333) {
            targetPos = hit.method_17784();
        }
        world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350,
                class_3417.field_14981, class_3419.field_15248, 1.4f, 1.0f);
        float suctionRad = Math.max(8.0f, spell.suctionRadius + 4.0f);
        class_238 box = new class_238(targetPos.field_1352 - suctionRad, targetPos.field_1351 - 4.0, targetPos.field_1350 - suctionRad,
                targetPos.field_1352 + suctionRad, targetPos.field_1351 + 4.0, targetPos.field_1350 + suctionRad);
        List<class_1309> targets = world.method_8390(class_1309.class, box, e1 -> e1 != caster && e1.method_5805());
        for (class_1309 e : targets) {
            class_243 pull = targetPos.method_1020(e.method_19538()).method_1029().method_1021(1.5);
            e.method_18799(pull);
            e.field_6037 = true;
            applyElementalDamage(world, caster, e, spell, spell.baseDamage * mult * 0.9f, stack);
        }
    }

    /**
     * The result depends only on the element. Fire types set the caster alight for 5, frost types
     * apply method_32317(200) plus slowness, and every other element deals 4 damage with the
     * method_48831 source.
     */
    private void triggerBackfire(class_3218 world, class_1657 caster, SpellSynthesisResult spell) {
        caster.method_7353(class_2561.method_43470("§c§l⚠ SPELL INSTABILITY BACKFIRE! ⚠").method_27692(class_124.field_1061), true);
        world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                class_3417.field_15152, class_3419.field_15248, 1.0f, 1.4f);
        switch (spell.primaryElement) {
            case FIRE, PLASMA, SUPERNOVA, MAGMA -> caster.method_5639(5);
            case FROST, ICE_LANCE -> {
                caster.method_32317(200);
                caster.method_6092(new class_1293(class_1294.field_5909, 100, 2)); // Slowness III
            }
            default -> caster.method_5643(caster.method_48923().method_48831(), 4.0f);
        }
    }

    /**
     * Builds and spawns one projectile. Damage is base × mult and the impact radius is at least
     * 2.5. Speed is 1.85 × the Projectile Speed attribute (1.0 when absent) × (1 +
     * projectileSpeedBonus), × 1.25 with a staff; attribute 1.0, bonus 0.2 and a staff give 2.775.
     * dir is not normalized here, so its length scales the speed.
     */
    private void fireProjectile(class_3218 world, class_1657 caster, SpellSynthesisResult spell, class_243 dir, float mult, class_1799 stack) {
        float dmg = spell.baseDamage * mult;
        float radius = (float) Math.max(2.5, spell.radius + spell.radiusBonus);
        
        boolean hasStaff = isStaff(caster.method_6047()) || isStaff(caster.method_6079());
        float rangeBoost = hasStaff ? 1.25f : 1.0f;

        double projSpeed = getAttributeValue(caster, AdventureAttributes.PROJECTILE_SPEED, 1.0) 
                           * (1.0 + spell.projectileSpeedBonus)
                           * rangeBoost;
        double speed = 1.85 * projSpeed;

        class_1676 projectile;
        String elemName = spell.primaryElement != null ? spell.primaryElement.name() : "FIRE";
        
        // The element name picks the entity class and a speed factor: thunder 1.5, nature 0.8,
        // black hole 0.5, holy 1.2, the rest 1.0. The staff example above becomes about 4.16 for a
        // thunder bolt. Names not listed get a plain fireball, and a null element is treated as
        // FIRE.
        switch (elemName) {
            case "FIRE", "PLASMA", "SUPERNOVA", "MAGMA", "DRAGONFIRE" -> {
                SpellEngineFireballEntity fb = new SpellEngineFireballEntity(world, caster, dmg, radius);
                fb.method_18800(dir.field_1352 * speed, dir.field_1351 * speed, dir.field_1350 * speed);
                projectile = fb;
            }
            case "FROST", "ICE", "ICE_LANCE", "WATER", "AQUATIC", "TIDAL", "OCEAN" -> {
                SpellEngineIceEntity ice = new SpellEngineIceEntity(world, caster, dmg, radius);
                ice.method_18800(dir.field_1352 * speed, dir.field_1351 * speed, dir.field_1350 * speed);
                projectile = ice;
            }
            case "LIGHTNING", "THUNDER", "TESLA", "AIR", "STORM", "WIND", "GALE" -> {
                SpellEngineThunderEntity th = new SpellEngineThunderEntity(world, caster, dmg, radius);
                th.method_18800(dir.field_1352 * (speed * 1.5), dir.field_1351 * (speed * 1.5), dir.field_1350 * (speed * 1.5)); // High velocity bolt
                projectile = th;
            }
            case "NATURE", "EARTH", "FLORA", "GEO", "TERRA", "SEISMIC", "LIFE" -> {
                SpellEngineNatureMotherEntity nat = new SpellEngineNatureMotherEntity(world, caster, dmg, radius);
                nat.method_18800(dir.field_1352 * (speed * 0.8), dir.field_1351 * (speed * 0.8), dir.field_1350 * (speed * 0.8)); // Slower growth pod
                projectile = nat;
            }
            case "POISON", "ACID", "CHAOS", "CORROSION", "BLIGHT" -> {
                SpellEnginePoisonEntity ps = new SpellEnginePoisonEntity(world, caster, dmg, radius);
                ps.method_18800(dir.field_1352 * speed, dir.field_1351 * speed, dir.field_1350 * speed);
                projectile = ps;
            }
            case "VOID", "DARK", "COSMIC", "ABYSSAL", "SHADOW", "BLOOD", "CRIMSON", "ASTRAL", "ECLIPSE" -> {
                SpellEngineBlackHoleEntity bh = new SpellEngineBlackHoleEntity(world, caster, dmg, radius);
                bh.method_18800(dir.field_1352 * (speed * 0.5), dir.field_1351 * (speed * 0.5), dir.field_1350 * (speed * 0.5)); // Slow gravity anomaly
                projectile = bh;
            }
            case "HOLY", "SOLAR", "DIVINE", "LIGHT", "RADIANCE" -> {
                SpellEngineFireballEntity holy = new SpellEngineFireballEntity(world, caster, dmg, radius);
                holy.method_18800(dir.field_1352 * (speed * 1.2), dir.field_1351 * (speed * 1.2), dir.field_1350 * (speed * 1.2)); // Fast holy bolt
                projectile = holy;
            }
            default -> {
                SpellEngineFireballEntity fb = new SpellEngineFireballEntity(world, caster, dmg, radius);
                fb.method_18800(dir.field_1352 * speed, dir.field_1351 * speed, dir.field_1350 * speed);
                projectile = fb;
            }
        }

        world.method_8649(projectile);
    }

    /**
     * rad = (radius + 1.5 + radiusBonus) × mult, so radius 2 and bonus 0.5 at mult 2 give 8.
     * Targets in a box of rad horizontally and 2 vertically take full base × mult through
     * applyElementalDamage. They are then knocked away horizontally at 1.2 with 0.45 upward.
     */
    private void castNova(class_3218 world, class_1657 caster, SpellSynthesisResult spell, float mult, class_1799 stack) {
        float rad = (float)((spell.radius + 1.5 + spell.radiusBonus) * mult);
        class_243 center = caster.method_19538();
        String archName = spell.getArchetype() != null ? spell.getArchetype().name() : (spell.primaryElement != null ? spell.primaryElement.name() : "PLAYER_NOVA");
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, center, rad, 18, archName);
        
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350,
                class_3417.field_15152, class_3419.field_15248, 1.4f, 1.1f);
        class_238 box = caster.method_5829().method_1009(rad, 2.0, rad);
        List<class_1309> targets = world.method_8390(class_1309.class, box, e -> e != caster && e.method_5805());
        for (class_1309 target : targets) {
            applyElementalDamage(world, caster, target, spell, spell.baseDamage * mult, stack);
            class_243 push = target.method_19538().method_1020(center).method_1029().method_1021(1.2);
            target.method_5762(push.field_1352, 0.45, push.field_1350);
            target.field_6037 = true;
        }
    }

    /**
     * Steps 0.3 along the look ray to range + radiusBonus with 0.8-wide boxes. The boxes overlap,
     * so an entity near the line is damaged in two or three of them, each through
     * applyElementalDamage with its own crit roll and XP. The visual is a two-point chain from the
     * eye to full range, sent before hits resolve and whatever blocks lie between.
     */
    private void channelBeam(class_3218 world, class_1657 caster, SpellSynthesisResult spell, float mult, class_1799 stack) {
        class_243 start = caster.method_33571();
        class_243 dir = caster.method_5828(1.0f);
        double maxDist = spell.range + spell.radiusBonus;
        class_243 end = start.method_1019(dir.method_1021(maxDist));
        String archName = spell.getArchetype() != null ? spell.getArchetype().name() : (spell.primaryElement != null ? spell.primaryElement.name() : "CHAIN_LIGHTNING");
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastChainLightning(world, java.util.List.of(start, end), archName);
        
        for (double d = 0; d < maxDist; d += 0.3) {
            class_243 pos = start.method_1019(dir.method_1021(d));
            class_238 box = new class_238(pos.field_1352 - 0.4, pos.field_1351 - 0.4, pos.field_1350 - 0.4,
                    pos.field_1352 + 0.4, pos.field_1351 + 0.4, pos.field_1350 + 0.4);
            List<class_1309> targets = world.method_8390(class_1309.class, box, e -> e != caster && e.method_5805());
            for (class_1309 target : targets) {
                applyElementalDamage(world, caster, target, spell, spell.baseDamage * mult, stack);
            }
        }
    }

    /**
     * Absorption strength comes from the damage stats: int(base × mult / 6). Base 12 at mult 1.5
     * gives level argument 3, and anything under 6 gives 0. Resistance and the Diamond Bastion
     * effect have fixed strength.
     */
    private void castWard(class_3218 world, class_1657 caster, SpellSynthesisResult spell, float mult) {
        String archName = spell.getArchetype() != null ? spell.getArchetype().name() : (spell.primaryElement != null ? spell.primaryElement.name() : "CELESTIAL_AEGIS");
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCelestialAegis(world, caster, 400, archName);
        // Absorption buff
        caster.method_6092(new class_1293(class_1294.field_5898, 600, (int)(spell.baseDamage * mult / 6.0f)));
        // Resistance II
        caster.method_6092(new class_1293(class_1294.field_5907, 400, 1));
        StatusEffectAPI.applyDiamondBastion(caster, 400, 0);
    }

    /**
     * A cloud 4 blocks along the look ray, with rad = 2.5 + radiusBonus / 2 and a box from 1 below
     * to 2 above. Each entity inside takes 70% of base × mult through applyElementalDamage, once,
     * when the spell is cast.
     */
    private void spawnCloud(class_3218 world, class_1657 caster, SpellSynthesisResult spell, float mult, class_1799 stack) {
        class_243 targetPos = caster.method_33571().method_1019(caster.method_5828(1.0f).method_1021(4.0));
        double rad = 2.5 + spell.radiusBonus / 2.0;
        class_238 box = new class_238(targetPos.field_1352 - rad, targetPos.field_1351 - 1.0, targetPos.field_1350 - rad,
                targetPos.field_1352 + rad, targetPos.field_1351 + 2.0, targetPos.field_1350 + rad);
        List<class_1309> targets = world.method_8390(class_1309.class, box, e -> e != caster && e.method_5805());
        for (class_1309 target : targets) {
            applyElementalDamage(world, caster, target, spell, spell.baseDamage * mult * 0.7f, stack);
        }
    }

    /**
     * Impact burst at a point. It calls applyElementalDamage for every target, and that method can
     * call back here on crit or kill, so bursts can chain, though a crit burst never starts
     * another crit burst inside itself.
     */
    private static void detonateAt(class_3218 world, class_1657 caster, class_243 pos, SpellSynthesisResult spell, float mult, class_1799 stack) {
        // The fallback for a null primary element here is FIRE, whereas castDirect and
        // castAuraPulse fall back to ARCANE.
        MagicElement elem = MagicElement.byName(spell.primaryElement != null ? spell.primaryElement.name() : "FIRE");
        double rad = spell.radius + spell.radiusBonus;
        String archName = spell.getArchetype() != null ? spell.getArchetype().name() : elem.name();
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, pos, (float) rad, 16, archName);
        SpellSoundscapes.playImpactSound(world, pos, elem.name(), archName);
        elem.playImpactSound(world, pos);
        
        // Element-specific world interaction at the impact point
        SpellSynthesisResult.PrimaryElement pe = spell.primaryElement;
        // Each element family triggers at most one world interaction at the impact point. Elements
        // not listed change no blocks.
        if (pe == SpellSynthesisResult.PrimaryElement.FIRE || pe == SpellSynthesisResult.PrimaryElement.MAGMA
                || pe == SpellSynthesisResult.PrimaryElement.PLASMA) {
            SpellWorldInteractions.applyFireInteraction(world, pos, (float) rad);
        } else if (pe == SpellSynthesisResult.PrimaryElement.FROST || pe == SpellSynthesisResult.PrimaryElement.ICE_LANCE) {
            SpellWorldInteractions.applyIceInteraction(world, pos, (float) rad, true);
        } else if (pe == SpellSynthesisResult.PrimaryElement.EARTH) {
            SpellWorldInteractions.applyEarthInteraction(world, pos, (float) rad, caster);
        } else if (pe == SpellSynthesisResult.PrimaryElement.LIGHTNING || pe == SpellSynthesisResult.PrimaryElement.TESLA) {
            SpellWorldInteractions.applyThunderInteraction(world, pos, (float) rad, caster);
        } else if (pe == SpellSynthesisResult.PrimaryElement.WIND) {
            SpellWorldInteractions.applyWindGust(world, pos, new class_243(0,1,0), 1.6f, 0.5f);
        } else if (pe == SpellSynthesisResult.PrimaryElement.LIFE) {
            SpellWorldInteractions.applyNatureInteraction(world, pos, (float) rad);
        }

        // Vortex gravity suction behavior
        float suctionRad = Math.max(spell.suctionRadius, (spell.isHollowEyeVacuum || spell.hasGravityVortex) ? 8.0f : 0.0f);
        // The suction radius is max(suctionRadius, 8 when either vacuum flag is set). Suction 3
        // with a gravity vortex gives 8, suction 10 gives 10, and zero with no flag skips suction.
        if (suctionRad > 0.0f) {
            SpellWorldInteractions.applyVacuumSuction(world, pos, suctionRad, 0.85f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                    class_3417.field_14981, class_3419.field_15248, 1.2f, 1.2f);
            
            class_238 vacBox = new class_238(pos.field_1352 - suctionRad, pos.field_1351 - 4.0, pos.field_1350 - suctionRad,
                    pos.field_1352 + suctionRad, pos.field_1351 + 4.0, pos.field_1350 + suctionRad);
            List<class_1309> suctionTargets = world.method_8390(class_1309.class, vacBox, e -> e != caster && e.method_5805());
            for (class_1309 st : suctionTargets) {
                class_243 pull = pos.method_1020(st.method_19538()).method_1029().method_1021(1.3);
                st.method_18799(pull);
                st.field_6037 = true;
                // Wither on suction targets needs the gravity vortex flag or a stored
                // suctionRadius of at least 8. A radius raised to 8 only by the hollow-eye flag
                // does not qualify.
                if (spell.hasGravityVortex || spell.suctionRadius >= 8.0f) {
                    st.method_6092(new class_1293(class_1294.field_5920, 80, 1)); // Wither II
                }
            }
        }

        // Turbulence shard storm (if synergy active)
        if (spell.isTurbulenceVortex) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                    class_3417.field_14917, class_3419.field_15248, 1.0f, 1.4f);
            class_238 shardBox = new class_238(pos.field_1352 - 12.0, pos.field_1351 - 4.0, pos.field_1350 - 12.0,
                    pos.field_1352 + 12.0, pos.field_1351 + 4.0, pos.field_1350 + 12.0);
            List<class_1309> shardTargets = world.method_8390(class_1309.class, shardBox, e -> e != caster && e.method_5805());
            // Shards strike at most four entities, the first four in query order, for 40% of raw
            // base damage through method_5643. The burst multiplier, crits and elemental effects
            // do not apply to them.
            for (int i = 0; i < Math.min(4, shardTargets.size()); i++) {
                class_1309 st = shardTargets.get(i);
                st.method_5643(caster.method_48923().method_48815(caster, caster), spell.baseDamage * 0.4f);
            }
        }

        // Cluster bomblets (if synergy active)
        if (spell.isClusterBomb) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                    class_3417.field_15152, class_3419.field_15248, 1.2f, 1.6f);
            // Six bomblets at 60° steps, 2.5 blocks out and 0.2 up. Each runs its own query, so an
            // entity where two boxes overlap is hit twice at 45%.
            for (int i = 0; i < 6; i++) {
                double angle = i * (Math.PI / 3);
                class_243 cDir = new class_243(Math.cos(angle) * 2.5, 0.2, Math.sin(angle) * 2.5);
                class_243 cPos = pos.method_1019(cDir);
                class_238 cBox = new class_238(cPos.field_1352 - 1.5, cPos.field_1351 - 1.0, cPos.field_1350 - 1.5,
                        cPos.field_1352 + 1.5, cPos.field_1351 + 1.5, cPos.field_1350 + 1.5);
                List<class_1309> cTargets = world.method_8390(class_1309.class, cBox, e -> e != caster && e.method_5805());
                for (class_1309 ct : cTargets) {
                    applyElementalDamage(world, caster, ct, spell, spell.baseDamage * mult * 0.45f, stack);
                }
            }
        }

        // The main box is a cube of side 2 × rad around the point. Each target is damaged through
        // applyElementalDamage, which may start another burst, and gets 15 XP here on top of the
        // 10 granted inside that method.
        class_238 box = new class_238(pos.field_1352 - rad, pos.field_1351 - rad, pos.field_1350 - rad,
                pos.field_1352 + rad, pos.field_1351 + rad, pos.field_1350 + rad);
        List<class_1309> targets = world.method_8390(class_1309.class, box, e -> e != caster && e.method_5805());
        for (class_1309 target : targets) {
            applyElementalDamage(world, caster, target, spell, spell.baseDamage * mult, stack);
            SpellMasteryManager.addMasteryXp(stack, 15, caster);
        }
    }

    /**
     * Shared hit resolution for spell damage. The order matters: flat element power, then the crit
     * multiplier, then the armor pierce multiplier, then the reaction bonus, and only then the
     * single main damage call. Lifesteal, arcs, chains and proliferation all use that final
     * figure. 10 damage with 4 fire power, a 1.5 crit and 0.35 pierce gives (10 + 4) × 1.5 × 1.35
     * = 28.35 before the reaction bonus. Every call grants 10 XP and rolls its own crit.
     */
    public static void applyElementalDamage(class_3218 world, class_1657 caster, class_1309 target, SpellSynthesisResult spell, float dmg, class_1799 stack) {
        float finalDmg = dmg;

        // 1. Element-Specific Spell Power Scaling
        switch (spell.primaryElement) {
            // Elements without a case here add no attribute power.
            case FIRE, PLASMA, SUPERNOVA, MAGMA, DRAGONFIRE -> {
                double firePower = getAttributeValue(caster, AdventureAttributes.SPELL_POWER_FIRE, 0.0);
                finalDmg += (float)firePower;
            }
            case FROST, ICE_LANCE -> {
                double frostPower = getAttributeValue(caster, AdventureAttributes.SPELL_POWER_FROST, 0.0);
                finalDmg += (float)frostPower;
            }
            case LIGHTNING, TESLA -> {
                double lightPower = getAttributeValue(caster, AdventureAttributes.SPELL_POWER_LIGHTNING, 0.0);
                finalDmg += (float)lightPower;
            }
            case LIFE, ACID, BLIGHT -> {
                double natPower = getAttributeValue(caster, AdventureAttributes.SPELL_POWER_NATURE, 0.0);
                finalDmg += (float)natPower;
            }
            case VOID, SOUL, BLOOD -> {
                double soulPower = getAttributeValue(caster, AdventureAttributes.SPELL_POWER_SOUL, 0.0);
                finalDmg += (float)soulPower;
            }
            case HOLY, ASTRAL -> {
                double healPower = getAttributeValue(caster, AdventureAttributes.SPELL_POWER_HEALING, 0.0);
                finalDmg += (float)healPower;
            }
        }

        // 2. Critical Strike Bonus
        double critChance = getAttributeValue(caster, AdventureAttributes.SPELL_CRITICAL_CHANCE, 0.05);
        // Without the attributes, crit chance is 0.05 and crit damage is 1.5.
        boolean isCrit = RNG.nextDouble() < critChance;
        if (isCrit) {
            double critMult = getAttributeValue(caster, AdventureAttributes.SPELL_CRITICAL_DAMAGE, 1.5);
            finalDmg *= (float)critMult;
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                    class_3417.field_15016, class_3419.field_15248, 1.4f, 1.2f);
        }

        // 3. Armor pierce multiplies damage
        float totalArmorPierce = spell.armorPenetration + (spell.hasArmorPierce ? 0.25f : 0.0f);
        // armorPenetration and the flag's 0.25 add together: 0.1 plus the flag gives × 1.35.
        if (totalArmorPierce > 0.0f) {
            finalDmg *= (1.0f + totalArmorPierce);
        }

        // 4. Elemental reaction bonus
        float reactionBonus = net.dalsavik.spelltesting.reaction.ElementalReactionManager
                .applyElementAndReact(world, caster, target, spell.primaryElement, finalDmg, stack);
        // The reaction bonus is added after every multiplier, so crits and pierce do not scale it.
        finalDmg += reactionBonus;

        // 5. Deal damage while the element color is set in ActiveSpellDamageContext
        net.dalsavik.core.combat.ActiveSpellDamageContext.set(
                spell.primaryElement != null ? spell.primaryElement.color : null);
        // The context is set just before the main damage call and cleared in finally, so it is
        // cleared even if that call throws. The later shatter, arc, chain and proliferation hits
        // run without it.
        try {
            target.method_5643(caster.method_48923().method_48815(caster, caster), finalDmg);
        } finally {
            net.dalsavik.core.combat.ActiveSpellDamageContext.clear();
        }
        SpellMasteryManager.addMasteryXp(stack, 10, caster);

        // Shatter Explosion processing
        if (spell.hasShatterExplosion && target.method_32312() > 0) {
            // Shatter deals max(10, 25% of method_6063): 80 gives 20, and 20 gives the floor of
            // 10. It is a separate damage call after the main one.
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15081, class_3419.field_15248, 1.6f, 0.8f);
            float shatterDmg = Math.max(10.0f, target.method_6063() * 0.25f);
            target.method_5643(caster.method_48923().method_48815(caster, caster), shatterDmg);
            net.dalsavik.core.combat.FloatingTextAPI.sendTextPopup(world, target.method_23317(), target.method_23318() + 1.2, target.method_23321(), "❄️ SHATTER! " + (int)shatterDmg, net.minecraft.class_124.field_1075);
        }

        // Static Overload processing
        if (spell.hasStaticOverload && (spell.primaryElement == SpellSynthesisResult.PrimaryElement.LIGHTNING || spell.primaryElement == SpellSynthesisResult.PrimaryElement.TESLA)) {
            // Static Overload sends 40% of the final damage to every other living entity within 7
            // blocks of the target, with no cap on how many.
            class_238 arcBox = target.method_5829().method_1014(7.0);
            List<class_1309> nearbyArcs = world.method_8390(class_1309.class, arcBox, e -> e != caster && e != target && e.method_5805());
            for (class_1309 arcTarget : nearbyArcs) {
                arcTarget.method_5643(caster.method_48923().method_48815(caster, caster), finalDmg * 0.4f);
            }
        }

        // Detonation bursts on critical hits and on kills
        if (spell.triggerOnCrit && isCrit && !critBurstActive) {
            // The flag is set before the crit burst and cleared in finally, so a crit inside the
            // burst cannot start another crit burst. Kill bursts have no such guard, so each kill
            // inside a burst can start a new one. The burst passes 0.8 as its own multiplier, so
            // its damage is base × 0.8 whatever the strength of the original hit.
            critBurstActive = true;
            try {
                detonateAt(world, caster, target.method_19538().method_1031(0.0, 1.0, 0.0), spell, 0.8f, stack);
            } finally {
                critBurstActive = false;
            }
        }
        if (spell.triggerOnKill && target.method_29504()) {
            // Kill bursts use a multiplier of 1.2 and are centred half a block up, lower than the
            // 1.0 offset of crit bursts.
            detonateAt(world, caster, target.method_19538().method_1031(0.0, 0.5, 0.0), spell, 1.2f, stack);
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14792, class_3419.field_15248, 0.8f, 1.8f);
        }

        // Ghoststrike: invisibility and speed on hit
        if (spell.hasInvisOnHit || spell.synergies.contains(RunicSynergy.GHOST_STRIKE_INVIS_ON_HIT) || spell.category == SpellSynthesisResult.SpellCategory.COMBAT_GHOST_STRIKE) {
            // This runs on every hit for ghost strike spells, so multi-hit casts reapply the
            // effects and resend the message each time.
            caster.method_6092(new class_1293(class_1294.field_5905, 80, 0)); // Invisibility I for 4s
            caster.method_6092(new class_1293(class_1294.field_5904, 80, 1)); // Speed II to escape
            world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14941, class_3419.field_15248, 1.2f, 1.4f);
            caster.method_7353(class_2561.method_43470("§7✦ Ghoststrike: Shrouded in Invisibility (4s)!"), true);
        }
        
        // Lifesteal and toxic lifesteal
        double lifestealAttr = getAttributeValue(caster, AdventureAttributes.LIFESTEAL, 0.0) + spell.lifestealRatio;
        // Heal = final damage × (Lifesteal attribute + lifestealRatio): 20 damage with 0.1 and
        // 0.05 heals 3.
        if (lifestealAttr > 0.0) {
            caster.method_6025((float)(finalDmg * lifestealAttr));
        }
        // A lifestealRatio above 0.15 also triggers this branch, so such a spell heals twice: the
        // ratio heal above plus max(1, 20% of the damage), which is 4 more for 20 damage.
        if (spell.hasToxicLifesteal || spell.lifestealRatio > 0.15f) {
            target.method_6092(new class_1293(class_1294.field_5899, 120, 1)); // Poison II
            caster.method_6025(Math.max(1.0f, finalDmg * 0.2f)); // Heal 20% damage dealt
        }

        // Sonic shockwave repel
        if (spell.hasSonicShockwave) {
            // The push runs from the caster to the target, normalized, times 1.5 plus 0.4 upward.
            class_243 push = target.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(1.5).method_1031(0, 0.4, 0);
            target.method_18799(push);
            target.field_6037 = true;
        }

        // Freeze handling
        int totalFreeze = spell.freezeDurationTicks + (spell.hasGlacialConduction ? 240 : 0);
        // Glacial conduction adds 240 to the spell's freeze ticks, and any positive total also
        // applies slowness.
        if (totalFreeze > 0) {
            target.method_32317(totalFreeze);
            target.method_6092(new class_1293(class_1294.field_5909, 140, 2)); // Slowness III
        }

        // Burn handling
        int totalBurn = spell.burnDurationTicks + (spell.hasIgnitingConduction ? 160 : 0);
        // Burn ticks become whole seconds by integer division: 30 ticks gives 1, and 19 gives 0.
        if (totalBurn > 0) {
            target.method_5639(totalBurn / 20);
        }

        // Chaining Lightning jumping effect
        boolean hasScepter = isScepter(caster.method_6047()) || isScepter(caster.method_6079());
        // The chain count is chainCount, plus 3 for Tesla conduction, plus 1 when the caster holds
        // a scepter in either hand. The targets are the first N living entities within 8 blocks of
        // the target in query order, each taking 55% of the final damage.
        int totalChains = spell.chainCount + (spell.hasTeslaArcConduction ? 3 : 0) + (hasScepter ? 1 : 0);
        if (totalChains > 0) {
            class_238 nearby = target.method_5829().method_1014(8.0);
            List<class_1309> chainTargets = world.method_8390(class_1309.class, nearby, e -> e != caster && e != target && e.method_5805());
            for (int i = 0; i < Math.min(totalChains, chainTargets.size()); i++) {
                class_1309 ct = chainTargets.get(i);
                ct.method_5643(caster.method_48923().method_48815(caster, caster), finalDmg * 0.55f);
            }
        }

        // Mob infusion on-hit effects
        if (!spell.mobInfusionName.isEmpty()) {
            // Infusion names are matched by substring, in the order listed, and only the first
            // match acts.
            if (spell.mobInfusionName.contains("Evoker")) {
                // Summon fang trait
                net.minecraft.class_1669 fang = new net.minecraft.class_1669(world, target.method_23317(), target.method_23318(), target.method_23321(), 0.0f, 0, caster);
                world.method_8649(fang);
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14692, class_3419.field_15248, 1.0f, 1.2f);
            } else if (spell.mobInfusionName.contains("Shulker")) {
                target.method_6092(new class_1293(class_1294.field_5902, 120, 1)); // Levitation II
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14895, class_3419.field_15248, 1.0f, 1.2f);
            } else if (spell.mobInfusionName.contains("Spider")) {
                target.method_6092(new class_1293(class_1294.field_5909, 100, 4)); // slowness V
                target.method_6092(new class_1293(class_1294.field_5899, 100, 1)); // Poison II
            } else if (spell.mobInfusionName.contains("Wither")) {
                target.method_6092(new class_1293(class_1294.field_5920, 160, 2)); // Wither III effect
                caster.method_6025(2.0f); // Heal 1 heart
            } else if (spell.mobInfusionName.contains("Iron Golem")) {
                target.method_18800(0.0, 1.4, 0.0);
                target.field_6037 = true;
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14649, class_3419.field_15248, 1.2f, 0.8f);
            } else if (spell.mobInfusionName.contains("Warden")) {
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_38830, class_3419.field_15248, 1.2f, 1.0f);
            } else if (spell.mobInfusionName.contains("Creeper")) {
                world.method_8437(caster, target.method_23317(), target.method_23318(), target.method_23321(), 2.0f, class_1937.class_7867.field_40888);
            } else if (spell.mobInfusionName.contains("Ender Dragon")) {
            }
        }

        // A kill grants 50 × (1 + Bonus Experience + masteryXpBonus), truncated: a total bonus of
        // 0.5 gives 75.
        if (target.method_29504()) {
            double bonusXp = getAttributeValue(caster, AdventureAttributes.BONUS_EXPERIENCE, 0.0) + spell.masteryXpBonus;
            int xpEarned = (int)(50 * (1.0 + bonusXp));
            SpellMasteryManager.addMasteryXp(stack, xpEarned, caster);
        }

        // Element-specific debuffs via the custom status applier
        switch (spell.primaryElement) {
            // FIRE and FROST have no case here; their standard effects come from the later switch.
            case PLASMA, SUPERNOVA, MAGMA, DRAGONFIRE -> StatusEffectAPI.applyMoltenBurn(target, 120, 0);
            case LIGHTNING, TESLA -> StatusEffectAPI.applyElectroShock(target, 80, 0);
            case LIFE, ACID, BLIGHT -> StatusEffectAPI.applyLeechingSpores(target, 100, 0);
            case VOID, SOUL, BLOOD -> StatusEffectAPI.applyAbyssalDecay(target, 140, 0);
            case HOLY, ASTRAL -> StatusEffectAPI.applySolarBlindness(target, 100, 0);
        }

        // Armor ripping utilities
        if (spell.hasArmorPierce || spell.armorPenetration > 0.0f) {
            StatusEffectAPI.applySunderedArmor(target, 120, 0);
        }

        // Kinetic gravity drag/Singularity pull
        if (spell.suctionRadius > 0.0f || spell.isHollowEyeVacuum || spell.hasGravityVortex) {
            StatusEffectAPI.applyVoidCrush(target, 100, 0);
        }

        // Chrono time manipulation utilities
        if (spell.keystone == RunicSynergy.CenterKeystone.CHRONO_DISTORTION || spell.category == SpellSynthesisResult.SpellCategory.UTILITY_TIME_DILATION) {
            // Temporal Stasis comes from the Chrono Distortion keystone or the time-dilation
            // category, for any element.
            StatusEffectAPI.applyTemporalStasis(target, 140, 1);
        }
        
        // Handle element specific standard buffs/debuffs
        switch (spell.primaryElement) {
            // FIRE and PLASMA set burn seconds here in addition to any burnDurationTicks handled
            // above, and PLASMA also received Molten Burn earlier.
            case FIRE -> target.method_5639(5);
            case PLASMA -> target.method_5639(6);
            case FROST -> target.method_32317(160);
        }

        // Proliferation: spread conditions to nearby mobs
        if (spell.radiusBonus > 0.0f || spell.domain != RunicSynergy.PrismaticDomain.NONE || spell.isAwakened) {
            // Find all mobs in a 6-block radius to spread or intensify elemental conditions
            class_238 prolifBox = target.method_5829().method_1014(6.0);
            // Proliferation runs when radiusBonus is positive, a domain is set or the gem is
            // awakened, and reaches every other living entity within 6 blocks of the target. Burn
            // spreads at full seconds and freeze at half the ticks, and lightning spells deal 35%
            // of the final damage to each entity.
            List<class_1309> prolifTargets = world.method_8390(class_1309.class, prolifBox, e -> e != caster && e != target && e.method_5805());
            for (class_1309 pe : prolifTargets) {
                if (totalBurn > 0) pe.method_5639(totalBurn / 20);
                if (totalFreeze > 0) {
                    pe.method_32317(totalFreeze / 2);
                    pe.method_6092(new class_1293(class_1294.field_5909, 80, 1)); // Slowness II
                }
                if (spell.primaryElement == SpellSynthesisResult.PrimaryElement.LIGHTNING || spell.primaryElement == SpellSynthesisResult.PrimaryElement.TESLA) {
                    pe.method_5643(caster.method_48923().method_48815(caster, caster), finalDmg * 0.35f);
                }
                if (spell.hasToxicLifesteal || spell.primaryElement == SpellSynthesisResult.PrimaryElement.ACID || spell.primaryElement == SpellSynthesisResult.PrimaryElement.BLIGHT) {
                    pe.method_6092(new class_1293(class_1294.field_5899, 80, 0)); // Poison I
                }
            }
        }
    }

    /**
     * Builds the tooltip from the stack's tag. The cost uses the same formula as
     * checkAndConsumeResource. The focus-item lines use the player from clientPlayerSupplier, so
     * without that player every focus flag stays false.
     */
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        class_2487 tag = stack.method_7969();
        if (tag != null && tag.method_10545("SpellName")) {
            SpellSynthesisResult spell = SpellSynthesisResult.readFromNbt(tag);
            int masteryXp = SpellMasteryManager.getMasteryXp(stack);
            int masteryLvl = SpellMasteryManager.getMasteryLevel(masteryXp);

            // 1. Spell Title
            if (masteryLvl == 5) {
                // Title precedence: Masterwork at level 5, then Awakened, then Harmonized, then
                // the plain colored name.
                tooltip.add(class_2561.method_43470("§6★ " + spell.spellName + " [Masterwork] ★").method_27692(class_124.field_1065));
            } else if (spell.isAwakened) {
                tooltip.add(class_2561.method_43470("§d★ " + spell.spellName + " [Awakened] ★").method_27692(class_124.field_1076));
            } else if (spell.isHarmonized) {
                tooltip.add(class_2561.method_43470("§6" + spell.spellName + " §e★").method_27692(class_124.field_1065));
            } else {
                tooltip.add(class_2561.method_43470(spell.primaryElement.color + "§l" + spell.spellName));
            }

            // Mastery Level
            if (masteryLvl > 0 && masteryLvl < 5) {
                // The level line appears only for levels 1 to 4. Level 0 shows nothing, and level
                // 5 shows the Masterwork title instead.
                tooltip.add(class_2561.method_43470("§bMastery Lvl " + masteryLvl + " §7(" + masteryXp + " XP)"));
            }
            
            // 2. Archetype
            ArchetypeRegistry.SpellArchetype arch = spell.getArchetype();
            if (arch != null) {
                // Archetype title line
                tooltip.add(class_2561.method_43470("§6" + arch.getBadge() + " §e" + arch.title + " §8• §7" + arch.school).method_27692(class_124.field_1065));
                // Archetype description trait line
                if (arch.description != null && !arch.description.isEmpty()) {
                    tooltip.add(class_2561.method_43470(" §7" + arch.description).method_27692(class_124.field_1080));
                }
            }

            // Focus items held by the client player
            class_1657 clientPlayer = null;
            // The supplier is read only when the world is non-null and method_8608() is true; in
            // every other call the focus flags stay false.
            if (world != null && world.method_8608() && clientPlayerSupplier != null) {
                clientPlayer = clientPlayerSupplier.get();
            }

            boolean hasStaff = false;
            boolean hasScepter = false;
            boolean hasOffhandTome = false;
            if (clientPlayer != null) {
                class_1799 mh = clientPlayer.method_6047();
                class_1799 oh = clientPlayer.method_6079();
                hasStaff = isStaff(mh) || isStaff(oh);
                hasScepter = isScepter(mh) || isScepter(oh);
                // The tome counts only in the off hand, as in checkAndConsumeResource.
                hasOffhandTome = isTomeOrGrimoire(oh);
            }
            // Follows the cost formula in checkAndConsumeResource step for step. Changing one
            // without the other makes the tooltip disagree with what a cast takes.
            int rawCost = spell.resourceCost > 0 ? spell.resourceCost : spell.manaCost;
            float displayCostMult = masteryLvl == 5 ? 0.85f : 1.0f;
            displayCostMult *= (1.0f - spell.manaEfficiency);
            if (hasOffhandTome) displayCostMult *= 0.7f;
            int effectiveCost = Math.max(spell.resourceType == SpellSynthesisResult.SpellResourceType.BLOOD ? 1 : 5, (int)(rawCost * displayCostMult));
            
            String costLabel;
            if (spell.resourceType == SpellSynthesisResult.SpellResourceType.ENERGY) {
                costLabel = "§a⚡ " + effectiveCost + " Energy";
            } else if (spell.resourceType == SpellSynthesisResult.SpellResourceType.RAGE) {
                costLabel = "§c♨ " + effectiveCost + " Rage";
            } else if (spell.resourceType == SpellSynthesisResult.SpellResourceType.BLOOD) {
                // Shows the health actually taken as hearts at half a heart per HP: 5 HP shows 2.5.
                costLabel = "§4♥ " + ((float)bloodHealthCost(spell, effectiveCost) / 2.0f) + " Hearts";
            } else {
                costLabel = "§9✦ " + effectiveCost + " Mana";
            }

            // A spell shows effect, duration and radius instead of damage and range when its
            // category name starts with UTILITY or TEAM, its archetype reports isUtility, or its
            // form is one of the five support forms listed.
            boolean isUtilityOrTeam = spell.category.name().startsWith("UTILITY") || 
                                      spell.category.name().startsWith("TEAM") || 
                                      (arch != null && arch.isUtility()) ||
                                      spell.form == SpellSynthesisResult.DeliveryForm.SELF_UTILITY ||
                                      spell.form == SpellSynthesisResult.DeliveryForm.TEAM_BUFF ||
                                      spell.form == SpellSynthesisResult.DeliveryForm.DEFENSIVE_WARD ||
                                      spell.form == SpellSynthesisResult.DeliveryForm.PROTECTIVE_WARD ||
                                      spell.form == SpellSynthesisResult.DeliveryForm.LINGERING_CLOUD;

            // 3. Stat Line (Effects for utilities, Damage/Range for combat)
            if (isUtilityOrTeam) {
                // The effect line is added only for a non-blank magnitude, and it notes the
                // scepter bonus when a scepter is held.
                String magnitude = spell.getBuffMagnitudeDesc();
                if (magnitude != null && !magnitude.trim().isEmpty()) {
                    tooltip.add(class_2561.method_43470(" §7Effect: §a" + magnitude + (hasScepter ? " §d(+15% Scepter)" : "")));
                }
                
                int duration = spell.getDurationTicks();
                // The utility radius is used when it is positive, otherwise the spell radius.
                // radiusBonus is added either way, and a staff shows 25% more.
                float effectiveRadius = (spell.getUtilityRadius() > 0 ? spell.getUtilityRadius() : spell.radius) + spell.radiusBonus;
                
                StringBuilder uSb = new StringBuilder();
                if (duration > 0) {
                    // Durations are shown in seconds with one decimal and a fixed locale: 150
                    // ticks shows 7.5s.
                    uSb.append(" §7Duration: §f").append(String.format(java.util.Locale.ROOT, "%.1f", duration / 20.0f)).append("s");
                } else {
                    uSb.append(" §7Instant");
                }
                
                if (effectiveRadius > 0) {
                    float finalRad = effectiveRadius * (hasStaff ? 1.25f : 1.0f);
                    uSb.append(" §8| §7Radius: §f").append(String.format(java.util.Locale.ROOT, "%.1f", finalRad)).append("m");
                }
                
                uSb.append(" §8| ").append(costLabel);
                tooltip.add(class_2561.method_43470(uSb.toString()));
            } else {
                // Combat Spell Stats
                int power = (int)spell.baseDamage;
                // The range shown is range + radiusBonus, × 1.25 with a staff, truncated: 20 plus
                // 1 with a staff shows 26.
                int range = (int)((spell.range + spell.radiusBonus) * (hasStaff ? 1.25f : 1.0f));
                tooltip.add(class_2561.method_43470(
                        " §7Damage: " + spell.primaryElement.color + power + " §8| " +
                        "§7Range: §f" + range + "m §8| " +
                        costLabel
                ));
            }
            
            // 4. Stability info
            String stabTierName = spell.stabilityTier;
            // Without a stored tier, instability of 0 or below is HARMONY, up to 120 is STABLE, up
            // to 160 is VOLATILE, and anything above is MELTDOWN. STABLE, like any stored name not
            // in the switch, adds no line.
            if (stabTierName == null) {
                stabTierName = spell.instabilityPercentage <= 0 ? "HARMONY" 
                        : (spell.instabilityPercentage <= 120 ? "STABLE" 
                        : (spell.instabilityPercentage <= 160 ? "VOLATILE" 
                        : "MELTDOWN"));
            }
            
            switch (stabTierName) {
                case "HARMONY" -> tooltip.add(class_2561.method_43470(" §b✦ Harmonized (+10% Power, -15% Cost)"));
                case "VOLATILE" -> tooltip.add(class_2561.method_43470(" §6▲ Volatile (+25% Power, 25% Backfire)"));
                case "MELTDOWN" -> tooltip.add(class_2561.method_43470(" §c☠ Meltdown (+50% Power, 60% Backfire)"));
            }

            // 5. Staff & Scepter & Offhand Tome multipliers
            if (hasStaff) {
                tooltip.add(class_2561.method_43470(" §b✦ Staff Focus: §a+25% Range, -20% Cast Time §2[ACTIVE]"));
            }
            if (hasScepter) {
                tooltip.add(class_2561.method_43470(" §d✦ Scepter Focus: §a+15% Spell Potency, +1 Chaining §2[ACTIVE]"));
            }
            if (hasOffhandTome) {
                tooltip.add(class_2561.method_43470(" §3✦ Offhand Tome: §a-30% Resource Cost, +20% Stability §2[ACTIVE]"));
            }

            // Helper bonuses list (Traits)
            StringBuilder traits = new StringBuilder();
            // Each trait appears only when positive, and percentages are truncated, so an echo
            // chance of 0.125 shows 12%. The echo shown is the stored chance without the awakened
            // bonus.
            if (spell.chainCount > 0) traits.append("§e+").append(spell.chainCount).append(" Chain ");
            if (spell.forkCount > 0) traits.append("§d+").append(spell.forkCount).append(" Split ");
            if (spell.pierceCount > 0) traits.append("§b+").append(spell.pierceCount).append(" Pierce ");
            if (spell.echoChance > 0) traits.append("§9+").append((int)(spell.echoChance * 100)).append("% Echo ");
            if (spell.armorPenetration > 0) traits.append("§f+").append((int)(spell.armorPenetration * 100)).append("% Pierce ");
            if (spell.lifestealRatio > 0) traits.append("§c+").append((int)(spell.lifestealRatio * 100)).append("% Leech ");
            if (spell.radiusBonus > 0 && !isUtilityOrTeam) {
                traits.append("§6+").append(String.format(java.util.Locale.ROOT, "%.1f", spell.radiusBonus)).append("m AoE ");
            }
            
            // The space after the last trait is trimmed before the line is added.
            if (traits.length() > 0) {
                tooltip.add(class_2561.method_43470(" §7Bonus: " + traits.toString().trim()));
            }

            // Mob Infusion display
            if (!spell.mobInfusionName.isEmpty()) {
                // The infusion line pairs the stored name with its stored perk text, as given.
                tooltip.add(class_2561.method_43470(" §5✦ " + spell.mobInfusionName + ": §d" + spell.mobInfusionPerk));
            }
            
            // Cast instructions
            tooltip.add(class_2561.method_43470("§8[Hold Right-Click to Cast]"));
        } else {
            // Stacks without a SpellName tag show only this line.
            tooltip.add(class_2561.method_43470("§7Unconfigured Runic Spell Gem").method_27692(class_124.field_1080));
        }
    }

    /**
     * Replaces every code point outside the Basic Multilingual Plane, and any
     * lone surrogate, in {@code raw} with a single ✦ glyph, leaving all other
     * text untouched. Returns an empty string for {@code null}.
     */
    public static String sanitizeBadgeGlyphs(String raw) {
        // A null input gives an empty string. codePointAt returns a lone surrogate as its own
        // value with charCount 1, so it is replaced on its own. A valid pair counts as one code
        // point above 0xFFFF and becomes one glyph, so a two-char emoji shrinks to one char. The
        // builder is sized to the input length, which the output never exceeds.
        if (raw == null) return "";
        final StringBuilder sb = new StringBuilder(raw.length());
        int i = 0;
        while (i < raw.length()) {
            final int cp = raw.codePointAt(i);
            i += Character.charCount(cp);
            // The char cast is evaluated only when cp is below 0x10000, because of the
            // short-circuit, so it loses no bits.
            if (cp >= 0x10000 || Character.isSurrogate((char) cp)) {
                sb.append('\u2726');
            } else {
                sb.appendCodePoint(cp);
            }
        }
        return sb.toString();
    }
}
