// Stand-in for Minecraft's ?.
package net.minecraft;

public class class_315 {
    public class_304 field_1822; // GameOptions.inventoryKey
    public boolean field_1842; // GameOptions.hudHidden
}
