/*
 * Chooses and plays layered sound effects for each phase of a spell: charge-up, cast, flight,
 * impact, buffs, lingering effects, dispels, blocks and crowd control. Every method is static and
 * keeps no state. Each one upper-cases its incoming school, form or type string with the root
 * locale, picks a branch by substring tests in a fixed order, and issues one to three calls to the
 * world's method_43128 at the given position. Most methods match keywords on the raw string, but
 * playFlightHum first maps any school or spell name to one of ten canonical schools through
 * resolveSchool. Every call passes null first and the same class_3419 category constant, so
 * effects differ only in the sound entry and the two trailing floats, the last of which is the
 * pitch.
 */
package net.dalsavik.spellengine.sound;

import java.util.Locale;

import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Sound effects for the spell engine: charge, cast, flight hum, impact,
 * buff, duration, dispel, block and crowd control sounds, selected by school.
 */
public class SpellSoundscapes {

    // -------------------------------------------------------------------------
    // CHARGE TICK SOUNDS (Per-tick during wind-up / power-charge)
    // -------------------------------------------------------------------------

    /**
     * Plays subtle crackles, hums, or bubbles during the charge / wind-up phase.
     */
    public static void playChargeTickSound(class_1937 world, class_243 pos, String school, int chargeTicks) {
        // Pitch rises linearly with charge time and stops climbing once the added term reaches
        // 1.2. Zero ticks give 0.8, 20 ticks give 0.8 + 0.5 = 1.3, and 48 or more ticks give 2.0.
        // Each branch then scales this value by its own factor, so at full charge a thunder layer
        // at pitch * 1.8 is requested at 3.6.
        float pitch = 0.8f + Math.min(1.2f, chargeTicks * 0.025f);

        // A null school is treated as fire. The string is neither trimmed nor passed through
        // resolveSchool, so a spell name like PHOENIX that holds none of the keywords below falls
        // to the final branch.
        String s = school != null ? school.toUpperCase(Locale.ROOT) : "FIRE";

        // Branches are tested top to bottom and the first hit wins. The thunder branch must stay
        // ahead of the holy branch, because LIGHTNING also contains LIGHT and would otherwise play
        // the holy charge. Each branch runs two layers on different periods, and any tick
        // divisible by both periods plays both. Tick 0 plays every layer of the chosen branch,
        // since 0 modulo anything is 0.
        if (s.contains("FIRE") || s.contains("SOLAR") || s.contains("PYRO")) {
            // Worked example: at tick 30 both 30 % 6 and 30 % 15 are zero, so the first layer
            // plays at pitch 1.55 and the second at 1.55 * 0.8 = 1.24.
            if (chargeTicks % 6 == 0) world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14993, class_3419.field_15248, 0.9f, pitch);
            if (chargeTicks % 15 == 0) world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15013, class_3419.field_15248, 0.7f, pitch * 0.8f);
        } else if (s.contains("FROST") || s.contains("ICE") || s.contains("CRYO")) {
            // Frost layers play every 7 and every 18 ticks, so they coincide only on multiples of
            // 126.
            if (chargeTicks % 7 == 0) world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_27852, class_3419.field_15248, 0.9f, pitch * 1.1f);
            if (chargeTicks % 18 == 0) world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_26980, class_3419.field_15248, 0.8f, pitch * 1.3f);
        } else if (s.contains("THUNDER") || s.contains("LIGHTNING") || s.contains("ELECTRO") || s.contains("TEMPEST")) {
            // Thunder has the fastest primary layer, every 5 ticks, and the highest pitch
            // multipliers in this method, 1.5 and 1.8.
            if (chargeTicks % 5 == 0) world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15045, class_3419.field_15248, 0.7f, pitch * 1.5f);
            if (chargeTicks % 14 == 0) world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14896, class_3419.field_15248, 0.6f, pitch * 1.8f);
        } else if (s.contains("EARTH") || s.contains("TERRA") || s.contains("GEO")) {
            // Earth uses the lowest multipliers here, 0.7 and 0.8. Because 16 is a multiple of 8,
            // every tick that plays the second layer also plays the first.
            if (chargeTicks % 8 == 0) world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_28025, class_3419.field_15248, 0.9f, pitch * 0.7f);
            if (chargeTicks % 16 == 0) world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_37358, class_3419.field_15248, 0.7f, pitch * 0.8f);
        } else if (s.contains("WATER") || s.contains("HYDRO") || s.contains("OCEAN")) {
            // Water shares the 6-tick primary period with fire but keeps the base pitch, raising
            // only the 16-tick accent by 1.2.
            if (chargeTicks % 6 == 0) world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15161, class_3419.field_15248, 0.8f, pitch);
            if (chargeTicks % 16 == 0) world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14834, class_3419.field_15248, 0.7f, pitch * 1.2f);
        } else if (s.contains("WIND") || s.contains("AERO") || s.contains("GALE")) {
            // Wind layers coincide every 42 ticks, the least common multiple of 6 and 14.
            if (chargeTicks % 6 == 0) world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14572, class_3419.field_15248, 0.8f, pitch * 1.3f);
            if (chargeTicks % 14 == 0) world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14869, class_3419.field_15248, 0.7f, pitch * 1.4f);
        } else if (s.contains("NECRO") || s.contains("DEATH") || s.contains("BLOOD") || s.contains("TOXIC")) {
            // This group also catches BLOOD and TOXIC schools. Its layers every 8 and 18 ticks
            // coincide on multiples of 72.
            if (chargeTicks % 8 == 0) world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15214, class_3419.field_15248, 0.8f, pitch * 0.9f);
            if (chargeTicks % 18 == 0) world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15163, class_3419.field_15248, 0.6f, pitch * 0.7f);
        } else if (s.contains("COSMIC") || s.contains("ASTRO") || s.contains("VOID")) {
            // Cosmic, astro and void schools share this branch; both of its layers raise pitch
            // above the base value.
            if (chargeTicks % 6 == 0) world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14802, class_3419.field_15248, 0.8f, pitch * 1.1f);
            if (chargeTicks % 16 == 0) world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_23116, class_3419.field_15248, 0.8f, pitch * 1.4f);
        } else if (s.contains("HOLY") || s.contains("DIVINE") || s.contains("LIGHT")) {
            // Holy reuses the frost charge entry on the same 7-tick period, but at a higher
            // multiplier, 1.2 instead of 1.1.
            if (chargeTicks % 7 == 0) world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_26980, class_3419.field_15248, 0.9f, pitch * 1.2f);
            if (chargeTicks % 16 == 0) world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14703, class_3419.field_15248, 0.7f, pitch * 1.3f);
        } else if (s.contains("CHRONO") || s.contains("TIME") || s.contains("TEMPORAL")) {
            // This entry is passed through comp_349 before use, unlike the plain entries elsewhere
            // in this method. Because 15 is a multiple of 5, each tick that plays the second
            // chrono layer also plays this one.
            if (chargeTicks % 5 == 0) world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14725.comp_349(), class_3419.field_15248, 0.8f, pitch * 1.4f);
            if (chargeTicks % 15 == 0) world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_19167, class_3419.field_15248, 0.8f, pitch * 1.1f);
        } else {
            // Unmatched schools get a single layer every 8 ticks at the unscaled pitch.
            if (chargeTicks % 8 == 0) world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_26980, class_3419.field_15248, 0.8f, pitch);
        }
    }

    // -------------------------------------------------------------------------
    // CAST SOUNDS
    // -------------------------------------------------------------------------

    /**
     * Plays a cast sound when a spell is first initiated/released.
     *
     * @param world        the world
     * @param pos          cast location
     * @param school       school name / string (e.g. "FIRE", "DEATH")
     * @param deliveryForm delivery form name / string (e.g. "BOLT", "DOME", "BEAM", "PULSE", "SURGE", "MOTE")
     */
    public static void playCastSound(class_1937 world, class_243 pos, String school, String deliveryForm) {
        // No tick gating applies here: each call plays immediately. A null school defaults to
        // fire, and matching again uses raw substrings in the same order as the charge method, so
        // LIGHTNING reaches the thunder pair before the holy test for LIGHT.
        String s = school != null ? school.toUpperCase(Locale.ROOT) : "FIRE";
        String f = deliveryForm != null ? deliveryForm.toUpperCase(Locale.ROOT) : "BOLT";

        // Each matched school issues two calls back to back at fixed pitches, layering two entries
        // into one cast. Only the unmatched case at the end plays a single sound, at pitch 1.0.
        if (s.contains("FIRE") || s.contains("SOLAR") || s.contains("PYRO")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15013, class_3419.field_15248, 1.4f, 0.9f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15231, class_3419.field_15248, 1.2f, 1.1f);
        } else if (s.contains("FROST") || s.contains("ICE") || s.contains("CRYO")) {
            // Frost pairs a high-pitched call at 1.5 with a low one at 0.6 from a different entry.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15081, class_3419.field_15248, 1.3f, 1.5f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14600, class_3419.field_15248, 1.2f, 0.6f);
        } else if (s.contains("THUNDER") || s.contains("LIGHTNING") || s.contains("ELECTRO") || s.contains("TEMPEST")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14865, class_3419.field_15248, 1.4f, 1.8f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15152, class_3419.field_15248, 0.9f, 1.9f);
        } else if (s.contains("EARTH") || s.contains("TERRA") || s.contains("GEO")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14833, class_3419.field_15248, 1.3f, 0.7f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15026, class_3419.field_15248, 1.4f, 0.6f);
        } else if (s.contains("WATER") || s.contains("HYDRO") || s.contains("OCEAN")) {
            // The water branch has the highest first float among the cast pairs except wind.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14806, class_3419.field_15248, 1.5f, 1.2f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14834, class_3419.field_15248, 1.3f, 0.8f);
        } else if (s.contains("WIND") || s.contains("AERO") || s.contains("GALE")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14706, class_3419.field_15248, 1.6f, 1.7f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15001, class_3419.field_15248, 1.4f, 1.6f);
        } else if (s.contains("NECRO") || s.contains("DEATH") || s.contains("BLOOD") || s.contains("TOXIC")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14588, class_3419.field_15248, 1.3f, 1.1f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14905, class_3419.field_15248, 0.9f, 1.6f);
        } else if (s.contains("COSMIC") || s.contains("ASTRO") || s.contains("VOID")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14981, class_3419.field_15248, 1.4f, 1.4f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_38830, class_3419.field_15248, 0.9f, 0.6f);
        } else if (s.contains("HOLY") || s.contains("DIVINE") || s.contains("LIGHT")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14931, class_3419.field_15248, 1.3f, 1.4f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14891, class_3419.field_15248, 1.2f, 1.6f);
        } else if (s.contains("CHRONO") || s.contains("TIME") || s.contains("TEMPORAL")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15119, class_3419.field_15248, 1.4f, 1.5f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_19344, class_3419.field_15248, 1.1f, 1.6f);
        } else {
            // Fallback for a school that matches none of the keyword groups, such as ARCANE.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14545, class_3419.field_15248, 1.3f, 1.0f);
        }
    }

    // -------------------------------------------------------------------------
    // SPELL ALIAS HELPER
    // -------------------------------------------------------------------------

    public static String resolveSchool(String schoolOrArchetype) {
        // A null name resolves to FIRE, the same value returned when nothing below matches. As a
        // result, callers always get one of ten strings: FIRE, FROST, LIGHTNING, EARTH, WATER,
        // WIND, DEATH, VOID, HOLY or TIME.
        if (schoolOrArchetype == null) return "FIRE";
        // Unlike the play methods, this one trims surrounding whitespace, so " frost " resolves to
        // FROST through the exact-match step.
        String s = schoolOrArchetype.toUpperCase(Locale.ROOT).trim();

        // Direct Base Matches
        if (s.equals("FIRE") || s.equals("PYROMANCY")) return "FIRE";
        // Exact names and their -MANCY forms are checked before any substring test, so plain
        // school names never depend on the keyword order further down.
        if (s.equals("FROST") || s.equals("CRYOMANCY")) return "FROST";
        if (s.equals("LIGHTNING") || s.equals("ELECTROMANCY")) return "LIGHTNING";
        if (s.equals("EARTH") || s.equals("TERRAMANCY") || s.equals("GEOMANCY")) return "EARTH";
        if (s.equals("WATER") || s.equals("HYDROMANCY")) return "WATER";
        if (s.equals("WIND") || s.equals("AEROMANCY")) return "WIND";
        if (s.equals("DEATH") || s.equals("NECROMANCY")) return "DEATH";
        if (s.equals("VOID") || s.equals("ASTROMANCY")) return "VOID";
        if (s.equals("HOLY")) return "HOLY";
        // This is the last exact test. After it, named spell aliases are checked before the
        // generic keyword groups, because many of them contain another school's keyword. Without
        // the aliases, SOLAR_BEAM would hit SOLAR and become FIRE, CRYSTALLINE_STASIS would hit
        // CRYSTAL and become EARTH, SOUL_BEACON would hit SOUL and become DEATH, and NETHER_VOID
        // would become VOID. Each alias is therefore answered first.
        if (s.equals("TIME") || s.equals("CHRONOMANCY")) return "TIME";

        // Full List Keyword Aliases
        // Rewind (Time)
        if (s.contains("REWIND")) return "TIME";
        
        // Judgement: Solar Beam (Holy)
        if (s.contains("JUDGEMENT_SOLAR") || s.contains("SOLAR_BEAM")) return "HOLY";
        
        // Soul Beacon (Void)
        if (s.contains("SOUL_BEACON")) return "VOID";
        
        // Crystalline Stasis (Frost)
        if (s.contains("CRYSTALLINE_STASIS")) return "FROST";
        
        // Stasis Temporal (Void)
        if (s.contains("STASIS_TEMPORAL")) return "VOID";
        
        // Nether Void (Death)
        if (s.contains("NETHER_VOID")) return "DEATH";
        
        // Verdant Chain (Water)
        if (s.contains("VERDANT_CHAIN")) return "WATER";
        
        // Doomsday Judgement (Void)
        if (s.contains("DOOMSDAY_JUDGEMENT")) return "VOID";
        
        // Abyssal Blackout (Void)
        if (s.contains("ABYSSAL_BLACKOUT")) return "VOID";
        
        // Abyssal Frenzy (Death)
        if (s.contains("ABYSSAL_FRENZY")) return "DEATH";

        // Generic Keyword Aliases
        if (s.contains("FIRE") || s.contains("SOLAR") || s.contains("PYRO") ||
            s.contains("HELLFIRE") || s.contains("PHOENIX") || s.contains("FISSURE") ||
            s.contains("WARCRY") || s.contains("CATACLYSM")) return "FIRE";

        // Generic groups run in the order FIRE, FROST, LIGHTNING, EARTH, WATER, WIND, DEATH, VOID,
        // HOLY, TIME, and a name holding keywords from two groups takes the earlier one. For
        // example, SOLAR_RIFT resolves to FIRE through SOLAR before RIFT is ever tested.
        if (s.contains("FROST") || s.contains("CRYO") || s.contains("ICE") ||
            s.contains("GLACIAL") || s.contains("ZERO") || s.contains("BLIZZARD") ||
            s.contains("COMET")) return "FROST";

        // Besides element words, this group catches KINETIC, MAGNETIC and SILENCE names, so
        // SILENCE_FIELD resolves to LIGHTNING. Names containing LIGHTNING stop here, before the
        // holy test for LIGHT.
        if (s.contains("THUNDER") || s.contains("LIGHTNING") || s.contains("ELECTRO") ||
            s.contains("TESLA") || s.contains("IONIC") || s.contains("ECHOING") ||
            s.contains("KINETIC") || s.contains("MAGNETIC") || s.contains("SILENCE")) return "LIGHTNING";

        // Because frost is tested first, ICE_SPIKES resolves to FROST, while CRYSTAL_SPIKES comes
        // here and resolves to EARTH.
        if (s.contains("EARTH") || s.contains("GEO") || s.contains("TERRA") ||
            s.contains("TECTONIC") || s.contains("SEISMIC") || s.contains("STONE") ||
            s.contains("JAVELIN") || s.contains("OVERGROWTH") || s.contains("NATURE") ||
            s.contains("GRAVITATIONAL") || s.contains("ANCHOR") || s.contains("SPIKES") ||
            s.contains("OSSEOUS") || s.contains("GORGON") || s.contains("PETRIFY") ||
            s.contains("COLOSSEUM") || s.contains("RUPTURE") || s.contains("CRYSTAL")) return "EARTH";

        // Any ABYSSAL name goes to WATER unless it also contains BLACKOUT or FRENZY, in which case
        // it skips this group and continues to the later ones. ABYSSAL_TIDE, for example, resolves
        // to WATER.
        if (s.contains("WATER") || s.contains("HYDRO") || s.contains("TIDAL") ||
            s.contains("OCEAN") || s.contains("SPRING") || s.contains("WAVE") ||
            s.contains("WHIRLPOOL") || s.contains("HARPOON") || s.contains("FONT") ||
            (s.contains("ABYSSAL") && !(s.contains("BLACKOUT") || s.contains("FRENZY")))) return "WATER";

        // Keywords are matched literally, and trimming does not turn spaces into underscores, so
        // SKY WALKER written with a space does not match the SKY_WALKER keyword.
        if (s.contains("WIND") || s.contains("AERO") || s.contains("TYPHOON") ||
            s.contains("ZEPHYR") || s.contains("GALE") || s.contains("VACUUM") ||
            s.contains("SKY_WALKER") || s.contains("BULWARK") || s.contains("WARDRIVE") ||
            s.contains("VAULT")) return "WIND";

        // SOUL here sends any remaining soul-named spell to DEATH; SOUL_BEACON never reaches this
        // point because its alias already returned VOID.
        if (s.contains("DEATH") || s.contains("NECRO") || s.contains("TOXIC") ||
            s.contains("PLAGUE") || s.contains("EPIDEMIC") || s.contains("CORPSE") ||
            s.contains("BLOOD") || s.contains("LEECHING") || s.contains("WITHER") ||
            s.contains("FRAILTY") || s.contains("SOUL")) return "DEATH";

        // This group is reached only when no earlier group matched, so COSMIC_WAVE resolves to
        // WATER through WAVE rather than to VOID here.
        if (s.contains("VOID") || s.contains("ASTRO") || s.contains("COSMIC") ||
            s.contains("SINGULARITY") || s.contains("STARFALL") || s.contains("EVENT_HORIZON") ||
            s.contains("RIFT") || s.contains("ASTRAL") || s.contains("CELESTIAL")) return "VOID";

        // LIGHT catches names such as MOONLIGHT, which pass every earlier group and resolve to
        // HOLY.
        if (s.contains("HOLY") || s.contains("DIVINE") || s.contains("LIGHT") ||
            s.contains("JUDGEMENT") || s.contains("SANCTIFIED") || s.contains("SERAPHIC") ||
            s.contains("VALOR") || s.contains("RADIANT") || s.contains("SANCTUM") ||
            s.contains("AURORA") || s.contains("MARTYRDOM") || s.contains("TRANQUILITY")) return "HOLY";

        // VERDANT sits in this last group, which is why VERDANT_CHAIN needed its earlier alias to
        // resolve to WATER instead of TIME.
        if (s.contains("CHRONO") || s.contains("TIME") || s.contains("TEMPORAL") ||
            s.contains("TRANSMUTATION") || s.contains("VERDANT") || s.contains("PRISMATIC") ||
            s.contains("CASCADE") || s.contains("REVERSAL")) return "TIME";

        // Names matching no keyword at all, such as ARCANE_MISSILE, resolve to FIRE.
        return "FIRE";
    }

    // -------------------------------------------------------------------------
    // FLIGHT HUM SOUNDS (Mid-flight ambient)
    // -------------------------------------------------------------------------

    public static void playFlightHum(class_1937 world, class_243 pos, String schoolOrArchetype, int age) {
        // Only play every fifth tick
        if (age % 5 != 0) return;

        // Resolving first means aliases such as PHOENIX or TIDAL reach their matching branch here,
        // even though the charge, cast and impact methods would not recognise them. Each canonical
        // value hits its own branch: FIRE, FROST, LIGHTNING, EARTH, WATER, WIND, DEATH, VOID, HOLY
        // and TIME.
        String s = resolveSchool(schoolOrArchetype);

        if (s.contains("FIRE") || s.contains("SOLAR")) {
            // Flight hums use low first floats, 0.5 to 0.6, and fixed pitches, so every fifth tick
            // repeats an identical call.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14993, class_3419.field_15248, 0.5f, 1.4f);
        } else if (s.contains("FROST") || s.contains("CRYO")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_27852, class_3419.field_15248, 0.6f, 1.8f);
        } else if (s.contains("THUNDER") || s.contains("LIGHTNING")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15045, class_3419.field_15248, 0.6f, 2.0f);
        } else if (s.contains("EARTH") || s.contains("GEO")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14609, class_3419.field_15248, 0.5f, 0.8f);
        } else if (s.contains("WATER") || s.contains("HYDRO")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15161, class_3419.field_15248, 0.6f, 1.3f);
        } else if (s.contains("WIND") || s.contains("AERO")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14572, class_3419.field_15248, 0.6f, 1.6f);
        } else if (s.contains("NECRO") || s.contains("DEATH")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15214, class_3419.field_15248, 0.5f, 1.1f);
        } else if (s.contains("COSMIC") || s.contains("ASTRO") || s.contains("VOID")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14802, class_3419.field_15248, 0.5f, 1.6f);
        } else if (s.contains("HOLY") || s.contains("DIVINE")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_26980, class_3419.field_15248, 0.6f, 1.8f);
        } else if (s.contains("CHRONO") || s.contains("TIME")) {
            // The time hum uses the same entry as the chrono impact and chrono buff sounds.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_43154, class_3419.field_15248, 0.5f, 1.8f);
        } else {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14993, class_3419.field_15248, 0.5f, 1.4f);
        }
    }

    // -------------------------------------------------------------------------
    // IMPACT SOUNDS (When a projectile hits)
    // -------------------------------------------------------------------------

    public static void playImpactSound(class_1937 world, class_243 pos, String school, String archetype) {
        // Only the school string picks the sound here. A null school is treated as fire, and the
        // same raw keyword order as in the cast method applies.
        String s = school != null ? school.toUpperCase(Locale.ROOT) : "FIRE";

        if (s.contains("FIRE") || s.contains("SOLAR") || s.contains("PYRO")) {
            // Fire impact reuses the entry that the thunder cast plays as its second layer, here
            // at a lower pitch.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15152, class_3419.field_15248, 1.6f, 0.9f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_19198, class_3419.field_15248, 1.2f, 1.2f);
        } else if (s.contains("FROST") || s.contains("ICE") || s.contains("CRYO")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15081, class_3419.field_15248, 1.7f, 1.4f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_26942, class_3419.field_15248, 1.4f, 1.6f);
        } else if (s.contains("THUNDER") || s.contains("LIGHTNING") || s.contains("ELECTRO") || s.contains("TEMPEST")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14956, class_3419.field_15248, 1.7f, 1.6f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_26960, class_3419.field_15248, 1.3f, 1.8f);
        } else if (s.contains("EARTH") || s.contains("TERRA") || s.contains("GEO")) {
            // Earth is the only branch of this method that layers three calls, all pitched below
            // 1.0.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15026, class_3419.field_15248, 1.6f, 0.7f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14727, class_3419.field_15248, 1.4f, 0.6f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_21867, class_3419.field_15248, 1.2f, 0.8f);
        } else if (s.contains("WATER") || s.contains("HYDRO") || s.contains("OCEAN")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14737, class_3419.field_15248, 1.6f, 0.8f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14834, class_3419.field_15248, 1.4f, 1.1f);
        } else if (s.contains("WIND") || s.contains("AERO") || s.contains("GALE")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_38830, class_3419.field_15248, 1.4f, 1.7f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14706, class_3419.field_15248, 1.5f, 1.9f);
        } else if (s.contains("NECRO") || s.contains("DEATH") || s.contains("BLOOD") || s.contains("TOXIC")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14877, class_3419.field_15248, 1.5f, 0.7f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14688, class_3419.field_15248, 1.3f, 0.9f);
        } else if (s.contains("COSMIC") || s.contains("ASTRO") || s.contains("VOID")) {
            // As in the silence crowd-control sound, this entry is unwrapped with comp_349 before
            // being passed.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_23117.comp_349(), class_3419.field_15248, 1.6f, 1.2f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14981, class_3419.field_15248, 1.5f, 0.8f);
        } else if (s.contains("HOLY") || s.contains("DIVINE") || s.contains("LIGHT")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_19167, class_3419.field_15248, 1.6f, 1.3f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14931, class_3419.field_15248, 1.4f, 1.6f);
        } else if (s.contains("CHRONO") || s.contains("TIME") || s.contains("TEMPORAL")) {
            // The chrono impact pairs its entry with the frost impact's first entry, raised to
            // pitch 1.8.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_43154, class_3419.field_15248, 1.6f, 1.5f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15081, class_3419.field_15248, 1.3f, 1.8f);
        } else {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15152, class_3419.field_15248, 1.5f, 1.0f);
        }
    }

    // -------------------------------------------------------------------------
    // BUFF ACTIVATION SOUNDS
    // -------------------------------------------------------------------------

    public static void playBuffActivationSound(class_1937 world, class_243 pos, String school) {
        // A null school defaults to HOLY here rather than FIRE, so a missing school gets the holy
        // pair. Only three groups are distinguished; every other school, fire included, plays the
        // generic pair in the final branch.
        String s = school != null ? school.toUpperCase(Locale.ROOT) : "HOLY";

        if (s.contains("HOLY") || s.contains("DIVINE")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14931, class_3419.field_15248, 0.8f, 1.4f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14703, class_3419.field_15248, 0.9f, 1.2f);
        } else if (s.contains("WIND") || s.contains("AERO")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14572, class_3419.field_15248, 0.9f, 1.4f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14706, class_3419.field_15248, 1.0f, 1.5f);
        } else if (s.contains("CHRONO") || s.contains("TIME")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_43154, class_3419.field_15248, 1.0f, 1.6f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_19167, class_3419.field_15248, 0.8f, 1.4f);
        } else {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14891, class_3419.field_15248, 1.0f, 1.2f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15119, class_3419.field_15248, 0.9f, 1.3f);
        }
    }

    // -------------------------------------------------------------------------
    // DURATION HUM SOUNDS (Ambient sounds during DoTs and Durations)
    // -------------------------------------------------------------------------

    public static void playDurationHumSound(class_1937 world, class_243 pos, String school) {
        // Null maps to ARCANE, which contains none of the tested keywords, so it plays the final
        // branch like any other unlisted school. These hums use the lowest first floats in the
        // class, 0.3 to 0.4.
        String s = school != null ? school.toUpperCase(Locale.ROOT) : "ARCANE";
        // Chrono is tested before cosmic, so a school naming both plays the chrono hum.
        if (s.contains("CHRONO") || s.contains("TIME")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_26980, class_3419.field_15248, 0.35f, 1.6f);
        } else if (s.contains("COSMIC") || s.contains("VOID") || s.contains("ASTRO")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14802, class_3419.field_15248, 0.3f, 1.5f);
        } else {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15045, class_3419.field_15248, 0.4f, 1.2f);
        }
    }

    // -------------------------------------------------------------------------
    // DISPEL & BLOCK SOUNDS
    // -------------------------------------------------------------------------

    public static void playDispelSound(class_1937 world, class_243 pos, String school) {
        // The same three calls are layered on every invocation, with pitches between 1.5 and 1.8.
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_26980, class_3419.field_15248, 1.2f, 1.8f);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15102, class_3419.field_15248, 0.8f, 1.5f);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14627, class_3419.field_15248, 0.8f, 1.6f);
    }

    /**
     * Takes no school and always plays the same three layered calls, with pitches between 1.2 and
     * 1.8.
     */
    public static void playProjectileBlockSound(class_1937 world, class_243 pos) {
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15150, class_3419.field_15248, 1.4f, 1.2f);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_38830, class_3419.field_15248, 0.6f, 1.8f);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_26960, class_3419.field_15248, 0.9f, 1.5f);
    }

    // -------------------------------------------------------------------------
    // CROWD CONTROL PROCS (Stasis, silence, tether, polymorph)
    // -------------------------------------------------------------------------

    public static void playCrowdControlProcSound(class_1937 world, class_243 pos, String ccType) {
        // Null becomes GENERAL, which matches none of the tests and reaches the single-sound final
        // branch. Tests run in order, so a type naming both STASIS and SILENCE gets the stasis
        // pair, and CHAIN is grouped with TETHER and PULL.
        String type = ccType != null ? ccType.toUpperCase(Locale.ROOT) : "GENERAL";
        if (type.contains("STASIS")) {
            // Stasis reuses the frost cast entry at pitch 1.6, layered with the cosmic charge
            // accent.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15081, class_3419.field_15248, 1.3f, 1.6f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_23116, class_3419.field_15248, 1.0f, 1.4f);
        } else if (type.contains("SILENCE")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_26982, class_3419.field_15248, 1.0f, 0.8f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_23117.comp_349(), class_3419.field_15248, 0.9f, 1.5f);
        } else if (type.contains("TETHER") || type.contains("PULL") || type.contains("CHAIN")) {
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15191, class_3419.field_15248, 1.4f, 0.9f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14833, class_3419.field_15248, 0.7f, 1.4f);
        } else if (type.contains("POLYMORPH") || type.contains("BEAST")) {
            // POLYMORPH and BEAST share this pair, whose two calls differ only in entry and a 0.1
            // step in pitch.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14603, class_3419.field_15248, 1.2f, 1.1f);
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14615, class_3419.field_15248, 1.2f, 1.2f);
        } else {
            // Fallback for any other crowd-control type: a single call at pitch 1.3.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14858, class_3419.field_15248, 1.0f, 1.3f);
        }
    }
}
