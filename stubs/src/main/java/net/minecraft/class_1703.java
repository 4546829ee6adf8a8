// Stand-in for Minecraft's net.minecraft.screen.ScreenHandler.
package net.minecraft;

public class class_1703 {
    public class_2371 field_7761; // ScreenHandler.slots
    public class_1799 method_34255() { throw new UnsupportedOperationException("ScreenHandler.getCursorStack"); }
    public void method_7595(class_1657 a) { throw new UnsupportedOperationException("ScreenHandler.onClosed"); }
    public boolean method_7597(class_1657 a) { throw new UnsupportedOperationException("ScreenHandler.canUse"); }
    public class_1799 method_7601(class_1657 a, int b) { throw new UnsupportedOperationException("ScreenHandler.quickMove"); }
    public void method_7607(class_1657 a, class_1263 b) { throw new UnsupportedOperationException("ScreenHandler.dropInventory"); }
    public class_1735 method_7611(int a) { throw new UnsupportedOperationException("ScreenHandler.getSlot"); }
    public boolean method_7616(class_1799 a, int b, int c, boolean d) { throw new UnsupportedOperationException("ScreenHandler.insertItem"); }
    public class_1735 method_7621(class_1735 a) { throw new UnsupportedOperationException("ScreenHandler.addSlot"); }
    public void method_7623() { throw new UnsupportedOperationException("ScreenHandler.sendContentUpdates"); }
}
