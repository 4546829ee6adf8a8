// Stand-in for Minecraft's net.minecraft.item.ItemStack.
package net.minecraft;

import com.google.gson.JsonParser;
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

    public int getMaxCount() { return method_7960() ? 64 : item.method_7882(); } // getMaxCount
    public boolean isStackable() { return getMaxCount() > 1; } // isStackable

    /** Takes up to amount off this stack into a new stack of the same item and NBT. */
    public class_1799 split(int amount) { // split
        int taken = Math.min(amount, method_7947());
        class_1799 out = method_46651(taken);
        method_7934(taken);
        return out;
    }

    /** Same item and equal NBT (counts may differ): such stacks merge. */
    public static boolean canCombine(class_1799 a, class_1799 b) { // canCombine
        return a.method_7909() == b.method_7909() && java.util.Objects.equals(a.nbt, b.nbt);
    }

    /** Same item, count and NBT. */
    public static boolean areEqual(class_1799 a, class_1799 b) { // areEqual
        return a.method_7947() == b.method_7947() && (a.method_7960() || canCombine(a, b));
    }

    /** The custom name (NBT display.Name) when one is set, else the item's name. */
    public class_2561 method_7964() { // getName
        if (nbt != null && nbt.method_10562("display").method_10573("Name", 8)) {
            return class_5250.fromJson(JsonParser.parseString(nbt.method_10562("display").method_10558("Name")));
        }
        return method_7960() ? class_2561.method_43471("block.minecraft.air") : item.method_7864(this);
    }

    /** Stores the name as JSON text in NBT display.Name; null removes it. */
    public class_1799 method_7977(@Nullable class_2561 name) { // setCustomName
        if (name == null) {
            if (nbt != null) nbt.method_10562("display").method_10551("Name");
            return this;
        }
        class_2487 display = method_7948().method_10562("display");
        display.method_10582("Name", class_5250.toJson(name).toString());
        nbt.method_10566("display", display);
        return this;
    }

    /** Writes id, Count and (when present) tag into the compound and returns it. */
    public class_2487 method_7953(class_2487 out) { // writeNbt
        out.method_10582("id", String.valueOf(class_7923.field_41178.method_10221(item)));
        out.method_10569("Count", count);
        if (nbt != null) out.method_10566("tag", nbt.method_10553());
        return out;
    }

    /** The stack an NBT compound written by writeNbt describes; EMPTY for an unknown item or no count. */
    public static class_1799 method_7915(class_2487 in) { // fromNbt
        class_1792 item = class_7923.field_41178.method_10223(new class_2960(in.method_10558("id")));
        int count = in.method_10550("Count");
        if (item == null || count <= 0) return field_8037;
        class_1799 stack = new class_1799(item, count);
        if (in.method_10573("tag", 10)) stack.nbt = in.method_10562("tag").method_10553();
        return stack;
    }

    @Override
    public String toString() {
        return method_7947() + " " + (method_7960() ? "air" : item);
    }
}
