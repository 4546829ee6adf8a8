// Stand-in for Minecraft's net.minecraft.client.item.TooltipContext.
package net.minecraft;

public interface class_1836 {
    class_1836 field_41070 = new class_1836() {}; // BASIC
}
