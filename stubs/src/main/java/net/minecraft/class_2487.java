// Stand-in for Minecraft's net.minecraft.nbt.NbtCompound: a map of keys to numbers, strings and nested compounds.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2487 implements class_2520 {
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public void method_10569(String key, int value) { entries.put(key, value); } // putInt
    public void method_10548(String key, float value) { entries.put(key, value); } // putFloat
    public void method_10549(String key, double value) { entries.put(key, value); } // putDouble
    public void method_10544(String key, long value) { entries.put(key, value); } // putLong
    public void method_10582(String key, String value) { entries.put(key, value); } // putString
    public void method_10556(String key, boolean value) { entries.put(key, (byte) (value ? 1 : 0)); } // putBoolean

    public class_2520 method_10566(String key, class_2520 element) { // put
        Object old = entries.put(key, element instanceof class_2519 s ? s.value() : element);
        return old instanceof class_2520 e ? e : null;
    }

    public int method_10550(String key) { return entries.get(key) instanceof Number n ? n.intValue() : 0; } // getInt
    public float method_10583(String key) { return entries.get(key) instanceof Number n ? n.floatValue() : 0f; } // getFloat
    public double method_10574(String key) { return entries.get(key) instanceof Number n ? n.doubleValue() : 0d; } // getDouble
    public long method_10537(String key) { return entries.get(key) instanceof Number n ? n.longValue() : 0L; } // getLong
    public String method_10558(String key) { return entries.get(key) instanceof String s ? s : ""; } // getString
    public boolean method_10577(String key) { return method_10550(key) != 0; } // getBoolean

    /** The nested compound, or a new empty one (not stored) when the key holds none. */
    public class_2487 method_10562(String key) { // getCompound
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    public boolean method_10545(String key) { return entries.containsKey(key); } // contains

    public void method_10539(String key, int[] value) { entries.put(key, value.clone()); } // putIntArray

    /** The int array stored under the key, or an empty one. */
    public int[] method_10561(String key) { return entries.get(key) instanceof int[] a ? a : new int[0]; } // getIntArray

    /** The list under the key when its elements are of the type (or it is empty), else a new empty list (not stored). */
    public class_2499 method_10554(String key, int type) { // getList
        if (entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.elementType() == type)) return list;
        return new class_2499();
    }

    /** Type ids: 1 byte/boolean, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound, 11 int array, 99 any number. */
    public boolean method_10573(String key, int type) { // contains
        int t = typeOf(entries.get(key));
        return t == type || (type == 99 && t >= 1 && t <= 6);
    }

    public void method_10551(String key) { entries.remove(key); } // remove
    public boolean method_33133() { return entries.isEmpty(); } // isEmpty
    public Set<String> method_10541() { return entries.keySet(); } // getKeys

    /** Stand-in helper for class_2507 (NbtIo): the live entries, values boxed as stored. */
    Map<String, Object> entries() { return entries; }

    public class_2487 method_10553() { // copy
        class_2487 copy = new class_2487();
        entries.forEach((k, v) -> copy.entries.put(k, v instanceof class_2520 e ? e.method_10707() : v instanceof int[] a ? a.clone() : v));
        return copy;
    }

    @Override
    public class_2520 method_10707() { return method_10553(); } // copy

    static int typeOf(Object v) {
        if (v instanceof Byte) return 1;
        if (v instanceof Integer) return 3;
        if (v instanceof Long) return 4;
        if (v instanceof Float) return 5;
        if (v instanceof Double) return 6;
        if (v instanceof String || v instanceof class_2519) return 8;
        if (v instanceof class_2499) return 9;
        if (v instanceof class_2487) return 10;
        if (v instanceof int[]) return 11;
        return 0;
    }

    /** Same keys and equal values (int arrays by content). */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof class_2487 c) || !c.entries.keySet().equals(entries.keySet())) {
            return false;
        }
        for (Map.Entry<String, Object> e : entries.entrySet()) {
            Object other = c.entries.get(e.getKey());
            if (e.getValue() instanceof int[] a ? !(other instanceof int[] b && java.util.Arrays.equals(a, b)) : !e.getValue().equals(other)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int h = 0;
        for (Map.Entry<String, Object> e : entries.entrySet()) {
            h += e.getKey().hashCode() ^ (e.getValue() instanceof int[] a ? java.util.Arrays.hashCode(a) : e.getValue().hashCode());
        }
        return h;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        entries.forEach((k, v) -> {
            if (sb.length() > 1) sb.append(',');
            sb.append(k).append(':').append(v instanceof String ? "\"" + v + "\"" : v instanceof int[] a ? java.util.Arrays.toString(a) : v);
        });
        return sb.append('}').toString();
    }
}
