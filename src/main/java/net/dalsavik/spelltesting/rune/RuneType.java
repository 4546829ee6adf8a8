/*
 * Holds the fixed set of 26 letter runes. Each rune carries display text, a strain type with a
 * base strain, a power rating, a weight for each canonical element and a vote for each canonical
 * form, plus a particle and a color. The two numeric arrays are read by position against the
 * nested CanonicalElement and CanonicalForm enums. The dominant-element and dominant-form queries
 * pick the highest entry from those arrays. Runes are found by letter, or from an item stack:
 * first through a rune item, then by reading the item identifier's path. Tooltip code appends a
 * header line and the rune's fixed lore from the same enum.
 */
package net.dalsavik.spelltesting.rune;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * The 26 runes, one per letter.
 * Each rune has distinct physical properties, thermal strains, and resonances with other runes.
 */
public enum RuneType {
    /**
     * Arguments are positional: letter, name, title, category, strain type, base strain 15, power
     * rating 12, ten element weights, seven form votes, flow-rule text, resonance lines, particle,
     * color and description. Weights tie at 10 on indexes 5 and 6, and the first index wins, so
     * the dominant element is WIND. Votes peak at 20 on index 6, AURA.
     */
    RUNE_A('a', "Ar", "Smoke", RuneCategory.VERB_FORM, StrainType.VOID_ENTROPY, 15, 12,
            new int[]{0,0,0,0,0,10,10,0,0,0}, new int[]{0,0,0,0,10,0,20},
            "Smoke Screen (Cools neighboring runes by -10 Heat)",
            List.of("Next to Sel ➔ Vanish (Turns invisible and monsters stop chasing)",
                    "Next to Do ➔ Ghost Hit (Invisibility for 4s after hitting an enemy)",
                    "Next to Zet ➔ Magic Cloak (+40% Run Speed and guaranteed Critical Hits)",
                    "Combo (Pex + Iri + Ar) ➔ Poison Cloud (Stays in air and weakens enemy armor)"),
            class_2398.field_17430, class_124.field_1063,
            "Creates smoke clouds that blind enemies."),

    /**
     * Fire weight 15 beats Earth 10, giving FIRE. Votes 15 on MINE and 10 on CALLDOWN give MINE.
     */
    RUNE_B('b', "Bes", "Hot Ash", RuneCategory.ELEMENT_ATOMIC, StrainType.THERMAL_HEAT, 20, 14,
            new int[]{15,0,0,10,0,0,0,0,0,0}, new int[]{0,0,15,10,0,0,0},
            "Heat Pipe (Passes heat up and down in a line)",
            List.of("Combo (Hal + Fer + Bes) ➔ Lava Geyser (Shoots boiling lava out of the ground)",
                    "Place near Ice or Earth to stop it from overheating"),
            class_2398.field_22247, class_124.field_1080,
            "Volcanic ash that burns enemies over time."),

    /**
     * The only nonzero weight is LIGHTNING at 30. BOLT's 25 outvotes LANCE's 10.
     */
    RUNE_C('c', "Cel", "Spark", RuneCategory.ELEMENT_ATOMIC, StrainType.KINETIC_FORCE, 25, 18,
            new int[]{0,0,30,0,0,0,0,0,0,0}, new int[]{25,0,0,0,0,10,0},
            "Lightning Wire (Shares power with all 4 neighboring runes)",
            List.of("Next to Hal ➔ Plasma Core (+100% Critical Damage and burns the ground)",
                    "Next to Sel ➔ Storm Vortex (Electric whirlwind that lifts enemies)",
                    "Pair with La ➔ Lightning Orbs (3 electric orbs float around you and zap enemies)",
                    "Combo (Cel + Vel + Qun) ➔ Chain Lightning (Zaps up to 5 enemies in a row)"),
            class_2398.field_29644, class_124.field_1075,
            "Electric sparks that jump between nearby enemies."),

    /**
     * Weights tie at 10 on EARTH (3) and CHRONO (9), so EARTH wins. MINE leads the votes with 25.
     */
    RUNE_D('d', "Do", "Magic Hit", RuneCategory.VERB_FORM, StrainType.KINETIC_FORCE, 20, 16,
            new int[]{0,0,0,10,0,0,0,0,0,10}, new int[]{10,0,25,0,0,0,0},
            "Power Pusher (Pushes extra power forward)",
            List.of("In Grid ➔ Blast Wave (Hits explode into shockwaves)",
                    "Next to Ar ➔ Ghost Hit (Invisibility for 4s after hitting an enemy)",
                    "Pair with Xi ➔ Piñata Burst (Critical hits drop bonus XP and gems)",
                    "Combo (Hal + Xi + Do) ➔ Supernova (Giant blinding sun explosion)"),
            class_2398.field_11208, class_124.field_1076,
            "Focuses magic into heavy single-target hits."),

    /**
     * Weights tie at 10 on COSMIC (7) and CHRONO (9), giving COSMIC. The single vote of 35 makes
     * NOVA dominant.
     */
    RUNE_E('e', "En", "Blast Ring", RuneCategory.VERB_FORM, StrainType.KINETIC_FORCE, 30, 20,
            new int[]{0,0,0,0,0,0,0,10,0,10}, new int[]{0,35,0,0,0,0,0},
            "Big Ring (Spreads power in all 4 directions)",
            List.of("In Grid ➔ Makes your blast waves 2.5 blocks bigger",
                    "Center of Grid ➔ Boosts blast size of nearby runes by +30%"),
            class_2398.field_11204, class_124.field_1068,
            "Expands the spell into a shockwave ring around you."),

    /**
     * EARTH 30 is the only weight. MINE 20 beats BOLT 10.
     */
    RUNE_F('f', "Fer", "Earth Spike", RuneCategory.ELEMENT_ATOMIC, StrainType.KINETIC_FORCE, 15, 14,
            new int[]{0,0,0,30,0,0,0,0,0,0}, new int[]{10,0,20,0,0,0,0},
            "Shock Absorber (Removes 15 Heat from the grid)",
            List.of("Next to Kup ➔ Ice Ground (Slippery ice ground and frost spikes)",
                    "Pair with Pex ➔ Bounce Mushrooms (Spawns giant bouncy mushrooms)",
                    "Combo (La + Fer + Zet) ➔ Stone Wall (+100 Extra Hearts and no knockback)"),
            class_2398.field_17741, class_124.field_1060,
            "Throws sharp stone spikes and rocks."),

    /**
     * NECROTIC 30 is the only weight. AURA 15 beats LANCE 10.
     */
    RUNE_G('g', "Gol", "Blood Leech", RuneCategory.ELEMENT_ATOMIC, StrainType.VOID_ENTROPY, 35, 22,
            new int[]{0,0,0,0,0,0,30,0,0,0}, new int[]{0,0,0,0,0,10,15},
            "Life Drain (Steals 5 Heat from nearby runes)",
            List.of("Next to Iri ➔ Spreading Rot (Poison spreads from mob to mob)",
                    "Combo (Gol + Ohm + Tal) ➔ Vampiric Drain (Drains enemy health to heal you)"),
            class_2398.field_22248, class_124.field_1079,
            "Blood magic that drains health from targets."),

    /**
     * FIRE 35 is the only weight. CALLDOWN 20 beats BOLT 15.
     */
    RUNE_H('h', "Hal", "Fire Flame", RuneCategory.ELEMENT_ATOMIC, StrainType.THERMAL_HEAT, 40, 24,
            new int[]{35,0,0,0,0,0,0,0,0,0}, new int[]{15,0,0,20,0,0,0},
            "Fire Core (Very hot; adds +10 Heat to nearby runes)",
            List.of("Next to Cel ➔ Plasma Core (+100% Critical Damage and burns the ground)",
                    "Next to Nos ➔ Hot Steam (Armor-piercing boiling steam that blinds)",
                    "Combo (Hal + Xi + Do) ➔ Supernova (Giant blinding sun explosion)",
                    "Combo (Hal + Fer + Bes) ➔ Lava Geyser (Shoots boiling lava out of the ground)"),
            class_2398.field_11240, class_124.field_1061,
            "Burns enemies with searing fire damage."),

    /**
     * NECROTIC 20 beats WATER 10. MINE 15 beats NOVA 10.
     */
    RUNE_I('i', "Iri", "Acid Slime", RuneCategory.ELEMENT_ATOMIC, StrainType.VOID_ENTROPY, 20, 14,
            new int[]{0,0,0,0,10,0,20,0,0,0}, new int[]{0,10,15,0,0,0,0},
            "Acid Pool (Melts armor and boosts nearby power)",
            List.of("Next to Gol ➔ Spreading Rot (Poison spreads from mob to mob)",
                    "Pair with Tal ➔ Animal Curse (Turns hostile mobs into harmless chickens or rabbits)",
                    "Combo (Pex + Iri + Ar) ➔ Poison Cloud (Stays in air and weakens enemy armor)"),
            class_2398.field_11246, class_124.field_1077,
            "Corrosive acid that melts enemy armor."),

    /**
     * NECROTIC 25 beats CHRONO 10. MINE 15 beats AURA 10.
     */
    RUNE_J('j', "Jom", "Curse", RuneCategory.ELEMENT_ATOMIC, StrainType.VOID_ENTROPY, 30, 16,
            new int[]{0,0,0,0,0,0,25,0,0,10}, new int[]{0,0,15,0,0,0,10},
            "Curse Flip (Reverses power direction diagonally)",
            List.of("In Grid ➔ Slows down enemy attacks and run speed by 40%",
                    "Next to Death Runes ➔ Makes curses last 50% longer"),
            class_2398.field_11249, class_124.field_1064,
            "Curse that slows down enemy attacks and movement."),

    /**
     * FROST 35 is the only weight. LANCE 20 beats BOLT 15.
     */
    RUNE_K('k', "Kup", "Frost", RuneCategory.ELEMENT_ATOMIC, StrainType.CHILL_FROST, 35, 22,
            new int[]{0,35,0,0,0,0,0,0,0,0}, new int[]{15,0,0,0,0,20,0},
            "Ice Chiller (Cools connected runes by -20 Heat)",
            List.of("Next to Fer ➔ Ice Ground (Slippery ice ground and frost spikes)",
                    "Combo (Kup + Reh + Do) ➔ Ice Spear (Shoots a piercing icicle that shatters)",
                    "Pair with Water ➔ Instantly freezes water blocks into solid packed ice"),
            class_2398.field_23956, class_124.field_1075,
            "Freezes enemies solid in ice blocks."),

    /**
     * HOLY 20 beats EARTH 10. AURA holds all 35 votes.
     */
    RUNE_L('l', "La", "Shield", RuneCategory.VERB_FORM, StrainType.HOLY_RADIANCE, 15, 12,
            new int[]{0,0,0,10,0,0,0,0,20,0}, new int[]{0,0,0,0,0,0,35},
            "Shield Wall (Protects nearby runes from overheating)",
            List.of("2x2 Square ➔ Permanent Aura (Turns spell into an aura around you)",
                    "Pair with Cel ➔ Lightning Orbs (3 electric orbs float around you and zap enemies)",
                    "Combo (La + Fer + Zet) ➔ Stone Wall (+100 Extra Hearts and no knockback)",
                    "Combo (Tal + Xi + La) ➔ Angel Wings (Heals your team and cleanses poisons)"),
            class_2398.field_29642, class_124.field_1065,
            "Creates a protective barrier around you."),

    /**
     * COSMIC 35 is the only weight. VORTEX 35 is the only vote.
     */
    RUNE_M('m', "Mon", "Void", RuneCategory.ELEMENT_ATOMIC, StrainType.VOID_ENTROPY, 45, 26,
            new int[]{0,0,0,0,0,0,0,35,0,0}, new int[]{0,0,0,0,35,0,0},
            "Vortex (Pulls power from nearby runes toward itself)",
            List.of("Next to Xi ➔ Cosmic Eclipse (Pulls enemies in then explodes with sunlight)",
                    "Pair with Sel ➔ Zero Gravity (Floats all mobs in a 12-block area into the air)",
                    "Combo (Mon + Zet + Qun) ➔ Time Rewind (Rewinds your health and position 4s back)"),
            class_2398.field_22249, class_124.field_1062,
            "Black hole that pulls enemies toward its center."),

    /**
     * WATER 30 is the only weight. Votes tie at 15 on BOLT and VORTEX, so BOLT wins by lower
     * index.
     */
    RUNE_N('n', "Nos", "Water Wave", RuneCategory.ELEMENT_ATOMIC, StrainType.CHILL_FROST, 20, 16,
            new int[]{0,0,0,0,30,0,0,0,0,0}, new int[]{15,0,0,0,15,0,0},
            "Water Cooling (Cools neighboring runes by -15 Heat)",
            List.of("Next to Hal ➔ Hot Steam (Armor-piercing boiling steam that blinds)",
                    "Combo (Nos + Uru + Sel) ➔ Whirlpool (Water cyclone that lifts and drowns mobs)"),
            class_2398.field_11202, class_124.field_1078,
            "Water wave that knocks enemies back and puts out fire."),

    /**
     * NECROTIC 20 beats COSMIC 10. LANCE 15 beats AURA 10.
     */
    RUNE_O('o', "Ohm", "Soul", RuneCategory.ELEMENT_ATOMIC, StrainType.VOID_ENTROPY, 30, 16,
            new int[]{0,0,0,0,0,0,20,10,0,0}, new int[]{0,0,0,0,0,15,10},
            "Soul Drain (Turns 10 Heat into 10% less Mana Cost)",
            List.of("Combo (Gol + Ohm + Tal) ➔ Vampiric Drain (Drains enemy health to heal you)",
                    "In Grid ➔ Defeated enemies give you bonus mana"),
            class_2398.field_23114, class_124.field_1062,
            "Gathers souls from fallen enemies to restore your mana."),

    /**
     * NECROTIC 25 beats EARTH 10. MINE 25 beats NOVA 10.
     */
    RUNE_P('p', "Pex", "Mushroom", RuneCategory.ELEMENT_ATOMIC, StrainType.VOID_ENTROPY, 20, 14,
            new int[]{0,0,0,10,0,0,25,0,0,0}, new int[]{0,10,25,0,0,0,0},
            "Splitter (Splits power into two diagonal paths)",
            List.of("Next to Fer ➔ Bounce Mushrooms (Spawns giant bouncy mushrooms)",
                    "Combo (Pex + Iri + Ar) ➔ Poison Cloud (Stays in air and weakens enemy armor)"),
            class_2398.field_11219, class_124.field_1064,
            "Spreads poison spores in the air."),

    /**
     * Weights tie at 15 on WIND (5) and CHRONO (9), giving WIND. Votes tie at 15 on BOLT and NOVA,
     * giving BOLT.
     */
    RUNE_Q('q', "Qun", "Sonic Pulse", RuneCategory.VERB_FORM, StrainType.KINETIC_FORCE, 25, 16,
            new int[]{0,0,0,0,0,15,0,0,0,15}, new int[]{15,15,0,0,0,0,0},
            "Fast Beat (Speeds up spell cast time by 15%)",
            List.of("Combo (Cel + Vel + Qun) ➔ Chain Lightning (Zaps up to 5 enemies in a row)",
                    "Combo (Mon + Zet + Qun) ➔ Time Rewind (Rewinds your health and position 4s back)"),
            class_2398.field_11224, class_124.field_1054,
            "Blasts soundwaves that push enemies back."),

    /**
     * WIND 15 beats EARTH 10. BOLT holds all 35 votes.
     */
    RUNE_R('r', "Reh", "Missile", RuneCategory.VERB_FORM, StrainType.KINETIC_FORCE, 30, 20,
            new int[]{0,0,0,10,0,15,0,0,0,0}, new int[]{35,0,0,0,0,0,0},
            "Speed Booster (Shoots spell projectiles faster and farther)",
            List.of("V-Shape Grid ➔ Triple Shot (Fires 3 projectiles in a fan spread)",
                    "Combo (Kup + Reh + Do) ➔ Ice Spear (Shoots a piercing icicle that shatters)"),
            class_2398.field_11205, class_124.field_1065,
            "Fires your spell forward as a fast projectile."),

    /**
     * WIND 35 is the only weight. VORTEX 20 beats NOVA 15.
     */
    RUNE_S('s', "Sel", "Wind Whirl", RuneCategory.ELEMENT_ATOMIC, StrainType.KINETIC_FORCE, 20, 16,
            new int[]{0,0,0,0,0,35,0,0,0,0}, new int[]{0,15,0,0,20,0,0},
            "Wind Swirl (Spins power clockwise to neighboring runes)",
            List.of("Next to Cel ➔ Storm Vortex (Electric whirlwind that lifts enemies)",
                    "Next to Ar ➔ Vanish (Turns invisible and monsters stop chasing)",
                    "Pair with Mon ➔ Zero Gravity (Floats all mobs in a 12-block area into the air)",
                    "Combo (Nos + Uru + Sel) ➔ Whirlpool (Water cyclone that lifts and drowns mobs)"),
            class_2398.field_11203, class_124.field_1080,
            "Whirlwind that launches enemies high into the air."),

    /**
     * HOLY 30 is the only weight. AURA 20 beats NOVA 15.
     */
    RUNE_T('t', "Tal", "Healing", RuneCategory.ELEMENT_ATOMIC, StrainType.HOLY_RADIANCE, 25, 18,
            new int[]{0,0,0,0,0,0,0,0,30,0}, new int[]{0,15,0,0,0,0,20},
            "Healer (Cools the grid down by -20 Heat)",
            List.of("Pair with Iri ➔ Animal Curse (Turns hostile mobs into harmless chickens or rabbits)",
                    "Combo (Gol + Ohm + Tal) ➔ Vampiric Drain (Drains enemy health to heal you)",
                    "Combo (Tal + Xi + La) ➔ Angel Wings (Heals your team and cleanses poisons)"),
            class_2398.field_11201, class_124.field_1061,
            "Heals hearts and cures poisons."),

    /**
     * WATER 25 beats FROST 15. Votes tie at 15 on VORTEX (4) and LANCE (5), giving VORTEX.
     */
    RUNE_U('u', "Uru", "Deep Ocean", RuneCategory.ELEMENT_ATOMIC, StrainType.CHILL_FROST, 25, 18,
            new int[]{0,15,0,0,25,0,0,0,0,0}, new int[]{0,0,0,0,15,15,0},
            "Deep Ocean (Absorbs -15 Heat and slows enemies)",
            List.of("Combo (Nos + Uru + Sel) ➔ Whirlpool (Water cyclone that lifts and drowns mobs)",
                    "In Grid ➔ Water pressure heavily slows down enemies"),
            class_2398.field_11229, class_124.field_1078,
            "Deep sea water that slows down enemies."),

    /**
     * Weights tie at 15 on FIRE and COSMIC, so FIRE wins at index 0. LANCE 35 beats CALLDOWN 15.
     */
    RUNE_V('v', "Vel", "Laser", RuneCategory.VERB_FORM, StrainType.THERMAL_HEAT, 35, 24,
            new int[]{15,0,0,0,0,0,0,15,0,0}, new int[]{0,0,0,15,0,35,0},
            "Laser Focus (Fires spell in a straight line that pierces enemies)",
            List.of("Combo (Cel + Vel + Qun) ➔ Chain Lightning (Zaps up to 5 enemies in a row)",
                    "In Line ➔ Laser pierces through +2 extra enemies"),
            class_2398.field_11239, class_124.field_1079,
            "Shoots an instant beam that pierces through enemies."),

    /**
     * FIRE 25 beats NECROTIC 20. Votes tie at 15 on BOLT and MINE, giving BOLT.
     */
    RUNE_W('w', "Wen", "Soul Fire", RuneCategory.ELEMENT_ATOMIC, StrainType.THERMAL_HEAT, 45, 26,
            new int[]{25,0,0,0,0,0,20,0,0,0}, new int[]{15,0,15,0,0,0,0},
            "Soul Fire (Cyan flame that burns enemies through armor)",
            List.of("Combo (Yon + Hal + Wen) ➔ Dragonfire (Shoots continuous purple dragon flame)",
                    "In Grid ➔ Bypasses enemy armor to deal pure fire damage"),
            class_2398.field_22246, class_124.field_1075,
            "Cyan fire that burns enemies right through their armor."),

    /**
     * HOLY 35 is the only weight. NOVA 20 beats CALLDOWN 15.
     */
    RUNE_X('x', "Xi", "Sunlight", RuneCategory.ELEMENT_ATOMIC, StrainType.HOLY_RADIANCE, 35, 25,
            new int[]{0,0,0,0,0,0,0,0,35,0}, new int[]{0,20,0,15,0,0,0},
            "Sun Light (Shines holy light onto neighbor runes)",
            List.of("Next to Mon ➔ Cosmic Eclipse (Pulls enemies in then explodes with sunlight)",
                    "Pair with Do ➔ Piñata Burst (Critical hits drop bonus XP and gems)",
                    "Combo (Hal + Xi + Do) ➔ Supernova (Giant blinding sun explosion)",
                    "Combo (Tal + Xi + La) ➔ Angel Wings (Heals your team and cleanses poisons)",
                    "Corners of Grid ➔ Daylight Aura (Burns undead monsters under sunlight)"),
            class_2398.field_28479, class_124.field_1054,
            "Bright holy light that deals triple damage to undead monsters."),

    /**
     * COSMIC 40 is the only weight, the highest single weight in the table. LANCE 20 beats
     * CALLDOWN 15.
     */
    RUNE_Y('y', "Yon", "Star Breath", RuneCategory.ELEMENT_ATOMIC, StrainType.VOID_ENTROPY, 50, 30,
            new int[]{0,0,0,0,0,0,0,40,0,0}, new int[]{0,0,0,15,0,20,0},
            "Star Breath (Massive damage; needs cooling to avoid overheating)",
            List.of("Combo (Yon + Hal + Wen) ➔ Dragonfire (Shoots continuous purple dragon flame)",
                    "In Grid ➔ Destroys incoming enemy arrows and fireballs"),
            class_2398.field_11216, class_124.field_1076,
            "Shoots a cone of star breath that destroys enemy attacks."),

    /**
     * CHRONO 30 is the only weight. Votes tie at 10 on BOLT, NOVA and LANCE, so BOLT wins by
     * lowest index.
     */
    RUNE_Z('z', "Zet", "Power Boost", RuneCategory.VERB_FORM, StrainType.VOID_ENTROPY, 30, 22,
            new int[]{0,0,0,0,0,0,0,0,0,30}, new int[]{10,10,0,0,0,10,0},
            "Power Boost (Boosts power of all connected runes by +25%)",
            List.of("Next to Ar ➔ Magic Cloak (+40% Run Speed and guaranteed Critical Hits)",
                    "Combo (La + Fer + Zet) ➔ Stone Wall (+100 Extra Hearts and no knockback)",
                    "Combo (Mon + Zet + Qun) ➔ Time Rewind (Rewinds your health and position 4s back)"),
            class_2398.field_11215, class_124.field_1076,
            "Gives your spell big bonus damage and critical hits.");

    /**
     * Lower-case key matched by fromChar and by the sixth character of an item path in fromStack.
     * Each constant uses a different letter from a to z.
     */
    public final char letter;
    /**
     * Short rune name shown in brackets in the tooltip header. This field is separate from
     * Enum.name(), which returns the constant name such as RUNE_A.
     */
    public final String name;
    public final String title;
    /**
     * Of the 26 runes, eight are VERB_FORM and eighteen are ELEMENT_ATOMIC. The category is stored
     * independently of the form votes.
     */
    public final RuneCategory category;
    public final StrainType strainType;
    /**
     * Nothing in this enum reads this value. Across the table it runs from 15 to 50.
     */
    public final int baseStrain;
    /**
     * Only read through getPowerRating. Across the table it runs from 12 to 30.
     */
    public final int powerRating;
    /**
     * Entry i is the weight for the CanonicalElement whose ordinal is i. The array must follow
     * that enum's declaration order and have one entry per constant.
     */
    public final int[] elementalWeights;
    /**
     * Entry i is the vote for the CanonicalForm whose ordinal is i, under the same ordering rule
     * as the weights.
     */
    public final int[] formVotes;
    /**
     * Free text for display; nothing here parses it.
     */
    public final String conduitFlowRule;
    /**
     * Display lines only; no combination logic in this enum reads them.
     */
    public final List<String> adjacencyResonances;
    /**
     * The particle and color are stored for other code. The tooltip here uses its own literal
     * formatting codes instead of this color.
     */
    public final class_2394 particle;
    public final class_124 color;
    public final String description;

    /**
     * Stores each argument as given, so the array and list references are kept. The getters below
     * are where copies or read-only views are made.
     */
    RuneType(char letter, String name, String title, RuneCategory category, StrainType strainType,
             int baseStrain, int powerRating, int[] elementalWeights, int[] formVotes,
             String conduitFlowRule, List<String> adjacencyResonances,
             class_2394 particle, class_124 color, String description) {
        this.letter = letter;
        this.name = name;
        this.title = title;
        this.category = category;
        this.strainType = strainType;
        this.baseStrain = baseStrain;
        this.powerRating = powerRating;
        this.elementalWeights = elementalWeights;
        this.formVotes = formVotes;
        this.conduitFlowRule = conduitFlowRule;
        this.adjacencyResonances = adjacencyResonances;
        this.particle = particle;
        this.color = color;
        this.description = description;
    }

    /**
     * Both return a fresh copy. A caller can change the result without altering this rune's table.
     */
    public int[] getElementalWeights() { return elementalWeights.clone(); }
    public int[] getFormVotes() { return formVotes.clone(); }
    public int getPowerRating() { return powerRating; }
    public String getConduitFlowRule() { return conduitFlowRule; }
    /**
     * Read-only view. Attempts to modify it throw UnsupportedOperationException.
     */
    public List<String> getAdjacencyResonances() { return Collections.unmodifiableList(adjacencyResonances); }

    /**
     * Looks up by ordinal, so reordering the CanonicalElement constants silently reassigns every
     * rune's weights. For example, RUNE_H with FIRE (ordinal 0) returns 35.
     */
    public int getElementWeight(CanonicalElement element) {
        return elementalWeights[element.ordinal()];
    }

    /**
     * Same positional rule against CanonicalForm. For example, RUNE_R with BOLT (ordinal 0)
     * returns 35.
     */
    public int getFormVote(CanonicalForm form) {
        return formVotes[form.ordinal()];
    }

    /**
     * Scans the weights once and maps the winning index back through CanonicalElement.values().
     */
    public CanonicalElement getDominantElement() {
        int maxIndex = 0;
        // Starting below zero means index 0 is taken even when every weight is 0, so a result is
        // always returned.
        int maxWeight = -1;
        for (int i = 0; i < elementalWeights.length; i++) {
            // Strict comparison keeps the earliest index on ties. RUNE_E's 10s at COSMIC (7) and
            // CHRONO (9) therefore give COSMIC.
            if (elementalWeights[i] > maxWeight) {
                maxWeight = elementalWeights[i];
                maxIndex = i;
            }
        }
        // Relies on the array being no longer than the element count, or values() would be indexed
        // out of range.
        return CanonicalElement.values()[maxIndex];
    }

    /**
     * Same scan as getDominantElement, applied to the form votes.
     */
    public CanonicalForm getDominantForm() {
        int maxIndex = 0;
        // Below zero so an all-zero vote array still resolves to BOLT at index 0.
        int maxVotes = -1;
        for (int i = 0; i < formVotes.length; i++) {
            // Ties keep the lowest index. RUNE_Z's three 10s at BOLT, NOVA and LANCE therefore
            // resolve to BOLT.
            if (formVotes[i] > maxVotes) {
                maxVotes = formVotes[i];
                maxIndex = i;
            }
        }
        return CanonicalForm.values()[maxIndex];
    }

    /**
     * Appends to the end of the caller's list, so any lines the caller added earlier stay above.
     * The header comes first, then one line per lore entry.
     */
    public void appendRuneDetails(List<class_2561> tooltip) {
        // Section-sign codes style each segment, and the letter is upper-cased. For RUNE_K the
        // header shows K followed by the bracketed name Kup.
        tooltip.add(class_2561.method_43470("§6\u16b1 Rune §e" + Character.toUpperCase(letter) + " §8[§7" + name + "§8]"));
        for (String line : getCrypticLore()) {
            // The §o code renders each lore line in italics after the gray code.
            tooltip.add(class_2561.method_43470("§7§o" + line));
        }
    }

    /**
     * Returns an immutable List.of for each constant, so callers must copy it before editing. Each
     * rune with its own case gets exactly three lines.
     */
    public List<String> getCrypticLore() {
        return switch (this) {
            case RUNE_A -> List.of(
                    "An unseen veil drifts where embers choke in silence.",
                    "What is masked from sight cannot bleed beneath the hunter's gaze.",
                    "Breathe the pale vapor, and walk as a shadow among the living."
            );
            case RUNE_B -> List.of(
                    "A suffocating gray shroud remembering the fire of the deep earth.",
                    "It blankets the forgotten ruins where molten kingdoms once stood.",
                    "Stir it carelessly, and dormant cinders will drink the air."
            );
            case RUNE_C -> List.of(
                    "A frantic needle of lightning seeking any vessel that will hold it.",
                    "It leaps across the void in a blinding, instantaneous fracture.",
                    "Listen closely, and feel the sky's restless fury pulse within your veins."
            );
            case RUNE_D -> List.of(
                    "The breathless silence before the warhammer strikes the anvil.",
                    "All kinetic weight gathers into a single, merciless instant.",
                    "When released, bone and granite shatter alike."
            );
            case RUNE_E -> List.of(
                    "An outward tide that refuses to be bound by wall or ward.",
                    "The perimeter expands with crushing, unsparing momentum.",
                    "Nothing remains anchored once the circle begins to unfurl."
            );
            case RUNE_F -> List.of(
                    "The ancient spine of the world, heavy with unyielding patience.",
                    "Compressed beneath geological ages, it shatters the blades of mortals.",
                    "Plant your feet upon its stone, and the mountain shall answer."
            );
            case RUNE_G -> List.of(
                    "A dark river flowing through every beating heart and severed tendon.",
                    "It hungers for the warmth of the living to stave off its eternal chill.",
                    "Drink deep of the crimson well, though thirst only begets thirst."
            );
            case RUNE_H -> List.of(
                    "The primal hunger born when the first flame swallowed the dark.",
                    "It purges all imperfection until only incandescent ash remains.",
                    "Tend the pyre with care, lest it consume the hand that kindled it."
            );
            case RUNE_I -> List.of(
                    "A pungent ichor weeping through the proudest forged plate.",
                    "It gnaws quietly at bone and iron, reducing majesty to putrid slag.",
                    "Nothing crafted under the sun can withstand its patient venom."
            );
            case RUNE_J -> List.of(
                    "A heavy omen cast across those marked by forgotten gods.",
                    "It turns vigor into lead, weighing upon limb and spirit alike.",
                    "A woven thread of doom that no mortal steel can sever."
            );
            case RUNE_K -> List.of(
                    "The brittle silence of midwinter peaks where breath turns to glass.",
                    "It stills the rushing torrent and stills the racing pulse.",
                    "To welcome its touch is to embrace an eternal, unyielding slumber."
            );
            case RUNE_L -> List.of(
                    "A radiant bulwark raised against the howling horrors of the void.",
                    "It remembers ancient oaths sworn to protect the fragile and the fallen.",
                    "Though the tempest batter its face, the resolve behind it never bends."
            );
            case RUNE_M -> List.of(
                    "An insatiable emptiness at the threshold of the astral deep.",
                    "Matter, light, and memory spiral helplessly toward its hollow center.",
                    "Gaze not into the event horizon, lest your soul forget its shape."
            );
            case RUNE_N -> List.of(
                    "The patient surge that carved abyssal valleys from granite bedrock.",
                    "It cools the searing fever and washes clean the crimson field.",
                    "Gentle as morning mist, yet deep enough to swallow continents."
            );
            case RUNE_O -> List.of(
                    "A pale glimmer that lingers after breath has abandoned the clay.",
                    "It hums with whispers of forgotten lives across the silent veil.",
                    "Gather the ethereal residue, and borrow the strength of the departed."
            );
            case RUNE_P -> List.of(
                    "Microscopic spores drifting through sunless subterranean vaults.",
                    "They root in stillness, blooming where light dares not reach.",
                    "Inhale the fragrant spore, and let strange visions take seed."
            );
            case RUNE_Q -> List.of(
                    "A subterranean frequency that sets the marrow in your bones to hum.",
                    "It ripples unseen through solid rock, fracturing crystal into dust.",
                    "When the true resonance strikes, all discordant noise must yield."
            );
            case RUNE_R -> List.of(
                    "A spear of concentrated will slicing through indifferent air.",
                    "Released from the taut cord, its flight cannot be recalled.",
                    "It seeks its quarry across the vast horizon with unerring purpose."
            );
            case RUNE_S -> List.of(
                    "The untamed breath of tempests howling over jagged crags.",
                    "It tears the heavy from the earth and scatters proud towers like dust.",
                    "Ride the spiraling updraft, or be broken against the stones below."
            );
            case RUNE_T -> List.of(
                    "The morning dew that revives the withered flower before sunrise.",
                    "It knits torn sinew and washes the bitter venom from tired veins.",
                    "Where its soothing warmth descends, living roots take hold once more."
            );
            case RUNE_U -> List.of(
                    "The crushing stillness of sunless trenches beneath the sea.",
                    "Its suffocating pressure bears down upon mind and limb like lead.",
                    "The ancient horrors prowling the trench know neither warmth nor pity."
            );
            case RUNE_V -> List.of(
                    "A single ray of incandescent wrath burning through the dark.",
                    "It cuts through mail and stone as if they were spun spider silk.",
                    "Look not into its radiant wake, lest your eyes be seared forever."
            );
            case RUNE_W -> List.of(
                    "A ghost-light flame of vivid cyan that burns without heat or ember.",
                    "It consumes neither wood nor oil, but the lingering will of its prey.",
                    "Plate armor offers no refuge from a fire that burns the spirit within."
            );
            case RUNE_X -> List.of(
                    "Uncompromising solar fire drawn from the meridian of heaven.",
                    "Its blinding dawn burns away deceit and lays bare the darkest tombs.",
                    "Creatures of shadow crumble to ash beneath its unsparing gaze."
            );
            case RUNE_Y -> List.of(
                    "The cosmic tempest exhaled by primordial wyrms at the dawn of time.",
                    "A scouring torrent of starfire that incinerates both flesh and hexes.",
                    "Few behold its radiant plume and live to speak of its majesty."
            );
            case RUNE_Z -> List.of(
                    "The crownstone upon which the geometry of the ancient world is poised.",
                    "It awakens the dormant resonance of every glyph placed in its presence.",
                    "Wield its surging tide, and step beyond the limits of mortal craft."
            );
            // Two-line fallback for any constant without its own case above.
            default -> List.of(
                    "An inscrutable mark etched into the fabric of the ancient world.",
                    "Its true purpose is veiled in forgotten languages and distant echoes."
            );
        };
    }

    /**
     * Linear scan over all constants; the first letter match is returned.
     */
    public static RuneType fromChar(char c) {
        // Stored letters are lower case, so lowercasing lets both 'K' and 'k' resolve to RUNE_K.
        c = Character.toLowerCase(c);
        for (RuneType type : values()) {
            if (type.letter == c) return type;
        }
        // Characters outside a to z, such as '1', return null, so callers must check the result.
        return null;
    }

    /**
     * Tries three routes in order: the item's own rune type, the path prefix, then the fox
     * substring. Null means none matched.
     */
    public static RuneType fromStack(class_1799 stack) {
        // This guard returns null before any item lookup is attempted.
        if (stack == null || stack.method_7960()) return null;
        if (stack.method_7909() instanceof RuneItem runeItem) {
            // A rune item answers directly, so the path rules below apply only to other items.
            return runeItem.getRuneType();
        }
        // Resolves the item to its identifier, then lowercases the path so matching ignores case.
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        String path = id.method_12832().toLowerCase();
        // A length of at least 6 guarantees index 5 exists. The path "rune_kup" reads 'k' and
        // gives RUNE_K, while "rune_" alone is skipped.
        if (path.startsWith("rune_") && path.length() >= 6) {
            char c = path.charAt(5);
            RuneType byChar = fromChar(c);
            // An unmatched character, as in "rune_1", falls through to the checks below instead of
            // returning.
            if (byChar != null) return byChar;
        }
        // Catches paths the prefix rule did not resolve, such as "runeword_fox" or "rune_fox"
        // appearing after other text. A path starting "rune_fox" was already mapped to RUNE_F by
        // its 'f'.
        if (path.contains("rune_fox") || path.contains("runeword_fox")) {
            return RUNE_F;
        }
        return null;
    }

    // ── Canonical Elements (10) ────────────────────────────────────────────────

    public enum CanonicalElement {
        /**
         * Declaration order is the index order of every rune's elementalWeights, from FIRE at 0 to
         * CHRONO at 9. LIGHTNING and HOLY share the same color constant, so color alone cannot
         * tell them apart.
         */
        FIRE      ("Fire",       class_124.field_1061,    "\u2726"),   // ✦
        FROST     ("Frost",      class_124.field_1075,    "\u2744"),   // ❄
        LIGHTNING ("Lightning",  class_124.field_1054,    "\u26A1"),   // ⚡
        EARTH     ("Earth",      class_124.field_1065,    "\u25C6"),   // ◆
        WATER     ("Water",      class_124.field_1078,    "\u25C7"),   // ◇
        WIND      ("Wind",       class_124.field_1068,    "\u25B2"),   // ▲
        NECROTIC  ("Necrotic",   class_124.field_1079,    "\u2620"),   // ☠
        COSMIC    ("Cosmic",     class_124.field_1076,    "\u25CF"),   // ●
        HOLY      ("Holy",       class_124.field_1054,    "\u271D"),   // ✝
        CHRONO    ("Chrono",     class_124.field_1062,    "\u23F3");   // ⏳

        /**
         * Display data only; no method in this file reads these three fields.
         */
        public final String displayName;
        public final class_124 color;
        public final String glyph;

        CanonicalElement(String displayName, class_124 color, String glyph) {
            this.displayName = displayName;
            this.color       = color;
            this.glyph       = glyph;
        }

        /**
         * A literal, not derived from values(). Adding an element means updating this value and
         * every rune's weight array together.
         */
        public static final int COUNT = 10;
    }

    // ── Canonical Forms (7) ───────────────────────────────────────────────────

    public enum CanonicalForm {
        /**
         * Declaration order is the index order of every rune's formVotes, from BOLT at 0 to AURA
         * at 6. NOVA reuses the glyph that FIRE uses among the elements.
         */
        BOLT      ("Bolt",      class_124.field_1061,    "\u25B8"),    // ▸
        NOVA      ("Nova",      class_124.field_1075,    "\u2726"),    // ✦
        MINE      ("Mine",      class_124.field_1079,    "\u25A0"),    // ■
        CALLDOWN  ("Calldown",  class_124.field_1065,    "\u25BC"),    // ▼
        VORTEX    ("Vortex",    class_124.field_1064,    "\u25CE"),    // ◎
        LANCE     ("Lance",     class_124.field_1054,    "\u2694"),    // ⚔
        AURA      ("Aura",      class_124.field_1060,    "\u25CB");    // ○

        public final String displayName;
        public final class_124 color;
        public final String glyph;

        CanonicalForm(String displayName, class_124 color, String glyph) {
            this.displayName = displayName;
            this.color       = color;
            this.glyph       = glyph;
        }

        /**
         * Also a literal. Keep it equal to the constant count and to the length of each formVotes
         * array.
         */
        public static final int COUNT = 7;
    }

    // ── Inner Enums ───────────────────────────────────────────────────────────

    public enum RuneCategory {
        /**
         * Each rune picks one of these two. The label and color are display values only.
         */
        VERB_FORM("Spell Shape", class_124.field_1065),
        ELEMENT_ATOMIC("Magic Element", class_124.field_1075);

        public final String label;
        public final class_124 color;
        RuneCategory(String label, class_124 color) { this.label = label; this.color = color; }
    }

    public enum StrainType {
        /**
         * Strain counts across the runes: THERMAL_HEAT 4, CHILL_FROST 3, KINETIC_FORCE 7,
         * VOID_ENTROPY 9 and HOLY_RADIANCE 3.
         */
        THERMAL_HEAT("Fire Heat", class_124.field_1061, "Ice Gem / Sapphire"),
        CHILL_FROST("Frost Chill", class_124.field_1075, "Fire Gem / Ruby"),
        KINETIC_FORCE("Force Shock", class_124.field_1065, "Earth Gem / Topaz"),
        VOID_ENTROPY("Dark Void", class_124.field_1064, "Nature Gem / Jade"),
        HOLY_RADIANCE("Holy Light", class_124.field_1054, "Amethyst / Quartz");

        /**
         * A display label such as "Fire Heat". It is distinct from Enum.name(), which still
         * returns the constant name such as THERMAL_HEAT.
         */
        public final String name;
        public final class_124 color;
        /**
         * Free text naming the gems listed for this strain type; nothing here parses it.
         */
        public final String countermeasure;
        StrainType(String name, class_124 color, String countermeasure) { this.name = name; this.color = color; this.countermeasure = countermeasure; }
    }
}
