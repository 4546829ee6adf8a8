// Stand-in for Minecraft's net.minecraft.block.CropBlock.
package net.minecraft;

public abstract class class_2302 extends class_2248 implements class_2256 {
    public class_2302(class_4970.class_2251 settings) { super(settings); }
    public boolean method_9825(class_2680 a) { throw new UnsupportedOperationException("CropBlock.isMature"); }
    public class_2680 method_9828(int a) { throw new UnsupportedOperationException("CropBlock.withAge"); }
}
