// Stand-in for Minecraft's net.minecraft.screen.NamedScreenHandlerFactory: what a block offers to open, with its title.
package net.minecraft;

public interface class_3908 {
    class_2561 method_5476(); // getDisplayName

    /** The server-side handler for the player, or null when nothing opens. */
    class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player); // createMenu
}
