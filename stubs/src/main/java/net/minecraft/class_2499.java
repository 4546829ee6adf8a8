// Stand-in for Minecraft's net.minecraft.nbt.NbtList.
package net.minecraft;

public class class_2499 {
    public class_2487 method_10602(int a) { throw new UnsupportedOperationException("NbtList.getCompound"); }
    public String method_10608(int a) { throw new UnsupportedOperationException("NbtList.getString"); }
}
