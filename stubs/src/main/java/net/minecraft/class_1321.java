// Stand-in for Minecraft's net.minecraft.entity.passive.TameableEntity.
package net.minecraft;

public class class_1321 extends class_1296 {
    public class_1321(class_1299<? extends class_1321> type, class_1937 world) { super(type, world); }
    public void method_6170(class_1657 a) { throw new UnsupportedOperationException("TameableEntity.setOwner"); }
}
