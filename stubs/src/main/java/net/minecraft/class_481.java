// Stand-in for Minecraft's net.minecraft.client.gui.screen.ingame.CreativeInventoryScreen.
package net.minecraft;

/** The creative inventory; the stand-in shows it over the player's own handler, without item tabs. */
public class class_481 extends class_485<class_1703> {
    public class_481(class_1657 player) {
        super(player.playerScreenHandler, player.method_31548(), class_2561.method_43473());
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) { // drawBackground
    }
}
