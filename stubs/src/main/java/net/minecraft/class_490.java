// Stand-in for Minecraft's net.minecraft.client.gui.screen.ingame.InventoryScreen.
package net.minecraft;

/** The survival inventory (E): the player's own handler, its background texture, no recipe book. */
public class class_490 extends class_485<class_1723> {
    private static final class_2960 BACKGROUND_TEXTURE = new class_2960("minecraft", "textures/gui/container/inventory.png");

    public class_490(class_1657 player) {
        super(player.playerScreenHandler, player.method_31548(), class_2561.method_43471("container.crafting"));
        this.field_25267 = 97;
    }

    // init, mouseClicked and isClickOutsideBounds are declared here, as in Minecraft, so mixins into this screen can inject into them.
    @Override
    protected void method_25426() { // init
        super.method_25426();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { // render
        method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);
        method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) { // drawBackground
        context.drawTexture(BACKGROUND_TEXTURE, field_2776, field_2800, 0, 0, field_2792, field_2779);
    }

    /** Only the crafting title (Minecraft's inventory shows no "Inventory" title). */
    @Override
    protected void drawForeground(class_332 context, int mouseX, int mouseY) { // drawForeground
        context.method_51433(field_22793, field_22785.getString(), field_2776 + field_25267, field_2800 + field_25268, 0x404040, false);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) { // mouseClicked
        return super.method_25402(mouseX, mouseY, button);
    }

    /** The panel's rectangle (Minecraft also counts the open recipe book as inside; the stand-in has none). */
    @Override
    protected boolean method_2381(double mouseX, double mouseY, int left, int top, int button) { // isClickOutsideBounds
        return super.method_2381(mouseX, mouseY, left, top, button);
    }
}
