// Stand-in for Minecraft's net.minecraft.client.gui.screen.ingame.HandledScreen.
package net.minecraft;

public class class_465<T extends class_1703> extends class_437 {
    public int field_25267; // HandledScreen.titleX
    public int field_25268; // HandledScreen.titleY
    public int field_25269; // HandledScreen.playerInventoryTitleX
    public int field_25270; // HandledScreen.playerInventoryTitleY
    public int field_2776; // HandledScreen.x
    public int field_2779; // HandledScreen.backgroundHeight
    public int field_2792; // HandledScreen.backgroundWidth
    public class_1703 field_2797; // HandledScreen.handler
    public int field_2800; // HandledScreen.y
    public void method_2380(class_332 a, int b, int c) { throw new UnsupportedOperationException("HandledScreen.drawMouseoverTooltip"); }
    public void method_2389(class_332 a, float b, int c, int d) { throw new UnsupportedOperationException("HandledScreen.drawBackground"); }
}
