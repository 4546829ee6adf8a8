package net.dalsavik.spelltesting.synthesis;

public class ArchetypeRegistry {

    /**
     * Each archetype carries display text plus a category. The delivery form and element come from
     * the switches below, not from constructor arguments, so a new constant must also be added to
     * those switches or it falls to their defaults.
     */
    public enum SpellArchetype {
        ;

        public final String title;
        public final String icon;
        public final String school;
        public final String description;
        public final String category;

        /**
         * Shorthand for combat archetypes. The category is fixed to "Combat", which isUtility
         * treats as non-utility.
         */
        SpellArchetype(String title, String icon, String school, String description) {
            this(title, icon, school, description, "Combat");
        }

        SpellArchetype(String title, String icon, String school, String description, String category) {
            this.title = title;
            this.icon = icon;
            this.school = school;
            this.description = description;
            this.category = category;
        }

        /**
         * §e opens a colour and §r resets it, so text appended after the badge is not tinted. With
         * icon "X" and title "Y" the result is "§e[X Y]§r".
         */
        public String getBadge() {
            return "§e[" + icon + " " + title + "]§r";
        }

        /**
         * A null category counts as Combat, so it is not utility. The comparison ignores case, so
         * "combat" is also non-utility. Any other value, including an empty string, is utility.
         */
        public boolean isUtility() {
            return category != null && !category.equalsIgnoreCase("Combat");
        }

        /**
         * Null falls back to "Combat", matching the four-argument constructor. A non-null value is
         * returned as stored, with its original case. "combat" comes back as "combat" even though
         * isUtility treats it as Combat.
         */
        public String getTacticalCategory() {
            return category != null ? category : "Combat";
        }

        /**
         * Alias of getTacticalCategory. Both return the same value, including the null fallback.
         */
        public String getCategory() {
            return getTacticalCategory();
        }

        /**
         * Maps each archetype to exactly one delivery form. A constant not listed in any case
         * group falls to SELF_UTILITY. Leaving a new combat archetype out of this switch therefore
         * makes it self-targeted rather than raising an error.
         */
        public net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm getDeliveryForm() {
            switch (this) {
                case PRIMAL_HASTE_WARCRY:
                case ECHOING_POWER_SURGE:
                case ZEPHYR_RUSH_WARDRIVE:
                case TEMPORAL_REVIVAL_SIGIL:
                case PURIFYING_AURORA_BURST:
                case SPIRITUAL_CONDUIT_LINK:
                case ABYSSAL_BLACKOUT_VEIL:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm.TEAM_BUFF;
                case RETRIBUTION_SPIKES_AURA:
                case TEMPEST_WINDFURY_SHROUD:
                case MAGNETIC_REPULSION_SPHERE:
                case CELESTIAL_TRANQUILITY_HYMN:
                case PHOENIX_CORONA:
                case LIGHTNING_ROD_AEGIS:
                case CRYSTALLINE_CARAPACE:
                case OCEANIC_CONDUIT_AEGIS:
                case SKY_WALKER_AEGIS:
                case SOUL_HARVEST_AEGIS:
                case ASTRAL_PROJECTION_AEGIS:
                case ARCHANGEL_VALOR_AEGIS:
                case CHRONO_REWIND_BEACON:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA;
                case AERO_BULWARK_DEFLECTOR:
                case ASTRAL_ABSORPTION_WARD:
                case SOUL_BEACON_TETHER:
                case AURA_OF_MARTYRDOM:
                case OBSIDIAN_BARRICADE:
                case GLACIAL_MIRROR_AEGIS:
                case SANCTIFIED_GROUND_SANCTUARY:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm.DEFENSIVE_WARD;
                case FRAILTY_CURSE_MIASMA:
                case ARCANE_SILENCE_SIGIL:
                case SACRED_FONT_OF_LIFE:
                case HEALING_SPRING_SANCTUARY:
                case EPIDEMIC_MIASMA:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm.LINGERING_CLOUD;
                case TEMPORAL_STASIS_BUBBLE:
                case SUPERNOVA_EVENT_SINGULARITY:
                case SOLAR_FLAME_WHIRL:
                case BLIZZARD_MAELSTROM:
                case ABYSSAL_WHIRLPOOL:
                case TYPHOON_CYCLONE:
                case EVENT_HORIZON_SINGULARITY:
                case TIME_STOP_DISTORTION:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm.VORTEX;
                case PETRIFYING_GORGON_GAZE:
                case ABYSSAL_CHAIN_HARPOON:
                case VERDANT_CHAIN_MENDING:
                case ABSOLUTE_ZERO_LANCE:
                case PRESSURIZED_HYDRO_CANNON:
                case LEECHING_BLOOD_TETHER:
                case JUDGEMENT_SOLAR_BEAM:
                case PRISMATIC_BEAM_OF_ANCIENTS:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm.LANCE;
                case TECTONIC_RUPTURE_QUAKE:
                case GLACIAL_AGE_CRYOFREEZE:
                case SOLAR_SUPERNOVA:
                case FROSTFIRE_CASCADE:
                case IONIC_REPULSION_NOVA:
                case TECTONIC_EARTHQUAKE:
                case ZEPHYR_DASH_NOVA:
                case WITHERING_DEATH_NOVA:
                case SERAPHIC_HEAVEN_NOVA:
                case VERDANT_GROWTH_BLOOM:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm.NOVA;
                case PRIMORDIAL_BLAST_CATACLYSM:
                case HELLFIRE_METEOR:
                case THUNDERHEAD_STRIKE:
                case SUPERMASSIVE_STARFALL:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm.STORM;
                case SOLAR_CAUTERIZE_BRAND:
                case GOLDEN_STASIS_CASCADE:
                case TRANSMUTATION_BEAST_CURSE:
                case ENFEEBLING_WITHER_HEX:
                case OSSEOUS_CAGE_TRAP:
                case CRYORADIANT_FLASH_BURST:
                case EARTHEN_COLOSSEUM_LEAP:
                case DOOMSDAY_JUDGEMENT_CALL:
                case PYROCLASTIC_FISSURE:
                case PERMAFROST_GLACIER:
                case TESLA_COIL_CONDUIT:
                case GRAVITATIONAL_ANCHOR_MINE:
                case VACUUM_IMPLOSION_MINE:
                case CORPSE_DETONATION:
                case STASIS_TEMPORAL_MINE:
                case DIVINE_INTERVENTION_SIGIL:
                case TRANSMUTATION_SIGIL:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm.BLAST;
                case BALL_LIGHTNING_ORBITER:
                case SEISMIC_STONE_JAVELIN:
                case TIDAL_SURGE_WAVE:
                case AERO_SLASH_BARRAGE:
                case COSMIC_RIFT_DISC:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm.PROJECTILE;
                // Catch-all for every archetype not listed above. This also covers constants added
                // later and never placed in a group.
                default:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
            }
        }

        /**
         * Alias of getDeliveryForm. There is no separate default mapping, so changing one changes
         * both.
         */
        public net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm getDefaultForm() {
            return getDeliveryForm();
        }

        /**
         * Maps each archetype to its enum element, falling back to ARCANE. The case groups mirror
         * getElementalAffinity, so an archetype moved or added here must be moved or added there
         * too. Otherwise the two views of the same spell disagree.
         */
        public net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement getPrimaryElement() {
            switch (this) {
                case PRIMAL_HASTE_WARCRY:
                case PHOENIX_CORONA:
                case SOLAR_FLAME_WHIRL:
                case SOLAR_SUPERNOVA:
                case PRIMORDIAL_BLAST_CATACLYSM:
                case HELLFIRE_METEOR:
                case SOLAR_CAUTERIZE_BRAND:
                case PYROCLASTIC_FISSURE:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.FIRE;
                case ECHOING_POWER_SURGE:
                case MAGNETIC_REPULSION_SPHERE:
                case LIGHTNING_ROD_AEGIS:
                case ARCANE_SILENCE_SIGIL:
                case IONIC_REPULSION_NOVA:
                case THUNDERHEAD_STRIKE:
                case TESLA_COIL_CONDUIT:
                case BALL_LIGHTNING_ORBITER:
                case KINETIC_RIPOSTE_REFLECTOR:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.LIGHTNING;
                case ZEPHYR_RUSH_WARDRIVE:
                case TEMPEST_WINDFURY_SHROUD:
                case SKY_WALKER_AEGIS:
                case AERO_BULWARK_DEFLECTOR:
                case TYPHOON_CYCLONE:
                case ZEPHYR_DASH_NOVA:
                case VACUUM_IMPLOSION_MINE:
                case AERO_SLASH_BARRAGE:
                case AERIAL_DISENGAGE_VAULT:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.WIND;
                case TEMPORAL_REVIVAL_SIGIL:
                case CHRONO_REWIND_BEACON:
                case TEMPORAL_STASIS_BUBBLE:
                case TIME_STOP_DISTORTION:
                case PRISMATIC_BEAM_OF_ANCIENTS:
                case VERDANT_GROWTH_BLOOM:
                case GOLDEN_STASIS_CASCADE:
                case TRANSMUTATION_BEAST_CURSE:
                case TRANSMUTATION_SIGIL:
                case CHRONO_REVERSAL_STASIS:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.TIME;
                case PURIFYING_AURORA_BURST:
                case SPIRITUAL_CONDUIT_LINK:
                case CELESTIAL_TRANQUILITY_HYMN:
                case ARCHANGEL_VALOR_AEGIS:
                case AURA_OF_MARTYRDOM:
                case SANCTIFIED_GROUND_SANCTUARY:
                case JUDGEMENT_SOLAR_BEAM:
                case SERAPHIC_HEAVEN_NOVA:
                case DIVINE_INTERVENTION_SIGIL:
                case RADIANT_RETRIBUTION_BRAND:
                case INVULNERABILITY_SANCTUM:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.HOLY;
                case ABYSSAL_BLACKOUT_VEIL:
                case ASTRAL_PROJECTION_AEGIS:
                case ASTRAL_ABSORPTION_WARD:
                case SOUL_BEACON_TETHER:
                case SUPERNOVA_EVENT_SINGULARITY:
                case EVENT_HORIZON_SINGULARITY:
                case SUPERMASSIVE_STARFALL:
                case DOOMSDAY_JUDGEMENT_CALL:
                case STASIS_TEMPORAL_MINE:
                case COSMIC_RIFT_DISC:
                case CELESTIAL_AVATAR_ASCENSION:
                case VOID_PHASE_STEP:
                case TWIN_RIFT_PORTAL_WAYPOINT:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.ASTRAL;
                case RETRIBUTION_SPIKES_AURA:
                case CRYSTALLINE_CARAPACE:
                case OBSIDIAN_BARRICADE:
                case PETRIFYING_GORGON_GAZE:
                case TECTONIC_RUPTURE_QUAKE:
                case TECTONIC_EARTHQUAKE:
                case OSSEOUS_CAGE_TRAP:
                case EARTHEN_COLOSSEUM_LEAP:
                case GRAVITATIONAL_ANCHOR_MINE:
                case SEISMIC_STONE_JAVELIN:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.EARTH;
                case OCEANIC_CONDUIT_AEGIS:
                case SACRED_FONT_OF_LIFE:
                case HEALING_SPRING_SANCTUARY:
                case ABYSSAL_WHIRLPOOL:
                case ABYSSAL_CHAIN_HARPOON:
                case VERDANT_CHAIN_MENDING:
                case PRESSURIZED_HYDRO_CANNON:
                case TIDAL_SURGE_WAVE:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.WATER;
                case SOUL_HARVEST_AEGIS:
                case WITHERING_DEATH_NOVA:
                case ENFEEBLING_WITHER_HEX:
                case CORPSE_DETONATION:
                case NETHER_VOID_ANTIMAGIC_CARAPACE:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.VOID;
                case GLACIAL_MIRROR_AEGIS:
                case BLIZZARD_MAELSTROM:
                case ABSOLUTE_ZERO_LANCE:
                case GLACIAL_AGE_CRYOFREEZE:
                case FROSTFIRE_CASCADE:
                case CRYORADIANT_FLASH_BURST:
                case PERMAFROST_GLACIER:
                case CRYSTALLINE_STASIS_AEGIS:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.FROST;
                // BLIGHT and BLOOD are distinct elements here. getElementalAffinity folds both
                // into "NECROTIC". For example, FRAILTY_CURSE_MIASMA gives BLIGHT here and
                // "NECROTIC" there.
                case FRAILTY_CURSE_MIASMA:
                case EPIDEMIC_MIASMA:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.BLIGHT;
                case LEECHING_BLOOD_TETHER:
                case ABYSSAL_FRENZY_COVENANT:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.BLOOD;
                // Unlisted archetypes get ARCANE. This matches the "ARCANE" default string in
                // getElementalAffinity.
                default:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.ARCANE;
            }
        }

        /**
         * String counterpart of getPrimaryElement, and the names do not all match the enum. TIME
         * is reported as "CHRONO" and ASTRAL as "COSMIC". VOID, BLIGHT and BLOOD all collapse to
         * "NECROTIC". Code that compares this string against PrimaryElement names will miss those
         * cases.
         */
        public String getElementalAffinity() {
            switch (this) {
                case PRIMAL_HASTE_WARCRY:
                case PHOENIX_CORONA:
                case SOLAR_FLAME_WHIRL:
                case SOLAR_SUPERNOVA:
                case PRIMORDIAL_BLAST_CATACLYSM:
                case HELLFIRE_METEOR:
                case SOLAR_CAUTERIZE_BRAND:
                case PYROCLASTIC_FISSURE:
                    return "FIRE";
                case ECHOING_POWER_SURGE:
                case MAGNETIC_REPULSION_SPHERE:
                case LIGHTNING_ROD_AEGIS:
                case ARCANE_SILENCE_SIGIL:
                case IONIC_REPULSION_NOVA:
                case THUNDERHEAD_STRIKE:
                case TESLA_COIL_CONDUIT:
                case BALL_LIGHTNING_ORBITER:
                case KINETIC_RIPOSTE_REFLECTOR:
                    return "LIGHTNING";
                case ZEPHYR_RUSH_WARDRIVE:
                case TEMPEST_WINDFURY_SHROUD:
                case SKY_WALKER_AEGIS:
                case AERO_BULWARK_DEFLECTOR:
                case TYPHOON_CYCLONE:
                case ZEPHYR_DASH_NOVA:
                case VACUUM_IMPLOSION_MINE:
                case AERO_SLASH_BARRAGE:
                case AERIAL_DISENGAGE_VAULT:
                    return "WIND";
                case TEMPORAL_REVIVAL_SIGIL:
                case CHRONO_REWIND_BEACON:
                case TEMPORAL_STASIS_BUBBLE:
                case TIME_STOP_DISTORTION:
                case PRISMATIC_BEAM_OF_ANCIENTS:
                case VERDANT_GROWTH_BLOOM:
                case GOLDEN_STASIS_CASCADE:
                case TRANSMUTATION_BEAST_CURSE:
                case TRANSMUTATION_SIGIL:
                case CHRONO_REVERSAL_STASIS:
                    // Same group as PrimaryElement.TIME, reported under a different name.
                    return "CHRONO";
                case PURIFYING_AURORA_BURST:
                case SPIRITUAL_CONDUIT_LINK:
                case CELESTIAL_TRANQUILITY_HYMN:
                case ARCHANGEL_VALOR_AEGIS:
                case AURA_OF_MARTYRDOM:
                case SANCTIFIED_GROUND_SANCTUARY:
                case JUDGEMENT_SOLAR_BEAM:
                case SERAPHIC_HEAVEN_NOVA:
                case DIVINE_INTERVENTION_SIGIL:
                case RADIANT_RETRIBUTION_BRAND:
                case INVULNERABILITY_SANCTUM:
                    return "HOLY";
                case ABYSSAL_BLACKOUT_VEIL:
                case ASTRAL_PROJECTION_AEGIS:
                case ASTRAL_ABSORPTION_WARD:
                case SOUL_BEACON_TETHER:
                case SUPERNOVA_EVENT_SINGULARITY:
                case EVENT_HORIZON_SINGULARITY:
                case SUPERMASSIVE_STARFALL:
                case DOOMSDAY_JUDGEMENT_CALL:
                case STASIS_TEMPORAL_MINE:
                case COSMIC_RIFT_DISC:
                case CELESTIAL_AVATAR_ASCENSION:
                case VOID_PHASE_STEP:
                case TWIN_RIFT_PORTAL_WAYPOINT:
                    // Same group as PrimaryElement.ASTRAL, reported under a different name.
                    return "COSMIC";
                case RETRIBUTION_SPIKES_AURA:
                case CRYSTALLINE_CARAPACE:
                case OBSIDIAN_BARRICADE:
                case PETRIFYING_GORGON_GAZE:
                case TECTONIC_RUPTURE_QUAKE:
                case TECTONIC_EARTHQUAKE:
                case OSSEOUS_CAGE_TRAP:
                case EARTHEN_COLOSSEUM_LEAP:
                case GRAVITATIONAL_ANCHOR_MINE:
                case SEISMIC_STONE_JAVELIN:
                    return "EARTH";
                case OCEANIC_CONDUIT_AEGIS:
                case SACRED_FONT_OF_LIFE:
                case HEALING_SPRING_SANCTUARY:
                case ABYSSAL_WHIRLPOOL:
                case ABYSSAL_CHAIN_HARPOON:
                case VERDANT_CHAIN_MENDING:
                case PRESSURIZED_HYDRO_CANNON:
                case TIDAL_SURGE_WAVE:
                    return "WATER";
                case SOUL_HARVEST_AEGIS:
                case WITHERING_DEATH_NOVA:
                case ENFEEBLING_WITHER_HEX:
                case CORPSE_DETONATION:
                // The first five cases are PrimaryElement.VOID. The two miasma cases are BLIGHT,
                // and the last two are BLOOD. All nine share one affinity string.
                case NETHER_VOID_ANTIMAGIC_CARAPACE:
                case FRAILTY_CURSE_MIASMA:
                case EPIDEMIC_MIASMA:
                case LEECHING_BLOOD_TETHER:
                case ABYSSAL_FRENZY_COVENANT:
                    return "NECROTIC";
                case GLACIAL_MIRROR_AEGIS:
                case BLIZZARD_MAELSTROM:
                case ABSOLUTE_ZERO_LANCE:
                case GLACIAL_AGE_CRYOFREEZE:
                case FROSTFIRE_CASCADE:
                case CRYORADIANT_FLASH_BURST:
                case PERMAFROST_GLACIER:
                case CRYSTALLINE_STASIS_AEGIS:
                    return "FROST";
                // Unlisted archetypes report "ARCANE", consistent with the ARCANE default in
                // getPrimaryElement.
                default:
                    return "ARCANE";
            }
        }
    }
}
