package net.dalsavik.ancientmagic.client;

import net.dalsavik.ancientmagic.spell.inventory.PlayerSpellManager;
import net.dalsavik.ancientmagic.spell.inventory.SpellInventory;
import net.dalsavik.ancientmagic.spell.inventory.SpellSlotRequirements;
import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.client.ClientPlayerData;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_310;

/**
 * Handles client-side data synchronization for spell categories.
 */
@Environment(EnvType.CLIENT)
public class PlayerSpellClient {

    public static void initialize() {
        // Link core client data manager to the spell manager
        PlayerSpellManager.setClientDataSupplier(() -> ClientPlayerData.get("dalsavik_magic"));

        // Link client-side RPG level lookup so the locked-slot UI stays accurate
        SpellSlotRequirements.setClientLevelSupplier(() -> {
            // Null means no level is known yet; a level is returned only when the RPG data holds a
            // level key.
            PlayerDataCompound rpgData = ClientPlayerData.get("dalsavik_rpg");
            if (rpgData != null && rpgData.contains("level")) {
                return rpgData.getInt("level", 1);
            }
            return null;
        });

        // מחיקת מלאי הלחשים השמור בצד הלקוח בהתנתקות
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            // Clearing on disconnect stops one server's spell inventories from showing after
            // joining another.
            PlayerSpellManager.clearClientInventories();
        });

        // Register listener for sync changes
        ClientPlayerData.registerListener("dalsavik_magic", compound -> {
            class_310 mc = class_310.method_1551();
            // Sync events that arrive before a player exists are ignored; each later sync reloads
            // the whole inventory from stored data.
            if (mc != null && mc.field_1724 != null) {
                SpellInventory inv = PlayerSpellManager.getInventory(mc.field_1724);
                PlayerSpellManager.loadFromData(mc.field_1724, inv);
            }
        });
    }
}
