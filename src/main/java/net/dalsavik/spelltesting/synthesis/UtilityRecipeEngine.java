/*
 * Maps the runes and items placed in a crafting grid to one fixed spell archetype, with its
 * delivery form, element, category, duration in ticks, effect text and radius. findMatch first
 * scans the grid inventory into a set of items and a set of gem catalysts. It then tests a fixed
 * list of rune conditions in source order and returns the record of the first one that holds, or
 * null if none does. Some conditions need only three runes, while others need a fourth rune or
 * three runes plus an extra condition from the grid items, catalysts, center keystone or loop
 * geometry. The two private helpers do the membership tests, and no state is kept between calls.
 */
package net.dalsavik.spelltesting.synthesis;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.dalsavik.spelltesting.rune.RuneType;
import net.minecraft.class_1263;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * Holds only static members, so calls share no state and the order of the checks inside findMatch
 * is the only thing that decides between overlapping recipes.
 */
public class UtilityRecipeEngine {

    /**
     * Immutable bundle of constants for one recipe. durationTicks counts game ticks, so at
     * Minecraft's 20 ticks per second the 70 used for the orbital beam is 70 / 20 = 3.5 s, which
     * agrees with its "3.5s Channel" text. A radius of 0f is used by several recipes whose form is
     * SELF_UTILITY, DEFENSIVE_WARD, BLAST or PERSISTENT_AURA.
     */
    public record UtilityRecipeMatch(
            ArchetypeRegistry.SpellArchetype archetype,
            SpellSynthesisResult.DeliveryForm form,
            SpellSynthesisResult.PrimaryElement element,
            SpellSynthesisResult.SpellCategory category,
            int durationTicks,
            String buffMagnitudeDesc,
            float utilityRadius
    ) {}

    /**
     * Returns a new record for the first satisfied condition, or null. Rune presence is tested
     * with List.contains, so the order of runes and repeated runes make no difference, and extra
     * runes beyond a recipe's set never block it. A list can satisfy several recipes at once, and
     * only the earliest one in this method is returned.
     */
    public static UtilityRecipeMatch findMatch(class_1263 gridInv, int totalSlots, int gridSize, int centerSlot, List<RuneType> runes, Map<Integer, RuneType> gridSlotRunes, RunicSynergy.CenterKeystone keystone, MatrixGeometryAnalyzer.GeometryAnalysis geo, boolean hasConduitLoop, boolean isPersistentAura) {
        // Guards hasAll, which calls contains on the list and would throw on null. An empty list
        // returns null right away instead of running every check to no effect.
        if (runes == null || runes.isEmpty()) return null;

        // The set only records whether an item is present, so two stacks of the same item count
        // once.
        Set<class_1792> gridItems = new HashSet<>();
        // Filled from the same stacks as gridItems. It stays empty when no stack yields a
        // catalyst, and then every catalysts.contains test below is false.
        Set<GemCatalyst> catalysts = new HashSet<>();
        // A null inventory leaves both sets empty. Then only pure rune sets, the keystone or the
        // loop geometry can select a recipe.
        if (gridInv != null) {
            // Stops at the smaller of totalSlots and method_5439(). For example, totalSlots 9 with
            // method_5439() returning 5 scans slots 0 to 4, so neither bound can push the index
            // past the other.
            for (int i = 0; i < totalSlots && i < gridInv.method_5439(); i++) {
                class_1799 stack = gridInv.method_5438(i);
                // Stacks for which method_7960() is true add nothing to either set.
                if (!stack.method_7960()) {
                    gridItems.add(stack.method_7909());
                    // Every stack also added to gridItems is offered to GemCatalyst.getCatalyst,
                    // and only a non-null result is kept.
                    GemCatalyst cat = GemCatalyst.getCatalyst(stack);
                    if (cat != null) catalysts.add(cat);
                }
            }
        }

        // Checks run in priority order; the first matching recipe wins.

        // --- DOOMSDAY JUDGEMENT CALL: X+M+V+Z, or X+M+V with catalyst item or Meteor keystone ---
        if (hasAll(runes, RuneType.RUNE_X, RuneType.RUNE_M, RuneType.RUNE_V, RuneType.RUNE_Z) || (hasAll(runes, RuneType.RUNE_X, RuneType.RUNE_M, RuneType.RUNE_V) && (hasAnyItem(gridItems, class_1802.field_8137) || keystone == RunicSynergy.CenterKeystone.METEOR_STARFALL))) {
            // Checked first, so it wins over every other recipe it overlaps. For example, X, M, V,
            // Z and E together also satisfy the four-rune Twin Rift set, but they return this. The
            // keystone is compared with ==, so a null keystone simply fails that alternative.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.DOOMSDAY_JUDGEMENT_CALL, SpellSynthesisResult.DeliveryForm.BLAST, SpellSynthesisResult.PrimaryElement.ASTRAL, SpellSynthesisResult.SpellCategory.COMBAT_DAMAGE, 70, "3.5s Channel: Orbital Beam on ALL in 64m (45 Dmg)", 64f);
        }
        // --- TECTONIC RUPTURE QUAKE: F+D+E+W, or F+D+E with catalyst ---
        if (hasAll(runes, RuneType.RUNE_F, RuneType.RUNE_D, RuneType.RUNE_E, RuneType.RUNE_W) || (hasAll(runes, RuneType.RUNE_F, RuneType.RUNE_D, RuneType.RUNE_E) && (hasAnyItem(gridItems, class_1802.field_8782, class_1802.field_28042) || catalysts.contains(GemCatalyst.SPELL_CASCADE) || catalysts.contains(GemCatalyst.CONCENTRATED_DENSITY)))) {
            // With only F, D and E, either of two grid items or either of two gem catalysts
            // completes the recipe. F, D, E and P without W or a catalyst fall through to the
            // bone-cage check further down.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.TECTONIC_RUPTURE_QUAKE, SpellSynthesisResult.DeliveryForm.NOVA, SpellSynthesisResult.PrimaryElement.EARTH, SpellSynthesisResult.SpellCategory.WARRIOR_SEISMIC_SLAM, 50, "20m Slam (35 Dmg, 2.5s Stun) + Echo Waves", 20f);
        }
        // --- ABYSSAL BLACKOUT VEIL: M+A+O+E, or M+A+O with catalyst ---
        if (hasAll(runes, RuneType.RUNE_M, RuneType.RUNE_A, RuneType.RUNE_O, RuneType.RUNE_E) || (hasAll(runes, RuneType.RUNE_M, RuneType.RUNE_A, RuneType.RUNE_O) && (hasAnyItem(gridItems, class_1802.field_37523, class_1802.field_37525, class_1802.field_38746) || catalysts.contains(GemCatalyst.VOID_SINGULARITY)))) {
            // M, A and O without E or a catalyst fall through. If Q is also present, that reaches
            // the void-step recipe near the end. VOID_SINGULARITY also unlocks the singularity
            // recipe below, so M, A, O, S and D with that catalyst return this one because it
            // comes first.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.ABYSSAL_BLACKOUT_VEIL, SpellSynthesisResult.DeliveryForm.TEAM_BUFF, SpellSynthesisResult.PrimaryElement.ASTRAL, SpellSynthesisResult.SpellCategory.MAGE_MASS_INVISIBILITY, 200, "48m Eclipse: Blinds Mobs, Night Vision, +25% Crit", 48f);
        }
        // --- CHRONO REVERSAL STASIS: Z+Q+M with catalyst item, Chrono keystone or a conduit/laminar loop ---
        if (hasAll(runes, RuneType.RUNE_Z, RuneType.RUNE_Q, RuneType.RUNE_M) && (hasAnyItem(gridItems, class_1802.field_8557) || keystone == RunicSynergy.CenterKeystone.CHRONO_DISTORTION || hasConduitLoop || (geo != null && geo.isLaminarLoop))) {
            // Has no four-rune form; Z, Q and M always need one of four extra triggers. The
            // geometry flag is read only when geo is non-null. Without a trigger, Z, Q, M and C
            // fall through to the echoing surge, and Z, Q, M and E fall through to the stasis
            // bubble.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.CHRONO_REVERSAL_STASIS, SpellSynthesisResult.DeliveryForm.SELF_UTILITY, SpellSynthesisResult.PrimaryElement.ARCANE, SpellSynthesisResult.SpellCategory.UTILITY_TIME_DILATION, 100, "Rewinds Position/HP 5s, Cleanses, 50 Dmg Burst", 8f);
        }
        // --- PRIMORDIAL BLAST CATACLYSM: H+B+F+E, or H+B+F with catalyst ---
        if (hasAll(runes, RuneType.RUNE_H, RuneType.RUNE_B, RuneType.RUNE_F, RuneType.RUNE_E) || (hasAll(runes, RuneType.RUNE_H, RuneType.RUNE_B, RuneType.RUNE_F) && (hasAnyItem(gridItems, class_1802.field_8187, class_1802.field_8354, class_1802.field_8814) || catalysts.contains(GemCatalyst.RUBY_COMBUSTION)))) {
            // field_8814 also appears in the haste warcry's item list. One such item can therefore
            // complete either recipe, and if H, B, F, S and C are all present this earlier check
            // wins.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.PRIMORDIAL_BLAST_CATACLYSM, SpellSynthesisResult.DeliveryForm.STORM, SpellSynthesisResult.PrimaryElement.FIRE, SpellSynthesisResult.SpellCategory.MAGE_PYROBLAST, 200, "24m Cataclysm: Erupts Magma Geysers (25 Dmg)", 24f);
        }
        // --- GLACIAL AGE CRYOFREEZE: K+N+E+D, or K+N+E with catalyst ---
        if (hasAll(runes, RuneType.RUNE_K, RuneType.RUNE_N, RuneType.RUNE_E, RuneType.RUNE_D) || (hasAll(runes, RuneType.RUNE_K, RuneType.RUNE_N, RuneType.RUNE_E) && (hasAnyItem(gridItems, class_1802.field_8178, class_1802.field_8081) || catalysts.contains(GemCatalyst.SAPPHIRE_GLACIAL)))) {
            // K, N, E and D together with X would also meet the flash-burst set checked much
            // later. This earlier return takes precedence.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.GLACIAL_AGE_CRYOFREEZE, SpellSynthesisResult.DeliveryForm.NOVA, SpellSynthesisResult.PrimaryElement.FROST, SpellSynthesisResult.SpellCategory.MAGE_GLACIAL_COMET, 80, "22m Nova: Freezes Water, Solid Ice Blocks (4s)", 22f);
        }
        // --- SUPERNOVA EVENT SINGULARITY: M+S+D+E, or M+S+D with catalyst or Singularity keystone ---
        if (hasAll(runes, RuneType.RUNE_M, RuneType.RUNE_S, RuneType.RUNE_D, RuneType.RUNE_E) || (hasAll(runes, RuneType.RUNE_M, RuneType.RUNE_S, RuneType.RUNE_D) && (hasAnyItem(gridItems, class_1802.field_8449) || keystone == RunicSynergy.CenterKeystone.SINGULARITY_BLACK_HOLE || catalysts.contains(GemCatalyst.VOID_SINGULARITY)))) {
            // Shares field_8449 with the portal recipe's item list. M, S, D, V and Z with that
            // item therefore return this and not the portal.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.SUPERNOVA_EVENT_SINGULARITY, SpellSynthesisResult.DeliveryForm.VORTEX, SpellSynthesisResult.PrimaryElement.ASTRAL, SpellSynthesisResult.SpellCategory.MAGE_ARCANE_SINGULARITY, 120, "16m Vortex (0.95 Suction, Silence), 50 Dmg Nova", 16f);
        }
        // --- PRIMAL HASTE WARCRY: H+S+C+E, or H+S+C with catalyst ---
        if (hasAll(runes, RuneType.RUNE_H, RuneType.RUNE_S, RuneType.RUNE_C, RuneType.RUNE_E) || (hasAll(runes, RuneType.RUNE_H, RuneType.RUNE_S, RuneType.RUNE_C) && (hasAnyItem(gridItems, class_1802.field_8894, class_1802.field_8183, class_1802.field_8814) || catalysts.contains(GemCatalyst.SWIFT_VELOCITY)))) {
            // 600 ticks is the longest duration in the table, which is 30 s at 20 ticks per
            // second. Its catalyst is SWIFT_VELOCITY, and field_8814 is shared with the magma
            // recipe above.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.PRIMAL_HASTE_WARCRY, SpellSynthesisResult.DeliveryForm.TEAM_BUFF, SpellSynthesisResult.PrimaryElement.FIRE, SpellSynthesisResult.SpellCategory.TEAM_BLOODLUST_SURGE, 600, "+40% Attack Speed, +30% Move Speed", 16f);
        }
        // --- CELESTIAL AVATAR ASCENSION: Y+X+Z ---
        if (hasAll(runes, RuneType.RUNE_Y, RuneType.RUNE_X, RuneType.RUNE_Z)) {
            // Needs no extra condition, so any list with Y, X and Z stops here. Y, X, Z and D
            // reach neither the radiant brand nor the golden stasis recipe, and Y, L, Z and X
            // never reach the absorption ward.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.CELESTIAL_AVATAR_ASCENSION, SpellSynthesisResult.DeliveryForm.SELF_UTILITY, SpellSynthesisResult.PrimaryElement.ASTRAL, SpellSynthesisResult.SpellCategory.COMBAT_DAMAGE, 400, "Stellar Form: +40% Res, 18 True Dmg", 0f);
        }
        // --- RETRIBUTION SPIKES AURA: F+L+B ---
        if (hasAll(runes, RuneType.RUNE_F, RuneType.RUNE_L, RuneType.RUNE_B)) {
            // Unconditional. 480 ticks is 24 s, and the 0f radius means no area value is carried
            // for this aura.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.RETRIBUTION_SPIKES_AURA, SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA, SpellSynthesisResult.PrimaryElement.EARTH, SpellSynthesisResult.SpellCategory.DEFENSIVE_WARD, 480, "65% Dmg Reflection + Fractured Bleed", 0f);
        }
        // --- SOLAR CAUTERIZE BRAND: H+X+D ---
        if (hasAll(runes, RuneType.RUNE_H, RuneType.RUNE_X, RuneType.RUNE_D)) {
            // Comes before the flash-burst check, so H, X, D and K return this even though K, X
            // and D alone would match that later recipe.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.SOLAR_CAUTERIZE_BRAND, SpellSynthesisResult.DeliveryForm.BLAST, SpellSynthesisResult.PrimaryElement.FIRE, SpellSynthesisResult.SpellCategory.COMBAT_DAMAGE, 200, "80 Fire DOT, -65% Healing (Mortal Wounds)", 0f);
        }
        // --- ECHOING POWER SURGE: C+Z+Q ---
        if (hasAll(runes, RuneType.RUNE_C, RuneType.RUNE_Z, RuneType.RUNE_Q)) {
            // Precedes three overlapping sets. C, Z, Q and L return this and not the silence sigil
            // or the riposte reflector, and C, Z, Q and E return this and not the stasis bubble.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.ECHOING_POWER_SURGE, SpellSynthesisResult.DeliveryForm.TEAM_BUFF, SpellSynthesisResult.PrimaryElement.LIGHTNING, SpellSynthesisResult.SpellCategory.TEAM_MANA_FONT, 300, "+20% Cast Haste, -25% Cost, Echo Arcs", 18f);
        }
        // --- TEMPEST WINDFURY SHROUD: S+L+C ---
        if (hasAll(runes, RuneType.RUNE_S, RuneType.RUNE_L, RuneType.RUNE_C)) {
            // S, L and C shadow the later S+E+L and S+L+V checks. For example, S, L, C and E yield
            // this recipe and not the zephyr rush.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.TEMPEST_WINDFURY_SHROUD, SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA, SpellSynthesisResult.PrimaryElement.WIND, SpellSynthesisResult.SpellCategory.TEAM_WARCRY_BANNER, 500, "30% Bonus Flurry Strike + 10 Energy/Rage", 10f);
        }
        // --- ABYSSAL FRENZY COVENANT: G+O+Z ---
        if (hasAll(runes, RuneType.RUNE_G, RuneType.RUNE_O, RuneType.RUNE_Z)) {
            // Comes before the G+A+Z hex, so a list holding both O and A with G and Z returns
            // this.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.ABYSSAL_FRENZY_COVENANT, SpellSynthesisResult.DeliveryForm.SELF_UTILITY, SpellSynthesisResult.PrimaryElement.BLOOD, SpellSynthesisResult.SpellCategory.BLOOD_BOIL, 360, "+35% Atk Dmg, +25% Lifesteal, 15% HP Sac", 0f);
        }
        // --- RADIANT RETRIBUTION BRAND: X+Z+D ---
        if (hasAll(runes, RuneType.RUNE_X, RuneType.RUNE_Z, RuneType.RUNE_D)) {
            // X, Z, D and E also satisfy the golden stasis set checked later, but they stop here.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.RADIANT_RETRIBUTION_BRAND, SpellSynthesisResult.DeliveryForm.SELF_UTILITY, SpellSynthesisResult.PrimaryElement.HOLY, SpellSynthesisResult.SpellCategory.PALADIN_HOLY_CONSECRATION, 400, "+25% Crit, +30% Crit Dmg, 25% Armor Bypass", 0f);
        }
        // --- VERDANT CHAIN MENDING: T+C+U+E, or T+C+U with catalyst ---
        if (hasAll(runes, RuneType.RUNE_T, RuneType.RUNE_C, RuneType.RUNE_U, RuneType.RUNE_E) || (hasAll(runes, RuneType.RUNE_T, RuneType.RUNE_C, RuneType.RUNE_U) && (hasAnyItem(gridItems, class_1802.field_8597) || catalysts.contains(GemCatalyst.TOPAZ_TESLA)))) {
            // The only recipe with a duration of 0 ticks. T, C and U without E or a catalyst fall
            // through, and if L is also present they reach the font of life.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.VERDANT_CHAIN_MENDING, SpellSynthesisResult.DeliveryForm.LANCE, SpellSynthesisResult.PrimaryElement.WATER, SpellSynthesisResult.SpellCategory.DIVINE_HEALING, 0, "24 HP Heal, Chains to 3 Allies (18/14/10)", 10f);
        }
        // --- TEMPORAL REVIVAL SIGIL: Z+T+L ---
        if (hasAll(runes, RuneType.RUNE_Z, RuneType.RUNE_T, RuneType.RUNE_L)) {
            // Comes ahead of the hymn, the crystalline aegis and the sanctum. X, T, L, Z and E
            // therefore return this, even though the hymn's four-rune set is present.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.TEMPORAL_REVIVAL_SIGIL, SpellSynthesisResult.DeliveryForm.TEAM_BUFF, SpellSynthesisResult.PrimaryElement.ARCANE, SpellSynthesisResult.SpellCategory.TEAM_COMBAT_REVIVE, 500, "Prevents Death: Revives to 50% HP & MP", 18f);
        }
        // --- PURIFYING AURORA BURST: X+Q+E ---
        if (hasAll(runes, RuneType.RUNE_X, RuneType.RUNE_Q, RuneType.RUNE_E)) {
            // 60 ticks is 3 s, which matches the "3s CC Immunity" text. X, Q, E and Z return this,
            // because the stasis bubble and golden stasis checks come later.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.PURIFYING_AURORA_BURST, SpellSynthesisResult.DeliveryForm.TEAM_BUFF, SpellSynthesisResult.PrimaryElement.HOLY, SpellSynthesisResult.SpellCategory.TEAM_DIVINE_SANCTUARY, 60, "Purges ALL Debuffs/Poisons, 3s CC Immunity", 10f);
        }
        // --- SACRED FONT OF LIFE: T+U+L ---
        if (hasAll(runes, RuneType.RUNE_T, RuneType.RUNE_U, RuneType.RUNE_L)) {
            // 320 ticks is 16 s. Its 6f radius matches the "6m Font" in the text.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.SACRED_FONT_OF_LIFE, SpellSynthesisResult.DeliveryForm.LINGERING_CLOUD, SpellSynthesisResult.PrimaryElement.WATER, SpellSynthesisResult.SpellCategory.DIVINE_HEALING, 320, "6m Font: Restores 6 HP & 5 MP Every 1.5s", 6f);
        }
        // --- SPIRITUAL CONDUIT LINK: T+O+L ---
        if (hasAll(runes, RuneType.RUNE_T, RuneType.RUNE_O, RuneType.RUNE_L)) {
            // T, O and L are checked before the soul-beacon set O+M+L. A list with T, O, L and M
            // returns this.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.SPIRITUAL_CONDUIT_LINK, SpellSynthesisResult.DeliveryForm.TEAM_BUFF, SpellSynthesisResult.PrimaryElement.HOLY, SpellSynthesisResult.SpellCategory.TEAM_SOULBOUND_AEGIS, 300, "Tethers 4 Allies: Equalizes Dmg, 15% DR", 14f);
        }
        // --- AURA OF MARTYRDOM: G+T+X ---
        if (hasAll(runes, RuneType.RUNE_G, RuneType.RUNE_T, RuneType.RUNE_X)) {
            // Comes before the hymn. G, T, X, L and E therefore return this, although they also
            // satisfy the hymn's four-rune set.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.AURA_OF_MARTYRDOM, SpellSynthesisResult.DeliveryForm.DEFENSIVE_WARD, SpellSynthesisResult.PrimaryElement.HOLY, SpellSynthesisResult.SpellCategory.DEFENSIVE_WARD, 240, "Transfers 50% Ally Dmg to Caster (<20% Sever)", 16f);
        }
        // --- CELESTIAL TRANQUILITY HYMN: X+T+L+E, or X+T+L with catalyst ---
        if (hasAll(runes, RuneType.RUNE_X, RuneType.RUNE_T, RuneType.RUNE_L, RuneType.RUNE_E) || (hasAll(runes, RuneType.RUNE_X, RuneType.RUNE_T, RuneType.RUNE_L) && (hasAnyItem(gridItems, class_1802.field_8367, class_1802.field_8463) || catalysts.contains(GemCatalyst.ARCHON_TRANSCENDENCE)))) {
            // Reached only when no earlier check matched. The items and the catalyst listed here
            // are reused as exclusions by the sanctum below.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.CELESTIAL_TRANQUILITY_HYMN, SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA, SpellSynthesisResult.PrimaryElement.HOLY, SpellSynthesisResult.SpellCategory.DIVINE_HEALING, 120, "Channels 6s: Heals 8 HP/s, +40% Armor/Res", 12f);
        }
        // --- CRYSTALLINE STASIS AEGIS: K+L+T ---
        if (hasAll(runes, RuneType.RUNE_K, RuneType.RUNE_L, RuneType.RUNE_T)) {
            // K, L, T and X without E or a catalyst return this, so the sanctum never sees them.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.CRYSTALLINE_STASIS_AEGIS, SpellSynthesisResult.DeliveryForm.SELF_UTILITY, SpellSynthesisResult.PrimaryElement.FROST, SpellSynthesisResult.SpellCategory.DEFENSIVE_WARD, 100, "100% Invulnerability, Heals 20% Max HP", 5f);
        }
        // --- INVULNERABILITY SANCTUM: X+L+T without E or catalyst ---
        if (hasAll(runes, RuneType.RUNE_X, RuneType.RUNE_L, RuneType.RUNE_T) && !runes.contains(RuneType.RUNE_E) && !hasAnyItem(gridItems, class_1802.field_8367, class_1802.field_8463) && !catalysts.contains(GemCatalyst.ARCHON_TRANSCENDENCE)) {
            // The exclusions mirror the hymn's conditions. With X, L and T present, this fires
            // exactly when the hymn check above did not.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.INVULNERABILITY_SANCTUM, SpellSynthesisResult.DeliveryForm.SELF_UTILITY, SpellSynthesisResult.PrimaryElement.HOLY, SpellSynthesisResult.SpellCategory.DEFENSIVE_WARD, 120, "100% Damage & CC Immunity (Divine Shield)", 0f);
        }
        // --- GOLDEN STASIS CASCADE: Z+X+E ---
        if (hasAll(runes, RuneType.RUNE_Z, RuneType.RUNE_X, RuneType.RUNE_E)) {
            // Z, X and E reach here only without Y, D or Q, because each of those completes an
            // earlier recipe that contains X and Z or X and E.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.GOLDEN_STASIS_CASCADE, SpellSynthesisResult.DeliveryForm.BLAST, SpellSynthesisResult.PrimaryElement.ARCANE, SpellSynthesisResult.SpellCategory.DEFENSIVE_WARD, 70, "Golden Stasis: Freezes Units & Missiles", 5f);
        }
        // --- AERO BULWARK DEFLECTOR: S+L+V ---
        if (hasAll(runes, RuneType.RUNE_S, RuneType.RUNE_L, RuneType.RUNE_V)) {
            // S, L and V lose to the tempest shroud when C is also present.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.AERO_BULWARK_DEFLECTOR, SpellSynthesisResult.DeliveryForm.DEFENSIVE_WARD, SpellSynthesisResult.PrimaryElement.WIND, SpellSynthesisResult.SpellCategory.DEFENSIVE_WARD, 160, "6x4m Gale Wall: Blocks All Projectiles", 6f);
        }
        // --- ASTRAL ABSORPTION WARD: Y+L+Z ---
        if (hasAll(runes, RuneType.RUNE_Y, RuneType.RUNE_L, RuneType.RUNE_Z)) {
            // Reachable only when neither X nor T is present as well. Y, L, Z and X stop at the
            // avatar, and Y, L, Z and T stop at the revival sigil.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.ASTRAL_ABSORPTION_WARD, SpellSynthesisResult.DeliveryForm.DEFENSIVE_WARD, SpellSynthesisResult.PrimaryElement.ASTRAL, SpellSynthesisResult.SpellCategory.DEFENSIVE_WARD, 400, "50+ HP Absorption, +20% Move Speed", 0f);
        }
        // --- NETHER VOID ANTIMAGIC CARAPACE: M+L+G ---
        if (hasAll(runes, RuneType.RUNE_M, RuneType.RUNE_L, RuneType.RUNE_G)) {
            // M, L and G come before the soul beacon. O, M, L and G therefore return this.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.NETHER_VOID_ANTIMAGIC_CARAPACE, SpellSynthesisResult.DeliveryForm.SELF_UTILITY, SpellSynthesisResult.PrimaryElement.VOID, SpellSynthesisResult.SpellCategory.DEFENSIVE_WARD, 140, "Absorbs 70 Magic Dmg, 50% MP Siphon", 0f);
        }
        // --- KINETIC RIPOSTE REFLECTOR: C+Q+L ---
        if (hasAll(runes, RuneType.RUNE_C, RuneType.RUNE_Q, RuneType.RUNE_L)) {
            // C, Q and L return here only without Z or S. With Z they stop at the echoing surge,
            // and with S at the tempest shroud.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.KINETIC_RIPOSTE_REFLECTOR, SpellSynthesisResult.DeliveryForm.SELF_UTILITY, SpellSynthesisResult.PrimaryElement.LIGHTNING, SpellSynthesisResult.SpellCategory.DEFENSIVE_WARD, 50, "Parries Strikes, Deflects Missiles, 1.5s Stun Counter", 0f);
        }
        // --- MAGNETIC REPULSION SPHERE: C+L+D ---
        if (hasAll(runes, RuneType.RUNE_C, RuneType.RUNE_L, RuneType.RUNE_D)) {
            // 240 ticks is 12 s. Adding S to C, L and D reaches the tempest shroud first.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.MAGNETIC_REPULSION_SPHERE, SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA, SpellSynthesisResult.PrimaryElement.LIGHTNING, SpellSynthesisResult.SpellCategory.DEFENSIVE_WARD, 240, "5m Repulsion: Knocks Back, 40% Deflection", 5f);
        }
        // --- TRANSMUTATION BEAST CURSE: T+I+M ---
        if (hasAll(runes, RuneType.RUNE_T, RuneType.RUNE_I, RuneType.RUNE_M)) {
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.TRANSMUTATION_BEAST_CURSE, SpellSynthesisResult.DeliveryForm.BLAST, SpellSynthesisResult.PrimaryElement.ARCANE, SpellSynthesisResult.SpellCategory.COMBAT_DAMAGE, 120, "Polymorph into Sheep: Disarmed, -65% Speed", 0f);
        }
        // --- FRAILTY CURSE MIASMA: I+A+G ---
        if (hasAll(runes, RuneType.RUNE_I, RuneType.RUNE_A, RuneType.RUNE_G)) {
            // Its 7f radius matches the "7m Miasma" text, and 240 ticks is 12 s.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.FRAILTY_CURSE_MIASMA, SpellSynthesisResult.DeliveryForm.LINGERING_CLOUD, SpellSynthesisResult.PrimaryElement.BLIGHT, SpellSynthesisResult.SpellCategory.ROGUE_TACTICAL_SMOKE_SCREEN, 240, "7m Miasma: -45% Armor, -30% Resistance", 7f);
        }
        // --- ENFEEBLING WITHER HEX: G+A+Z ---
        if (hasAll(runes, RuneType.RUNE_G, RuneType.RUNE_A, RuneType.RUNE_Z)) {
            // G, A and Z reach here only without O, which would complete the frenzy covenant
            // earlier.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.ENFEEBLING_WITHER_HEX, SpellSynthesisResult.DeliveryForm.BLAST, SpellSynthesisResult.PrimaryElement.VOID, SpellSynthesisResult.SpellCategory.COMBAT_DAMAGE, 120, "-45% Dmg/Spell Power, -35% Atk Spd, -50% Spd", 0f);
        }
        // --- OSSEOUS CAGE TRAP: F+D+P ---
        if (hasAll(runes, RuneType.RUNE_F, RuneType.RUNE_D, RuneType.RUNE_P)) {
            // The only fractional radius in the table, 2.5f. F, D and P lose to the quake when E
            // and either W or a quake catalyst are present.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.OSSEOUS_CAGE_TRAP, SpellSynthesisResult.DeliveryForm.BLAST, SpellSynthesisResult.PrimaryElement.EARTH, SpellSynthesisResult.SpellCategory.DEFENSIVE_WARD, 120, "8 Bone Pillars (35 HP each), Traps Target", 2.5f);
        }
        // --- TEMPORAL STASIS BUBBLE: Z+Q+E ---
        if (hasAll(runes, RuneType.RUNE_Z, RuneType.RUNE_Q, RuneType.RUNE_E)) {
            // 140 ticks is 7 s. This is reached only when no earlier recipe used Z and Q, such as
            // the chrono stasis or the echoing surge.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.TEMPORAL_STASIS_BUBBLE, SpellSynthesisResult.DeliveryForm.VORTEX, SpellSynthesisResult.PrimaryElement.ARCANE, SpellSynthesisResult.SpellCategory.UTILITY_TIME_DILATION, 140, "6m Dome: -85% Animation & Move, -90% Proj", 6f);
        }
        // --- ARCANE SILENCE SIGIL: C+Z+L ---
        if (hasAll(runes, RuneType.RUNE_C, RuneType.RUNE_Z, RuneType.RUNE_L)) {
            // C, Z and L lose to the echoing surge when Q is present and to the tempest shroud
            // when S is present.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.ARCANE_SILENCE_SIGIL, SpellSynthesisResult.DeliveryForm.LINGERING_CLOUD, SpellSynthesisResult.PrimaryElement.LIGHTNING, SpellSynthesisResult.SpellCategory.DEFENSIVE_WARD, 160, "7m Matrix: Mutes Creepers/Spells, Silence", 7f);
        }
        // --- CRYORADIANT FLASH BURST: K+X+D ---
        if (hasAll(runes, RuneType.RUNE_K, RuneType.RUNE_X, RuneType.RUNE_D)) {
            // K, X and D return here only if neither the glacial recipe nor the solar brand
            // matched first.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.CRYORADIANT_FLASH_BURST, SpellSynthesisResult.DeliveryForm.BLAST, SpellSynthesisResult.PrimaryElement.FROST, SpellSynthesisResult.SpellCategory.COMBAT_DAMAGE, 100, "12m Cone: Blindness, Slowness III, 50% Miss", 12f);
        }
        // --- PETRIFYING GORGON GAZE: F+V+J ---
        if (hasAll(runes, RuneType.RUNE_F, RuneType.RUNE_V, RuneType.RUNE_J)) {
            // Its 14f radius matches the "14m Beam" text.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.PETRIFYING_GORGON_GAZE, SpellSynthesisResult.DeliveryForm.LANCE, SpellSynthesisResult.PrimaryElement.EARTH, SpellSynthesisResult.SpellCategory.COMBAT_DAMAGE, 70, "14m Beam: Gazing Enemies Turned to Stone", 14f);
        }
        // --- VOID PHASE STEP: M+A+Q ---
        if (hasAll(runes, RuneType.RUNE_M, RuneType.RUNE_A, RuneType.RUNE_Q)) {
            // M, A and Q reach here only if the blackout veil did not match, which needs O with E
            // or a catalyst.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.VOID_PHASE_STEP, SpellSynthesisResult.DeliveryForm.SELF_UTILITY, SpellSynthesisResult.PrimaryElement.ASTRAL, SpellSynthesisResult.SpellCategory.ROGUE_SHADOWSTEP_STRIKE, 40, "16m Blink Behind Target, 2s Invis, +40% Crit", 16f);
        }
        // --- ABYSSAL CHAIN HARPOON: U+V+Q ---
        if (hasAll(runes, RuneType.RUNE_U, RuneType.RUNE_V, RuneType.RUNE_Q)) {
            // 30 ticks is 1.5 s, which matches the root time in its text. Its 22f radius matches
            // the "22m Hook".
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.ABYSSAL_CHAIN_HARPOON, SpellSynthesisResult.DeliveryForm.LANCE, SpellSynthesisResult.PrimaryElement.WATER, SpellSynthesisResult.SpellCategory.UTILITY_GRAPPLING_HOOK, 30, "22m Hook: 18 Water Dmg, Pulls Target, 1.5s Root", 22f);
        }
        // --- ZEPHYR RUSH WARDRIVE: S+E+L ---
        if (hasAll(runes, RuneType.RUNE_S, RuneType.RUNE_E, RuneType.RUNE_L)) {
            // S, E and L stop at the tempest shroud when C is also present.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.ZEPHYR_RUSH_WARDRIVE, SpellSynthesisResult.DeliveryForm.TEAM_BUFF, SpellSynthesisResult.PrimaryElement.WIND, SpellSynthesisResult.SpellCategory.TEAM_WARCRY_BANNER, 160, "+60% Move Speed (Decaying), Phasing, KB", 18f);
        }
        // --- SOUL BEACON TETHER: O+M+L ---
        if (hasAll(runes, RuneType.RUNE_O, RuneType.RUNE_M, RuneType.RUNE_L)) {
            // Placed after the nether carapace, so G blocks this recipe, as do the T+O+L link and
            // the blackout veil's set.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.SOUL_BEACON_TETHER, SpellSynthesisResult.DeliveryForm.DEFENSIVE_WARD, SpellSynthesisResult.PrimaryElement.ASTRAL, SpellSynthesisResult.SpellCategory.DEFENSIVE_WARD, 280, "16m Lantern: Interacting Ally Dashes + 30 HP", 16f);
        }
        // --- EARTHEN COLOSSEUM LEAP: F+Q+D ---
        if (hasAll(runes, RuneType.RUNE_F, RuneType.RUNE_Q, RuneType.RUNE_D)) {
            // F, Q and D without P or the quake's conditions land here.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.EARTHEN_COLOSSEUM_LEAP, SpellSynthesisResult.DeliveryForm.BLAST, SpellSynthesisResult.PrimaryElement.EARTH, SpellSynthesisResult.SpellCategory.WARRIOR_SEISMIC_SLAM, 100, "15m Leap Slam (28 Dmg), 6m Stone Arena", 6f);
        }
        // --- AERIAL DISENGAGE VAULT: S+Q+A ---
        if (hasAll(runes, RuneType.RUNE_S, RuneType.RUNE_Q, RuneType.RUNE_A)) {
            // S, Q and A return this only when no earlier recipe matched. For example, with M
            // present, the void phase step comes first.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.AERIAL_DISENGAGE_VAULT, SpellSynthesisResult.DeliveryForm.SELF_UTILITY, SpellSynthesisResult.PrimaryElement.WIND, SpellSynthesisResult.SpellCategory.UTILITY_MOBILITY_GUST, 80, "14m Backward Vault, CC Cleanse, 3 Pellets", 14f);
        }
        // --- TWIN RIFT PORTAL WAYPOINT: M+V+Z+E, or M+V+Z with catalyst item ---
        if (hasAll(runes, RuneType.RUNE_M, RuneType.RUNE_V, RuneType.RUNE_Z, RuneType.RUNE_E) || (hasAll(runes, RuneType.RUNE_M, RuneType.RUNE_V, RuneType.RUNE_Z) && hasAnyItem(gridItems, class_1802.field_8449, class_1802.field_8251))) {
            // Checked last, so X with M, V and Z always yields the orbital beam instead. Unlike
            // most conditional recipes, its three-rune form accepts only grid items, not a gem
            // catalyst or a keystone.
            return new UtilityRecipeMatch(ArchetypeRegistry.SpellArchetype.TWIN_RIFT_PORTAL_WAYPOINT, SpellSynthesisResult.DeliveryForm.SELF_UTILITY, SpellSynthesisResult.PrimaryElement.ASTRAL, SpellSynthesisResult.SpellCategory.TEAM_PARTY_PORTAL, 400, "Instant 2-Way Gateway (35m Range, 20s Open)", 35f);
        }
        // No rune set matched. Callers therefore get null both here and for a null or empty rune
        // list.
        return null;
    }

    /**
     * Returns true when every required rune is in the list. This includes an empty varargs call,
     * where the loop never runs.
     */
    private static boolean hasAll(List<RuneType> list, RuneType... required) {
        for (RuneType r : required) if (!list.contains(r)) return false;
        return true;
    }

    /**
     * Returns true as soon as one listed item is in the set. It returns false when no items are
     * given or the set is empty.
     */
    private static boolean hasAnyItem(Set<net.minecraft.class_1792> set, net.minecraft.class_1792... items) {
        for (net.minecraft.class_1792 it : items) if (set.contains(it)) return true;
        return false;
    }
}
