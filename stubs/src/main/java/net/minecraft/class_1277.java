// Stand-in for Minecraft's net.minecraft.inventory.SimpleInventory.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A plain inventory of a fixed size, every slot empty at first. */
public class class_1277 implements class_1263 {
    private final List<class_1799> stacks;

    public class_1277(int size) {
        this.stacks = new ArrayList<>(Collections.nCopies(size, class_1799.field_8037));
    }

    @Override
    public int method_5439() { // size
        return stacks.size();
    }

    @Override
    public boolean method_5442() { // isEmpty
        for (class_1799 stack : stacks) {
            if (!stack.method_7960()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) { // getStack
        return slot >= 0 && slot < stacks.size() ? stacks.get(slot) : class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) { // removeStack
        class_1799 stack = method_5438(slot);
        if (stack.method_7960() || amount <= 0) {
            return class_1799.field_8037;
        }
        class_1799 taken = stack.split(amount);
        if (stack.method_7960()) {
            stacks.set(slot, class_1799.field_8037);
        }
        method_5431();
        return taken;
    }

    @Override
    public class_1799 method_5441(int slot) { // removeStack
        class_1799 stack = method_5438(slot);
        if (stack.method_7960()) {
            return class_1799.field_8037;
        }
        stacks.set(slot, class_1799.field_8037);
        return stack;
    }

    /** Puts the stack in the slot (cut down to the per-slot maximum) and marks the inventory dirty. */
    @Override
    public void method_5447(int slot, class_1799 stack) { // setStack
        stacks.set(slot, stack);
        if (!stack.method_7960() && stack.method_7947() > getMaxCountPerStack()) {
            stack.method_7939(getMaxCountPerStack());
        }
        method_5431();
    }

    /** Nothing listens in the stand-in; subclasses save here. */
    @Override
    public void method_5431() { // markDirty
    }

    @Override
    public boolean method_5443(class_1657 player) { // canPlayerUse
        return true;
    }

    @Override
    public void method_5448() { // clear
        Collections.fill(stacks, class_1799.field_8037);
        method_5431();
    }
}
