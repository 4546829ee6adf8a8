// Stand-in for Minecraft's net.minecraft.nbt.NbtList: an ordered list of NBT elements of one kind (compounds or strings here).
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> elements = new ArrayList<>();

    public class_2499() {}

    /** The compound at the index, or a new empty one when there is none. */
    public class_2487 method_10602(int index) { // getCompound
        return index >= 0 && index < elements.size() && elements.get(index) instanceof class_2487 c ? c : new class_2487();
    }

    /** The string at the index, or "" when there is none. */
    public String method_10608(int index) { // getString
        return index >= 0 && index < elements.size() && elements.get(index) instanceof class_2519 s ? s.value() : "";
    }

    /** Stand-in helper: NBT type id of the elements (8 string, 10 compound, 9 list), 0 while empty. */
    public int elementType() {
        return elements.isEmpty() ? 0 : class_2487.typeOf(elements.get(0));
    }

    @Override
    public class_2520 get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    /** Only elements of the list's kind are taken (false otherwise), as in NBT. */
    @Override
    public boolean add(class_2520 element) {
        if (!elements.isEmpty() && class_2487.typeOf(element) != elementType()) return false;
        return elements.add(element);
    }

    @Override
    public void add(int index, class_2520 element) {
        if (!elements.isEmpty() && class_2487.typeOf(element) != elementType()) throw new UnsupportedOperationException("Mixed NBT list");
        elements.add(index, element);
    }

    @Override
    public class_2520 set(int index, class_2520 element) {
        return elements.set(index, element);
    }

    @Override
    public class_2520 remove(int index) {
        return elements.remove(index);
    }

    @Override
    public class_2520 method_10707() { // copy
        class_2499 copy = new class_2499();
        for (class_2520 e : elements) copy.elements.add(e.method_10707());
        return copy;
    }
}
