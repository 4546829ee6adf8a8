// Stand-in for Minecraft's net.minecraft.client.gui.screen.ingame.AbstractInventoryScreen.
package net.minecraft;

public class class_485<T extends class_1703> extends class_465<T> {
}
