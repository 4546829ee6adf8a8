// Stand-in for Minecraft's net.minecraft.nbt.NbtString.
package net.minecraft;

public class class_2519 {
    public static class_2519 method_23256(String a) { throw new UnsupportedOperationException("NbtString.of"); }
}
