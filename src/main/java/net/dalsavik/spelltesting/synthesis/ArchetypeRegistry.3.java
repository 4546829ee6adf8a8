package net.dalsavik.spelltesting.synthesis;

import java.util.List;

/**
 * Registry of preset spell archetypes with lookup helpers by name, school and category.
 */
public class ArchetypeRegistry {

    public enum SpellArchetype {
        ;

        /**
         * Returns ticks, so 400 ticks / 20 = 20 s. Any constant not listed falls to default and
         * reports 0, the same value as an instant effect.
         */
        public int getDurationTicks() {
            // Durations are in ticks (20 per second)
            switch (this) {
                case VERDANT_CHAIN_MENDING: return 0; // Instant heal
                case TECTONIC_RUPTURE_QUAKE: return 50;
                case GLACIAL_AGE_CRYOFREEZE: return 80;
                case PRIMORDIAL_BLAST_CATACLYSM: return 200;
                // 200 ticks = 10 s of burning.
                case SOLAR_CAUTERIZE_BRAND: return 200; // 200 ticks dot
                case GOLDEN_STASIS_CASCADE: return 70;
                case TRANSMUTATION_BEAST_CURSE: return 120;
                case ENFEEBLING_WITHER_HEX: return 120;
                case OSSEOUS_CAGE_TRAP: return 120;
                case CRYORADIANT_FLASH_BURST: return 100;
                case EARTHEN_COLOSSEUM_LEAP: return 100;
                case DOOMSDAY_JUDGEMENT_CALL: return 70;
                case CRYSTALLINE_STASIS_AEGIS: return 100;
                case KINETIC_RIPOSTE_REFLECTOR: return 50;
                case AERIAL_DISENGAGE_VAULT: return 80;
                case ABYSSAL_FRENZY_COVENANT: return 360;
                case NETHER_VOID_ANTIMAGIC_CARAPACE: return 140;
                case CELESTIAL_AVATAR_ASCENSION: return 400; // 20s transformation
                // 40 ticks = 2 s, matching the "2s Invis" text in getBuffMagnitudeDesc.
                case VOID_PHASE_STEP: return 40; // 2s invis
                // 400 ticks = 20 s, matching the "20s Open" text in getBuffMagnitudeDesc.
                case TWIN_RIFT_PORTAL_WAYPOINT: return 400; // 20s
                case RADIANT_RETRIBUTION_BRAND: return 400;
                case INVULNERABILITY_SANCTUM: return 120;
                case CHRONO_REVERSAL_STASIS: return 100; // Snapshot duration
                case PRIMAL_HASTE_WARCRY: return 600;
                case ECHOING_POWER_SURGE: return 300;
                case ZEPHYR_RUSH_WARDRIVE: return 160;
                case TEMPORAL_REVIVAL_SIGIL: return 500;
                case PURIFYING_AURORA_BURST: return 60;
                case SPIRITUAL_CONDUIT_LINK: return 300;
                case ABYSSAL_BLACKOUT_VEIL: return 200;
                case RETRIBUTION_SPIKES_AURA: return 480;
                case TEMPEST_WINDFURY_SHROUD: return 500;
                case MAGNETIC_REPULSION_SPHERE: return 240;
                case CELESTIAL_TRANQUILITY_HYMN: return 120;
                case AERO_BULWARK_DEFLECTOR: return 160;
                case ASTRAL_ABSORPTION_WARD: return 400; // 20s shield
                case SOUL_BEACON_TETHER: return 280;
                case AURA_OF_MARTYRDOM: return 240;
                case FRAILTY_CURSE_MIASMA: return 240;
                case ARCANE_SILENCE_SIGIL: return 160;
                case SACRED_FONT_OF_LIFE: return 320; // 16s healing zone
                case TEMPORAL_STASIS_BUBBLE: return 140;
                case SUPERNOVA_EVENT_SINGULARITY: return 120;
                case PETRIFYING_GORGON_GAZE: return 70;
                case ABYSSAL_CHAIN_HARPOON: return 30;
                default: return 0;
            }
        }

        /**
         * Display text only; numbers inside these strings are not read anywhere in the shown code.
         * Keep them in step with getDurationTicks and getUtilityRadius when tuning. Unlisted
         * constants get an empty string.
         */
        public String getBuffMagnitudeDesc() {
            switch (this) {
                case ABYSSAL_FRENZY_COVENANT: return "+35% Atk Dmg, +25% Lifesteal, 15% HP Sac";
                case NETHER_VOID_ANTIMAGIC_CARAPACE: return "Absorbs 70 Magic Dmg, 50% MP Siphon";
                case CELESTIAL_AVATAR_ASCENSION: return "Stellar Form: +40% Res, 18 True Dmg";
                case VOID_PHASE_STEP: return "16m Blink Behind Target, 2s Invis, +40% Crit";
                case TWIN_RIFT_PORTAL_WAYPOINT: return "Instant 2-Way Gateway (35m Range, 20s Open)";
                case RADIANT_RETRIBUTION_BRAND: return "+25% Crit, +30% Crit Dmg, 25% Armor Bypass";
                case INVULNERABILITY_SANCTUM: return "100% Damage & CC Immunity (Divine Shield)";
                case CHRONO_REVERSAL_STASIS: return "Rewinds Position/HP 5s, Cleanses, 50 Dmg Burst";
                case SOLAR_CAUTERIZE_BRAND: return "80 Fire DOT, -65% Healing (Mortal Wounds)";
                case VERDANT_CHAIN_MENDING: return "24 HP Heal, Chains to 3 Allies (18/14/10)";
                case TECTONIC_RUPTURE_QUAKE: return "20m Slam (35 Dmg, 2.5s Stun) + Echo Waves";
                case GLACIAL_AGE_CRYOFREEZE: return "22m Nova: Freezes Water, Solid Ice Blocks (4s)";
                case PRIMORDIAL_BLAST_CATACLYSM: return "24m Cataclysm: Erupts Magma Geysers (25 Dmg)";
                case GOLDEN_STASIS_CASCADE: return "Golden Stasis: Freezes Units & Missiles";
                case TRANSMUTATION_BEAST_CURSE: return "Polymorph into Sheep: Disarmed, -65% Speed";
                case ENFEEBLING_WITHER_HEX: return "-45% Dmg/Spell Power, -35% Atk Spd, -50% Spd";
                case OSSEOUS_CAGE_TRAP: return "8 Bone Pillars (35 HP each), Traps Target";
                case CRYORADIANT_FLASH_BURST: return "12m Cone: Blindness, Slowness III, 50% Miss";
                case EARTHEN_COLOSSEUM_LEAP: return "15m Leap Slam (28 Dmg), 6m Stone Arena";
                case DOOMSDAY_JUDGEMENT_CALL: return "3.5s Channel: Orbital Beam on ALL in 64m (45 Dmg)";
                case CRYSTALLINE_STASIS_AEGIS: return "100% Invulnerability, Heals 20% Max HP";
                case KINETIC_RIPOSTE_REFLECTOR: return "Parries Strikes, Deflects Missiles, 1.5s Stun Counter";
                case AERIAL_DISENGAGE_VAULT: return "14m Backward Vault, CC Cleanse, 3 Pellets";
                case TEMPEST_WINDFURY_SHROUD: return "30% Bonus Flurry Strike + 10 Energy/Rage";
                case MAGNETIC_REPULSION_SPHERE: return "5m Repulsion: Knocks Back, 40% Deflection";
                case CELESTIAL_TRANQUILITY_HYMN: return "Channels 6s: Heals 8 HP/s, +40% Armor/Res";
                case AERO_BULWARK_DEFLECTOR: return "6x4m Gale Wall: Blocks All Projectiles";
                case ASTRAL_ABSORPTION_WARD: return "50+ HP Absorption, +20% Move Speed";
                case SOUL_BEACON_TETHER: return "16m Lantern: Interacting Ally Dashes + 30 HP";
                case AURA_OF_MARTYRDOM: return "Transfers 50% Ally Dmg to Caster (<20% Sever)";
                case FRAILTY_CURSE_MIASMA: return "7m Miasma: -45% Armor, -30% Resistance";
                case ARCANE_SILENCE_SIGIL: return "7m Matrix: Mutes Creepers/Spells, Silence";
                case SACRED_FONT_OF_LIFE: return "6m Font: Restores 6 HP & 5 MP Every 1.5s";
                case TEMPORAL_STASIS_BUBBLE: return "6m Dome: -85% Animation & Move, -90% Proj";
                case SUPERNOVA_EVENT_SINGULARITY: return "16m Vortex (0.95 Suction, Silence), 50 Dmg Nova";
                case PETRIFYING_GORGON_GAZE: return "14m Beam: Gazing Enemies Turned to Stone";
                case ABYSSAL_CHAIN_HARPOON: return "22m Hook: 18 Water Dmg, Pulls Target, 1.5s Root";
                case RETRIBUTION_SPIKES_AURA: return "65% Dmg Reflection + Fractured Bleed";
                case PRIMAL_HASTE_WARCRY: return "+40% Attack Speed, +30% Move Speed";
                case ECHOING_POWER_SURGE: return "+20% Cast Haste, -25% Cost, Echo Arcs";
                case ZEPHYR_RUSH_WARDRIVE: return "+60% Move Speed (Decaying), Phasing, KB";
                case TEMPORAL_REVIVAL_SIGIL: return "Prevents Death: Revives to 50% HP & MP";
                case PURIFYING_AURORA_BURST: return "Purges ALL Debuffs/Poisons, 3s CC Immunity";
                case SPIRITUAL_CONDUIT_LINK: return "Tethers 4 Allies: Equalizes Dmg, 15% DR";
                case ABYSSAL_BLACKOUT_VEIL: return "48m Eclipse: Blinds Mobs, Night Vision, +25% Crit";
                default: return "";
            }
        }

        /**
         * Radii equal the metre figures in getBuffMagnitudeDesc, for example 22 for "22m Nova" and
         * 64 for "ALL in 64m". Change both together. Unlisted constants get 0.
         */
        public float getUtilityRadius() {
            switch (this) {
                case VERDANT_CHAIN_MENDING: return 10.0f;
                case TECTONIC_RUPTURE_QUAKE: return 20.0f;
                case GLACIAL_AGE_CRYOFREEZE: return 22.0f;
                case PRIMORDIAL_BLAST_CATACLYSM: return 24.0f;
                case GOLDEN_STASIS_CASCADE: return 5.0f;
                case OSSEOUS_CAGE_TRAP: return 2.5f;
                case CRYORADIANT_FLASH_BURST: return 12.0f;
                case EARTHEN_COLOSSEUM_LEAP: return 6.0f;
                case DOOMSDAY_JUDGEMENT_CALL: return 64.0f;
                case CRYSTALLINE_STASIS_AEGIS: return 5.0f;
                case AERIAL_DISENGAGE_VAULT: return 14.0f;
                case VOID_PHASE_STEP: return 16.0f;
                case TWIN_RIFT_PORTAL_WAYPOINT: return 35.0f;
                case CHRONO_REVERSAL_STASIS: return 8.0f;
                case PRIMAL_HASTE_WARCRY: return 16.0f;
                case ECHOING_POWER_SURGE: return 18.0f;
                case ZEPHYR_RUSH_WARDRIVE: return 18.0f;
                case TEMPORAL_REVIVAL_SIGIL: return 18.0f;
                case PURIFYING_AURORA_BURST: return 10.0f;
                case SPIRITUAL_CONDUIT_LINK: return 14.0f;
                case ABYSSAL_BLACKOUT_VEIL: return 48.0f;
                // Explicit 0, the same value the default gives.
                case RETRIBUTION_SPIKES_AURA: return 0f;
                case TEMPEST_WINDFURY_SHROUD: return 10.0f;
                case MAGNETIC_REPULSION_SPHERE: return 5.0f;
                case CELESTIAL_TRANQUILITY_HYMN: return 12.0f;
                case AERO_BULWARK_DEFLECTOR: return 6.0f;
                // Explicit 0, the same value the default gives.
                case ASTRAL_ABSORPTION_WARD: return 0f;
                case SOUL_BEACON_TETHER: return 16.0f;
                case AURA_OF_MARTYRDOM: return 16.0f;
                case FRAILTY_CURSE_MIASMA: return 7.0f;
                case ARCANE_SILENCE_SIGIL: return 7.0f;
                case SACRED_FONT_OF_LIFE: return 6.0f;
                case TEMPORAL_STASIS_BUBBLE: return 6.0f;
                case SUPERNOVA_EVENT_SINGULARITY: return 16.0f;
                case PETRIFYING_GORGON_GAZE: return 14.0f;
                case ABYSSAL_CHAIN_HARPOON: return 22.0f;
                default: return 0f;
            }
        }
    }

    /**
     * Must stay declared above the two filtered lists, because static fields initialize in textual
     * order and those streams read this one. List.of gives an unmodifiable list in declaration
     * order, so the getters can hand it out directly.
     */
    private static final List<SpellArchetype> ALL_ARCHETYPES = List.of(SpellArchetype.values());

    /**
     * Combat and utility lists split ALL_ARCHETYPES by isUtility(), so each archetype lands in
     * exactly one of them. Both are built once at class load, and Stream.toList() makes them
     * unmodifiable.
     */
    private static final List<SpellArchetype> COMBAT_ARCHETYPES = ALL_ARCHETYPES.stream()
            .filter(a -> !a.isUtility())
            .toList();

    private static final List<SpellArchetype> UTILITY_ARCHETYPES = ALL_ARCHETYPES.stream()
            .filter(SpellArchetype::isUtility)
            .toList();

    public static List<SpellArchetype> getAllArchetypes() {
        return ALL_ARCHETYPES;
    }

    public static List<SpellArchetype> getCombatArchetypes() {
        return COMBAT_ARCHETYPES;
    }

    public static List<SpellArchetype> getUtilityArchetypes() {
        return UTILITY_ARCHETYPES;
    }

    public static List<SpellArchetype> getArchetypesBySchool(String school) {
        // A blank query must return nothing here. Otherwise contains("") below would match every
        // archetype that has a school.
        if (school == null || school.isBlank()) return List.of();
        String lower = school.trim().toLowerCase();
        return ALL_ARCHETYPES.stream()
                .filter(a -> a.school != null && a.school.toLowerCase().contains(lower))
                .toList();
    }

    public static List<SpellArchetype> getArchetypesByCategory(String category) {
        if (category == null || category.isBlank()) return List.of();
        String lower = category.trim().toLowerCase();
        return ALL_ARCHETYPES.stream()
                .filter(a -> {
                    String cat = a.getTacticalCategory().toLowerCase();
                    // Containment is checked both ways. A category of "heal" matches the query
                    // "heal" and also the longer query "heal over time", and the query "heal"
                    // matches any category containing it.
                    return cat.contains(lower) || lower.contains(cat);
                })
                .toList();
    }

    /**
     * Robust parsing of string names to concrete Archetype constants.
     */
    public static SpellArchetype fromString(String raw) {
        // Null or blank input yields null rather than an exception, so callers must null-check the
        // result.
        if (raw == null || raw.isBlank()) return null;
        String sanitized = raw.trim();

        // 1. Try direct Enum name match (e.g. PRIMAL_HASTE_WARCRY)
        try {
            // valueOf is exact and case-sensitive, and it throws IllegalArgumentException for an
            // unknown name. That exception is swallowed so the looser matches below still get a
            // try.
            return SpellArchetype.valueOf(sanitized);
        } catch (IllegalArgumentException ignored) {}

        // 2. Try case-insensitive Enum name match
        for (SpellArchetype archetype : ALL_ARCHETYPES) {
            if (archetype.name().equalsIgnoreCase(sanitized)) return archetype;
        }

        // 3. Try Title match (e.g. "Primal Haste Warcry")
        for (SpellArchetype archetype : ALL_ARCHETYPES) {
            if (archetype.title.equalsIgnoreCase(sanitized)) return archetype;
        }

        // 4. Fallback: treat spaces and hyphens as underscores (e.g. "PRIMAL HASTE WARCRY")
        String normalized = sanitized.replace(' ', '_').replace('-', '_');
        for (SpellArchetype archetype : ALL_ARCHETYPES) {
            if (archetype.name().equalsIgnoreCase(normalized)) return archetype;
        }

        // Reached only when none of the four steps matched.
        return null;
    }

    /**
     * Null-safe wrapper around the instance check: a null archetype counts as not utility.
     */
    public static boolean isUtility(SpellArchetype a) {
        return a != null && a.isUtility();
    }
}
