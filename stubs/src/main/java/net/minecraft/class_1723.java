// Stand-in for Minecraft's net.minecraft.screen.PlayerScreenHandler.
package net.minecraft;

public class class_1723 extends class_1703 {
    public class_1657 field_7828; // PlayerScreenHandler.owner
}
