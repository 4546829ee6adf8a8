// Stand-in for Minecraft's net.minecraft.util.collection.DefaultedList: a fixed-size list whose clear() refills it with the default.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> delegate;
    private final E initialElement;

    private class_2371(List<E> delegate, E initialElement) {
        this.delegate = delegate;
        this.initialElement = initialElement;
    }

    public static <E> class_2371<E> method_10213(int size, E defaultValue) { // ofSize
        return new class_2371<>(new ArrayList<>(Collections.nCopies(size, defaultValue)), defaultValue);
    }

    /** An empty list that grows as entries are added (a screen handler's slots). */
    public static <E> class_2371<E> of() { // of
        return new class_2371<>(new ArrayList<>(), null);
    }

    @Override
    public void add(int index, E element) {
        delegate.add(index, element);
    }

    @Override
    public E get(int index) {
        return delegate.get(index);
    }

    @Override
    public E set(int index, E element) {
        if (element == null) throw new NullPointerException("DefaultedList element");
        return delegate.set(index, element);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    /** Every element becomes the default again; the size stays. */
    @Override
    public void clear() {
        for (int i = 0; i < delegate.size(); i++) delegate.set(i, initialElement);
    }
}
