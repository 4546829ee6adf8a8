// Stand-in for Minecraft's ?.
package net.minecraft;

public class class_1656 {
    public boolean field_7477; // PlayerAbilities.creativeMode
}
