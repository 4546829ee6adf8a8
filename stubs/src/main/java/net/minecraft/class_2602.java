// Stand-in for Minecraft's net.minecraft.network.listener.ClientPlayPacketListener: the client end that applies server packets.
package net.minecraft;

public interface class_2602 {
}
