// Stand-in for Minecraft's net.minecraft.block.BlockEntityProvider.
package net.minecraft;

public interface class_2343 {
    default class_2586 method_10123(class_2338 a, class_2680 b) { throw new UnsupportedOperationException("BlockEntityProvider.createBlockEntity"); }
    default class_5558 method_31645(class_1937 a, class_2680 b, class_2591 c) { throw new UnsupportedOperationException("BlockEntityProvider.getTicker"); }
}
