// Stand-in for Minecraft's net.minecraft.inventory.Inventories.
package net.minecraft;

public class class_1262 {
    public static class_2487 method_5426(class_2487 a, class_2371 b) { throw new UnsupportedOperationException("Inventories.writeNbt"); }
    public static class_1799 method_5428(java.util.List a, int b) { throw new UnsupportedOperationException("Inventories.removeStack"); }
    public static void method_5429(class_2487 a, class_2371 b) { throw new UnsupportedOperationException("Inventories.readNbt"); }
    public static class_1799 method_5430(java.util.List a, int b, int c) { throw new UnsupportedOperationException("Inventories.splitStack"); }
}
