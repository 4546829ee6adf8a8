/*
 * Keeps one SpellInventory per player UUID, with separate maps for client-side and server-side
 * players, and copies its four slots to and from the player's mana data compound. getInventory
 * builds and loads an inventory on first use, or again when the player object for that UUID
 * changes. loadFromData silences the inventory while filling it, so its change hook does not write
 * back in the middle of a load. A server-side edit goes through SpellInventory's change hook to
 * saveToData, which writes the slots, recomputes the red/green slotted flags and syncs the
 * dalsavik_magic data.
 */
package net.dalsavik.ancientmagic.spell.inventory;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

public class PlayerSpellManager {
    /**
     * Keyed by player UUID. Server entries are removed on disconnect, while client entries are
     * removed only by clearClientInventories.
     */
    private static final Map<UUID, SpellInventory> SERVER_INVENTORIES = new ConcurrentHashMap<>();
    private static final Map<UUID, SpellInventory> CLIENT_INVENTORIES = new ConcurrentHashMap<>();

    /** Returns the correct map for the network context of the given player. */
    private static Map<UUID, SpellInventory> getMapForPlayer(class_1657 player) {
        // A player whose world reports field_9236 (client side) uses the client map. A null player
        // or a null world falls through to the server map.
        if (player != null && player.method_37908() != null && player.method_37908().field_9236) {
            return CLIENT_INVENTORIES;
        }
        return SERVER_INVENTORIES;
    }

    public static void initialize() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // Builds and loads the inventory as soon as the player joins, so later lookups return
            // the cached instance.
            getInventory(handler.method_32311());
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // Only the server map is cleared here.
            SERVER_INVENTORIES.remove(handler.method_32311().method_5667());
        });

        // SpellInventory keeps a fixed player reference, so the entry for the old player object is
        // rebuilt around newPlayer, unless newPlayer's screen handler already did so when it was
        // built.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            getInventory(newPlayer);
        });
    }

    /**
     * Set from the client to provide synced player data. While it is null, client-side loads
     * return early and leave the slots as they were constructed.
     */
    private static Supplier<PlayerDataCompound> clientDataSupplier = null;

    public static void setClientDataSupplier(Supplier<PlayerDataCompound> supplier) {
        clientDataSupplier = supplier;
    }

    /** Clears client-side cached inventories. */
    public static void clearClientInventories() {
        CLIENT_INVENTORIES.clear();
    }

    public static SpellInventory getInventory(class_1657 player) {
        if (player == null) {
            // A null player gets a fresh inventory that is never cached, and its change hook never
            // saves because its player is null.
            return new SpellInventory(null);
        }
        Map<UUID, SpellInventory> map = getMapForPlayer(player);
        // Data is loaded only the first time per UUID and player object; later calls return the
        // cached instance without rereading.
        return map.compute(player.method_5667(), (uuid, cached) -> {
            // The comparison is by reference. A respawned player keeps the same UUID but is a new
            // object, so an inventory bound to the old object is replaced.
            if (cached != null && cached.getPlayer() == player) return cached;
            SpellInventory inv = new SpellInventory(player);
            // This runs inside ConcurrentHashMap.compute, so the lookup and load for a given UUID
            // happen atomically with respect to other lookups of the same key.
            loadFromData(player, inv);
            return inv;
        });
    }

    public static void onInventoryChanged(class_1657 player, SpellInventory inv) {
        saveToData(player, inv);
    }

    public static void loadFromData(class_1657 player, SpellInventory inv) {
        // Silenced so that any method_5431 calls made while the slots are filled do not save a
        // half-loaded inventory back over the stored data.
        inv.setSilent(true);
        try {
            PlayerDataCompound data;
            if (player.method_37908() != null && player.method_37908().field_9236) {
                // Client side — use the synced data supplier
                data = clientDataSupplier != null ? clientDataSupplier.get() : null;
            } else {
                data = PlayerManaManager.getManaData(player);
            }
            
            // With no data the slots are left untouched, which for a newly built inventory means
            // empty.
            if (data == null) return;
            
            for (int i = 0; i < SpellInventory.SIZE; i++) {
                // Try new format first: "spell_crystal_0", "spell_crystal_1", ...
                class_2487 itemTag = data.getCompound("spell_crystal_" + i);
                // A missing or empty compound counts as absent, so the slot falls back to the
                // grimoire_item_N key.
                if (itemTag != null && !itemTag.method_33133()) {
                    inv.method_5447(i, class_1799.method_7915(itemTag));
                } else {
                    // Fallback to old format key "grimoire_item_N" for backwards compatibility
                    class_2487 legacyTag = data.getCompound("grimoire_item_" + i);
                    if (legacyTag != null && !legacyTag.method_33133()) {
                        inv.method_5447(i, class_1799.method_7915(legacyTag));
                    } else {
                        // Explicitly emptied so that a slot with nothing stored under either key
                        // ends up empty, even on a reused inventory.
                        inv.method_5447(i, class_1799.field_8037);
                    }
                }
            }
            
            // Affiliation flags are recomputed only on the server, because they are written into
            // the server's mana data.
            if (!player.method_37908().field_9236 && player instanceof class_3222 serverPlayer) {
                updateSlottedAffiliations(serverPlayer, inv);
            }
        } finally {
            // The finally block restores saving even if reading a stack throws.
            inv.setSilent(false);
        }
    }

    /**
     * Scans all four slots, and one stack can set both flags. For example, a tag with ResourceType
     * "RAGE" and SpellName "Hook Shot" matches RAGE for red and "hook" for green.
     */
    public static void updateSlottedAffiliations(class_3222 player, SpellInventory inv) {
        PlayerDataCompound data = PlayerManaManager.getManaData(player);
        boolean hasRed = false;
        boolean hasGreen = false;

        for (int i = 0; i < SpellInventory.SIZE; i++) {
            class_1799 stack = inv.method_5438(i);
            if (stack.method_7960()) continue;

            class_2487 tag = stack.method_7969();
            if (tag == null) continue;

            String resType = tag.method_10558("ResourceType");
            String cat = tag.method_10558("Category");
            // Lowercased so the substring checks below match any capitalization of the spell name.
            String name = tag.method_10558("SpellName").toLowerCase();

            // RED combo affiliations
            if ("RAGE".equalsIgnoreCase(resType) ||
                "RED".equalsIgnoreCase(cat) ||
                name.contains("rage") || name.contains("whirlwind") || name.contains("bloodthirst") ||
                name.contains("execute") || name.contains("slam")) {
                hasRed = true;
            }

            // GREEN combo affiliations
            if ("ENERGY".equalsIgnoreCase(resType) ||
                "GREEN".equalsIgnoreCase(cat) ||
                name.contains("sinister") || name.contains("backstab") || name.contains("eviscerate") ||
                name.contains("hook")) {
                hasGreen = true;
            }
        }

        // Both flags are written every time, so removing the last red spell resets has_red_slotted
        // to false.
        data.putBoolean("has_red_slotted", hasRed);
        data.putBoolean("has_green_slotted", hasGreen);
    }

    public static void saveToData(class_1657 player, SpellInventory inv) {
        // Client-side inventories are never persisted; only a server player's data is written.
        if (player.method_37908().field_9236) return;
        if (!(player instanceof class_3222 serverPlayer)) return;
        
        PlayerDataCompound data = PlayerManaManager.getManaData(serverPlayer);
        
        // Save spell crystals slots 0-3 with canonical key "spell_crystal_N"
        for (int i = 0; i < SpellInventory.SIZE; i++) {
            class_1799 stack = inv.method_5438(i);
            if (!stack.method_7960()) {
                class_2487 itemTag = new class_2487();
                stack.method_7953(itemTag);
                data.putCompound("spell_crystal_" + i, itemTag);
            } else {
                // Clear the slot by storing an empty compound under both the new and old keys
                data.putCompound("spell_crystal_" + i, new class_2487());
                data.putCompound("grimoire_item_" + i, new class_2487());
            }
        }
        
        // Recomputed after the slots are written, so the following sync carries current flags.
        updateSlottedAffiliations(serverPlayer, inv);
        
        // Sync the updated data to the client
        PlayerDataManager.sync(serverPlayer, "dalsavik_magic");
    }
}
