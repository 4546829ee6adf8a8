// Stand-in for Minecraft's net.minecraft.block.entity.BlockEntityTicker.
package net.minecraft;

public interface class_5558<T extends class_2586> {
}
