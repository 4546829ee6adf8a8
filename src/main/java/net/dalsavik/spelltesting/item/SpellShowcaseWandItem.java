/*
 * Keeps a fixed list of 26 showcase entries and stores the selected position as an integer under
 * "ShowcaseIndex" in the held stack's NBT. The use handler does one of two things. When
 * method_5715 is true, it moves that position forward or back with wrap-around, announces the new
 * entry and plays a sound. Otherwise it builds a fixed SpellSynthesisResult from the entry's
 * archetype, passes it to ArchetypeRegistry.executeArchetype and starts a 10-tick cooldown. Within
 * this class every read of the position goes through getIndex, so a missing or out-of-range stored
 * value always resolves to the first entry.
 */
package net.dalsavik.spelltesting.item;

import java.util.List;

import net.dalsavik.spelltesting.synthesis.ArchetypeRegistry;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * ============================================================
 * SPELL SHOWCASE WAND — VISUAL DEMONSTRATION & TESTING UTILITY
 * ============================================================
 *
 * This ingame tool cycles through a fixed list of spell archetypes and creates
 * a spell synthesis result for the selected archetype, so its effects can be
 * tried out directly.
 *
 * CONTROLS:
 * - Right-Click: Cast the current spell
 * - Sneak + Right-Click: Select next spell
 * - Sneak + Look Up + Right-Click: Select previous spell
 *
 * BALANCE:
 * - Showcase spells are deterministic.
 * - Casts cost no resources and have a short 0.5s cooldown.
 * - Uses the actual executeArchetype handlers.
 */
public class SpellShowcaseWandItem extends class_1792 {

    /**
     * One showcase slot. The archetype is all that reaches spell execution. The category, color
     * and name appear only in chat messages and the tooltip, and desc appears only in the tooltip.
     */
    public record ShowcaseEntry(
            ArchetypeRegistry.SpellArchetype archetype,
            String category,
            class_124 color,
            String name,
            String desc
    ) {}

    /**
     * List order is the index space: a stack stores a position, not an archetype. Inserting or
     * reordering entries therefore changes which spell existing stacks select. The size of 26
     * bounds every index, and List.of makes the list unmodifiable.
     */
    public static final List<ShowcaseEntry> SHOWCASE_SPELLS = List.of(
            // MOVEMENT (6)
            new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.VOID_PHASE_STEP, "MOVEMENT", class_124.field_1076, "Void Phase Step", "Teleports behind target with guaranteed critical hit."),
            new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.ABYSSAL_CHAIN_HARPOON, "MOVEMENT", class_124.field_1062, "Abyssal Chain Harpoon", "Throws a water chain and yanks enemy right to you."),
            new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.ZEPHYR_RUSH_WARDRIVE, "MOVEMENT", class_124.field_1075, "Zephyr Rush Wardrive", "Gives massive run speed and lets you run through mobs."),
            new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.AERIAL_DISENGAGE_VAULT, "MOVEMENT", class_124.field_1068, "Aerial Disengage Vault", "Backflips 15 blocks backward with slow falling."),
            new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.EARTHEN_COLOSSEUM_LEAP, "MOVEMENT", class_124.field_1065, "Earthen Colosseum Leap", "Leaps forward and raises a stone ring around enemies."),
            new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.TWIN_RIFT_PORTAL_WAYPOINT, "MOVEMENT", class_124.field_1078, "Twin Rift Portals", "Creates two portals to teleport back and forth."),

            // UTILITY (10)
            new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.PRIMAL_HASTE_WARCRY, "UTILITY", class_124.field_1061, "Primal Haste Warcry", "War cry: +35% team attack speed and run speed."),
            new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.CRYSTALLINE_STASIS_AEGIS, "UTILITY", class_124.field_1075, "Crystalline Stasis Aegis", "Ice Block: Freezes you in an ice block; you take zero damage."),
            new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.INVULNERABILITY_SANCTUM, "UTILITY", class_124.field_1054, "Invulnerability Sanctum", "Divine Shield: 6 seconds of complete immunity to all damage."),
            new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.AERO_BULWARK_DEFLECTOR, "UTILITY", class_124.field_1068, "Aero Bulwark Windwall", "Creates a wind wall in front of you that destroys arrows."),
            new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.GOLDEN_STASIS_CASCADE, "UTILITY", class_124.field_1065, "Golden Stasis Cascade", "Golden Stasis: Freezes all mobs and friends in golden stasis."),
            new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.VERDANT_CHAIN_MENDING, "UTILITY", class_124.field_1060, "Verdant Chain Mending", "Chain Heal: Healing beam that jumps between wounded friends."),
            new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.TEMPORAL_REVIVAL_SIGIL, "UTILITY", class_124.field_1078, "Temporal Revival Sigil", "Revive: Prevents death and revives target with 50% health."),
            new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.PURIFYING_AURORA_BURST, "UTILITY", class_124.field_1076, "Purifying Aurora", "Cleanse: Instantly removes all poisons, slow, and curses."),
            new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.SACRED_FONT_OF_LIFE, "UTILITY", class_124.field_1054, "Sacred Font of Life", "Summons a healing fountain that heals health and mana."),
            new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.RETRIBUTION_SPIKES_AURA, "UTILITY", class_124.field_1079, "Retribution Spikes Aura", "Thorns: Spikes reflect 150% melee damage back to attackers."),

            // DAMAGE (10)
            new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.SOLAR_SUPERNOVA, "DAMAGE", class_124.field_1065, "Solar Supernova", "Blinding sun explosion that sets all nearby enemies on fire."),
            new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.HELLFIRE_METEOR, "DAMAGE", class_124.field_1079, "Hellfire Meteor", "Calls down a burning meteor that explodes into lava."),
            new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.BALL_LIGHTNING_ORBITER, "DAMAGE", class_124.field_1054, "Ball Lightning Orbiter", "Floating ball of electricity that zaps nearby enemies."),
            new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.ABSOLUTE_ZERO_LANCE, "DAMAGE", class_124.field_1075, "Absolute Zero Lance", "Ice beam that freezes mobs solid and turns water into ice."),
            new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.SEISMIC_STONE_JAVELIN, "DAMAGE", class_124.field_1080, "Seismic Stone Javelin", "Heavy rock spear that raises sharp stone spikes from the ground."),
            new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.AERO_SLASH_BARRAGE, "DAMAGE", class_124.field_1068, "Aero Slash Barrage", "Shoots 3 curved wind blades that slice through enemies."),
            new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.CORPSE_DETONATION, "DAMAGE", class_124.field_1077, "Corpse Detonation", "Explodes dead bodies into sharp bones and poison mist."),
            new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.EVENT_HORIZON_SINGULARITY, "DAMAGE", class_124.field_1064, "Event Horizon", "Mini black hole that sucks all mobs into the center."),
            new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.JUDGEMENT_SOLAR_BEAM, "DAMAGE", class_124.field_1065, "Judgement Solar Beam", "Giant holy light beam from the sky that deals 3x damage to undead."),
            new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.DOOMSDAY_JUDGEMENT_CALL, "DAMAGE", class_124.field_1061, "Doomsday Judgement Call", "Channels 3 seconds, then strikes every enemy in 50 blocks!")
    );

    public SpellShowcaseWandItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Reads the stored position defensively. method_7969 may return null for a stack with no tag.
     * A value outside 0..25, such as 30 or -2, falls through to 0 instead of throwing from
     * SHOWCASE_SPELLS.get.
     */
    public static int getIndex(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        if (nbt != null && nbt.method_10545("ShowcaseIndex")) {
            int idx = nbt.method_10550("ShowcaseIndex");
            if (idx >= 0 && idx < SHOWCASE_SPELLS.size()) return idx;
        }
        return 0;
    }

    /**
     * Wraps before storing, so callers may pass any int. For example, 27 is stored as 1 and -1 is
     * stored as 25. This keeps the tag within the range getIndex accepts.
     */
    public static void setIndex(class_1799 stack, int index) {
        stack.method_7948().method_10569("ShowcaseIndex", Math.floorMod(index, SHOWCASE_SPELLS.size()));
    }

    /**
     * Safe to index directly because getIndex only returns values within the list bounds.
     */
    public static ShowcaseEntry getCurrentSpell(class_1799 stack) {
        return SHOWCASE_SPELLS.get(getIndex(stack));
    }

    /**
     * Right-click handler with two exclusive paths: cycle selection or cast. Both paths return the
     * same stack, and neither consumes or replaces it.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // The selection branch returns early, so cycling never casts and never starts a cooldown.
        if (user.method_5715()) {
            // Cycle spell selection
            int current = getIndex(stack);
            int next;
            // A method_36455 value below -45 steps backward; anything else, including exactly -45,
            // steps forward. floorMod keeps both directions in range: from index 0 backward gives
            // floorMod(-1, 26) = 25, and from 25 forward gives floorMod(26, 26) = 0.
            if (user.method_36455() < -45.0f) {
                next = Math.floorMod(current - 1, SHOWCASE_SPELLS.size());
            } else {
                next = Math.floorMod(current + 1, SHOWCASE_SPELLS.size());
            }
            // The new position is written to the stack before it is read back for the message, so
            // the chat text and the stored index always agree.
            setIndex(stack, next);
            ShowcaseEntry entry = SHOWCASE_SPELLS.get(next);

            // The status message is sent only on the side where method_8608 is false. The sound
            // below plays on both sides.
            if (!world.method_8608()) {
                user.method_7353(
                        class_2561.method_43470("✨ [Showcase Wand] ")
                                .method_27695(class_124.field_1076, class_124.field_1067)
                                .method_10852(class_2561.method_43470("[" + entry.category() + "] ").method_27695(entry.color(), class_124.field_1067))
                                .method_10852(class_2561.method_43470(entry.name()).method_27695(class_124.field_1068, class_124.field_1067))
                                .method_10852(class_2561.method_43470(" §8(" + (next + 1) + "/" + SHOWCASE_SPELLS.size() + ")")),
                        true
                );
            }

            // Pitch encodes position within groups of five entries: 1.2 + (next % 5) * 0.15. For
            // next = 7, 7 % 5 = 2 gives 1.5. The values range from 1.2 at remainder 0 to 1.8 at
            // remainder 4. The null first argument means no player is excluded from hearing it.
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_26980,
                    class_3419.field_15248, 0.9f, 1.2f + (next % 5) * 0.15f);

            // The second argument is method_8608's result, so the outcome returned differs between
            // the two sides. The same pattern ends the cast path.
            return class_1271.method_29237(stack, world.method_8608());
        }

        // Cast spell
        ShowcaseEntry entry = getCurrentSpell(stack);

        // Both conditions are needed. The instanceof pattern supplies the class_3218 that
        // executeArchetype takes. When method_8608 is false but the world is some other type,
        // nothing happens at all: no cast, no cooldown, no message.
        if (!world.method_8608() && world instanceof class_3218 serverWorld) {
            // Build a dummy spell context
            SpellSynthesisResult spell = createShowcaseSpell(entry.archetype());

            // Execute archetype handler
            ArchetypeRegistry.executeArchetype(
                    entry.archetype(), serverWorld, user, spell, 1.0f, stack
            );

            // Apply 0.5s cooldown
            user.method_7357().method_7906(this, 10);

            // The confirmation is sent after executeArchetype returns. If the handler throws,
            // neither this message nor the cooldown set just above is reached.
            user.method_7353(
                    class_2561.method_43470("⚡ Cast: ")
                            .method_27692(class_124.field_1080)
                            .method_10852(class_2561.method_43470(entry.name())
                                    .method_27695(entry.color(), class_124.field_1067))
                            .method_10852(class_2561.method_43470(" §8(" + entry.category() + ")")),
                    true
            );
        } else if (world.method_8608()) {
            // Client-side animation
            user.method_6104(hand);
        }

        return class_1271.method_29237(stack, world.method_8608());
    }

    /**
     * Builds the spell purely from archetype data and constants, so every cast of the same entry
     * gets identical values. The keys must match what SpellSynthesisResult.readFromNbt looks for;
     * the returned object is whatever that reader builds from this tag.
     */
    private static SpellSynthesisResult createShowcaseSpell(ArchetypeRegistry.SpellArchetype arch) {
        class_2487 tag = new class_2487();
        tag.method_10582("SpellName", arch.title);
        tag.method_10582("Archetype", arch.name());
        // Only two categories are produced: archetypes whose isUtility is true get
        // "DEFENSIVE_WARD", and all others get "COMBAT_DAMAGE".
        tag.method_10582("Category", arch.isUtility() ? "DEFENSIVE_WARD" : "COMBAT_DAMAGE");
        tag.method_10582("Form", arch.getDeliveryForm().name());
        tag.method_10582("PrimaryElement", arch.getPrimaryElement().name());
        tag.method_10548("BaseDamage", 25f);
        // An archetype whose getUtilityRadius is 0 or negative gets a radius of 5. One reporting 8
        // keeps 8. The raw value, even 0, is still stored separately under "UtilityRadius" below.
        tag.method_10548("Radius", arch.getUtilityRadius() > 0 ? arch.getUtilityRadius() : 5f);
        tag.method_10548("Range", 30f);
        // Matches the 10 ticks passed to the cooldown call in the cast path. If one is changed,
        // change the other so both stay in step.
        tag.method_10569("CooldownTicks", 10);
        tag.method_10569("ManaCost", 0); // Free casting for showcase!
        tag.method_10569("ResourceCost", 0);
        tag.method_10582("ResourceType", "MANA");
        tag.method_10569("DurationTicks", arch.getDurationTicks());
        tag.method_10582("BuffMagnitude", arch.getBuffMagnitudeDesc());
        tag.method_10548("UtilityRadius", arch.getUtilityRadius());
        tag.method_10569("InstabilityPercentage", 100);
        tag.method_10582("StabilityTier", "STABLE");
        return SpellSynthesisResult.readFromNbt(tag);
    }

    /**
     * Tooltip reads the same stored position as the use handler, so it always names the entry the
     * next cast would use. The index is shifted by one for 1-based display, so position 0 shows as
     * "1/26".
     */
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        ShowcaseEntry current = getCurrentSpell(stack);
        int idx = getIndex(stack) + 1;

        tooltip.add(class_2561.method_43470("§d§lArcane Showcase Wand"));
        // Concatenating current.color() into the string depends on that value's string form
        // producing a formatting code, unlike the chat messages, which apply the color through
        // method_27695.
        tooltip.add(class_2561.method_43470(" §7Category: " + current.color() + "[" + current.category() + "] §f" + current.name() + " §8(" + idx + "/" + SHOWCASE_SPELLS.size() + ")"));
        tooltip.add(class_2561.method_43470(" §8" + current.desc()));
        // method_43473 inserts an empty line, separating the spell details from the control hints.
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§eRight-Click: §fCast active spell §8(0.5s CD)"));
        tooltip.add(class_2561.method_43470("§eSneak + Right-Click: §fNext spell"));
        tooltip.add(class_2561.method_43470("§eSneak + Look Up + Right-Click: §fPrevious spell"));
    }
}
