// Stand-in for Minecraft's net.minecraft.world.biome.Biome: a biome identity (the stand-in world is one biome).
package net.minecraft;

public class class_1959 {
}
