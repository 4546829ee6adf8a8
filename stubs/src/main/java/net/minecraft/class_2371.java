// Stand-in for Minecraft's net.minecraft.util.collection.DefaultedList.
package net.minecraft;

public class class_2371<E> {
    public static class_2371 method_10213(int a, Object b) { throw new UnsupportedOperationException("DefaultedList.ofSize"); }
}
