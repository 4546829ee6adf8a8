// Stand-in for Minecraft's net.minecraft.screen.NamedScreenHandlerFactory.
package net.minecraft;

public interface class_3908 {
    class_2561 method_5476(); // getDisplayName
}
