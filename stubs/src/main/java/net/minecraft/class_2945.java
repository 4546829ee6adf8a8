// Stand-in for Minecraft's net.minecraft.entity.data.DataTracker: an entity's synced values, copied to its client copy.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2945 {
    /** Per entity class, the last id given out by registerData. */
    private static final Map<Class<? extends class_1297>, Integer> LAST_IDS = new HashMap<>();

    private final class_1297 trackedEntity;
    private final Map<Integer, Entry<?>> entries = new LinkedHashMap<>();

    public class_2945(class_1297 trackedEntity) {
        this.trackedEntity = trackedEntity;
    }

    /**
     * A new tracked value for the class: ids are sequential per class and continue after the
     * nearest superclass that registered any, so a subclass never reuses its parents' ids.
     */
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) { // registerData
        int id = 0;
        for (Class<?> c = entityClass; c != null; c = c.getSuperclass()) {
            Integer last = LAST_IDS.get(c);
            if (last != null) {
                id = last + 1;
                break;
            }
        }
        LAST_IDS.put(entityClass, id);
        return new class_2940<>(id, handler);
    }

    public <T> void method_12784(class_2940<T> data, T value) { // startTracking
        int id = data.getId();
        if (entries.containsKey(id)) {
            throw new IllegalArgumentException("Duplicate id value for " + id + " in " + trackedEntity.getClass().getName());
        }
        entries.put(id, new Entry<>(data, value));
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) { // get
        return (T) entry(data).value;
    }

    public <T> void method_12778(class_2940<T> data, T value) { // set
        Entry<T> entry = entry(data);
        if (!java.util.Objects.equals(entry.value, value)) {
            entry.value = value;
            entry.dirty = true;
        }
    }

    /** Copies every tracked value into another tracker (the client copy's) and clears the dirty flags. */
    public void copyAllTo(class_2945 target) {
        for (Entry<?> e : entries.values()) {
            e.copyTo(target);
            e.dirty = false;
        }
    }

    /** Copies only the values set since the last copy into another tracker and clears their dirty flags. */
    public void copyDirtyTo(class_2945 target) {
        for (Entry<?> e : entries.values()) {
            if (e.dirty) {
                e.copyTo(target);
                e.dirty = false;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T> Entry<T> entry(class_2940<T> data) {
        Entry<?> entry = entries.get(data.getId());
        if (entry == null) {
            throw new IllegalArgumentException("Unknown tracked data " + data + " for " + trackedEntity.getClass().getName());
        }
        return (Entry<T>) entry;
    }

    private static final class Entry<T> {
        final class_2940<T> data;
        T value;
        boolean dirty;

        Entry(class_2940<T> data, T value) {
            this.data = data;
            this.value = value;
        }

        void copyTo(class_2945 target) {
            T copy = data.getHandler().copy(value);
            Entry<?> other = target.entries.get(data.getId());
            if (other == null) {
                target.entries.put(data.getId(), new Entry<>(data, copy));
            } else {
                ((Entry<T>) other).value = copy;
            }
        }
    }
}
