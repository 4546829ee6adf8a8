/*
 * Supplies tooltip text for gem catalysts. It provides a fixed short role label for each catalyst
 * and a filter that swaps characters outside the Basic Multilingual Plane for a star marker.
 * initialize is called during client setup and registers nothing. The helpers are static and keep
 * no state, so they can be called in any order.
 */
package net.dalsavik.spelltesting.client;

import java.util.List;

import net.dalsavik.spelltesting.synthesis.GemCatalyst;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

/**
 * Tooltip helpers for Gem Catalysts: short catalytic role descriptions
 * and sanitizing of glyphs the font may not render.
 */
@Environment(EnvType.CLIENT)
public class SpellforgeTooltipHandler {

    // Plain ASCII separator line
    private static final String DIVIDER = "§8-------------------------";

    public static void initialize() {
        // No event hooks are registered here.
    }

    public static void appendCatalystTooltip(class_1799 stack, GemCatalyst catalyst, List<class_2561> lines, boolean shiftDown) {
    }

    /**
     * Each named catalyst maps to a fixed label, and any constant not listed falls to "Magic Gem".
     * A null argument throws NullPointerException from the enum switch instead of reaching the
     * default.
     */
    public static String getCatalyticRole(GemCatalyst c) {
        return switch (c) {
            case RUBY_COMBUSTION -> "Fire • Burns Enemies";
            case SAPPHIRE_GLACIAL -> "Frost • Freezes in Ice";
            case TOPAZ_TESLA -> "Lightning • Bounces to Extra Mobs";
            case EMERALD_REAPING -> "Green • Cheaper Mana & Bonus XP";
            case PRISMATIC_GMP -> "Prism • Shoots Fan Spread";
            case DIAMOND_EDGE -> "Diamond • Ignores Enemy Armor";
            case JADE_TOXIC -> "Life Steal • Heals You On Hit";
            case VOID_SINGULARITY -> "Void • Sucks In Enemies";
            case MOON_ASTRAL_ECHO -> "Echo • Free Double Cast";
            case SUN_SUPERNOVA -> "Sun • Bigger Blast Size";
            case CONCENTRATED_DENSITY -> "Dense • Heavy Single-Target Damage";
            case STAR_FORK -> "Star • Splits Shots in Two";
            case SWIFT_VELOCITY -> "Wind • Faster Shots & Cooldown";
            case LAPIS_CLARITY -> "Mana • Returns Mana On Hit";
            case SPELL_CASCADE -> "Earth • 3 Shockwave Rows";
            case ELEMENTAL_PROLIFERATION -> "Poison • Spreads Effects to Nearby Mobs";
            case ECHO_WARDENSONG -> "Deep Dark • Blinds & Pushes Back";
            case ARCHON_TRANSCENDENCE -> "Nether Star • Huge All-Around Boost";
            case HOMING_FALCON -> "Homing • Curves Toward Enemies";
            case BOOMERANG_ORBIT -> "Boomerang • Flies Back to Hit Again";
            case RICOCHET_BOUNCE -> "Bouncing • Bounces Off Walls";
            case CLUSTER_BOMB -> "Bomb • Splits Into 6 Small Bombs";
            case CAST_ON_CRIT -> "Crit Trigger • Free Blast On Critical Hits";
            case CAST_ON_DAMAGE -> "Counter Trigger • Casts When Hurt";
            case CAST_ON_KILL -> "Kill Trigger • Casts On Enemy Death";
            case BLOOD_MAGIC -> "Blood • Uses Hearts Instead of Mana";
            case MINION_GOLEM -> "Summon • Spawns Stone Golem";
            case MINION_DECOY -> "Illusion • Spawns Distraction Clones";
            case MINION_SWORDS -> "Summon • Floating Magic Swords";
            case SHATTER_OVERLOAD -> "Ice Shatter • Blows Up Frozen Enemies";
            default -> "Magic Gem";
        };
    }

    // Replaces supplementary-plane code points (e.g. emoji) with a "✦ " marker
    public static String sanitizeGlyphs(String text) {
        // Null input yields an empty string rather than an exception.
        if (text == null) return "";
        StringBuilder sb = new StringBuilder();
        int i = 0;
        // The loop walks by code point and advances by charCount, so a surrogate pair is consumed
        // as one unit and never split.
        while (i < text.length()) {
            int codePoint = text.codePointAt(i);
            i += Character.charCount(codePoint);
            // Characters at or above 0x10000 are each replaced by the two-character "✦ " marker.
            // For example, "Hi" followed by U+1F525 becomes "Hi✦ ".
            if (codePoint < 0x10000) {
                sb.appendCodePoint(codePoint);
            } else {
                sb.append("✦ ");
            }
        }
        return sb.toString();
    }
}
