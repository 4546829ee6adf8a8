// Stand-in for Minecraft's net.minecraft.registry.DynamicRegistryManager (the registries here are static, so it carries nothing).
package net.minecraft;

public interface class_5455 {
    class_5455 EMPTY = new class_5455() {};
}
