// Stand-in for Minecraft's net.minecraft.screen.ScreenHandlerType.
package net.minecraft;

public class class_3917<T extends class_1703> {
}
