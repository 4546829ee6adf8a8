// Stand-in for Minecraft's net.minecraft.registry.RegistryKeys.
package net.minecraft;

public class class_7924 {
    public static class_5321 field_44688; // RegistryKeys.ITEM_GROUP
}
