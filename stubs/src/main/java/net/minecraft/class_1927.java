// Stand-in for Minecraft's net.minecraft.world.explosion.Explosion.
package net.minecraft;

public class class_1927 {
}
