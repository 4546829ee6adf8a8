// Stand-in for Minecraft's net.minecraft.client.item.TooltipContext.
package net.minecraft;

@FunctionalInterface
public interface class_1836 {
    class_1836 field_41070 = () -> false; // BASIC

    boolean method_8035(); // isAdvanced
}
