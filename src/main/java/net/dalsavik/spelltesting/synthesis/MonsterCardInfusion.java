/*
 * Maps an item stack to one of the fixed infusion constants, each carrying a label, a strain type
 * and amount, a color, a perk text, a GemCatalyst and a row of numeric spell bonuses. getInfusion
 * builds one lowercase search string from the item's registry id path and the stack's optional
 * CardId tag. It then tests each constant's cardIdMatch as a substring in declaration order and
 * returns the first hit. When nothing matches but the string looks like a card, keyword groups
 * pick a themed constant, with ZOMBIE as the catch-all; otherwise the result is null. The
 * constants hold no mutable state, so lookups can run in any order.
 */
package net.dalsavik.spelltesting.synthesis;

import java.util.Locale;

import net.dalsavik.spelltesting.rune.RuneType;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Monster card infusions, matched by item id or the stack's CardId tag.
 * Each grants matrix strain and a set of spell bonuses.
 */
public enum MonsterCardInfusion {
    /**
     * Declaration order is the lookup priority in getInfusion, because values() yields constants
     * in this order and the first substring hit wins; moving a constant above another whose match
     * text overlaps changes results. Each row passes its 21 arguments by position, so a number's
     * meaning comes only from its slot in the constructor.
     */
    BLAZE("Blaze Flame Avatar", "blaze", RuneType.StrainType.THERMAL_HEAT, 60, class_124.field_1065, "Blaze Orbiting Firestorm: 3 Blazing Fireballs & +200 Burn Ticks", GemCatalyst.SAPPHIRE_GLACIAL, 0, 0, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 200, 0, 0.0f, 0.0f),
    CREEPER("Creeper Blast Core", "creeper", RuneType.StrainType.KINETIC_FORCE, 65, class_124.field_1060, "Volatile Detonation: +5.0m Radius & Massive Explosive Shockwave", GemCatalyst.TOPAZ_TESLA, 0, 0, 0, 0.0f, 5.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0, 0, 0.0f, 0.0f),
    ENDERMAN("Enderman Warp Essence", "enderman", RuneType.StrainType.VOID_ENTROPY, 65, class_124.field_1064, "Ender Phasing & Dodge: 25% Teleport Dodge & +40% Proj Speed", GemCatalyst.JADE_TOXIC, 0, 0, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.4f, 0, 0, 0.0f, 0.0f),
    WARDEN("Warden Deep Resonance", "warden", RuneType.StrainType.HOLY_RADIANCE, 80, class_124.field_1062, "Sonorous Shriek: Warden Sonic Boom Wave Penetrating Walls", GemCatalyst.PRISMATIC_GMP, 0, 0, 4, 0.0f, 3.0f, 0.4f, 0.0f, 0.0f, 0.0f, 0.0f, 0, 0, 6.0f, 0.0f),
    /**
     * WITHER is declared above SKELETON, so an id like wither_skeleton, which contains both match
     * strings, resolves to WITHER.
     */
    WITHER("Wither Death Core", "wither", RuneType.StrainType.VOID_ENTROPY, 80, class_124.field_1079, "Wither Decay & Siphon: Wither III (8s) & Life Leech on Kills", GemCatalyst.JADE_TOXIC, 0, 0, 0, 0.0f, 0.0f, 0.35f, 0.25f, 0.0f, 0.0f, 0.0f, 0, 0, 4.0f, 0.0f),
    ENDER_DRAGON("Ender Dragon Sovereign", "ender_dragon", RuneType.StrainType.VOID_ENTROPY, 90, class_124.field_1076, "Draconic Breath Zone: 6m True Damage Lingering Cloud", GemCatalyst.DIAMOND_EDGE, 0, 0, 2, 0.2f, 4.0f, 0.5f, 0.15f, 0.0f, 0.0f, 0.0f, 0, 0, 0.0f, 0.4f),
    SPIDER("Spider Broodmother", "spider", RuneType.StrainType.VOID_ENTROPY, 50, class_124.field_1077, "Web Snare & Neurotoxin: Spawns Trapping Web Zones & Poison II", GemCatalyst.JADE_TOXIC, 0, 0, 0, 0.0f, 2.0f, 0.0f, 0.15f, 0.0f, 0.0f, 0.0f, 0, 0, 0.0f, 0.0f),
    SKELETON("Skeleton Marksman", "skeleton", RuneType.StrainType.KINETIC_FORCE, 55, class_124.field_1068, "Sniping Keenness: +3 Pierce Count & +30% Crit Strike Chance", GemCatalyst.STAR_FORK, 0, 0, 3, 0.0f, 0.0f, 0.3f, 0.0f, 0.0f, 0.0f, 0.3f, 0, 0, 0.0f, 0.0f),
    ZOMBIE("Zombie Undead Titan", "zombie", RuneType.StrainType.VOID_ENTROPY, 50, class_124.field_1077, "Undead Horde Vitality: +30% Lifesteal & +8 Absorption Hearts", GemCatalyst.JADE_TOXIC, 0, 0, 0, 0.0f, 0.0f, 0.0f, 0.3f, 0.0f, 0.0f, 0.0f, 0, 0, 0.0f, 0.0f),
    PHANTOM("Phantom Nightwing", "phantom", RuneType.StrainType.KINETIC_FORCE, 55, class_124.field_1075, "Spectral Nightglide: Slow Falling, Elytra Boost & +40% Speed", GemCatalyst.SWIFT_VELOCITY, 0, 0, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.4f, 0, 0, 0.0f, 0.0f),
    GHAST("Ghast Nether Orb", "ghast", RuneType.StrainType.THERMAL_HEAT, 65, class_124.field_1061, "Giant Fireball Missile: Explosive Fireball with Severe Knockback", GemCatalyst.SAPPHIRE_GLACIAL, 0, 0, 0, 0.0f, 3.5f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 160, 0, 0.0f, 0.0f),
    SHULKER("Shulker Levitation Lens", "shulker", RuneType.StrainType.HOLY_RADIANCE, 60, class_124.field_1076, "Levitation Missile: Hit Targets Float in Air (Levitation II)", GemCatalyst.PRISMATIC_GMP, 0, 0, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0, 0, 0.0f, 0.0f),
    GUARDIAN("Guardian Prismatic Spikes", "guardian", RuneType.StrainType.CHILL_FROST, 60, class_124.field_1062, "Prismatic Spikes & Beam: 50% Thorns Reflect & Mining Fatigue", GemCatalyst.RUBY_COMBUSTION, 1, 0, 0, 0.0f, 0.0f, 0.2f, 0.0f, 0.0f, 0.0f, 0.2f, 0, 100, 0.0f, 0.0f),
    SLIME("Slime Splatter Core", "slime", RuneType.StrainType.VOID_ENTROPY, 50, class_124.field_1060, "Bouncing Splatter: +2 Fork Count & Acid Puddles on Impact", GemCatalyst.STAR_FORK, 0, 2, 0, 0.0f, 1.5f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0, 0, 0.0f, 0.0f),
    IRON_GOLEM("Iron Golem Earthbreaker", "iron_golem", RuneType.StrainType.KINETIC_FORCE, 70, class_124.field_1080, "Colossal Ground Slam: Launches Enemies 6 Blocks into Sky", GemCatalyst.TOPAZ_TESLA, 0, 0, 1, 0.0f, 3.0f, 0.3f, 0.0f, 0.0f, 0.0f, 0.0f, 0, 0, 0.0f, 0.0f),
    EVOKER("Evoker Vex Master", "evoker", RuneType.StrainType.HOLY_RADIANCE, 75, class_124.field_1065, "Vex Minion Fangs: Summons Snapping Evoker Fangs Under Targets", GemCatalyst.PRISMATIC_GMP, 0, 0, 2, 0.20f, 2.0f, 0.35f, 0.0f, 0.0f, 0.0f, 0.0f, 0, 0, 0.0f, 0.0f),
    BEE("Bee Hive Queen", "bee", RuneType.StrainType.KINETIC_FORCE, 45, class_124.field_1054, "Swarm Haste: +40% Attack Speed & Poison Stingers", GemCatalyst.EMERALD_REAPING, 0, 0, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.2f, 0.2f, 0.0f, 0, 0, 0.0f, 0.0f),
    WOLF("Wolf Alpha Hunter", "wolf", RuneType.StrainType.KINETIC_FORCE, 50, class_124.field_1068, "Feral Pounce: +35% Move Speed & High Jump Leap", GemCatalyst.JADE_TOXIC, 0, 0, 0, 0.0f, 0.0f, 0.0f, 0.15f, 0.0f, 0.0f, 0.35f, 0, 0, 0.0f, 0.0f),
    ALLAY("Allay Soul Carrier", "allay", RuneType.StrainType.HOLY_RADIANCE, 50, class_124.field_1075, "Soul Drop Magnet: Auto-Vacuums All Mob Drops & +35% Mana Efficiency", GemCatalyst.EMERALD_REAPING, 0, 0, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.35f, 0.0f, 0.0f, 0, 0, 10.0f, 0.3f),
    PIGLIN("Piglin Gold Sovereign", "piglin", RuneType.StrainType.KINETIC_FORCE, 60, class_124.field_1065, "Gold Frenzy: Slain Mobs Drop Extra Gold & +40% Crit Damage", GemCatalyst.EMERALD_REAPING, 0, 0, 1, 0.0f, 0.0f, 0.25f, 0.0f, 0.0f, 0.0f, 0.0f, 0, 0, 0.0f, 0.4f);

    public final String label;
    /**
     * Text that getInfusion looks for anywhere in the combined search string. It must stay
     * lowercase: the search string is lowercased before comparison, so an uppercase letter here
     * could never match.
     */
    public final String cardIdMatch;
    public final RuneType.StrainType strainType;
    /**
     * Paired with strainType; values in this table range from 45 for BEE to 90 for ENDER_DRAGON.
     */
    public final int strainAmount;
    public final class_124 color;
    public final String perkDescription;
    /**
     * Each constant has one GemCatalyst, but several constants share one; for example, JADE_TOXIC
     * is used by ENDERMAN, WITHER, SPIDER, ZOMBIE and WOLF.
     */
    public final GemCatalyst matchingStabilizer;

    /**
     * A zero in any bonus field below means the row grants nothing for it. SHULKER sets none of
     * them, ENDER_DRAGON sets six, and most rows set one to three.
     */
    public final int chainCountBonus;
    public final int forkCountBonus;
    public final int pierceCountBonus;
    public final float echoChanceBonus;
    public final float radiusBonus;
    public final float armorPenetrationBonus;
    public final float lifestealRatioBonus;
    public final float manaEfficiencyBonus;
    public final float cooldownReductionBonus;
    public final float projectileSpeedBonus;
    public final int burnDurationTicksBonus;
    public final int freezeDurationTicksBonus;
    public final float suctionRadiusBonus;
    public final float masteryXpMultiplierBonus;

    /**
     * Parameter order must match the argument order in every constant row. For BLAZE, the 200 is
     * the eighteenth argument and lands in burnDurationTicksBonus. Reordering same-typed
     * parameters would silently shift values between fields without any compile error.
     */
    MonsterCardInfusion(String label, String cardIdMatch, RuneType.StrainType strainType, int strainAmount, class_124 color, String perkDescription, GemCatalyst matchingStabilizer,
                        int chainCountBonus, int forkCountBonus, int pierceCountBonus, float echoChanceBonus, float radiusBonus,
                        float armorPenetrationBonus, float lifestealRatioBonus, float manaEfficiencyBonus, float cooldownReductionBonus, float projectileSpeedBonus,
                        int burnDurationTicksBonus, int freezeDurationTicksBonus, float suctionRadiusBonus, float masteryXpMultiplierBonus) {
        this.label = label;
        this.cardIdMatch = cardIdMatch;
        this.strainType = strainType;
        this.strainAmount = strainAmount;
        this.color = color;
        this.perkDescription = perkDescription;
        this.matchingStabilizer = matchingStabilizer;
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

    public static MonsterCardInfusion getInfusion(class_1799 stack) {
        // A null or empty stack yields null before any registry lookup is attempted.
        if (stack == null || stack.method_7960()) return null;

        class_1792 item = stack.method_7909();
        class_2960 id = class_7923.field_41178.method_10221(item);
        String path = id.method_12832().toLowerCase(Locale.ROOT);
        // Starts empty, so a stack without the tag adds only the trailing separator space to the
        // search string.
        String cardId = "";

        class_2487 nbt = stack.method_7969();
        // Both a tag compound and the CardId key must be present. Otherwise cardId stays empty and
        // only the id path is searched.
        if (nbt != null && nbt.method_10545("CardId")) {
            cardId = nbt.method_10558("CardId").toLowerCase(Locale.ROOT);
        }

        // The single space keeps the path and the tag apart, so no match can form from the end of
        // one and the start of the other. For path blaze_rod with no tag, the search string is
        // "blaze_rod " and matches BLAZE.
        String search = (path + " " + cardId).toLowerCase(Locale.ROOT);

        // This is a substring test, not equality: path cave_spider matches SPIDER, and a CardId
        // value such as evoker_fangs_card matches EVOKER through the tag text alone.
        for (MonsterCardInfusion infusion : values()) {
            if (search.contains(infusion.cardIdMatch)) {
                return infusion;
            }
        }

        // Keyword themes fallbacks
        if (search.contains("card_") || search.contains("collectible_card")) {
            // Reached only when no cardIdMatch appeared and the string contains card_ or
            // collectible_card. The groups are tried top to bottom, so card_fire_bone returns
            // SKELETON because the bone test runs before the fire test.
            if (search.contains("undead") || search.contains("bone") || search.contains("skull")) return SKELETON;
            if (search.contains("fire") || search.contains("magma") || search.contains("lava")) return BLAZE;
            if (search.contains("water") || search.contains("fish") || search.contains("ocean")) return GUARDIAN;
            if (search.contains("animal") || search.contains("fox") || search.contains("cat")) return WOLF;
            // Every card-like string left after the four keyword groups falls to ZOMBIE, so the
            // card branch never returns null.
            return ZOMBIE; // Any other card
        }

        // A non-card item with no cardIdMatch hit returns null, meaning no infusion applies.
        return null;
    }
}
