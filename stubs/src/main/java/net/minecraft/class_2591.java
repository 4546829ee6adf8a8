// Stand-in for Minecraft's net.minecraft.block.entity.BlockEntityType.
package net.minecraft;

public class class_2591<T extends class_2586> {
}
