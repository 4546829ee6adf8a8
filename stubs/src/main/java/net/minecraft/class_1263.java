// Stand-in for Minecraft's net.minecraft.inventory.Inventory.
package net.minecraft;

public interface class_1263 {
    public static boolean method_49105(class_2586 a, class_1657 b) { throw new UnsupportedOperationException("Inventory.canPlayerUse"); }
    default void method_5431() { throw new UnsupportedOperationException("Inventory.markDirty"); }
    default class_1799 method_5434(int a, int b) { throw new UnsupportedOperationException("Inventory.removeStack"); }
    default class_1799 method_5438(int a) { throw new UnsupportedOperationException("Inventory.getStack"); }
    default int method_5439() { throw new UnsupportedOperationException("Inventory.size"); }
    default class_1799 method_5441(int a) { throw new UnsupportedOperationException("Inventory.removeStack"); }
    default boolean method_5442() { throw new UnsupportedOperationException("Inventory.isEmpty"); }
    default boolean method_5443(class_1657 a) { throw new UnsupportedOperationException("Inventory.canPlayerUse"); }
    default void method_5447(int a, class_1799 b) { throw new UnsupportedOperationException("Inventory.setStack"); }
}
