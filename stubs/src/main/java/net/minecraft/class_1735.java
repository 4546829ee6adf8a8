// Stand-in for Minecraft's net.minecraft.screen.slot.Slot.
package net.minecraft;

/** One slot of a screen handler: a view of one index of an inventory, drawn at (x, y) of the screen's panel. */
public class class_1735 {
    public final class_1263 field_7871; // inventory
    private final int index;
    public final int x; // x
    public final int y; // y
    /** Its position in the handler's slot list, set by addSlot. */
    public int id; // id

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.index = index;
        this.x = x;
        this.y = y;
    }

    public class_1799 method_7677() { // getStack
        return field_7871.method_5438(index);
    }

    public boolean method_7681() { // hasStack
        return !method_7677().method_7960();
    }

    public void method_48931(class_1799 stack) { // setStack
        field_7871.method_5447(index, stack);
        method_7668();
    }

    public void method_7668() { // markDirty
        field_7871.method_5431();
    }

    public boolean method_7680(class_1799 stack) { // canInsert
        return true;
    }

    public boolean method_7682() { // isEnabled
        return true;
    }

    public int method_7675() { // getMaxItemCount
        return field_7871.getMaxCountPerStack();
    }

    public int method_7676(class_1799 stack) { // getMaxItemCount
        return Math.min(method_7675(), stack.getMaxCount());
    }

    public class_1799 takeStack(int amount) { // takeStack
        return field_7871.method_5434(index, amount);
    }

    public void method_7667(class_1657 player, class_1799 stack) { // onTakeItem
        method_7668();
    }

    /** A shift-click moved original down to newStack: the items that left count as crafted (nothing happens in the base). */
    public void method_7670(class_1799 newStack, class_1799 original) { // onQuickTransfer
    }

    /**
     * Puts up to count items of stack here (as far as the slot accepts and has room) and returns
     * what is left of stack.
     */
    public class_1799 insertStack(class_1799 stack, int count) { // insertStack
        if (stack.method_7960() || !method_7680(stack)) {
            return stack;
        }
        class_1799 here = method_7677();
        int n = Math.min(Math.min(count, stack.method_7947()), method_7676(stack) - here.method_7947());
        if (n <= 0) {
            return stack;
        }
        if (here.method_7960()) {
            method_48931(stack.split(n));
        } else if (class_1799.canCombine(here, stack)) {
            stack.method_7934(n);
            here.method_7933(n);
            method_48931(here);
        }
        return stack;
    }
}
