package net.dalsavik.ancientmagic.client;

/**
 * One tab of the inventory's left systems wing (InventoryScreenMixin). It lives outside the mixin
 * package: a class there cannot be loaded by the game, only woven into its target.
 *
 * The id, not the list position, is what the click handler and the render switch compare
 * against. The icon is drawn in the header, and the name is shown only as the hover tooltip.
 */
public class SubTabEntry {
    public final int id;
    public final String icon;
    public final String name;
    public SubTabEntry(int id, String icon, String name) {
        this.id = id;
        this.icon = icon;
        this.name = name;
    }
}
