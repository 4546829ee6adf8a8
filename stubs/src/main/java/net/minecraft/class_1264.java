// Stand-in for Minecraft's net.minecraft.util.ItemScatterer.
package net.minecraft;

public class class_1264 {
    public static void method_5451(class_1937 a, class_2338 b, class_1263 c) { throw new UnsupportedOperationException("ItemScatterer.spawn"); }
}
