// Stand-in for Minecraft's net.minecraft.item.ItemStack.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1935) null, 0); // EMPTY

    private final class_1792 item;
    private int count;
    @Nullable private class_2487 nbt;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    /** The item; null for the empty stack. */
    public class_1792 method_7909() { return method_7960() ? null : item; } // getItem
    public boolean method_31574(class_1792 other) { return !method_7960() && item == other; } // isOf
    public boolean method_7960() { return this == field_8037 || item == null || count <= 0; } // isEmpty
    public int method_7947() { return method_7960() ? 0 : count; } // getCount
    public void method_7939(int count) { this.count = count; } // setCount
    public void method_7934(int amount) { this.count -= amount; } // decrement
    public void method_7933(int amount) { this.count += amount; } // increment

    public boolean method_7985() { return nbt != null; } // hasNbt
    @Nullable public class_2487 method_7969() { return nbt; } // getNbt
    public void method_7980(@Nullable class_2487 nbt) { this.nbt = nbt; } // setNbt

    public class_2487 method_7948() { // getOrCreateNbt
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    public class_1799 method_7972() { return method_46651(count); } // copy

    public class_1799 method_46651(int count) { // copyWithCount
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        if (nbt != null) copy.nbt = nbt.method_10553();
        return copy;
    }

    public class_2561 method_7964() { // getName
        return method_7960() ? class_2561.method_43471("block.minecraft.air") : item.method_7864(this);
    }

    @Override
    public String toString() {
        return method_7947() + " " + (method_7960() ? "air" : item);
    }
}
