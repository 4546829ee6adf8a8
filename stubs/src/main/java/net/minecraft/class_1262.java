// Stand-in for Minecraft's net.minecraft.inventory.Inventories: slot list helpers and the "Items" NBT list.
package net.minecraft;

import java.util.List;

public final class class_1262 {
    private class_1262() {}

    /** The non-empty stacks as compounds {Slot, id, Count, tag} in an "Items" list. */
    public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> stacks) { // writeNbt
        class_2499 list = new class_2499();
        for (int i = 0; i < stacks.size(); i++) {
            class_1799 stack = stacks.get(i);
            if (!stack.method_7960()) {
                class_2487 entry = new class_2487();
                entry.method_10569("Slot", i);
                stack.method_7953(entry);
                list.add(entry);
            }
        }
        nbt.method_10566("Items", list);
        return nbt;
    }

    /** Puts each listed stack back in its slot; slots not listed keep what they hold. */
    public static void method_5429(class_2487 nbt, class_2371<class_1799> stacks) { // readNbt
        class_2499 list = nbt.method_10554("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            int slot = entry.method_10550("Slot") & 255;
            if (slot < stacks.size()) {
                stacks.set(slot, class_1799.method_7915(entry));
            }
        }
    }

    /** Takes up to amount items off the slot's stack; EMPTY when the slot is out of range, empty or amount is not positive. */
    public static class_1799 method_5430(List<class_1799> stacks, int slot, int amount) { // splitStack
        return slot >= 0 && slot < stacks.size() && !stacks.get(slot).method_7960() && amount > 0
                ? stacks.get(slot).split(amount) : class_1799.field_8037;
    }

    /** Empties the slot and returns what it held (EMPTY when out of range). */
    public static class_1799 method_5428(List<class_1799> stacks, int slot) { // removeStack
        return slot >= 0 && slot < stacks.size() ? stacks.set(slot, class_1799.field_8037) : class_1799.field_8037;
    }
}
