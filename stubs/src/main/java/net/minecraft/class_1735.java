// Stand-in for Minecraft's net.minecraft.screen.slot.Slot.
package net.minecraft;

public class class_1735 {
    public class_1263 field_7871; // Slot.inventory
    public void method_48931(class_1799 a) { throw new UnsupportedOperationException("Slot.setStack"); }
    public void method_7667(class_1657 a, class_1799 b) { throw new UnsupportedOperationException("Slot.onTakeItem"); }
    public void method_7668() { throw new UnsupportedOperationException("Slot.markDirty"); }
    public void method_7670(class_1799 a, class_1799 b) { throw new UnsupportedOperationException("Slot.onQuickTransfer"); }
    public int method_7675() { throw new UnsupportedOperationException("Slot.getMaxItemCount"); }
    public int method_7676(class_1799 a) { throw new UnsupportedOperationException("Slot.getMaxItemCount"); }
    public class_1799 method_7677() { throw new UnsupportedOperationException("Slot.getStack"); }
    public boolean method_7680(class_1799 a) { throw new UnsupportedOperationException("Slot.canInsert"); }
    public boolean method_7681() { throw new UnsupportedOperationException("Slot.hasStack"); }
    public boolean method_7682() { throw new UnsupportedOperationException("Slot.isEnabled"); }
}
