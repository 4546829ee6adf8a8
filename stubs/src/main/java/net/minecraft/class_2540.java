// Stand-in for Minecraft's net.minecraft.network.PacketByteBuf: a netty heap buffer plus the string helpers.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

public class class_2540 extends UnpooledHeapByteBuf {
    private static final int MAX_STRING_LENGTH = 32767;

    public class_2540() {
        super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
    }

    /** Stand-in helper for the in-process networking: a new buffer holding this one's readable bytes (this one is not consumed). */
    public class_2540 copyPacket() {
        class_2540 copy = new class_2540();
        copy.writeBytes(this, readerIndex(), readableBytes());
        return copy;
    }

    public class_2540 method_10804(int value) { // writeVarInt
        while ((value & ~0x7F) != 0) {
            writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int method_10816() { // readVarInt
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
            if (shift > 35) throw new IllegalStateException("VarInt too big");
        } while ((b & 0x80) != 0);
        return value;
    }

    /** UTF-8 bytes with a var-int length prefix. */
    public class_2540 method_10814(String s) { // writeString
        // No length check here, unlike Minecraft's writeString, which throws for more than 32767
        // characters.
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public class_2540 method_10807(class_2338 pos) { // writeBlockPos
        writeLong(pos.method_10063());
        return this;
    }

    public class_2338 method_10811() { // readBlockPos
        long packed = readLong();
        return new class_2338((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    public class_2540 method_10817(Enum<?> value) { // writeEnumConstant
        return method_10804(value.ordinal());
    }

    public <T extends Enum<T>> T method_10818(Class<T> enumClass) { // readEnumConstant
        return enumClass.getEnumConstants()[method_10816()];
    }

    public String method_19772() { return method_10800(MAX_STRING_LENGTH); } // readString

    /** The compound in NBT's binary form (class_2507); a null compound is written as an empty one. */
    public class_2540 method_10794(class_2487 nbt) { // writeNbt
        try {
            // Null is written as an empty compound here, so readNbt returns an empty one;
            // Minecraft writes an end tag for null and readNbt then returns null.
            class_2507.write(nbt != null ? nbt : new class_2487(), new ByteBufOutputStream(this));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public class_2487 method_10798() { // readNbt
        try {
            // No size limit here, unlike Minecraft's readNbt, which caps the bytes a compound may
            // take.
            return class_2507.read(new ByteBufInputStream(this));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String method_10800(int maxLength) { // readString
        int length = method_10816();
        if (length > maxLength * 3) throw new IllegalStateException("String too long: " + length + " bytes");
        byte[] bytes = new byte[length];
        readBytes(bytes);
        String s = new String(bytes, StandardCharsets.UTF_8);
        if (s.length() > maxLength) throw new IllegalStateException("String too long: " + s.length() + " chars");
        return s;
    }
}
