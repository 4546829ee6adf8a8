// Stand-in for Minecraft's net.minecraft.client.gui.screen.ingame.CreativeInventoryScreen.
package net.minecraft;

public class class_481 extends class_485<class_1703> {
}
