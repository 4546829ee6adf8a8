package net.dalsavik.spelltesting.synthesis;

import java.util.Collections;
import java.util.List;
import net.dalsavik.spelltesting.rune.RuneType;

/**
 * Stateless lookup that maps a delivery form, primary element and rune list to a single
 * SpellArchetype. Every path returns a value, and the order of the checks below decides which rule
 * wins when several could apply.
 */
public class ArchetypeRegistry {

    // ═══════════════════════════════════════════════════════════════════════
    //  Archetype identification
    // ═══════════════════════════════════════════════════════════════════════

    /**
     * Identify the best-fitting SpellArchetype from the combination of delivery
     * form, primary element, and the rune set in the formula.
     */
    public static SpellArchetype identifyArchetype(
            SpellSynthesisResult.DeliveryForm form,
            SpellSynthesisResult.PrimaryElement element,
            List<RuneType> runes,
            int fire, int ice, int thunder, int nature, int voidW, int holy) {

        // A null rune list throws here. An empty list is accepted: every rune flag is false and no
        // utility recipe is expected to match.
        boolean hasEarth = runes.contains(RuneType.RUNE_F) || runes.contains(RuneType.RUNE_E) || runes.contains(
                RuneType.RUNE_D);
        boolean hasWater = runes.contains(RuneType.RUNE_Q) || runes.contains(RuneType.RUNE_U);
        boolean hasWind = runes.contains(RuneType.RUNE_A) || runes.contains(RuneType.RUNE_W);
        // Only hasChrono affects the result. It sends any element not handled by an earlier
        // element block into the Time / Arcane block, so a formula holding RUNE_Z or RUNE_S with
        // an unmatched element never reaches the generic fallback.
        boolean hasChrono = runes.contains(RuneType.RUNE_Z) || runes.contains(RuneType.RUNE_S);

        // A matching utility recipe takes precedence over form/element mapping
        UtilityRecipeEngine.UtilityRecipeMatch utilMatch =
                UtilityRecipeEngine.findMatch(
                        null, 0, 0, -1, runes, Collections.emptyMap(), null, null, false, form == SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA);
        // This is checked before any form or element rule, so a matching recipe overrides even
        // SELF_UTILITY and TEAM_BUFF. Only the rune list and whether the form is PERSISTENT_AURA
        // vary between calls; every other argument is a constant.
        if (utilMatch != null) {
            return utilMatch.archetype();
        }

        // ── SELF_UTILITY archetypes ───────────────────────────────────────────
        if (form == SpellSynthesisResult.DeliveryForm.SELF_UTILITY) {
            // Every SELF_UTILITY form returns inside this block, so no element block below ever
            // sees that form. FROST shares CRYSTALLINE_STASIS_AEGIS with the ward block, so
            // changing one leaves the other as it is.
            if (element == SpellSynthesisResult.PrimaryElement.FROST)
                return SpellArchetype.CRYSTALLINE_STASIS_AEGIS;
            if (element == SpellSynthesisResult.PrimaryElement.HOLY)
                return SpellArchetype.INVULNERABILITY_SANCTUM;
            if (element == SpellSynthesisResult.PrimaryElement.VOID)
                return SpellArchetype.NETHER_VOID_ANTIMAGIC_CARAPACE;
            if (element == SpellSynthesisResult.PrimaryElement.LIGHTNING)
                return SpellArchetype.KINETIC_RIPOSTE_REFLECTOR;
            if (element == SpellSynthesisResult.PrimaryElement.BLOOD)
                return SpellArchetype.ABYSSAL_FRENZY_COVENANT;
            if (element == SpellSynthesisResult.PrimaryElement.WIND)
                return SpellArchetype.AERIAL_DISENGAGE_VAULT;
            if (element == SpellSynthesisResult.PrimaryElement.EARTH)
                return SpellArchetype.PETRIFYING_GORGON_GAZE;
            if (element == SpellSynthesisResult.PrimaryElement.ASTRAL)
                return SpellArchetype.VOID_PHASE_STEP;
            // Any element not listed above, including a null element, ends here.
            return SpellArchetype.CHRONO_REVERSAL_STASIS;
        }

        // ── TEAM_BUFF archetypes ──────────────────────────────────────────────
        if (form == SpellSynthesisResult.DeliveryForm.TEAM_BUFF) {
            // Like SELF_UTILITY, every TEAM_BUFF form returns inside this block.
            if (element == SpellSynthesisResult.PrimaryElement.FIRE)
                return SpellArchetype.PRIMAL_HASTE_WARCRY;
            if (element == SpellSynthesisResult.PrimaryElement.LIGHTNING)
                return SpellArchetype.ECHOING_POWER_SURGE;
            if (element == SpellSynthesisResult.PrimaryElement.WIND)
                return SpellArchetype.ZEPHYR_RUSH_WARDRIVE;
            if (element == SpellSynthesisResult.PrimaryElement.HOLY)
                return SpellArchetype.PURIFYING_AURORA_BURST;
            if (element == SpellSynthesisResult.PrimaryElement.ASTRAL)
                return SpellArchetype.ABYSSAL_BLACKOUT_VEIL;
            return SpellArchetype.TEMPORAL_REVIVAL_SIGIL;
        }

        // ── Defensive Ward archetypes ─────────────────────────────────────────
        if (form == SpellSynthesisResult.DeliveryForm.DEFENSIVE_WARD ||
                form == SpellSynthesisResult.DeliveryForm.PROTECTIVE_WARD) {
            // Both ward forms always return inside this block. Any ward check in the element
            // blocks below is therefore never reached for these two forms.
            if (element == SpellSynthesisResult.PrimaryElement.EARTH)
                return SpellArchetype.RETRIBUTION_SPIKES_AURA;
            if (element == SpellSynthesisResult.PrimaryElement.FROST)
                return SpellArchetype.CRYSTALLINE_STASIS_AEGIS;
            if (element == SpellSynthesisResult.PrimaryElement.LIGHTNING)
                return SpellArchetype.MAGNETIC_REPULSION_SPHERE;
            if (element == SpellSynthesisResult.PrimaryElement.HOLY)
                return SpellArchetype.AURA_OF_MARTYRDOM;
            if (element == SpellSynthesisResult.PrimaryElement.ASTRAL)
                return SpellArchetype.ASTRAL_ABSORPTION_WARD;
            if (element == SpellSynthesisResult.PrimaryElement.WIND)
                return SpellArchetype.AERO_BULWARK_DEFLECTOR;
            // Any element not listed above, including FIRE, VOID and null, ends here.
            return SpellArchetype.SOUL_BEACON_TETHER;
        }

        // ── Lingering Cloud archetypes ────────────────────────────────────────
        if (form == SpellSynthesisResult.DeliveryForm.LINGERING_CLOUD) {
            // Unlike the blocks above, this one does not always return. Elements not listed fall
            // through to the element blocks with the form still LINGERING_CLOUD. For example, FIRE
            // with LINGERING_CLOUD reaches the Fire block and gets its default, HELLFIRE_METEOR.
            if (element == SpellSynthesisResult.PrimaryElement.BLIGHT ||
                    element == SpellSynthesisResult.PrimaryElement.VOID)
                return SpellArchetype.FRAILTY_CURSE_MIASMA;
            // Only LIGHTNING is checked here, not TESLA. TESLA with LINGERING_CLOUD falls through
            // to the Lightning block and gets BALL_LIGHTNING_ORBITER.
            if (element == SpellSynthesisResult.PrimaryElement.LIGHTNING)
                return SpellArchetype.ARCANE_SILENCE_SIGIL;
            if (element == SpellSynthesisResult.PrimaryElement.WATER ||
                    element == SpellSynthesisResult.PrimaryElement.HOLY)
                return SpellArchetype.SACRED_FONT_OF_LIFE;
        }

        // ── Lightning ─────────────────────────────────────────────────────────
        if (element == SpellSynthesisResult.PrimaryElement.LIGHTNING ||
                element == SpellSynthesisResult.PrimaryElement.TESLA) {
            // From here on, each element block ends with a default return. The first block whose
            // element matches decides the result, and later blocks are never consulted.
            if (form == SpellSynthesisResult.DeliveryForm.PROJECTILE ||
                    form == SpellSynthesisResult.DeliveryForm.BOLT)
                return SpellArchetype.BALL_LIGHTNING_ORBITER;
            if (form == SpellSynthesisResult.DeliveryForm.BLAST)
                return SpellArchetype.TESLA_COIL_CONDUIT;
            if (form == SpellSynthesisResult.DeliveryForm.STORM)
                return SpellArchetype.THUNDERHEAD_STRIKE;
            if (form == SpellSynthesisResult.DeliveryForm.NOVA ||
                    form == SpellSynthesisResult.DeliveryForm.NOVA_AREA)
                return SpellArchetype.IONIC_REPULSION_NOVA;
            if (form == SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA ||
                    form == SpellSynthesisResult.DeliveryForm.PROTECTIVE_WARD ||
                    form == SpellSynthesisResult.DeliveryForm.DEFENSIVE_WARD ||
                    form == SpellSynthesisResult.DeliveryForm.WAVE)
                return SpellArchetype.LIGHTNING_ROD_AEGIS;
            if (form == SpellSynthesisResult.DeliveryForm.LANCE ||
                    form == SpellSynthesisResult.DeliveryForm.PIERCING_BEAM)
                return SpellArchetype.PRISMATIC_BEAM_OF_ANCIENTS;
            // This covers the forms not listed above, such as VORTEX, SINGULARITY and TESLA with
            // LINGERING_CLOUD.
            return SpellArchetype.BALL_LIGHTNING_ORBITER;
        }

        // ── Fire ──────────────────────────────────────────────────────────────
        if (element == SpellSynthesisResult.PrimaryElement.FIRE ||
                element == SpellSynthesisResult.PrimaryElement.PLASMA ||
                element == SpellSynthesisResult.PrimaryElement.MAGMA ||
                element == SpellSynthesisResult.PrimaryElement.SUPERNOVA) {
            if (form == SpellSynthesisResult.DeliveryForm.NOVA ||
                    form == SpellSynthesisResult.DeliveryForm.NOVA_AREA)
                return SpellArchetype.SOLAR_SUPERNOVA;
            if (form == SpellSynthesisResult.DeliveryForm.STORM)
                return SpellArchetype.HELLFIRE_METEOR;
            if (form == SpellSynthesisResult.DeliveryForm.BLAST)
                return SpellArchetype.PYROCLASTIC_FISSURE;
            if (form == SpellSynthesisResult.DeliveryForm.VORTEX ||
                    form == SpellSynthesisResult.DeliveryForm.SINGULARITY)
                return SpellArchetype.SOLAR_FLAME_WHIRL;
            if (form == SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA ||
                    form == SpellSynthesisResult.DeliveryForm.PROTECTIVE_WARD ||
                    form == SpellSynthesisResult.DeliveryForm.DEFENSIVE_WARD ||
                    form == SpellSynthesisResult.DeliveryForm.WAVE)
                return SpellArchetype.PHOENIX_CORONA;
            // This covers PROJECTILE, BOLT, LANCE, PIERCING_BEAM and LINGERING_CLOUD for the
            // fire-family elements.
            return SpellArchetype.HELLFIRE_METEOR;
        }

        // ── Ice ───────────────────────────────────────────────────────────────
        if (element == SpellSynthesisResult.PrimaryElement.FROST ||
                element == SpellSynthesisResult.PrimaryElement.ICE_LANCE) {
            if (form == SpellSynthesisResult.DeliveryForm.BLAST)
                return SpellArchetype.PERMAFROST_GLACIER;
            if (form == SpellSynthesisResult.DeliveryForm.VORTEX ||
                    form == SpellSynthesisResult.DeliveryForm.SINGULARITY)
                return SpellArchetype.BLIZZARD_MAELSTROM;
            if (form == SpellSynthesisResult.DeliveryForm.LANCE ||
                    form == SpellSynthesisResult.DeliveryForm.PIERCING_BEAM)
                return SpellArchetype.ABSOLUTE_ZERO_LANCE;
            if (form == SpellSynthesisResult.DeliveryForm.NOVA ||
                    form == SpellSynthesisResult.DeliveryForm.NOVA_AREA)
                return SpellArchetype.FROSTFIRE_CASCADE;
            if (form == SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA ||
                    form == SpellSynthesisResult.DeliveryForm.PROTECTIVE_WARD ||
                    form == SpellSynthesisResult.DeliveryForm.DEFENSIVE_WARD ||
                    form == SpellSynthesisResult.DeliveryForm.WAVE)
                return SpellArchetype.GLACIAL_MIRROR_AEGIS;
            // ICE_LANCE and FROST share every mapping here. FROST with a ward form never gets
            // here, because the ward block returns first.
            return SpellArchetype.ABSOLUTE_ZERO_LANCE;
        }

        // ── Earth ─────────────────────────────────────────────────────────────
        if (element == SpellSynthesisResult.PrimaryElement.EARTH) {
            if (form == SpellSynthesisResult.DeliveryForm.PROJECTILE ||
                    form == SpellSynthesisResult.DeliveryForm.BOLT)
                return SpellArchetype.SEISMIC_STONE_JAVELIN;
            if (form == SpellSynthesisResult.DeliveryForm.BLAST)
                return SpellArchetype.GRAVITATIONAL_ANCHOR_MINE;
            if (form == SpellSynthesisResult.DeliveryForm.NOVA ||
                    form == SpellSynthesisResult.DeliveryForm.NOVA_AREA)
                return SpellArchetype.TECTONIC_EARTHQUAKE;
            if (form == SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA ||
                    form == SpellSynthesisResult.DeliveryForm.WAVE)
                return SpellArchetype.CRYSTALLINE_CARAPACE;
            if (form == SpellSynthesisResult.DeliveryForm.PROTECTIVE_WARD ||
                    form == SpellSynthesisResult.DeliveryForm.DEFENSIVE_WARD ||
                    form == SpellSynthesisResult.DeliveryForm.SELF_UTILITY)
                return SpellArchetype.OBSIDIAN_BARRICADE;
            // For SELF_UTILITY or a ward form, EARTH has already returned in the blocks above.
            return SpellArchetype.SEISMIC_STONE_JAVELIN;
        }

        // ── Water ─────────────────────────────────────────────────────────────
        if (element == SpellSynthesisResult.PrimaryElement.WATER) {
            if (form == SpellSynthesisResult.DeliveryForm.PROJECTILE ||
                    form == SpellSynthesisResult.DeliveryForm.BOLT)
                return SpellArchetype.TIDAL_SURGE_WAVE;
            if (form == SpellSynthesisResult.DeliveryForm.LANCE ||
                    form == SpellSynthesisResult.DeliveryForm.PIERCING_BEAM)
                return SpellArchetype.PRESSURIZED_HYDRO_CANNON;
            if (form == SpellSynthesisResult.DeliveryForm.VORTEX ||
                    form == SpellSynthesisResult.DeliveryForm.SINGULARITY)
                return SpellArchetype.ABYSSAL_WHIRLPOOL;
            if (form == SpellSynthesisResult.DeliveryForm.PROTECTIVE_WARD ||
                    form == SpellSynthesisResult.DeliveryForm.DEFENSIVE_WARD ||
                    form == SpellSynthesisResult.DeliveryForm.LINGERING_CLOUD)
                return SpellArchetype.HEALING_SPRING_SANCTUARY;
            if (form == SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA ||
                    form == SpellSynthesisResult.DeliveryForm.WAVE)
                return SpellArchetype.OCEANIC_CONDUIT_AEGIS;
            // WATER with LINGERING_CLOUD has already returned SACRED_FONT_OF_LIFE in the cloud
            // block.
            return SpellArchetype.TIDAL_SURGE_WAVE;
        }

        // ── Wind ──────────────────────────────────────────────────────────────
        if (element == SpellSynthesisResult.PrimaryElement.WIND) {
            if (form == SpellSynthesisResult.DeliveryForm.PROJECTILE ||
                    form == SpellSynthesisResult.DeliveryForm.BOLT)
                return SpellArchetype.AERO_SLASH_BARRAGE;
            if (form == SpellSynthesisResult.DeliveryForm.BLAST)
                return SpellArchetype.VACUUM_IMPLOSION_MINE;
            if (form == SpellSynthesisResult.DeliveryForm.VORTEX ||
                    form == SpellSynthesisResult.DeliveryForm.SINGULARITY)
                return SpellArchetype.TYPHOON_CYCLONE;
            if (form == SpellSynthesisResult.DeliveryForm.NOVA ||
                    form == SpellSynthesisResult.DeliveryForm.NOVA_AREA)
                return SpellArchetype.ZEPHYR_DASH_NOVA;
            if (form == SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA ||
                    form == SpellSynthesisResult.DeliveryForm.WAVE)
                return SpellArchetype.SKY_WALKER_AEGIS;
            return SpellArchetype.AERO_SLASH_BARRAGE;
        }

        // ── Blood ─────────────────────────────────────────────────────────────
        if (element == SpellSynthesisResult.PrimaryElement.ACID ||
                element == SpellSynthesisResult.PrimaryElement.BLIGHT ||
                element == SpellSynthesisResult.PrimaryElement.BLOOD) {
            // BLIGHT with LINGERING_CLOUD has already returned FRAILTY_CURSE_MIASMA. ACID and
            // BLOOD with that form fall to WITHERING_DEATH_NOVA below.
            if (form == SpellSynthesisResult.DeliveryForm.BLAST)
                return SpellArchetype.CORPSE_DETONATION;
            if (form == SpellSynthesisResult.DeliveryForm.STORM)
                return SpellArchetype.EPIDEMIC_MIASMA;
            if (form == SpellSynthesisResult.DeliveryForm.LANCE ||
                    form == SpellSynthesisResult.DeliveryForm.PIERCING_BEAM)
                return SpellArchetype.LEECHING_BLOOD_TETHER;
            if (form == SpellSynthesisResult.DeliveryForm.NOVA ||
                    form == SpellSynthesisResult.DeliveryForm.NOVA_AREA)
                return SpellArchetype.WITHERING_DEATH_NOVA;
            if (form == SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA ||
                    form == SpellSynthesisResult.DeliveryForm.WAVE)
                return SpellArchetype.SOUL_HARVEST_AEGIS;
            return SpellArchetype.WITHERING_DEATH_NOVA;
        }

        // ── Void / Astral ─────────────────────────────────────────────────────
        if (element == SpellSynthesisResult.PrimaryElement.VOID ||
                element == SpellSynthesisResult.PrimaryElement.ASTRAL ||
                element == SpellSynthesisResult.PrimaryElement.ECLIPSE) {
            // VOID with LINGERING_CLOUD has already returned FRAILTY_CURSE_MIASMA. ASTRAL and
            // ECLIPSE with that form come here and take the default.
            if (form == SpellSynthesisResult.DeliveryForm.PROJECTILE ||
                    form == SpellSynthesisResult.DeliveryForm.BOLT)
                return SpellArchetype.COSMIC_RIFT_DISC;
            if (form == SpellSynthesisResult.DeliveryForm.SINGULARITY ||
                    form == SpellSynthesisResult.DeliveryForm.VORTEX)
                return SpellArchetype.EVENT_HORIZON_SINGULARITY;
            if (form == SpellSynthesisResult.DeliveryForm.STORM)
                return SpellArchetype.SUPERMASSIVE_STARFALL;
            if (form == SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA ||
                    form == SpellSynthesisResult.DeliveryForm.WAVE)
                return SpellArchetype.ASTRAL_PROJECTION_AEGIS;
            if (form == SpellSynthesisResult.DeliveryForm.BLAST)
                return SpellArchetype.STASIS_TEMPORAL_MINE;
            return SpellArchetype.EVENT_HORIZON_SINGULARITY;
        }

        // ── Holy / Soul ───────────────────────────────────────────────────────
        if (element == SpellSynthesisResult.PrimaryElement.HOLY ||
                element == SpellSynthesisResult.PrimaryElement.SOUL) {
            // HOLY with LINGERING_CLOUD has already returned SACRED_FONT_OF_LIFE, so only SOUL
            // reaches the cloud check below.
            if (form == SpellSynthesisResult.DeliveryForm.NOVA ||
                    form == SpellSynthesisResult.DeliveryForm.NOVA_AREA)
                return SpellArchetype.SERAPHIC_HEAVEN_NOVA;
            if (form == SpellSynthesisResult.DeliveryForm.PROTECTIVE_WARD ||
                    form == SpellSynthesisResult.DeliveryForm.DEFENSIVE_WARD ||
                    form == SpellSynthesisResult.DeliveryForm.LINGERING_CLOUD)
                return SpellArchetype.SANCTIFIED_GROUND_SANCTUARY;
            if (form == SpellSynthesisResult.DeliveryForm.LANCE ||
                    form == SpellSynthesisResult.DeliveryForm.PIERCING_BEAM)
                return SpellArchetype.JUDGEMENT_SOLAR_BEAM;
            if (form == SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA ||
                    form == SpellSynthesisResult.DeliveryForm.WAVE)
                return SpellArchetype.ARCHANGEL_VALOR_AEGIS;
            if (form == SpellSynthesisResult.DeliveryForm.BLAST)
                return SpellArchetype.DIVINE_INTERVENTION_SIGIL;
            return SpellArchetype.SERAPHIC_HEAVEN_NOVA;
        }

        // ── Time / Arcane ─────────────────────────────────────────────────────
        if (element == SpellSynthesisResult.PrimaryElement.TIME ||
                hasChrono ||
                element == SpellSynthesisResult.PrimaryElement.ARCANE) {
            // This block is entered either by element or by a chrono rune. Because it comes after
            // every element block, a chrono rune only changes the result for elements none of
            // those blocks handle.
            if (form == SpellSynthesisResult.DeliveryForm.VORTEX ||
                    form == SpellSynthesisResult.DeliveryForm.SINGULARITY)
                return SpellArchetype.TIME_STOP_DISTORTION;
            if (form == SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA ||
                    form == SpellSynthesisResult.DeliveryForm.PROTECTIVE_WARD ||
                    form == SpellSynthesisResult.DeliveryForm.DEFENSIVE_WARD ||
                    form == SpellSynthesisResult.DeliveryForm.WAVE)
                return SpellArchetype.CHRONO_REWIND_BEACON;
            if (form == SpellSynthesisResult.DeliveryForm.BLAST)
                return SpellArchetype.TRANSMUTATION_SIGIL;
            if (form == SpellSynthesisResult.DeliveryForm.NOVA ||
                    form == SpellSynthesisResult.DeliveryForm.NOVA_AREA)
                return SpellArchetype.VERDANT_GROWTH_BLOOM;
            // Unlike most element blocks, PROJECTILE and BOLT here map to the same beam as LANCE.
            if (form == SpellSynthesisResult.DeliveryForm.LANCE ||
                    form == SpellSynthesisResult.DeliveryForm.PIERCING_BEAM ||
                    form == SpellSynthesisResult.DeliveryForm.PROJECTILE ||
                    form == SpellSynthesisResult.DeliveryForm.BOLT)
                return SpellArchetype.PRISMATIC_BEAM_OF_ANCIENTS;
            return SpellArchetype.TIME_STOP_DISTORTION;
        }

        // ── Generic fallback by form ──────────────────────────────────────────
        return switch (form) {
            // This switch is reached only when no element block matched and the runes hold no
            // chrono rune. A null form throws NullPointerException at this switch, although every
            // earlier comparison accepts null.
            case NOVA, NOVA_AREA -> SpellArchetype.SERAPHIC_HEAVEN_NOVA;
            case BLAST -> SpellArchetype.PYROCLASTIC_FISSURE;
            case STORM -> SpellArchetype.THUNDERHEAD_STRIKE;
            case VORTEX, SINGULARITY -> SpellArchetype.EVENT_HORIZON_SINGULARITY;
            case LANCE, PIERCING_BEAM -> SpellArchetype.PRISMATIC_BEAM_OF_ANCIENTS;
            case PERSISTENT_AURA, WAVE -> SpellArchetype.ARCHANGEL_VALOR_AEGIS;
            case PROTECTIVE_WARD, DEFENSIVE_WARD, LINGERING_CLOUD -> SpellArchetype.HEALING_SPRING_SANCTUARY;
            // This covers PROJECTILE, BOLT and any form not named above. SELF_UTILITY and
            // TEAM_BUFF never get here, because their blocks always return.
            default -> SpellArchetype.BALL_LIGHTNING_ORBITER;
        };
    }

}
