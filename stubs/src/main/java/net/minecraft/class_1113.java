// Stand-in for Minecraft's ?.
package net.minecraft;

public interface class_1113 {
}
