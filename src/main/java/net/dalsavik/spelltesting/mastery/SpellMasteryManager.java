/*
 * Stores a per-item mastery score in the stack's NBT under "MasteryXp" and turns it into levels 1
 * to 5 using fixed thresholds. Separately, it maps dye items to display presets. addMasteryXp
 * reads the score and adds to it, capped at the level 5 threshold. It compares the level before
 * and after through getMasteryLevel. On a rise it also writes "MasteryLevel" and, in a server
 * world, plays a sound and messages the player. getAestheticForDye keeps no state and returns
 * either a new DyeAesthetic or null.
 */
package net.dalsavik.spelltesting.mastery;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1769;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2394;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class SpellMasteryManager {
    /**
     * These are cumulative XP thresholds, not per-level costs: a stack needs 300 total XP for
     * level 3. 1500 is both the level 5 threshold and the cap that addMasteryXp enforces.
     */
    public static final int XP_LEVEL_2 = 100;
    public static final int XP_LEVEL_3 = 300;
    public static final int XP_LEVEL_4 = 700;
    public static final int XP_LEVEL_5 = 1500;

    /**
     * Gets the Mastery XP of a spell item.
     */
    public static int getMasteryXp(class_1799 stack) {
        // A stack with no tag reads as 0 XP, which is level 1, and this getter never writes to the
        // stack.
        class_2487 nbt = stack.method_7969();
        return nbt != null ? nbt.method_10550("MasteryXp") : 0;
    }

    /**
     * Calculates the Mastery Level based on total XP.
     */
    public static int getMasteryLevel(int xp) {
        // Checks run from the highest threshold down, so the first match wins; e.g. 250 XP fails
        // the 1500, 700 and 300 checks and returns 2. Anything below 100, negatives included,
        // gives 1.
        if (xp >= XP_LEVEL_5) return 5;
        if (xp >= XP_LEVEL_4) return 4;
        if (xp >= XP_LEVEL_3) return 3;
        if (xp >= XP_LEVEL_2) return 2;
        return 1;
    }

    /**
     * Gets the XP needed to progress to the next level.
     */
    public static int getNextLevelXp(int level) {
        // Returns the cumulative total needed for the next level, so level 1 gives 100. Level 5
        // and any out-of-range value fall to the default and get 1500, so a maxed stack's target
        // equals its capped XP.
        return switch (level) {
            case 1 -> XP_LEVEL_2;
            case 2 -> XP_LEVEL_3;
            case 3 -> XP_LEVEL_4;
            case 4 -> XP_LEVEL_5;
            default -> XP_LEVEL_5;
        };
    }

    /**
     * Adds XP to the spell item and checks for level up.
     * Returns true if leveled up.
     */
    public static boolean addMasteryXp(class_1799 stack, int amount, class_1657 player) {
        // Uses the tag accessor that the code writes into without a null check, because the new XP
        // is stored back below.
        class_2487 nbt = stack.method_7948();
        int currentXp = nbt.method_10550("MasteryXp");
        int oldLevel = getMasteryLevel(currentXp);
        
        // Clamped so XP never passes 1500; e.g. 1450 + 100 stores 1500. A gain that crosses
        // several thresholds, such as 90 + 700 = 790, still counts as one level-up, reported at
        // the final level 4.
        int newXp = Math.min(XP_LEVEL_5, currentXp + amount);
        nbt.method_10569("MasteryXp", newXp);
        
        int newLevel = getMasteryLevel(newXp);
        // MasteryLevel is only written when the level rises, so a zero or negative amount changes
        // MasteryXp but leaves MasteryLevel as it was.
        if (newLevel > oldLevel) {
            // Store the new level
            nbt.method_10569("MasteryLevel", newLevel);
            
            // Sound and notification
            if (!player.method_37908().field_9236 && player.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), 
                        class_3417.field_14709, class_3419.field_15248, 1.4f, 1.2f);
                player.method_7353(class_2561.method_43470("§6§l✦ SPELL GEM ASCENDED TO MASTERY LEVEL " + newLevel + "! ✦").method_27692(class_124.field_1065), true);
            }
            return true;
        }
        return false;
    }

    /**
     * Contains color scheme and sound pitch multipliers for dyed customizations.
     */
    public static class DyeAesthetic {
        /**
         * Display name, packed RGB color and sound pitch multiplier, all final once constructed.
         */
        public final String name;
        public final int colorHex;
        public final float soundPitch;

        public DyeAesthetic(String name, int colorHex, float soundPitch) {
            this.name = name;
            this.colorHex = colorHex;
            this.soundPitch = soundPitch;
        }

        // The particle argument is accepted but not kept
        public DyeAesthetic(String name, int colorHex, float soundPitch, class_2394 ignored) {
            this(name, colorHex, soundPitch);
        }
    }

    /**
     * Maps dye item to a matching cosmetic/aesthetic scheme.
     */
    public static DyeAesthetic getAestheticForDye(class_1799 dyeStack) {
        // An empty stack yields null before any item is compared.
        if (dyeStack.method_7960()) return null;
        
        // The item is compared by identity against fixed item constants in order, and the first
        // match wins. Some presets accept either of two items.
        class_1792 item = dyeStack.method_7909();
        
        // Custom conditions
        if (item == class_1802.field_8226) {
            return new DyeAesthetic("Void Shadow", 0x111111, 0.75f);
        }
        if (item == class_1802.field_8131 || item == class_1802.field_8777) {
            return new DyeAesthetic("Emerald Toxic", 0x55FF55, 1.15f);
        }
        if (item == class_1802.field_8296 || item == class_1802.field_27063) {
            return new DyeAesthetic("Cosmic Amethyst", 0xAA00AA, 0.9f);
        }
        if (item == class_1802.field_8632) {
            return new DyeAesthetic("Neon Glaciation", 0x00FFFF, 1.3f);
        }
        if (item == class_1802.field_8273) {
            return new DyeAesthetic("Glacial Sky", 0x3AB3DA, 1.25f);
        }
        if (item == class_1802.field_8345) {
            return new DyeAesthetic("Abyssal Deep", 0x3C44AA, 0.85f);
        }
        if (item == class_1802.field_8264) {
            return new DyeAesthetic("Crimson Bloodflame", 0xFF2222, 0.8f);
        }
        if (item == class_1802.field_28410 || item == class_1802.field_8192) {
            return new DyeAesthetic("Prismatic Luminescence", 0xFFFF55, 1.5f);
        }
        if (item == class_1802.field_8492) {
            return new DyeAesthetic("Solar Flare", 0xFFA500, 1.1f);
        }
        if (item == class_1802.field_8446) {
            return new DyeAesthetic("Holy Seraph", 0xFFFFFF, 1.4f);
        }
        if (item == class_1802.field_8330) {
            return new DyeAesthetic("Cherry Blossom", 0xFFB6C1, 1.2f);
        }
        if (item == class_1802.field_8669) {
            return new DyeAesthetic("Astral Warp", 0xD943C7, 1.05f);
        }
        if (item == class_1802.field_8298) {
            return new DyeAesthetic("Ashen Slate", 0x474F52, 0.9f);
        }
        if (item == class_1802.field_8851) {
            return new DyeAesthetic("Misty Platinum", 0x9D9D97, 1.1f);
        }
        if (item == class_1802.field_8099) {
            return new DyeAesthetic("Earthen Terracotta", 0x835432, 0.85f);
        }
        if (item == class_1802.field_8408) {
            return new DyeAesthetic("Verdant Overgrowth", 0x5E7C16, 1.0f);
        }

        // Any other dye item is named after its color
        if (item instanceof class_1769 dyeItem) {
            // Color comes from the dye's color value, and pitch stays 1.0. The name capitalizes
            // the first letter and appends " Infusion"; e.g. a color name "red" gives "Red
            // Infusion".
            int rgb = dyeItem.method_7802().method_16357();
            String dyeName = dyeItem.method_7802().method_7792();
            return new DyeAesthetic(Character.toUpperCase(dyeName.charAt(0)) + dyeName.substring(1) + " Infusion", rgb, 1.0f);
        }

        // A non-dye item outside the list gets null, the same as an empty stack, so callers must
        // handle null.
        return null;
    }
}
