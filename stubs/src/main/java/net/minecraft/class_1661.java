// Stand-in for Minecraft's net.minecraft.entity.player.PlayerInventory.
package net.minecraft;

public class class_1661 implements class_1263 {
    public class_1657 field_7546; // PlayerInventory.player
    public boolean method_7394(class_1799 a) { throw new UnsupportedOperationException("PlayerInventory.insertStack"); }
}
