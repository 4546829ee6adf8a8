// Stand-in for Minecraft's net.minecraft.entity.mob.Monster: the marker of hostile mobs.
package net.minecraft;

public interface class_1569 {
}
