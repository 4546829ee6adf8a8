package net.dalsavik.ancientmagic.spell.inventory;

import net.dalsavik.core.client.hub.InventoryHubClientState;
import net.dalsavik.core.magic.ISpellCastableItem;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_7923;

/**
 * Spell crystal slot:
 * - Always enabled on the server
 * - On the client, enabled only while the magic tab is shown
 * - Holds a single spell item and saves the inventory on changes
 */
public class SpellSlot extends class_1735 {

    /** Whether the magic tab is currently the active one (client side). */
    public static boolean activeTabIsMagic = true;

    private final class_1657 player;
    private final int spellIndex;

    public SpellSlot(class_1657 player, class_1263 inventory, int index, int x, int y, int spellIndex) {
        super(inventory, index, x, y);
        this.player = player;
        this.spellIndex = spellIndex;
    }

    public int getSpellIndex() {
        return spellIndex;
    }

    public class_1657 getPlayer() {
        return player;
    }

    @Override
    public boolean method_7682() {
        // Server: always enabled
        if (player == null || player.method_37908() == null || !player.method_37908().field_9236) {
            return true;
        }
        // Client: only enabled + interactable when the magic tab is actually open
        return activeTabIsMagic && InventoryHubClientState.rightPanelVisible;
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        // Disabled slots reject inserts, so on the client a hidden magic tab blocks placing
        // crystals.
        if (!method_7682() || stack.method_7960()) return false;

        // Locked slots reject even qualifying items. See SpellSlotRequirements.
        if (!SpellSlotRequirements.isSlotUnlocked(player, spellIndex)) {
            return false;
        }
        
        // Accept spell-castable items or items whose registry path mentions a spell
        String path = class_7923.field_41178.method_10221(stack.method_7909()).method_12832().toLowerCase();
        // Any registry path containing "spell" passes, whatever its namespace.
        return stack.method_7909() instanceof ISpellCastableItem
                || path.contains("synthesized_spell")
                || path.contains("spell");
    }

    @Override
    public int method_7675() {
        // One item per slot, regardless of the stack's own maximum.
        return 1;
    }
    
    @Override
    public int method_7676(class_1799 stack) {
        return 1;
    }

    @Override
    public void method_7667(class_1657 player, class_1799 stack) {
        super.method_7667(player, stack);
        // Marking the inventory changed persists the slot through SpellInventory's override.
        this.field_7871.method_5431();
    }

    @Override
    public void method_48931(class_1799 stack) {
        super.method_48931(stack);
        // Same save path as taking an item.
        this.field_7871.method_5431();
    }
}
