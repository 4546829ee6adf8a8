// Stand-in for Minecraft's ?.
package net.minecraft;

public enum class_1767 {
    NONE;
    public int method_16357() { throw new UnsupportedOperationException("DyeColor.getSignColor"); }
    public String method_7792() { throw new UnsupportedOperationException("DyeColor.getName"); }
}
