/*
 * Defines the catalogue of rune synthesis effects as enum constants, each holding a display title,
 * a formatting color from class_124, a description and a packed 32-bit line color. Pairwise
 * fusions also name the two rune types that form them, in runeA and runeB. Two nested enums follow
 * the same pattern: PrismaticDomain adds a glow color per four-corner domain, and CenterKeystone
 * adds a static lookup that turns the item stack placed in the center into a keystone. No member
 * changes after construction, so every constant is fixed, shared data that callers read directly
 * through its public final fields.
 */
package net.dalsavik.spelltesting.synthesis;

import net.dalsavik.spelltesting.rune.RuneType;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * Each constant passes, in order, title, formatting color, description, first rune, second rune
 * and line color; only the first nine constants supply non-null runes, so a caller that reads the
 * rune pair must handle null for the rest.
 */
public enum RunicSynergy {
    // --- Pairwise Elemental Fusions (Double-Rune) ---
    PLASMA_CORE("Plasma Core", class_124.field_1065, "\u2668+\u26a1 Fusion: High-energy plasma dealing 2x critical damage and leaving scorched ground.", RuneType.RUNE_H, RuneType.RUNE_C, 0xFFFFAA00),
    /**
     * Rune types are reused across pairs: RUNE_H appears in both PLASMA_CORE and SCALDING_STEAM,
     * and RUNE_C in both PLASMA_CORE and STORM_SURGE, so no single rune identifies one fusion on
     * its own.
     */
    SCALDING_STEAM("Scalding Steam", class_124.field_1075, "\u2668+\u2652 Fusion: High-pressure boiling vapor piercing armor and blinding targets.", RuneType.RUNE_H, RuneType.RUNE_N, 0xFF55FFFF),
    PERMAFROST_GLACIATION("Glacial Permafrost", class_124.field_1078, "\u2744+\u2724 Fusion: Freezes ground into slippery ice and erupts physical frost spikes on impact.", RuneType.RUNE_K, RuneType.RUNE_F, 0xFF00AAFF),
    COSMIC_ECLIPSE("Cosmic Eclipse", class_124.field_1076, "\u2600+\u2726 Fusion: Collapsing singularity pulling foes into a blinding radiant supernova.", RuneType.RUNE_X, RuneType.RUNE_M, 0xFFFF55FF),
    CAUSTIC_BLIGHT("Caustic Blight", class_124.field_1077, "\u2665+\u2697 Fusion: Infectious corrosive rot spreading between mobs and siphoning life force.", RuneType.RUNE_G, RuneType.RUNE_I, 0xFF55FF55),
    STORM_SURGE("Storm Surge", class_124.field_1054, "\u25ce+\u26a1 Fusion: Whirlwind electric vortex launching enemies skyward.", RuneType.RUNE_S, RuneType.RUNE_C, 0xFFFFFF55),
    // --- Subtle, Stealth-Focused Secret Fusions (Stealthy Double Combos) ---
    SHADOW_VANISH_INVIS("Shadow Vanish Invisibility", class_124.field_1063, "\u2726+\u00bb Fusion (Ar + Sel): Shrouds caster in dense smoke, granting true Invisibility and resetting mob aggro.", RuneType.RUNE_A, RuneType.RUNE_S, 0xFF444455),
    /**
     * The three stealth fusions all use RUNE_A as runeA and differ only in runeB (RUNE_S, RUNE_D,
     * RUNE_Z), so telling them apart needs both fields.
     */
    GHOST_STRIKE_INVIS_ON_HIT("Ghoststrike (Invis on Hit)", class_124.field_1076, "\u2694+\u2726 Fusion (Ar + Do): Damaging an enemy automatically shrouds caster in Invisibility for 4s.", RuneType.RUNE_A, RuneType.RUNE_D, 0xFFAA55FF),
    ARCANE_ILLUSION_CLOAK("Mage Arcane Cloak", class_124.field_1064, "\u2727+\u2726 Fusion (Ar + Zet): Channels mana to grant true Invisibility, +40% Speed, and spell crit surge.", RuneType.RUNE_A, RuneType.RUNE_Z, 0xFF8844FF),
    // --- 3-Rune Extreme Combinations (Tri-Rune Powerups) ---
    SUPERNOVA_CATACLYSM("Supernova Cataclysm", class_124.field_1065, "\u2739 Tri-Fusion (\u2668+\u2600+\u2739): Thermonuclear radiant explosion incinerating all non-boss targets.", null, null, 0xFFFF8800),
    /**
     * From SUPERNOVA_CATACLYSM to the last constant, both rune fields are null, and the ingredient
     * symbols appear only inside the description text, where they are never parsed into RuneType
     * values.
     */
    TESLA_CONDUIT("Tesla Arc Conduit", class_124.field_1075, "\u26a1 Tri-Fusion (\u26a1+\u25c8+\u00bb): High-voltage electric beam branching across 5 targets.", null, null, 0xFF55FFFF),
    GLACIAL_ICE_LANCE("Glacial Ice Lance", class_124.field_1078, "\u25a0 Tri-Fusion (\u2744+\u25ba+\u2739): High-velocity icicle piercing foes and shattering into 6 frost shards.", null, null, 0xFF00DDFF),
    MAGMA_GEYSER("Magma Geyser Eruption", class_124.field_1079, "\u25b2 Tri-Fusion (\u2668+\u2724+\u25b2): Erupts boiling magma geysers and lava pools under targets.", null, null, 0xFFFF3300),
    TOXIC_PLAGUE("Toxic Plague Spores", class_124.field_1077, "\u2724 Tri-Fusion (\u25cf+\u2697+\u00bb): Spawns a lingering corrosive miasma cloud melting enemy armor.", null, null, 0xFF44AA44),
    TIDAL_MAELSTROM("Tidal Maelstrom", class_124.field_1078, "\u2652 Tri-Fusion (\u2652+\u25cb+\u25ce): Aquatic cyclone lifting and drowning enemies.", null, null, 0xFF0066FF),
    VAMPIRIC_SIPHON("Vampiric Blood Siphon", class_124.field_1061, "\u2665 Tri-Fusion (\u2665+\u2625+\u2665): Continuous lifedrain ray siphoning health and restoring hunger.", null, null, 0xFFFF0044),
    BASTION_COLOSSUS("Bastion of the Colossus", class_124.field_1065, "\u26e8 Tri-Fusion (\u26e8+\u2724+\u26a1): Earthen armor shell granting 100 absorption HP & knockback immunity.", null, null, 0xFFDDAA00),
    SERAPH_GRACE("Seraph's Divine Grace", class_124.field_1054, "\u269c Tri-Fusion (\u2665+\u2600+\u26e8): Party-wide regeneration, affliction cleanse, and angelic glow.", null, null, 0xFFFFFF88),
    CHRONO_REWIND("Chrono-Rewind", class_124.field_1064, "\u23f3 Tri-Fusion (\u2726+\u26a1+\u00bb): Rewinds caster position 4 seconds back and restores lost health.", null, null, 0xFFAA00FF),
    DRACONIC_DRAGONFIRE("Draconic Dragonfire", class_124.field_1076, "\u2756 Tri-Fusion (\u2756+\u2668+\u2668): Channels continuous purple dragonfire streams vaporizing matter.", null, null, 0xFFFF55AA),
    // --- Special Effects ---
    GRAVITY_INVERSION("Gravity Inversion Field", class_124.field_1076, "\u25ce Inverts gravity in a 12m sphere, levitating mobs and loose objects into the sky.", null, null, 0xFFAA55FF),
    POLYMORPH_TRANSMUTATION("Polymorph Transmutation", class_124.field_1060, "\u2697 Transmutes hostile targets into dancing chickens or golden rabbits dropping loot.", null, null, 0xFF55FF88),
    PINATA_LOOT_BURST("Pi\u00f1ata Loot Burst", class_124.field_1054, "\u2605 Critical strikes explode into colorful fireworks, confetti, and bonus XP/gems!", null, null, 0xFFFFFF55),
    BALL_LIGHTNING_ORBITERS("Ball Lightning Orbiters", class_124.field_1075, "\u26a1 Spawns 3 orbiting plasma orbs that actively intercept and zap approaching enemies.", null, null, 0xFF55FFFF),
    SPORE_JUMP_PADS("Spore Jump Pads", class_124.field_1060, "\u25b2 Spawns bouncy giant glowing mushrooms launching entities into the stratosphere.", null, null, 0xFF88FF55),
    // --- Secret Shape Effects ---
    SECRET_SUN_GOD_JUDGEMENT("\u2600 Judgement of the Sun God", class_124.field_1065, "\u25b2 Sacred Triangle: Summons a colossal 50-block wide orbital laser from the heavens!", null, null, 0xFFFFCC00),
    SECRET_OUROBOROS_INFINITY("\u2b55 Ouroboros Cosmic Loop", class_124.field_1076, "\u2b55 Outer Ring: Grants phase-shift invulnerability and leaves a rainbow star trail.", null, null, 0xFFFF55FF),
    SECRET_PHOENIX_REBIRTH("\u271d Cross of the Phoenix", class_124.field_1061, "\u271d Holy Cross: Resurrects player from death in an explosion of holy flames!", null, null, 0xFFFF2222),
    // --- Shape Modifiers ---
    TRI_SHOT_FORK("Tri-Shot Fork", class_124.field_1065, "\u25bc V-Shape: Splays spells into a 3-projectile staggered forward cone.", null, null, 0xFFFFAA00),
    DETONATION_BURST("Impact Detonator", class_124.field_1061, "\u2739 Trigger: Primary impacts detonate into secondary radial shockwaves.", null, null, 0xFFFF5555),
    PERSISTENT_AURA("Persistent Aura", class_124.field_1054, "\u2605 2x2 Square: Converts spell into a permanent toggleable radiating aura.", null, null, 0xFFFFFF55);
    public final String title;
    /**
     * The text formatting used for the title, separate from lineColor, which is a raw integer
     * color.
     */
    public final class_124 color;
    public final String description;
    /**
     * Null for every constant declared after ARCANE_ILLUSION_CLOAK; runeB follows the same rule,
     * so the two are either both set or both null.
     */
    public final RuneType runeA;
    public final RuneType runeB;
    /**
     * Every constant here has 0xFF in the top byte, so the color is fully opaque if a consumer
     * reads that byte as alpha, as SpellTelegraphManager does for its own colors.
     */
    public final int lineColor;
    /**
     * The constructor only assigns the six arguments to their fields, with no checks, so null
     * runes or any color value are stored exactly as given.
     */
    RunicSynergy(String title, class_124 color, String description, RuneType runeA, RuneType runeB, int lineColor) {
        this.title = title;
        this.color = color;
        this.description = description;
        this.runeA = runeA;
        this.runeB = runeB;
        this.lineColor = lineColor;
    }
    // =========================================================================
    // CARDINAL SUPREME DOMAINS (4 Corners Mastered Capstone Effects)
    // =========================================================================
    public enum PrismaticDomain {
        /**
         * NONE is the empty placeholder: its glowColor is 0x00000000, with every byte including
         * the top one zero, while the four real domains all carry 0xFF in the top byte.
         */
        NONE("None", class_124.field_1080, "No cardinal domain active.", 0x00000000),
        DOMAIN_ETERNAL_SUN("Domain of the Eternal Sun", class_124.field_1065, "\u2600 4 Fire/Light Corners: Day flare, solar smiting beams, and persistent daylight aura.", 0xFFFFAA00),
        DOMAIN_ABSOLUTE_ZERO("Domain of Absolute Zero", class_124.field_1075, "\u2744 4 Frost/Water Corners: Freezes water into ice and creates a permanent subzero blizzard.", 0xFF55FFFF),
        DOMAIN_VOID_STAR("Domain of the Void Star", class_124.field_1064, "\u2726 4 Void/Soul Corners: Anti-gravity field; slain enemies disintegrate into cosmic stardust.", 0xFFAA00FF),
        DOMAIN_GAIA_BASTION("Domain of Gaia's Bastion", class_124.field_1060, "\u2724 4 Earth/Life Corners: Rapidly regenerates surrounding terrain and spawns glowing flora.", 0xFF55FF55);
        public final String title;
        public final class_124 color;
        public final String description;
        /**
         * A packed 32-bit color that has no other field in this enum to rely on, so a consumer
         * that treats the top byte as alpha would draw NONE as invisible.
         */
        public final int glowColor;
        PrismaticDomain(String title, class_124 color, String description, int glowColor) {
            this.title = title;
            this.color = color;
            this.description = description;
            this.glowColor = glowColor;
        }
    }
    // =========================================================================
    // CENTER PLATE KEYSTONES (Structure Item Configs)
    // =========================================================================
    public enum CenterKeystone {
        /**
         * NONE is returned by fromItem both for an empty stack and for any item not listed there,
         * so callers cannot tell those two cases apart from the result.
         */
        NONE("None", class_124.field_1080, "Standard Arcane Core."),
        METEOR_STARFALL("\u2604 Meteor Starfall", class_124.field_1065, "Rains catastrophic flaming meteors from the heavens."),
        CHRONO_DISTORTION("\u23f3 Chrono-Distortion", class_124.field_1076, "Spawns slow creeping spheres of massive destruction (+300% Dmg)."),
        SPELL_MIRROR("\u25c8 Ethereal Spell Mirror", class_124.field_1075, "Spawns an arcane mirror clone that echoes all spellcasts for 12s."),
        SINGULARITY_BLACK_HOLE("\u25cf Event Horizon Singularity", class_124.field_1064, "Spawns a true black hole vortex pulling all entities in 16 blocks."),
        SHADOW_VEIL("\u2726 Shroud of Shadows", class_124.field_1064, "Grants Invisibility on spell impact, on-hit procs, and upon defeating enemies.");
        public final String title;
        public final class_124 color;
        public final String description;
        /**
         * Unlike the other enums here, a keystone carries no line or glow color, only formatting
         * and text.
         */
        CenterKeystone(String title, class_124 color, String description) {
            this.title = title;
            this.color = color;
            this.description = description;
        }
        /**
         * Maps a stack to a keystone by checking only the item type, so count and any other stack
         * data are ignored. Each keystone other than NONE is reached by exactly two items, tested
         * in declaration order with the first match winning; for example, a stack of
         * class_1802.field_8557 returns CHRONO_DISTORTION, and an unlisted item falls through to
         * NONE.
         */
        public static CenterKeystone fromItem(class_1799 stack) {
            // The empty check runs first, so an empty stack returns NONE before its item is read.
            if (stack.method_7960()) return NONE;
            class_1792 item = stack.method_7909();
            // Items are compared with ==, so only the exact item instances named in the condition
            // match.
            if (item == class_1802.field_8137 || item == class_1802.field_8814) return METEOR_STARFALL;
            if (item == class_1802.field_8557 || item == class_1802.field_27063) return CHRONO_DISTORTION;
            if (item == class_1802.field_38746 || item == class_1802.field_8662) return SPELL_MIRROR;
            if (item == class_1802.field_8449 || item == class_1802.field_22021) return SINGULARITY_BLACK_HOLE;
            if (item == class_1802.field_8614 || item == class_1802.field_8711) return SHADOW_VEIL;
            return NONE;
        }
    }
}
