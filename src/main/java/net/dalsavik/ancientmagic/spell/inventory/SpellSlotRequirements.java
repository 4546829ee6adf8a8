package net.dalsavik.ancientmagic.spell.inventory;

import java.util.function.Supplier;

import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

/**
 * Centralized utility to manage spell slot unlock requirements by Player Level.
 * Allows scaling how many levels the player gains to fill slots 1 → 2 → 3 → 4.
 */
public class SpellSlotRequirements {

    // Player level required for each spell slot
    public static final int[] UNLOCK_LEVELS = {1, 20, 30, 40};

    private static Supplier<Integer> clientLevelSupplier = null;

    public static void setClientLevelSupplier(Supplier<Integer> supplier) {
        clientLevelSupplier = supplier;
    }

    /**
     * Gets the number of levels a player must hit to unlock the given slot index (0-3).
     */
    public static int getRequiredLevel(int slotIndex) {
        // Indices outside 0-3 require level 1.
        if (slotIndex >= 0 && slotIndex < UNLOCK_LEVELS.length) {
            return UNLOCK_LEVELS[slotIndex];
        }
        return 1;
    }

    /**
     * Checks if the given slot index is unlocked for the player based on their level.
     */
    public static boolean isSlotUnlocked(class_1657 player, int slotIndex) {
        // No player, or method_7337 returning true, skips the level check.
        if (player == null) return true;
        if (player.method_7337()) return true;
        int req = getRequiredLevel(slotIndex);
        // For example, level 25 unlocks slots 0 and 1 (levels 1 and 20) but not slot 2 (30).
        return getPlayerLevel(player) >= req;
    }

    /**
     * Resolves the current player level from synchronized or server NBT data,
     * falling back to the vanilla experience level.
     */
    public static int getPlayerLevel(class_1657 player) {
        if (player == null) {
            return 1;
        }
        try {
            // The client reads the synced supplier. The server reads "level" from
            // dalsavik_rpg. A missing source falls through to field_7520.
            if (player.method_37908() != null && player.method_37908().field_9236) {
                if (clientLevelSupplier != null) {
                    Integer lvl = clientLevelSupplier.get();
                    if (lvl != null) return lvl;
                }
            } else {
                if (player instanceof class_3222 serverPlayer) {
                    PlayerDataCompound data = PlayerDataManager.getCompound(serverPlayer, "dalsavik_rpg");
                    if (data != null && data.contains("level")) {
                        return data.getInt("level", 1);
                    }
                }
            }
        } catch (Throwable ignored) {}

        // Clamped to at least 1, so a level of 0 still meets slot 0's requirement of 1.
        return Math.max(1, player.field_7520);
    }
}
