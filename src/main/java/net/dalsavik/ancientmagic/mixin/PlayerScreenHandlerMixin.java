/*
 * Adds four spell slots backed by the player's SpellInventory to class_1723 and takes over
 * shift-click moves into and out of them. The constructor hook appends the slots after the
 * existing ones. The quickMove hook runs before the target method: it either completes the move
 * and sets a return value, which cancels the normal handling, or returns without one so the normal
 * handling runs.
 */
package net.dalsavik.ancientmagic.mixin;

import net.dalsavik.ancientmagic.spell.inventory.PlayerSpellManager;
import net.dalsavik.ancientmagic.spell.inventory.SpellInventory;
import net.dalsavik.ancientmagic.spell.inventory.SpellSlot;
import net.dalsavik.core.magic.ISpellCastableItem;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = class_1723.class, priority = 2000)
public abstract class PlayerScreenHandlerMixin extends class_1703 {
    @Shadow @Final private class_1657 field_7828;

    protected PlayerScreenHandlerMixin(class_3917<?> type, int syncId) {
        super(type, syncId);
    }

    @Inject(method = "<init>", at = @At("RETURN"))
    private void injectSpellExpansionSlots(class_1661 inventory, boolean onServer, class_1657 owner, CallbackInfo ci) {
        // The slots share the player's SpellInventory, so items placed here are what castSpellSlot
        // later reads.
        SpellInventory spellInv = PlayerSpellManager.getInventory(owner);

        // Slot layout corresponding to keys 1, 2, 3, 4 ([R], [F], [G], [X]):
        // [R] is at (205, 26)
        // [F] is at (205, 60)
        // [G] is at (205, 94)
        // [X] is at (205, 128)
        int[] rowY = {26, 60, 94, 128}; 
        for (int i = 0; i < 4; i++) {
            int y = rowY[i];
            // Slot i is bound to SpellInventory index i. Its position in field_7761 comes after
            // all existing slots, so handleSpellQuickMove finds these slots by type rather than by
            // index.
            this.method_7621(new SpellSlot(owner, spellInv, i, 205, y, i));
        }
    }

    /**
     * Intercepts quick-moving mechanics (Shift-Click) in player inventory tab.
     */
    @Inject(method = "quickMove", at = @At("HEAD"), cancellable = true)
    private void handleSpellQuickMove(class_1657 player, int index, CallbackInfoReturnable<class_1799> cir) {
        // An out-of-range index or an empty slot returns without a value, leaving the move to the
        // normal handling.
        if (index < 0 || index >= this.field_7761.size()) return;
        
        class_1735 slot = this.field_7761.get(index);
        if (slot == null || !slot.method_7681()) return;
        
        class_1799 slotStack = slot.method_7677();
        // The copy keeps the stack as it was before the merge; it is the value returned after a
        // successful move.
        class_1799 copy = slotStack.method_7972();
        
        if (slot instanceof SpellSlot) {
            // Shift-click out of custom 4-slot spell panel:
            // Send spell item directly back into main inventory slots 9-44
            if (!this.method_7616(slotStack, 9, 45, false)) {
                cir.setReturnValue(class_1799.field_8037);
                return;
            }
            // If the whole stack moved, the slot is set to empty; otherwise the slot's method_7668
            // is called with the remainder still in it.
            if (slotStack.method_7960()) {
                slot.method_48931(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
            cir.setReturnValue(copy);
            return;
        }

        // Regular shift-click from main inventory to our custom spell panel:
        if (index >= 9 && index < 45) {
            String path = class_7923.field_41178.method_10221(slotStack.method_7909()).method_12832().toLowerCase();
            // The test accepts any ISpellCastableItem or any item whose registry path contains
            // "spell", which already covers "synthesized_spell", so an id such as "spellbook" also
            // qualifies.
            boolean isSpellCrystal = slotStack.method_7909() instanceof ISpellCastableItem ||
                                     path.contains("synthesized_spell") || path.contains("spell");
            
            if (isSpellCrystal) {
                // Find first empty spell slot that accepts the stack
                for (int s = 0; s < this.field_7761.size(); s++) {
                    class_1735 targetSlot = this.field_7761.get(s);
                    if (targetSlot instanceof SpellSlot && !targetSlot.method_7681()) {
                        if (targetSlot.method_7680(slotStack)) {
                            // If no spell slot takes the stack, the loop ends with no return value
                            // and the normal handling runs.
                            if (this.method_7616(slotStack, s, s + 1, false)) {
                                if (slotStack.method_7960()) {
                                    slot.method_48931(class_1799.field_8037);
                                } else {
                                    slot.method_7668();
                                }
                                cir.setReturnValue(copy);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }
}
