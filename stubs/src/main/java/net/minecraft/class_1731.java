// Stand-in for Minecraft's net.minecraft.inventory.CraftingResultInventory.
package net.minecraft;

public class class_1731 implements class_1263 {
}
