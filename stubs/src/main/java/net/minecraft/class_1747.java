// Stand-in for Minecraft's net.minecraft.item.BlockItem.
package net.minecraft;

public class class_1747 extends class_1792 {
    public class_1747(class_1792.class_1793 settings) { super(settings); }
    public class_2248 method_7711() { throw new UnsupportedOperationException("BlockItem.getBlock"); }
}
