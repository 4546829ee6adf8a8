// Stand-in for Minecraft's net.minecraft.block.entity.BlockEntityType: a factory plus the blocks it belongs to.
package net.minecraft;

import java.util.Set;

public class class_2591<T extends class_2586> {
    private final class_5559<? extends T> factory;
    private final Set<class_2248> blocks;

    public class_2591(class_5559<? extends T> factory, Set<class_2248> blocks) {
        this.factory = factory;
        this.blocks = blocks;
    }

    /** A new block entity of this type (as loading or a client chunk makes it). */
    public T method_11032(class_2338 pos, class_2680 state) { // instantiate
        return factory.create(pos, state);
    }

    public boolean method_20526(class_2680 state) { // supports
        return blocks.contains(state.method_26204());
    }

    @Override
    public String toString() {
        return "BlockEntityType[" + class_7923.field_41181.method_10221(this) + "]";
    }

    // Stand-in for Minecraft's net.minecraft.block.entity.BlockEntityType$BlockEntityFactory.
    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }
}
