/*
 * Returns class_1921 objects from three static factories, and resolves a spell or school name to a
 * six-float colour palette. Palettes are shared static arrays. A static block fills EXACT_PALETTES
 * once, when the class loads. getSchoolPalette reads that map in stages: first the whole
 * upper-cased name, then the parts before and after the last underscore, then an ordered chain of
 * substring tests, and finally a fallback array. Whenever a name holds keywords from more than one
 * group, the order of those tests decides the result.
 */
package net.dalsavik.spellengine.client.pipeline;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;

/**
 * ══════════════════════════════════════════════════════════════════════════════
 *  SpellRenderLayers
 *  Central registry for additive blend RenderLayers AND elemental colour palettes.
 *
 *  Base schools and many spell IDs have exact palettes; other names are
 *  resolved by prefix/suffix and keyword matching.
 * ══════════════════════════════════════════════════════════════════════════════
 */
@Environment(EnvType.CLIENT)
public class SpellRenderLayers {

    /**
     * Takes no texture and returns whatever class_1921.method_23593 produces. Nothing is cached
     * here, so each call goes back to that factory.
     */
    public static class_1921 getAdditiveGlow() {
        return class_1921.method_23593();
    }

    /**
     * Passes the texture id and both offsets unchanged to class_1921.method_23018. No range check
     * is made here, so any float value of uOffset or vOffset reaches the factory.
     */
    public static class_1921 getTexturedAdditive(class_2960 texture, float uOffset, float vOffset) {
        return class_1921.method_23018(texture, uOffset, vOffset);
    }

    /**
     * Forwards only the texture id, to class_1921.method_23580.
     */
    public static class_1921 getTranslucent(class_2960 texture) {
        return class_1921.method_23580(texture);
    }

    // ── Base school palettes ─────────────────────────────────────────────────
    // Format: two RGB triples { r1, g1, b1, r2, g2, b2 }

    public static final float[] PALETTE_FIRE      = {1.00f, 0.42f, 0.06f,  0.88f, 0.12f, 0.02f};
    /**
     * Each palette is a public mutable array. Indexes 0 to 2 hold the first colour and 3 to 5 the
     * second, so PALETTE_FROST[3] is 0.08f, the red of its second colour. Writing to an element
     * changes that colour for every caller and for every map key that holds the same array.
     */
    public static final float[] PALETTE_FROST     = {0.28f, 0.88f, 1.00f,  0.08f, 0.45f, 0.95f};
    public static final float[] PALETTE_LIGHTNING = {0.96f, 0.98f, 0.38f,  0.25f, 0.65f, 1.00f};
    public static final float[] PALETTE_EARTH     = {0.88f, 0.65f, 0.28f,  0.48f, 0.32f, 0.15f};
    public static final float[] PALETTE_WATER     = {0.12f, 0.62f, 0.98f,  0.04f, 0.22f, 0.68f};
    public static final float[] PALETTE_WIND      = {0.88f, 0.96f, 1.00f,  0.38f, 0.82f, 0.72f};
    public static final float[] PALETTE_DEATH     = {0.32f, 0.92f, 0.24f,  0.48f, 0.06f, 0.42f};
    public static final float[] PALETTE_VOID      = {0.80f, 0.18f, 1.00f,  0.22f, 0.04f, 0.50f};
    public static final float[] PALETTE_HOLY      = {1.00f, 0.92f, 0.42f,  1.00f, 1.00f, 0.88f};
    public static final float[] PALETTE_TIME      = {0.96f, 0.78f, 0.26f,  0.28f, 0.88f, 0.84f};

    // ── Compound / special palettes ──────────────────────────────────────────
    public static final float[] PALETTE_FROSTFIRE    = {0.30f, 0.90f, 1.00f,  1.00f, 0.40f, 0.05f};
    /**
     * These compound arrays are reached through exact keys such as CRIMSON, and through the
     * specific keyword checks in getSchoolPalette. Those checks run before the school buckets, so
     * a name holding FROSTFIRE is not taken by the FIRE or FROST bucket.
     */
    public static final float[] PALETTE_CRIMSON      = {0.95f, 0.06f, 0.10f,  0.45f, 0.02f, 0.05f};
    public static final float[] PALETTE_WITHER       = {0.22f, 0.08f, 0.28f,  0.05f, 0.02f, 0.08f};
    public static final float[] PALETTE_CORPSE       = {0.45f, 0.85f, 0.20f,  0.20f, 0.40f, 0.10f};
    public static final float[] PALETTE_PRISMATIC    = {1.00f, 0.85f, 0.20f,  0.20f, 0.70f, 1.00f};
    public static final float[] PALETTE_OBSIDIAN     = {0.28f, 0.18f, 0.38f,  0.12f, 0.08f, 0.16f};

    /** Palette returned when no school or spell name is given. */
    public static final float[] PALETTE_DEFAULT_PYRO = {1.00f, 0.40f, 0.05f,  0.85f, 0.10f, 0.02f};
    /** Palette returned when no lookup or keyword matches. */
    public static final float[] PALETTE_FALLBACK_PYRO = {1.00f, 0.50f, 0.10f,  0.80f, 0.15f, 0.05f};

    // ── Exact spell-ID map ────────────────────────────────────────────────────
    private static final Map<String, float[]> EXACT_PALETTES = new HashMap<>(160);
    static {
        // Base school IDs
        EXACT_PALETTES.put("FIRE", PALETTE_FIRE);  EXACT_PALETTES.put("FROST", PALETTE_FROST);
        // Keys are stored upper-case because getSchoolPalette upper-cases its argument before
        // looking it up; a key put here with lower-case letters could never be found.
        EXACT_PALETTES.put("LIGHTNING", PALETTE_LIGHTNING); EXACT_PALETTES.put("EARTH", PALETTE_EARTH);
        EXACT_PALETTES.put("WATER", PALETTE_WATER); EXACT_PALETTES.put("WIND", PALETTE_WIND);
        EXACT_PALETTES.put("DEATH", PALETTE_DEATH); EXACT_PALETTES.put("VOID", PALETTE_VOID);
        EXACT_PALETTES.put("HOLY", PALETTE_HOLY);   EXACT_PALETTES.put("TIME", PALETTE_TIME);
        // School-name aliases reuse the base arrays, so PYROMANCY and FIRE return the identical
        // object, and TERRAMANCY and GEOMANCY both resolve to PALETTE_EARTH.
        EXACT_PALETTES.put("PYROMANCY", PALETTE_FIRE);     EXACT_PALETTES.put("CRYOMANCY", PALETTE_FROST);
        EXACT_PALETTES.put("ELECTROMANCY", PALETTE_LIGHTNING); EXACT_PALETTES.put("TERRAMANCY", PALETTE_EARTH);
        EXACT_PALETTES.put("GEOMANCY", PALETTE_EARTH);     EXACT_PALETTES.put("HYDROMANCY", PALETTE_WATER);
        EXACT_PALETTES.put("AEROMANCY", PALETTE_WIND);     EXACT_PALETTES.put("NECROMANCY", PALETTE_DEATH);
        EXACT_PALETTES.put("ASTROMANCY", PALETTE_VOID);    EXACT_PALETTES.put("CHRONOMANCY", PALETTE_TIME);
        // Compound
        EXACT_PALETTES.put("FROSTFIRE", PALETTE_FROSTFIRE);
        EXACT_PALETTES.put("CRIMSON", PALETTE_CRIMSON);    EXACT_PALETTES.put("WITHER", PALETTE_WITHER);
        EXACT_PALETTES.put("CORPSE", PALETTE_CORPSE);      EXACT_PALETTES.put("PRISMATIC", PALETTE_PRISMATIC);
        EXACT_PALETTES.put("OBSIDIAN", PALETTE_OBSIDIAN);
        // Fire spells
        EXACT_PALETTES.put("SOLAR_SUPERNOVA", PALETTE_FIRE);  EXACT_PALETTES.put("HELLFIRE_METEOR", PALETTE_FIRE);
        // An explicit entry turns a spell ID into a single map lookup. Without one,
        // PRIMAL_HASTE_WARCRY would miss both the PRIMAL_HASTE prefix and the WARCRY suffix probes
        // and be reached only by the PRIMAL_HASTE keyword in the fire bucket.
        EXACT_PALETTES.put("PYROCLASTIC_FISSURE", PALETTE_FIRE); EXACT_PALETTES.put("SOLAR_FLAME_WHIRL", PALETTE_FIRE);
        EXACT_PALETTES.put("PHOENIX_CORONA", PALETTE_FIRE);   EXACT_PALETTES.put("PRIMAL_HASTE_WARCRY", PALETTE_FIRE);
        EXACT_PALETTES.put("SOLAR_CAUTERIZE_BRAND", PALETTE_FIRE); EXACT_PALETTES.put("PRIMORDIAL_BLAST_CATACLYSM", PALETTE_FIRE);
        // Frost spells
        EXACT_PALETTES.put("ABSOLUTE_ZERO_LANCE", PALETTE_FROST); EXACT_PALETTES.put("PERMAFROST_GLACIER", PALETTE_FROST);
        // FROSTFIRE_CASCADE is the only frost-group entry given the compound palette. Even without
        // this entry, the prefix probe would find FROSTFIRE and return the same array.
        EXACT_PALETTES.put("BLIZZARD_MAELSTROM", PALETTE_FROST);  EXACT_PALETTES.put("FROSTFIRE_CASCADE", PALETTE_FROSTFIRE);
        EXACT_PALETTES.put("GLACIAL_MIRROR_AEGIS", PALETTE_FROST); EXACT_PALETTES.put("CRYSTALLINE_STASIS_AEGIS", PALETTE_FROST);
        EXACT_PALETTES.put("CRYORADIANT_FLASH_BURST", PALETTE_FROST); EXACT_PALETTES.put("GLACIAL_AGE_CRYOFREEZE", PALETTE_FROST);
        // Lightning spells
        EXACT_PALETTES.put("BALL_LIGHTNING_ORBITER", PALETTE_LIGHTNING); EXACT_PALETTES.put("TESLA_COIL_CONDUIT", PALETTE_LIGHTNING);
        EXACT_PALETTES.put("THUNDERHEAD_STRIKE", PALETTE_LIGHTNING); EXACT_PALETTES.put("IONIC_REPULSION_NOVA", PALETTE_LIGHTNING);
        EXACT_PALETTES.put("LIGHTNING_ROD_AEGIS", PALETTE_LIGHTNING); EXACT_PALETTES.put("ECHOING_POWER_SURGE", PALETTE_LIGHTNING);
        EXACT_PALETTES.put("KINETIC_RIPOSTE_REFLECTOR", PALETTE_LIGHTNING); EXACT_PALETTES.put("MAGNETIC_REPULSION_SPHERE", PALETTE_LIGHTNING);
        EXACT_PALETTES.put("ARCANE_SILENCE_SIGIL", PALETTE_LIGHTNING);
        // Earth spells
        EXACT_PALETTES.put("TECTONIC_EARTHQUAKE", PALETTE_EARTH); EXACT_PALETTES.put("OBSIDIAN_BARRICADE", PALETTE_OBSIDIAN);
        EXACT_PALETTES.put("GRAVITATIONAL_ANCHOR_MINE", PALETTE_EARTH); EXACT_PALETTES.put("SEISMIC_STONE_JAVELIN", PALETTE_EARTH);
        EXACT_PALETTES.put("CRYSTALLINE_CARAPACE", PALETTE_EARTH); EXACT_PALETTES.put("RETRIBUTION_SPIKES_AURA", PALETTE_EARTH);
        EXACT_PALETTES.put("OSSEOUS_CAGE_TRAP", PALETTE_EARTH);   EXACT_PALETTES.put("PETRIFYING_GORGON_GAZE", PALETTE_EARTH);
        EXACT_PALETTES.put("EARTHEN_COLOSSEUM_LEAP", PALETTE_EARTH); EXACT_PALETTES.put("TECTONIC_RUPTURE_QUAKE", PALETTE_EARTH);
        // Water spells
        EXACT_PALETTES.put("TIDAL_SURGE_WAVE", PALETTE_WATER);   EXACT_PALETTES.put("ABYSSAL_WHIRLPOOL", PALETTE_WATER);
        EXACT_PALETTES.put("HEALING_SPRING_SANCTUARY", PALETTE_WATER); EXACT_PALETTES.put("PRESSURIZED_HYDRO_CANNON", PALETTE_WATER);
        EXACT_PALETTES.put("OCEANIC_CONDUIT_AEGIS", PALETTE_WATER); EXACT_PALETTES.put("ABYSSAL_CHAIN_HARPOON", PALETTE_WATER);
        EXACT_PALETTES.put("VERDANT_CHAIN_MENDING", PALETTE_WATER); EXACT_PALETTES.put("SACRED_FONT_OF_LIFE", PALETTE_WATER);
        // Wind spells
        EXACT_PALETTES.put("TYPHOON_CYCLONE", PALETTE_WIND);    EXACT_PALETTES.put("ZEPHYR_DASH_NOVA", PALETTE_WIND);
        EXACT_PALETTES.put("VACUUM_IMPLOSION_MINE", PALETTE_WIND); EXACT_PALETTES.put("AERO_SLASH_BARRAGE", PALETTE_WIND);
        EXACT_PALETTES.put("SKY_WALKER_AEGIS", PALETTE_WIND);    EXACT_PALETTES.put("TEMPEST_WINDFURY_SHROUD", PALETTE_WIND);
        EXACT_PALETTES.put("AERO_BULWARK_DEFLECTOR", PALETTE_WIND); EXACT_PALETTES.put("ZEPHYR_RUSH_WARDRIVE", PALETTE_WIND);
        EXACT_PALETTES.put("AERIAL_DISENGAGE_VAULT", PALETTE_WIND);
        // Death spells
        EXACT_PALETTES.put("CORPSE_DETONATION", PALETTE_CORPSE); EXACT_PALETTES.put("EPIDEMIC_MIASMA", PALETTE_DEATH);
        // Death-group names are spread over four palettes: the corpse, blood-tether and wither
        // entries take compound arrays, and the rest take PALETTE_DEATH.
        EXACT_PALETTES.put("LEECHING_BLOOD_TETHER", PALETTE_CRIMSON); EXACT_PALETTES.put("WITHERING_DEATH_NOVA", PALETTE_WITHER);
        EXACT_PALETTES.put("SOUL_HARVEST_AEGIS", PALETTE_DEATH);  EXACT_PALETTES.put("ABYSSAL_FRENZY_COVENANT", PALETTE_DEATH);
        EXACT_PALETTES.put("NETHER_VOID_ANTIMAGIC_CARAPACE", PALETTE_DEATH); EXACT_PALETTES.put("FRAILTY_CURSE_MIASMA", PALETTE_DEATH);
        EXACT_PALETTES.put("ENFEEBLING_WITHER_HEX", PALETTE_WITHER);
        // Void spells
        EXACT_PALETTES.put("EVENT_HORIZON_SINGULARITY", PALETTE_VOID); EXACT_PALETTES.put("SUPERMASSIVE_STARFALL", PALETTE_VOID);
        EXACT_PALETTES.put("COSMIC_RIFT_DISC", PALETTE_VOID);          EXACT_PALETTES.put("STASIS_TEMPORAL_MINE", PALETTE_VOID);
        EXACT_PALETTES.put("ASTRAL_PROJECTION_AEGIS", PALETTE_VOID);   EXACT_PALETTES.put("CELESTIAL_AVATAR_ASCENSION", PALETTE_VOID);
        EXACT_PALETTES.put("ASTRAL_ABSORPTION_WARD", PALETTE_VOID);    EXACT_PALETTES.put("VOID_PHASE_STEP", PALETTE_VOID);
        EXACT_PALETTES.put("SOUL_BEACON_TETHER", PALETTE_VOID);        EXACT_PALETTES.put("TWIN_RIFT_PORTAL_WAYPOINT", PALETTE_VOID);
        EXACT_PALETTES.put("DOOMSDAY_JUDGEMENT_CALL", PALETTE_VOID);   EXACT_PALETTES.put("ABYSSAL_BLACKOUT_VEIL", PALETTE_VOID);
        EXACT_PALETTES.put("SUPERNOVA_EVENT_SINGULARITY", PALETTE_VOID);
        // Holy spells
        EXACT_PALETTES.put("JUDGEMENT_SOLAR_BEAM", PALETTE_HOLY);     EXACT_PALETTES.put("SANCTIFIED_GROUND_SANCTUARY", PALETTE_HOLY);
        EXACT_PALETTES.put("SERAPHIC_HEAVEN_NOVA", PALETTE_HOLY);     EXACT_PALETTES.put("DIVINE_INTERVENTION_SIGIL", PALETTE_HOLY);
        EXACT_PALETTES.put("ARCHANGEL_VALOR_AEGIS", PALETTE_HOLY);    EXACT_PALETTES.put("RADIANT_RETRIBUTION_BRAND", PALETTE_HOLY);
        EXACT_PALETTES.put("INVULNERABILITY_SANCTUM", PALETTE_HOLY);  EXACT_PALETTES.put("PURIFYING_AURORA_BURST", PALETTE_HOLY);
        EXACT_PALETTES.put("SPIRITUAL_CONDUIT_LINK", PALETTE_HOLY);   EXACT_PALETTES.put("AURA_OF_MARTYRDOM", PALETTE_HOLY);
        EXACT_PALETTES.put("CELESTIAL_TRANQUILITY_HYMN", PALETTE_HOLY);
        // Time spells
        EXACT_PALETTES.put("TIME_STOP_DISTORTION", PALETTE_TIME);
        EXACT_PALETTES.put("CHRONO_REWIND_BEACON", PALETTE_TIME);
        EXACT_PALETTES.put("TRANSMUTATION_SIGIL", PALETTE_TIME);
        EXACT_PALETTES.put("VERDANT_GROWTH_BLOOM", PALETTE_TIME);
        // This entry sits among the time spells but maps to PALETTE_PRISMATIC, not PALETTE_TIME.
        EXACT_PALETTES.put("PRISMATIC_BEAM_OF_ANCIENTS", PALETTE_PRISMATIC);
        EXACT_PALETTES.put("GOLDEN_STASIS_CASCADE", PALETTE_TIME);
        EXACT_PALETTES.put("TRANSMUTATION_BEAST_CURSE", PALETTE_TIME);
        EXACT_PALETTES.put("TEMPORAL_STASIS_BUBBLE", PALETTE_TIME);
        EXACT_PALETTES.put("TEMPORAL_REVIVAL_SIGIL", PALETTE_TIME);
        EXACT_PALETTES.put("CHRONO_REVERSAL_STASIS", PALETTE_TIME);
    }

    /**
     * Returns the {@code float[6]} palette for the named spell or school.
     *
     * <p>Resolution order:
     * <ol>
     *   <li>Exact hash-map hit for the full ID / school name (O(1))</li>
     *   <li>{@code lastIndexOf('_')} prefix, then suffix — e.g. {@code PYROCLASTIC_FISSURE → PYROCLASTIC, FISSURE}</li>
     *   <li>Keyword {@code contains()} checks for partial matches (e.g. {@code VOID_*IDs})</li>
     *   <li>Fallback fire palette</li>
     * </ol>
     */
    public static float[] getSchoolPalette(String schoolOrArchetype) {
        // A null name returns PALETTE_DEFAULT_PYRO. That is a different array from
        // PALETTE_FALLBACK_PYRO, which is returned when a non-null name matches nothing.
        if (schoolOrArchetype == null) return PALETTE_DEFAULT_PYRO;
        // Locale.ROOT keeps upper-casing independent of the default locale. trim then removes
        // surrounding whitespace, so " fire " becomes FIRE and hits the map. A blank string ends
        // up empty, fails every check and returns the fallback.
        String key = schoolOrArchetype.toUpperCase(Locale.ROOT).trim();

        // 1. Direct map hit
        float[] exact = EXACT_PALETTES.get(key);
        // The stored array itself is returned, not a copy, so callers receive the shared object.
        if (exact != null) return exact;

        // 2. Prefix / suffix probes for compound IDs
        int idx = key.lastIndexOf('_');
        // The test idx > 0 skips names with no underscore (idx is -1) and names whose last
        // underscore is at index 0. Only the last underscore splits the name. FROST_LANCE gives
        // the prefix FROST, which hits and returns PALETTE_FROST. For SOLAR_FLAME_X, both the
        // prefix SOLAR_FLAME and the suffix X miss, so control moves on to the keywords. The
        // prefix is tried first, so FIRE_FROST returns PALETTE_FIRE.
        if (idx > 0) {
            String prefix = key.substring(0, idx);
            float[] p = EXACT_PALETTES.get(prefix);
            if (p != null) return p;
            String suffix = key.substring(idx + 1);
            float[] s = EXACT_PALETTES.get(suffix);
            if (s != null) return s;
        }

        // 3. Keyword fallbacks; specific names are checked before the broad school buckets
        if (key.contains("REWIND")) return PALETTE_TIME;

        // These specific phrases must stay ahead of the buckets below. JUDGEMENT_SOLAR_X, for
        // example, misses both probes and is caught here as holy. Without this check it would
        // reach the fire bucket through SOLAR, because the fire bucket is tested before the holy
        // one.
        if (key.contains("JUDGEMENT_SOLAR") || key.contains("SOLAR_BEAM")) return PALETTE_HOLY;
        if (key.contains("SOUL_BEACON"))     return PALETTE_VOID;
        // CRYSTALLINE_STASIS is tested before the earth bucket's CRYSTAL. So
        // CRYSTALLINE_STASIS_FIELD, whose prefix CRYSTALLINE_STASIS and suffix FIELD both miss the
        // map, returns PALETTE_FROST here rather than PALETTE_EARTH.
        if (key.contains("CRYSTALLINE_STASIS")) return PALETTE_FROST;
        if (key.contains("STASIS_TEMPORAL")) return PALETTE_VOID;
        if (key.contains("NETHER_VOID"))     return PALETTE_DEATH;
        if (key.contains("VERDANT_CHAIN"))   return PALETTE_WATER;
        if (key.contains("DOOMSDAY_JUDGEMENT")) return PALETTE_VOID;
        // ICY_FROSTFIRE_NOVA misses both probes and every earlier phrase, then matches here. If
        // this check moved below the fire bucket, that bucket's FIRE test would return
        // PALETTE_FIRE for it instead.
        if (key.contains("FROSTFIRE"))       return PALETTE_FROSTFIRE;
        if (key.contains("ABYSSAL_BLACKOUT")) return PALETTE_VOID;
        if (key.contains("ABYSSAL_FRENZY"))  return PALETTE_DEATH;
        // BLOOD and LEECHING map to crimson before the death bucket is reached. So BLOOD_SOUL_X
        // returns PALETTE_CRIMSON even though it also contains SOUL.
        if (key.contains("BLOOD") || key.contains("LEECHING")) return PALETTE_CRIMSON;
        if (key.contains("WITHER") || key.contains("DEATH_NOVA")) return PALETTE_WITHER;
        if (key.contains("CORPSE"))          return PALETTE_CORPSE;
        if (key.contains("PRISMATIC"))       return PALETTE_PRISMATIC;
        if (key.contains("OBSIDIAN"))        return PALETTE_OBSIDIAN;

        // School keyword buckets
        if (key.contains("PYRO") || key.contains("FIRE") || key.contains("SOLAR")
                || key.contains("HELLFIRE") || key.contains("PHOENIX")
                || key.contains("PRIMAL_HASTE") || key.contains("PRIMORDIAL_BLAST"))
            return PALETTE_FIRE;
        // Bucket tests are plain substring matches, so a keyword also matches inside a longer
        // word: any name containing the letters ICE meets this test. Because the fire bucket runs
        // first, a name holding both FIRE and ICE returns PALETTE_FIRE.
        if (key.contains("CRYO") || key.contains("FROST") || key.contains("ICE")
                || key.contains("GLACIAL") || key.contains("ZERO") || key.contains("BLIZZARD"))
            return PALETTE_FROST;
        if (key.contains("ELECTRO") || key.contains("THUNDER") || key.contains("LIGHTNING")
                || key.contains("TESLA") || key.contains("IONIC") || key.contains("ECHOING")
                || key.contains("KINETIC") || key.contains("RIPOSTE") || key.contains("MAGNETIC")
                || key.contains("SILENCE"))
            return PALETTE_LIGHTNING;
        if (key.contains("TERRA") || key.contains("EARTH") || key.contains("TECTONIC")
                || key.contains("SEISMIC") || key.contains("CRYSTAL") || key.contains("GEO")
                || key.contains("GRAVITATIONAL") || key.contains("ANCHOR")
                || key.contains("RETRIBUTION_SPIKES") || key.contains("OSSEOUS")
                || key.contains("GORGON") || key.contains("PETRIFY"))
            return PALETTE_EARTH;
        // ABYSSAL counts for water only when neither BLACKOUT nor FRENZY appears in the name.
        // ABYSSAL_DEPTH_X misses both probes, matches no earlier phrase or bucket, and returns
        // PALETTE_WATER through this clause.
        if (key.contains("HYDRO") || key.contains("WATER") || key.contains("TIDAL")
                || key.contains("OCEAN") || key.contains("SPRING") || key.contains("FONT")
                || (key.contains("ABYSSAL") && !key.contains("BLACKOUT") && !key.contains("FRENZY")))
            return PALETTE_WATER;
        if (key.contains("AERO") || key.contains("WIND") || key.contains("TYPHOON")
                || key.contains("ZEPHYR") || key.contains("GALE") || key.contains("VACUUM")
                || key.contains("SKY_WALKER") || key.contains("VAULT"))
            return PALETTE_WIND;
        // The death bucket comes after water and wind. So SOUL_SPRING_X, which contains SPRING,
        // returns PALETTE_WATER before its SOUL is ever tested.
        if (key.contains("DEATH") || key.contains("NECRO") || key.contains("TOXIC")
                || key.contains("PLAGUE") || key.contains("EPIDEMIC") || key.contains("SOUL")
                || key.contains("FRAILTY"))
            return PALETTE_DEATH;
        if (key.contains("VOID") || key.contains("ASTRO") || key.contains("COSMIC")
                || key.contains("EVENT_HORIZON") || key.contains("SINGULARITY")
                || key.contains("STARFALL") || key.contains("RIFT") || key.contains("ASTRAL")
                || key.contains("CELESTIAL_AVATAR"))
            return PALETTE_VOID;
        if (key.contains("HOLY") || key.contains("DIVINE") || key.contains("JUDGEMENT")
                || key.contains("SANCTIFIED") || key.contains("SERAPHIC") || key.contains("VALOR")
                || key.contains("RADIANT") || key.contains("SANCTUM") || key.contains("AURORA")
                || key.contains("CONDUIT") || key.contains("MARTYRDOM") || key.contains("TRANQUILITY"))
            return PALETTE_HOLY;
        // The time bucket is the last one before the fallback, so CASCADE and VERDANT apply only
        // when nothing above matched. FROST_CASCADE resolves through its FROST prefix, and names
        // containing VERDANT_CHAIN were already sent to water.
        if (key.contains("CHRONO") || key.contains("TIME") || key.contains("TEMPORAL")
                || key.contains("TRANSMUTATION") || key.contains("VERDANT") || key.contains("CASCADE"))
            return PALETTE_TIME;

        // 4. Fallback
        return PALETTE_FALLBACK_PYRO;
    }
}
