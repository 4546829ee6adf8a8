// Stand-in for Minecraft's net.minecraft.network.packet.s2c.play.BlockEntityUpdateS2CPacket: a block entity's data for the client's copy.
package net.minecraft;

public class class_2622 implements class_2596<class_2602> {
    private final class_2338 pos;
    private final class_2591<?> type;
    private final class_2487 nbt;

    private class_2622(class_2338 pos, class_2591<?> type, class_2487 nbt) {
        this.pos = pos;
        this.type = type;
        this.nbt = nbt;
    }

    /** Read from the buffer: position, type id, NBT. */
    public class_2622(class_2540 buf) {
        this(buf.method_10811(), class_7923.field_41181.method_10223(new class_2960(buf.method_19772())), buf.method_10798());
    }

    /** Carries what the block entity's toInitialChunkDataNbt gives. */
    public static class_2622 method_38585(class_2586 blockEntity) { // create
        return new class_2622(blockEntity.method_11016(), blockEntity.method_11017(), blockEntity.method_16887());
    }

    @Override
    public void method_11052(class_2540 buf) { // write
        buf.method_10807(pos);
        buf.method_10814(String.valueOf(class_7923.field_41181.method_10221(type)));
        buf.method_10794(nbt);
    }

    /** The client's block entity of that type at the position reads the data. */
    @Override
    public void method_11054(class_2602 listener) { // apply
        if (listener instanceof class_634 handler && handler.client.field_1687 != null) {
            class_2586 be = handler.client.field_1687.method_8321(pos);
            if (be != null && be.method_11017() == type) {
                be.method_11014(nbt);
            }
        }
    }
}
