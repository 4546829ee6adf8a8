// Stand-in for Minecraft's net.minecraft.command.CommandRegistryAccess (the registries here are static, so it carries nothing).
package net.minecraft;

public interface class_7157 {
}
