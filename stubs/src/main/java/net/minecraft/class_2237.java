// Stand-in for Minecraft's net.minecraft.block.BlockWithEntity.
package net.minecraft;

public class class_2237 extends class_2248 implements class_2343 {
    public class_2237(class_4970.class_2251 settings) { super(settings); }
    public class_5558 method_31618(class_2591 a, class_2591 b, class_5558 c) { throw new UnsupportedOperationException("BlockWithEntity.checkType"); }
}
