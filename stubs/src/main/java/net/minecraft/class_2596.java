// Stand-in for Minecraft's net.minecraft.network.packet.Packet: written to a buffer, read back on the other side and applied to its listener.
package net.minecraft;

public interface class_2596<T extends class_2602> {
    void method_11052(class_2540 buf); // write

    void method_11054(T listener); // apply
}
