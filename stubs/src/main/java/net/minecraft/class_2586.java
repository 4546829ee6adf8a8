// Stand-in for Minecraft's net.minecraft.block.entity.BlockEntity.
package net.minecraft;

public class class_2586 {
    public class_1937 field_11863; // BlockEntity.world
    public class_2338 field_11867; // BlockEntity.pos
    public class_1937 method_10997() { throw new UnsupportedOperationException("BlockEntity.getWorld"); }
    public void method_11007(class_2487 a) { throw new UnsupportedOperationException("BlockEntity.writeNbt"); }
    public class_2680 method_11010() { throw new UnsupportedOperationException("BlockEntity.getCachedState"); }
    public void method_11014(class_2487 a) { throw new UnsupportedOperationException("BlockEntity.readNbt"); }
    public class_2338 method_11016() { throw new UnsupportedOperationException("BlockEntity.getPos"); }
    public class_2487 method_16887() { throw new UnsupportedOperationException("BlockEntity.toInitialChunkDataNbt"); }
    public class_2596 method_38235() { throw new UnsupportedOperationException("BlockEntity.toUpdatePacket"); }
    public class_2487 method_38244() { throw new UnsupportedOperationException("BlockEntity.createNbt"); }
    public void method_5431() { throw new UnsupportedOperationException("BlockEntity.markDirty"); }
}
