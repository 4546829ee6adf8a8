// Stand-in for Minecraft's net.minecraft.block.BlockEntityProvider: a block that has a block entity.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_2343 {
    /** A new block entity for the block placed at pos. */
    @Nullable
    class_2586 method_10123(class_2338 pos, class_2680 state); // createBlockEntity

    /** The ticker the world runs for the block entity each tick, or null for none. */
    @Nullable
    default <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) { // getTicker
        return null;
    }
}
