// Stand-in for Minecraft's net.minecraft.item.DyeItem.
package net.minecraft;

public class class_1769 extends class_1792 {
    public class_1769(class_1792.class_1793 settings) { super(settings); }
    public class_1767 method_7802() { throw new UnsupportedOperationException("DyeItem.getColor"); }
}
