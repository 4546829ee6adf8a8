// Stand-in for Minecraft's net.minecraft.util.UseAction.
package net.minecraft;

public enum class_1839 {
    field_8953;
}
