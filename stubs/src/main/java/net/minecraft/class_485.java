// Stand-in for Minecraft's net.minecraft.client.gui.screen.ingame.AbstractInventoryScreen.
package net.minecraft;

/** A handled screen of an inventory (Minecraft draws the status effects beside it; the stand-in does not). */
public abstract class class_485<T extends class_1703> extends class_465<T> {
    public class_485(T handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }
}
