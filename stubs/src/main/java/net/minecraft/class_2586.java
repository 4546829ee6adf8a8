// Stand-in for Minecraft's net.minecraft.block.entity.BlockEntity.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

/**
 * Data kept at a block position: its type, position, the block state it was made for and (once
 * added) its world. Its NBT is what it writes in writeNbt; the world saves it with the "id" of its
 * type and its position, and clients get what toInitialChunkDataNbt / toUpdatePacket give.
 */
public abstract class class_2586 {
    private final class_2591<?> type;
    @Nullable protected class_1937 field_11863; // world
    protected final class_2338 field_11867; // pos
    protected boolean removed;
    private final class_2680 cachedState;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260());
        this.cachedState = state;
    }

    @Nullable
    public class_1937 method_10997() { return field_11863; } // getWorld

    public void method_31662(class_1937 world) { this.field_11863 = world; } // setWorld

    public class_2338 method_11016() { return field_11867; } // getPos

    public class_2680 method_11010() { return cachedState; } // getCachedState

    public class_2591<?> method_11017() { return type; } // getType

    public boolean method_11015() { return removed; } // isRemoved

    public void method_11012() { removed = true; } // markRemoved

    /** Reads the entity's data (the world may not be set yet). */
    public void method_11014(class_2487 nbt) { // readNbt
    }

    /** Writes the entity's data. */
    protected void method_11007(class_2487 nbt) { // writeNbt
    }

    /** A new compound holding what writeNbt writes. */
    public class_2487 method_38244() { // createNbt
        class_2487 nbt = new class_2487();
        method_11007(nbt);
        return nbt;
    }

    /** createNbt plus the type's "id" and the position "x", "y", "z": what the world saves. */
    public class_2487 method_38242() { // createNbtWithIdentifyingData
        class_2487 nbt = method_38244();
        nbt.method_10582("id", String.valueOf(class_7923.field_41181.method_10221(type)));
        nbt.method_10569("x", field_11867.method_10263());
        nbt.method_10569("y", field_11867.method_10264());
        nbt.method_10569("z", field_11867.method_10260());
        return nbt;
    }

    /** What a client is sent with the chunk; nothing by default. */
    public class_2487 method_16887() { // toInitialChunkDataNbt
        return new class_2487();
    }

    /** The packet a client is sent when the world's listeners are updated here; none by default. */
    @Nullable
    public class_2596<class_2602> method_38235() { // toUpdatePacket
        return null;
    }

    /** The data changed. The stand-in world saves every block entity when it saves, so nothing is flagged here. */
    public void method_5431() { // markDirty
    }
}
