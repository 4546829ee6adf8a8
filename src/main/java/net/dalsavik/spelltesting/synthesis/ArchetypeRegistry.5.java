package net.dalsavik.spelltesting.synthesis;

public class ArchetypeRegistry {

    /**
     * Maps a school or archetype name to its signature colour as an RGB integer.
     */
    public static int getSchoolSignatureRgb(String schoolOrArchetype) {
        // A null name gets the same fire colour as the final fallback, so callers always receive a
        // colour.
        if (schoolOrArchetype == null) return 0xFF6B0F;
        
        // Upper-casing makes matching case-insensitive, since every keyword below is written in
        // upper case.
        String s = schoolOrArchetype.toUpperCase().trim();
        
        // Exact match on the suffix after the last underscore takes precedence
        int underscoreIndex = s.lastIndexOf('_');
        // Requires text before the last underscore. A name with no underscore, or whose only
        // underscore is first, goes straight to keyword search. A trailing underscore gives an
        // empty suffix, which matches nothing here.
        if (underscoreIndex > 0) {
            // An exact suffix overrides everything earlier in the name. For example, "FROST_FIRE"
            // returns fire 0xFF6B0F.
            String suffix = s.substring(underscoreIndex + 1);
            if (suffix.equals("FIRE")) return 0xFF6B0F;
            if (suffix.equals("FROST")) return 0x47E0FF;
            if (suffix.equals("LIGHTNING")) return 0xF5FA61;
            if (suffix.equals("EARTH")) return 0xE0A647;
            if (suffix.equals("WATER")) return 0x1F9EFA;
            if (suffix.equals("WIND")) return 0xE0F5FF;
            if (suffix.equals("DEATH")) return 0x52EB3D;
            if (suffix.equals("VOID")) return 0xCC2EFF;
            if (suffix.equals("HOLY")) return 0xFFEB6B;
            if (suffix.equals("TIME")) return 0xF5C742;
        }

        // Specific combinations are checked before the broader keywords below
        if (s.contains("REWIND")) return 0xF5C742; 
        if (s.contains("JUDGEMENT_SOLAR") || s.contains("SOLAR_BEAM")) return 0xFFEB6B;
        if (s.contains("SOUL_BEACON")) return 0xCC2EFF; 
        if (s.contains("CRYSTALLINE_STASIS")) return 0x47E0FF; 
        if (s.contains("STASIS_TEMPORAL")) return 0xCC2EFF; 
        if (s.contains("NETHER_VOID")) return 0x52EB3D; 
        if (s.contains("VERDANT_CHAIN")) return 0x1F9EFA; 
        if (s.contains("DOOMSDAY_JUDGEMENT")) return 0xCC2EFF; 
        if (s.contains("FROSTFIRE")) return 0x47E0FF; 
        if (s.contains("ABYSSAL_BLACKOUT")) return 0xCC2EFF; 
        if (s.contains("ABYSSAL_FRENZY")) return 0x52EB3D; 
        
        // These sit above the element groups so that "DEATH_NOVA" is not caught by the DEATH
        // keyword further down.
        if (s.contains("BLOOD") || s.contains("LEECHING")) return 0xF20F1A;
        if (s.contains("WITHER") || s.contains("DEATH_NOVA")) return 0x381447;
        if (s.contains("CORPSE")) return 0x73D933; 
        if (s.contains("PRISMATIC")) return 0xFFD933; 
        if (s.contains("OBSIDIAN")) return 0x472E61; 
        
        // Group order settles overlaps. Fire is tested before frost, so a name containing both
        // "FIRE" and "FROST" resolves to fire.
        if (s.contains("PYRO") || s.contains("FIRE") || s.contains("SOLAR") || s.contains("HELLFIRE") || s.contains("PHOENIX") || s.contains("PRIMAL_HASTE") || s.contains("PRIMORDIAL_BLAST")) return 0xFF6B0F;
        if (s.contains("CRYO") || s.contains("FROST") || s.contains("ICE") || s.contains("GLACIAL") || s.contains("ZERO") || s.contains("BLIZZARD")) return 0x47E0FF;
        if (s.contains("ELECTRO") || s.contains("THUNDER") || s.contains("LIGHTNING") || s.contains("TESLA") || s.contains("IONIC") || s.contains("ECHOING") || s.contains("KINETIC") || s.contains("RIPOSTE") || s.contains("MAGNETIC") || s.contains("SILENCE")) return 0xF5FA61;
        if (s.contains("TERRA") || s.contains("EARTH") || s.contains("TECTONIC") || s.contains("SEISMIC") || s.contains("CRYSTAL") || s.contains("GEO") || s.contains("GRAVITATIONAL") || s.contains("ANCHOR") || s.contains("RETRIBUTION_SPIKES") || s.contains("OSSEOUS") || s.contains("GORGON") || s.contains("PETRIFY")) return 0xE0A647;
        // && binds tighter than ||, so the BLACKOUT and FRENZY exclusions apply only to the
        // ABYSSAL term.
        if (s.contains("HYDRO") || s.contains("WATER") || s.contains("TIDAL") || s.contains("OCEAN") || s.contains("SPRING") || s.contains("FONT") || s.contains("ABYSSAL") && !s.contains("BLACKOUT") && !s.contains("FRENZY")) return 0x1F9EFA; 
        if (s.contains("AERO") || s.contains("WIND") || s.contains("TYPHOON") || s.contains("ZEPHYR") || s.contains("GALE") || s.contains("VACUUM") || s.contains("SKY_WALKER") || s.contains("VAULT")) return 0xE0F5FF;
        if (s.contains("DEATH") || s.contains("NECRO") || s.contains("TOXIC") || s.contains("PLAGUE") || s.contains("EPIDEMIC") || s.contains("SOUL") || s.contains("FRAILTY")) return 0x52EB3D;
        if (s.contains("VOID") || s.contains("ASTRO") || s.contains("COSMIC") || s.contains("EVENT_HORIZON") || s.contains("SINGULARITY") || s.contains("STARFALL") || s.contains("RIFT") || s.contains("ASTRAL") || s.contains("CELESTIAL")) return 0xCC2EFF;
        if (s.contains("HOLY") || s.contains("DIVINE") || s.contains("JUDGEMENT") || s.contains("SANCTIFIED") || s.contains("SERAPHIC") || s.contains("VALOR") || s.contains("RADIANT") || s.contains("SANCTUM") || s.contains("AURORA") || s.contains("MARTYRDOM") || s.contains("TRANQUILITY")) return 0xFFEB6B;
        if (s.contains("CHRONO") || s.contains("TIME") || s.contains("TEMPORAL") || s.contains("TRANSMUTATION") || s.contains("VERDANT") || s.contains("CASCADE")) return 0xF5C742; 

        // Results are 24-bit 0xRRGGBB with no alpha byte.
        return 0xFF6B0F;
    }


}
