// Stand-in for Minecraft's net.minecraft.client.gui.screen.ingame.InventoryScreen.
package net.minecraft;

public class class_490 extends class_485<class_1723> {
}
