// Stand-in for Minecraft's net.minecraft.screen.ScreenHandler.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * The server or client side of an open container: its slots, the stack on the cursor, and (on
 * the server) a sync handler that sends changed slots to the client's handler with the same
 * syncId when sendContentUpdates runs.
 */
public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.of(); // slots
    public final int syncId; // syncId
    private final class_3917<?> type;
    private final List<class_1799> trackedStacks = new ArrayList<>();
    private class_1799 cursorStack = class_1799.field_8037;
    private class_1799 trackedCursor = class_1799.field_8037;
    private SyncHandler syncHandler;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.syncId = syncId;
    }

    public class_3917<?> getType() { // getType
        return type;
    }

    public class_1735 method_7621(class_1735 slot) { // addSlot
        slot.id = field_7761.size();
        field_7761.add(slot);
        trackedStacks.add(class_1799.field_8037);
        return slot;
    }

    public class_1735 method_7611(int index) { // getSlot
        return field_7761.get(index);
    }

    public class_1799 method_34255() { // getCursorStack
        return cursorStack;
    }

    public void setCursorStack(class_1799 stack) { // setCursorStack
        cursorStack = stack;
    }

    /** The shift-click on the slot at index: moves its stack elsewhere; returns what moved (EMPTY stops the repeat). */
    public abstract class_1799 method_7601(class_1657 player, int index); // quickMove

    public abstract boolean method_7597(class_1657 player); // canUse

    /** On the server, the stack left on the cursor goes back to the player's inventory (or is dropped). */
    public void method_7595(class_1657 player) { // onClosed
        if (player instanceof class_3222 && !cursorStack.method_7960()) {
            giveBack(player, cursorStack);
            cursorStack = class_1799.field_8037;
        }
    }

    /** On the server, every stack of the inventory goes to the player (dropped when it does not fit, or the player is dead). */
    protected void method_7607(class_1657 player, class_1263 inventory) { // dropInventory
        if (!(player instanceof class_3222)) {
            return;
        }
        for (int i = 0; i < inventory.method_5439(); i++) {
            giveBack(player, inventory.method_5441(i));
        }
    }

    /** Into the living player's inventory (what does not fit is dropped), or dropped by a dead one. */
    private static void giveBack(class_1657 player, class_1799 stack) {
        if (player.method_5805()) {
            player.method_31548().offerOrDrop(stack);
        } else {
            player.method_7328(stack, false);
        }
    }

    /**
     * Moves stack into slots startIndex (inclusive) to endIndex (exclusive), from the end when
     * fromLast: first onto stacks it combines with, then into the first empty slot that accepts it.
     * True when anything moved; stack keeps what did not fit.
     */
    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) { // insertItem
        boolean moved = false;
        int i = fromLast ? endIndex - 1 : startIndex;
        if (stack.isStackable()) {
            while (!stack.method_7960() && (fromLast ? i >= startIndex : i < endIndex)) {
                class_1735 slot = field_7761.get(i);
                class_1799 there = slot.method_7677();
                if (!there.method_7960() && class_1799.canCombine(stack, there)) {
                    int total = there.method_7947() + stack.method_7947();
                    if (total <= stack.getMaxCount()) {
                        stack.method_7939(0);
                        there.method_7939(total);
                        slot.method_7668();
                        moved = true;
                    } else if (there.method_7947() < stack.getMaxCount()) {
                        stack.method_7934(stack.getMaxCount() - there.method_7947());
                        there.method_7939(stack.getMaxCount());
                        slot.method_7668();
                        moved = true;
                    }
                }
                i += fromLast ? -1 : 1;
            }
        }
        if (!stack.method_7960()) {
            i = fromLast ? endIndex - 1 : startIndex;
            while (fromLast ? i >= startIndex : i < endIndex) {
                class_1735 slot = field_7761.get(i);
                if (slot.method_7677().method_7960() && slot.method_7680(stack)) {
                    slot.method_48931(stack.split(Math.min(stack.method_7947(), slot.method_7675())));
                    slot.method_7668();
                    moved = true;
                    break;
                }
                i += fromLast ? -1 : 1;
            }
        }
        return moved;
    }

    /**
     * A click on the slot with this id (-999: outside the panel). PICKUP with button 0 picks up,
     * puts down or swaps the whole stack, button 1 half of it or one item; QUICK_MOVE runs quickMove
     * until it moves nothing more.
     */
    public void onSlotClick(int slotIndex, int button, SlotActionType actionType, class_1657 player) { // onSlotClick
        if (actionType == SlotActionType.QUICK_MOVE) {
            if (slotIndex < 0) {
                return;
            }
            class_1735 slot = field_7761.get(slotIndex);
            class_1799 moved = method_7601(player, slotIndex);
            while (!moved.method_7960() && class_1799.canCombine(slot.method_7677(), moved)) {
                moved = method_7601(player, slotIndex);
            }
            return;
        }
        if (slotIndex == -999) {
            if (!cursorStack.method_7960()) {
                player.method_7328(button == 0 ? cursorStack : cursorStack.split(1), true);
                if (button == 0) {
                    cursorStack = class_1799.field_8037;
                }
            }
            return;
        }
        if (slotIndex < 0) {
            return;
        }
        class_1735 slot = field_7761.get(slotIndex);
        class_1799 here = slot.method_7677();
        if (here.method_7960()) {
            if (!cursorStack.method_7960()) {
                cursorStack = slot.insertStack(cursorStack, button == 0 ? cursorStack.method_7947() : 1);
            }
        } else if (cursorStack.method_7960()) {
            class_1799 taken = slot.takeStack(button == 0 ? here.method_7947() : (here.method_7947() + 1) / 2);
            cursorStack = taken;
            slot.method_7667(player, taken);
        } else if (slot.method_7680(cursorStack)) {
            if (class_1799.canCombine(here, cursorStack)) {
                cursorStack = slot.insertStack(cursorStack, button == 0 ? cursorStack.method_7947() : 1);
            } else if (cursorStack.method_7947() <= slot.method_7676(cursorStack)) {
                class_1799 old = here;
                slot.method_48931(cursorStack);
                cursorStack = old;
                slot.method_7667(player, old);
            }
        }
        if (cursorStack.method_7960()) {
            cursorStack = class_1799.field_8037;
        }
        slot.method_7668();
    }

    /** Sends each slot (and the cursor) that changed since the last call through the sync handler, if there is one. */
    public void method_7623() { // sendContentUpdates
        if (syncHandler == null) {
            return;
        }
        for (int i = 0; i < field_7761.size(); i++) {
            class_1799 stack = field_7761.get(i).method_7677();
            if (!class_1799.areEqual(trackedStacks.get(i), stack)) {
                class_1799 copy = stack.method_7972();
                trackedStacks.set(i, copy);
                syncHandler.updateSlot(this, i, copy.method_7972());
            }
        }
        if (!class_1799.areEqual(trackedCursor, cursorStack)) {
            trackedCursor = cursorStack.method_7972();
            syncHandler.updateCursorStack(this, trackedCursor.method_7972());
        }
    }

    /** Sets the sync handler and sends everything through it. */
    public void updateSyncHandler(SyncHandler handler) { // updateSyncHandler
        this.syncHandler = handler;
        java.util.Collections.fill(trackedStacks, class_1799.field_8037);
        trackedCursor = class_1799.field_8037;
        method_7623();
    }

    /** The client side of a slot update from the server. */
    public void setStackInSlot(int slot, class_1799 stack) { // setStackInSlot
        method_7611(slot).method_48931(stack);
    }

    // Stand-in for Minecraft's net.minecraft.screen.slot.SlotActionType (the two kinds of click the stand-in knows).
    public enum SlotActionType {
        PICKUP,
        QUICK_MOVE
    }

    // Stand-in for Minecraft's net.minecraft.screen.ScreenHandlerSyncHandler: where a server handler's changes go.
    public interface SyncHandler {
        void updateSlot(class_1703 handler, int slot, class_1799 stack);

        void updateCursorStack(class_1703 handler, class_1799 stack);
    }
}
