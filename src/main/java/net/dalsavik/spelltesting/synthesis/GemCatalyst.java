/*
 * Describes the gem catalysts as enum constants and maps an item stack to one of them. Each
 * constant bundles display data (label, color, perk text), a strain type it neutralises or null,
 * an absorption power, and fourteen numeric bonuses held in public final fields for other code to
 * read. getCatalyst reads the stack's item and its lowercased registry path. It then tests groups
 * of item constants and path keywords in a fixed order and returns the first group that matches,
 * or null. Because matching is first-wins, the order of those checks, not the order of the
 * constants, decides which catalyst wins when more than one could match.
 */
package net.dalsavik.spelltesting.synthesis;

import net.dalsavik.spelltesting.rune.RuneType;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Constructor arguments are positional: label, neutralised strain, absorption power, color, perk
 * text, then chain, fork and pierce counts, echo chance, radius, armor penetration, lifesteal,
 * mana efficiency, cooldown reduction, projectile speed, burn ticks, freeze ticks, suction radius
 * and mastery XP multiplier. A zero means the constant gives no bonus in that field; TOPAZ_TESLA,
 * for example, sets only chainCountBonus, to 2.
 */
public enum GemCatalyst {
    // Base elemental stats
    RUBY_COMBUSTION("Ruby Flame Core", RuneType.StrainType.CHILL_FROST, 80, class_124.field_1061, "+25% Fire Damage & sets enemies on fire",
        0, 0, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 180, 0, 0f, 0f),
    /**
     * A freeze of 200 ticks is the only non-zero bonus here, tied with SHATTER_OVERLOAD for the
     * largest freeze value. RUBY_COMBUSTION above likewise carries only a burn bonus, 180 ticks,
     * the largest burn value in the table.
     */
    SAPPHIRE_GLACIAL("Sapphire Ice Core", RuneType.StrainType.THERMAL_HEAT, 80, class_124.field_1075, "+20% Frost Damage & freezes enemies in ice",
        0, 0, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0, 200, 0f, 0f),
    TOPAZ_TESLA("Topaz Lightning Core", RuneType.StrainType.KINETIC_FORCE, 80, class_124.field_1054, "Spells bounce to +2 extra enemies",
        2, 0, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0, 0, 0f, 0f),
    /**
     * There are two bonuses here: manaEfficiencyBonus 0.35 and masteryXpMultiplierBonus 0.5. This
     * is one of only three constants with a mastery XP bonus, alongside ARCHON_TRANSCENDENCE and
     * CAST_ON_KILL.
     */
    EMERALD_REAPING("Emerald Green Core", RuneType.StrainType.VOID_ENTROPY, 80, class_124.field_1060, "-35% Mana Cost & +50% Spell XP",
        0, 0, 0, 0f, 0f, 0f, 0f, 0.35f, 0f, 0f, 0, 0, 0f, 0.5f),
    PRISMATIC_GMP("Prism Splitter", RuneType.StrainType.HOLY_RADIANCE, 75, class_124.field_1076, "Shoots +3 extra projectiles in a fan spread",
        0, 0, 1, 0f, 0f, 0f, 0f, 0f, 0f, 0.3f, 0, 0, 0f, 0f),
    /**
     * A null strain means this constant neutralises no strain type, as do seven others below.
     */
    DIAMOND_EDGE("Diamond Sharp Core", null, 90, class_124.field_1068, "+50% Armor Piercing (Ignores Enemy Armor)",
        0, 0, 1, 0f, 0f, 0.5f, 0f, 0f, 0f, 0f, 0, 0, 0f, 0f),
    JADE_TOXIC("Vampire Blood Core", RuneType.StrainType.VOID_ENTROPY, 75, class_124.field_1077, "+30% Life Steal (Heals you on hit)",
        0, 0, 0, 0f, 0f, 0f, 0.3f, 0f, 0f, 0f, 0, 0, 0f, 0f),
    /**
     * suctionRadiusBonus 8.0 is the largest suction value in the table. absorptionPower 70 is the
     * second lowest, after LAPIS_CLARITY's 65.
     */
    VOID_SINGULARITY("Void Gravity Core", null, 70, class_124.field_1064, "Pulls enemies in from 8 blocks away",
        0, 0, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0, 0, 8.0f, 0f),

    // Celestial alignments
    MOON_ASTRAL_ECHO("Moon Echo Core", RuneType.StrainType.HOLY_RADIANCE, 80, class_124.field_1075, "+35% chance to cast a free second spell",
        0, 0, 0, 0.35f, 0f, 0f, 0f, 0f, 0f, 0f, 0, 0, 0f, 0f),
    SUN_SUPERNOVA("Sun Blast Core", RuneType.StrainType.CHILL_FROST, 85, class_124.field_1065, "+4 blocks bigger blast radius",
        0, 0, 0, 0f, 4.0f, 0f, 0f, 0f, 0f, 0f, 100, 0, 0f, 0f),

    /**
     * radiusBonus -1.0 is the only negative value in any bonus field, so code reading radiusBonus
     * can meet a reduction as well as an increase.
     */
    CONCENTRATED_DENSITY("Dense Power Core", RuneType.StrainType.KINETIC_FORCE, 85, class_124.field_1064, "+40% Spell Damage, but smaller blast area",
        0, 0, 1, 0f, -1.0f, 0.3f, 0f, 0f, 0f, 0.2f, 0, 0, 0f, 0f),
    /**
     * forkCountBonus is non-zero only here and on ARCHON_TRANSCENDENCE, at 1 in both.
     */
    STAR_FORK("Star Splitter", RuneType.StrainType.KINETIC_FORCE, 80, class_124.field_1076, "Shots split into 2 missiles when hitting an enemy",
        0, 1, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0, 0, 0f, 0f),
    SWIFT_VELOCITY("Swift Wind Core", RuneType.StrainType.THERMAL_HEAT, 75, class_124.field_1075, "+50% Shot Speed & 25% faster cooldown",
        0, 0, 0, 0f, 0f, 0f, 0f, 0.2f, 0.25f, 0.5f, 0, 0, 0f, 0f),
    /**
     * absorptionPower 65 is the lowest in the table.
     */
    LAPIS_CLARITY("Lapis Mana Core", RuneType.StrainType.THERMAL_HEAT, 65, class_124.field_1078, "-35% Mana Cost & gives back 25 Mana on hit",
        0, 0, 0, 0f, 0f, 0f, 0f, 0.35f, 0.2f, 0f, 0, 0, 0f, 0f),
    SPELL_CASCADE("Earth Wave Core", RuneType.StrainType.KINETIC_FORCE, 75, class_124.field_1080, "Spawns 3 shockwave rows in a line",
        0, 0, 0, 0.2f, 2.5f, 0.2f, 0f, 0f, 0f, 0f, 0, 0, 0f, 0f),

    // Advanced magic system gemstones
    ELEMENTAL_PROLIFERATION("Poison Spore Core", null, 80, class_124.field_1076, "Spreads fire, freeze, and poison to nearby enemies",
        1, 0, 0, 0f, 2.0f, 0f, 0f, 0f, 0f, 0f, 120, 120, 0f, 0f),
    ECHO_WARDENSONG("Warden Echo Shard", null, 85, class_124.field_1062, "Blinds enemies and pushes them back with sound",
        0, 0, 2, 0f, 2.0f, 0.3f, 0f, 0f, 0f, 0f, 0, 0, 4.0f, 0f),
    /**
     * This is the only constant with every one of the fourteen bonus fields non-zero, and its
     * absorptionPower of 120 is the highest.
     */
    ARCHON_TRANSCENDENCE("Mythic Nether Star", null, 120, class_124.field_1065, "+50% Damage, +2 Bounces, +2 Pierce, and splits into extra shots",
        2, 1, 2, 0.25f, 3.0f, 0.4f, 0.15f, 0.3f, 0.3f, 0.5f, 120, 120, 6.0f, 0.5f),
    HOMING_FALCON("Seeking Falcon Core", RuneType.StrainType.KINETIC_FORCE, 80, class_124.field_1065, "Homing Shots: Spell automatically curves toward nearby enemies",
        0, 0, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0.25f, 0, 0, 0f, 0f),
    BOOMERANG_ORBIT("Boomerang Orbit Relic", RuneType.StrainType.VOID_ENTROPY, 80, class_124.field_1075, "Boomerang: Spell flies forward then returns back to hit twice",
        0, 0, 1, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0, 0, 0f, 0f),
    RICOCHET_BOUNCE("Kinetic Ricochet Core", RuneType.StrainType.THERMAL_HEAT, 75, class_124.field_1060, "Bouncing Shots: Bounces off blocks and walls up to 3 times",
        0, 0, 0, 0f, 0f, 0.15f, 0f, 0f, 0f, 0.3f, 0, 0, 0f, 0f),
    CLUSTER_BOMB("Cluster Shrapnel Core", RuneType.StrainType.CHILL_FROST, 80, class_124.field_1061, "Cluster Bomb: Explodes into 6 small bombs that blow up",
        0, 0, 0, 0f, 2.5f, 0.25f, 0f, 0f, 0f, 0f, 100, 0, 0f, 0f),
    CAST_ON_CRIT("Astral Trigger of Accuracy", null, 85, class_124.field_1054, "Critical Hit Bonus: Critical strikes trigger a free second blast",
        0, 0, 0, 0.4f, 0f, 0.2f, 0f, 0f, 0.15f, 0f, 0, 0, 0f, 0f),
    CAST_ON_DAMAGE("Reactive Aegis Trigger", RuneType.StrainType.HOLY_RADIANCE, 85, class_124.field_1078, "Counter Attack: Automatically casts this spell when you take damage",
        0, 0, 0, 0f, 2.0f, 0f, 0.2f, 0f, 0.2f, 0f, 0, 0, 0f, 0f),
    CAST_ON_KILL("Soul Harvest Trigger", RuneType.StrainType.VOID_ENTROPY, 85, class_124.field_1064, "Kill Trigger: Immediately casts this spell whenever you kill a monster",
        0, 0, 0, 0f, 3.0f, 0.25f, 0.25f, 0.2f, 0f, 0f, 0, 0, 4.0f, 0.3f),
    /**
     * manaEfficiencyBonus 1.0 is the largest value in that field, and lifestealRatioBonus 0.4 is
     * likewise the largest in its field.
     */
    BLOOD_MAGIC("Crimson Blood Sacrificial Stone", null, 90, class_124.field_1079, "Blood Magic: Uses your hearts instead of mana to cast",
        0, 0, 0, 0f, 0f, 0.35f, 0.4f, 1.0f, 0.25f, 0f, 0, 0, 0f, 0f),
    MINION_GOLEM("Primordial Golem Heart", RuneType.StrainType.KINETIC_FORCE, 90, class_124.field_1065, "Golem Friend: Summons a stone golem to fight for you",
        0, 0, 0, 0f, 2.0f, 0.25f, 0f, 0f, 0f, 0f, 0, 0, 0f, 0f),
    MINION_DECOY("Prismatic Decoy Prism", RuneType.StrainType.HOLY_RADIANCE, 80, class_124.field_1076, "Mirror Clones: Spawns fake clones of you that distract monsters",
        0, 0, 0, 0.3f, 0f, 0f, 0f, 0f, 0.2f, 0f, 0, 0, 0f, 0f),
    MINION_SWORDS("Spectral Blades Focus", RuneType.StrainType.THERMAL_HEAT, 85, class_124.field_1075, "Magic Swords: Floating magical swords spin around you and attack",
        0, 0, 2, 0f, 1.5f, 0.3f, 0f, 0f, 0f, 0.3f, 0, 0, 0f, 0f),
    /**
     * As the last constant, this ends the table. It is one of three, with ELEMENTAL_PROLIFERATION
     * and ARCHON_TRANSCENDENCE, that set both burn and freeze ticks.
     */
    SHATTER_OVERLOAD("Frost Shatter Catalyst", null, 90, class_124.field_1075, "Ice Shatter: Frozen and shocked enemies explode for 25% of their health",
        0, 0, 0, 0f, 3.0f, 0.3f, 0f, 0f, 0f, 0f, 100, 200, 3.0f, 0f);

    public final String label;
    /**
     * This is null on eight constants (DIAMOND_EDGE, VOID_SINGULARITY, ELEMENTAL_PROLIFERATION,
     * ECHO_WARDENSONG, ARCHON_TRANSCENDENCE, CAST_ON_CRIT, BLOOD_MAGIC, SHATTER_OVERLOAD), so
     * readers must check for null before using it.
     */
    public final RuneType.StrainType strainNeutralized;
    /**
     * Values range from 65 to 120 across the constants.
     */
    public final int absorptionPower;
    public final class_124 color;
    public final String perkDescription;

    // Multiplier/bonuses
    public final int chainCountBonus;
    public final int forkCountBonus;
    public final int pierceCountBonus;
    /**
     * Fractional values; the table uses 0 up to 0.4.
     */
    public final float echoChanceBonus;
    /**
     * Values range from -1.0 to 4.0 in the table.
     */
    public final float radiusBonus;
    public final float armorPenetrationBonus;
    public final float lifestealRatioBonus;
    public final float manaEfficiencyBonus;
    public final float cooldownReductionBonus;
    public final float projectileSpeedBonus;
    /**
     * Whole tick counts; the table uses 0, 100, 120 or 180.
     */
    public final int burnDurationTicksBonus;
    /**
     * The table uses 0, 120 or 200.
     */
    public final int freezeDurationTicksBonus;
    /**
     * Values range from 0 to 8.0 in the table.
     */
    public final float suctionRadiusBonus;
    public final float masteryXpMultiplierBonus;

    /**
     * The constructor copies each argument straight into its field with no checks or clamping, so
     * each constant's stats are exactly the literals in its declaration.
     */
    GemCatalyst(String label, RuneType.StrainType strainNeutralized, int absorptionPower, class_124 color, String perkDescription,
                int chainCountBonus, int forkCountBonus, int pierceCountBonus, float echoChanceBonus,
                float radiusBonus, float armorPenetrationBonus, float lifestealRatioBonus,
                float manaEfficiencyBonus, float cooldownReductionBonus, float projectileSpeedBonus,
                int burnDurationTicksBonus, int freezeDurationTicksBonus, float suctionRadiusBonus,
                float masteryXpMultiplierBonus) {
        this.label = label;
        this.strainNeutralized = strainNeutralized;
        this.absorptionPower = absorptionPower;
        this.color = color;
        this.perkDescription = perkDescription;

        this.chainCountBonus = chainCountBonus;
        this.forkCountBonus = forkCountBonus;
        this.pierceCountBonus = pierceCountBonus;
        this.echoChanceBonus = echoChanceBonus;
        this.radiusBonus = radiusBonus;
        this.armorPenetrationBonus = armorPenetrationBonus;
        this.lifestealRatioBonus = lifestealRatioBonus;
        this.manaEfficiencyBonus = manaEfficiencyBonus;
        this.cooldownReductionBonus = cooldownReductionBonus;
        this.projectileSpeedBonus = projectileSpeedBonus;
        this.burnDurationTicksBonus = burnDurationTicksBonus;
        this.freezeDurationTicksBonus = freezeDurationTicksBonus;
        this.suctionRadiusBonus = suctionRadiusBonus;
        this.masteryXpMultiplierBonus = masteryXpMultiplierBonus;
    }


    /**
     * Returns null for a null stack, for one where method_7960 is true, and for an item no group
     * matches. Otherwise it returns the first matching group in the order below.
     */
    public static GemCatalyst getCatalyst(class_1799 stack) {
        // This returns before method_7909 or any registry lookup runs.
        if (stack == null || stack.method_7960()) return null;
        class_1792 item = stack.method_7909();
        
        // Registry path lets mod items with matching names map to a catalyst
        class_2960 id = class_7923.field_41178.method_10221(item);
        // The path is lowercased once so that every keyword below, all written in lower case,
        // matches whatever the case in the path.
        String path = id.method_12832().toLowerCase();

        // This group and the next test item identity only, so no path keyword can reach
        // ARCHON_TRANSCENDENCE or ECHO_WARDENSONG.
        if (item == class_1802.field_8137 || item == class_1802.field_22020 || item == class_1802.field_22018) {
            return ARCHON_TRANSCENDENCE;
        }
        if (item == class_1802.field_38746) {
            return ECHO_WARDENSONG;
        }
        // Keyword tests are substring matches, so any path that contains "prolif" anywhere selects
        // this group.
        if (item == class_1802.field_28652 || item == class_1802.field_22421 || item == class_1802.field_8711 || path.contains("prolif")) {
            return ELEMENTAL_PROLIFERATION;
        }
        if (item == class_1802.field_28042 || item == class_1802.field_28043 || item == class_1802.field_16315 || item == class_1802.field_8626 || path.contains("cascade")) {
            return SPELL_CASCADE;
        }

        // Mana systems
        if (item == class_1802.field_8759 || item == class_1802.field_8055 || path.contains("mana_siphon")) {
            return LAPIS_CLARITY;
        }
        if (item == class_1802.field_8479 || item == class_1802.field_8614 || path.contains("swift_wind")) {
            return SWIFT_VELOCITY;
        }

        // Core gems by type category
        if (item == class_1802.field_8155 || item == class_1802.field_20402 || item == class_1802.field_8145 || path.contains("star_stone") || path.contains("chanelite") || path.contains("lotyl")) {
            return STAR_FORK;
        }
        if (item == class_1802.field_8281 || item == class_1802.field_8782 || item == class_1802.field_8750 || item == class_1802.field_8427 || item == class_1802.field_8592 || path.contains("concentrated")) {
            return CONCENTRATED_DENSITY;
        }
        if (item == class_1802.field_8801 || item == class_1802.field_8601 || item == class_1802.field_17525 || path.contains("sun_stone") || path.contains("flamesine") || path.contains("stridyl")) {
            return SUN_SUPERNOVA;
        }
        if (item == class_1802.field_28101 || item == class_1802.field_43194 || item == class_1802.field_37523 || path.contains("moon_stone") || path.contains("silite") || path.contains("lucyl")) {
            return MOON_ASTRAL_ECHO;
        }
        // "punisine" also contains the sapphire group's "isine", but this group is tested first,
        // so such a path resolves to VOID_SINGULARITY.
        if (item == class_1802.field_8634 || item == class_1802.field_8449 || item == class_1802.field_8791 || path.contains("void_stone") || path.contains("brekyl") || path.contains("luryl") || path.contains("punisine")) {
            return VOID_SINGULARITY;
        }
        if (item == class_1802.field_8070 || item == class_1802.field_8597 || item == class_1802.field_8777 || path.contains("jade") || path.contains("heart_stone") || path.contains("arachat") || path.contains("snekyl")) {
            return JADE_TOXIC;
        }
        if (item == class_1802.field_8477 || item == class_1802.field_8603 || item == class_1802.field_22021 || path.contains("forpal") || path.contains("fortyl") || path.contains("charyl") || path.contains("loydyl") || path.contains("knosine")) {
            return DIAMOND_EDGE;
        }
        if (item == class_1802.field_8434 || item == class_1802.field_27069 || item == class_1802.field_27063 || item == class_1802.field_8153 || path.contains("harmonite")) {
            return PRISMATIC_GMP;
        }
        // EMERALD_REAPING has no keyword; only these two items reach it.
        if (item == class_1802.field_8687 || item == class_1802.field_8733) {
            return EMERALD_REAPING;
        }
        if (item == class_1802.field_27022 || item == class_1802.field_27051 || item == class_1802.field_23983 || path.contains("topaz") || path.contains("multite") || path.contains("spedyl") || path.contains("sweryl")) {
            return TOPAZ_TESLA;
        }
        // "isine" matches any path containing it, but paths with "punisine" have already been
        // taken by the void group.
        if (item == class_1802.field_8178 || item == class_1802.field_8081 || item == class_1802.field_8543 || path.contains("sapphire") || path.contains("isine")) {
            return SAPPHIRE_GLACIAL;
        }
        // The ruby group is tested before all later groups, so a path such as "ruby_golem" returns
        // RUBY_COMBUSTION, not MINION_GOLEM.
        if (item == class_1802.field_8183 || item == class_1802.field_8894 || item == class_1802.field_8814 || item == class_1802.field_8135 || item == class_1802.field_8725 || path.contains("ruby") || path.contains("infernite")) {
            return RUBY_COMBUSTION;
        }

        // Advanced Catalyst 1: Seeking Falcon (Homing)
        if (path.contains("homing") || item == class_1802.field_8236 || path.contains("falcon")) {
            // The groups from here lead with keywords, and they are reached only when none of the
            // gem groups above matched.
            return HOMING_FALCON;
        }

        // Advanced Catalyst 2: Boomerang Orbit
        if (path.contains("boomerang") || item == class_1802.field_8864) {
            return BOOMERANG_ORBIT;
        }

        // Advanced Catalyst 3: Ricochet Bounce (Multi-Bounce)
        if (path.contains("ricochet") || item == class_1802.field_8828 || item == class_1802.field_21086) {
            return RICOCHET_BOUNCE;
        }

        // Advanced Catalyst 4: Cluster Bomb
        if (path.contains("cluster") || item == class_1802.field_8054 || item == class_1802.field_8450) {
            return CLUSTER_BOMB;
        }

        // Mod Catalysts 1: Trigger - Cast on Critical Hit
        if (path.contains("cast_on_crit") || path.contains("precision")) {
            // CAST_ON_CRIT, MINION_DECOY and SHATTER_OVERLOAD have no item constants at all and
            // are reachable only through path keywords.
            return CAST_ON_CRIT;
        }

        // Mod Catalysts 2: Trigger - Cast on Taking Damage
        if (path.contains("cast_on_damage") || item == class_1802.field_8255) {
            return CAST_ON_DAMAGE;
        }

        // Mod Catalysts 3: Trigger - Cast on Kill
        if (path.contains("cast_on_kill") || item == class_1802.field_8067 || item == class_1802.field_21999) {
            return CAST_ON_KILL;
        }

        // Mod Catalysts 4: Blood Magic
        if (path.contains("blood_magic") || item == class_1802.field_21987) {
            return BLOOD_MAGIC;
        }

        // Mod Catalysts 5: Minion Golem
        if (path.contains("golem") || item == class_1802.field_8773 || item == class_1802.field_17519) {
            return MINION_GOLEM;
        }

        // Mod Catalysts 6: Minion Decoy
        if (path.contains("decoy") || path.contains("clone")) {
            return MINION_DECOY;
        }

        // Mod Catalysts 7: Minion Swords
        if (path.contains("spectral_sword") || item == class_1802.field_8802 || item == class_1802.field_8371) {
            return MINION_SWORDS;
        }

        // Mod Catalysts 8: Shatter Overload
        if (path.contains("shatter") || path.contains("overload")) {
            // The shatter group is tested last, so a path such as "cluster_shatter" returns
            // CLUSTER_BOMB.
            return SHATTER_OVERLOAD;
        }
        // null means the stack is not a catalyst, so callers must check for it before reading any
        // field.
        return null;
    }
}
