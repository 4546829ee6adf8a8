// Stand-in for Minecraft's net.minecraft.util.UseAction: how a held-use item is held.
package net.minecraft;

public enum class_1839 {
    NONE, // NONE
    field_8953;
}
