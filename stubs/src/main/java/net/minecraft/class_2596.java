// Stand-in for Minecraft's net.minecraft.network.packet.Packet.
package net.minecraft;

public interface class_2596<T extends class_2602> {
}
