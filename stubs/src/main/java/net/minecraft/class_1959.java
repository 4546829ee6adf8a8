// Stand-in for Minecraft's net.minecraft.world.biome.Biome.
package net.minecraft;

public class class_1959 {
}
