// Stand-in for Minecraft's net.minecraft.entity.player.PlayerInventory.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * A player's 41 stacks, indexed as in Minecraft: 0-8 the hotbar, 9-35 the main rows, 36-39 the
 * armour (feet to head), 40 the off hand. The main hand is the selected hotbar slot.
 */
public class class_1661 extends class_1277 {
    public static final int MAIN_SIZE = 36;
    public static final int OFF_HAND_SLOT = 40;

    public final class_1657 field_7546; // player
    /** The selected hotbar slot (0-8). */
    public int selectedSlot; // selectedSlot

    public class_1661(class_1657 player) {
        super(41);
        this.field_7546 = player;
    }

    public class_1799 getMainHandStack() { // getMainHandStack
        return method_5438(selectedSlot);
    }

    /**
     * Adds the stack to stacks of the same item with room (the selected slot and the off hand
     * first, then 0-35), then to the first empty main slot, until it is used up or nothing fits.
     * True when it was used up; a creative player also gets true when nothing fit (the stack is
     * then emptied).
     */
    public boolean method_7394(class_1799 stack) { // insertStack
        if (stack.method_7960()) {
            return false;
        }
        int before;
        do {
            before = stack.method_7947();
            int slot = slotWithRoomFor(stack);
            if (slot < 0) {
                slot = emptySlot();
            }
            if (slot < 0) {
                break;
            }
            class_1799 there = method_5438(slot);
            if (there.method_7960()) {
                method_5447(slot, stack.split(Math.min(stack.method_7947(), Math.min(stack.getMaxCount(), getMaxCountPerStack()))));
            } else {
                int room = Math.min(there.getMaxCount(), getMaxCountPerStack()) - there.method_7947();
                int moved = Math.min(room, stack.method_7947());
                there.method_7933(moved);
                stack.method_7934(moved);
            }
        } while (!stack.method_7960() && stack.method_7947() < before);
        if (!stack.method_7960() && field_7546.method_31549().field_7477) {
            stack.method_7939(0);
            return true;
        }
        return stack.method_7960();
    }

    /** Inserts what fits; the player drops the rest. */
    public void offerOrDrop(class_1799 stack) { // offerOrDrop
        if (!method_7394(stack) && !stack.method_7960()) {
            field_7546.method_7328(stack, false);
        }
    }

    private int slotWithRoomFor(class_1799 stack) {
        List<Integer> order = new ArrayList<>();
        order.add(selectedSlot);
        order.add(OFF_HAND_SLOT);
        for (int i = 0; i < MAIN_SIZE; i++) {
            order.add(i);
        }
        for (int i : order) {
            class_1799 there = method_5438(i);
            if (!there.method_7960() && class_1799.canCombine(there, stack) && there.isStackable()
                    && there.method_7947() < Math.min(there.getMaxCount(), getMaxCountPerStack())) {
                return i;
            }
        }
        return -1;
    }

    private int emptySlot() {
        for (int i = 0; i < MAIN_SIZE; i++) {
            if (method_5438(i).method_7960()) {
                return i;
            }
        }
        return -1;
    }
}
