// Stand-in for Minecraft's net.minecraft.nbt.NbtIo: compounds to and from NBT's binary form, in streams and files.
package net.minecraft;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * The binary layout is NBT's: a root compound tag (id 10, empty name); each entry is its type id,
 * its name and its payload; a compound ends with a 0 byte. The element kinds the stand-in's
 * compound holds are written: byte (1), int (3), long (4), float (5), double (6), string (8),
 * list (9: element type, length, payloads), compound (10) and int array (11). Any other value throws, so a new element kind must be added here. Files are
 * gzip-compressed.
 */
public final class class_2507 {
    private class_2507() {}

    public static void write(class_2487 nbt, DataOutput out) throws IOException {
        out.writeByte(10);
        out.writeUTF("");
        writeCompound(nbt, out);
    }

    public static class_2487 read(DataInput in) throws IOException {
        if (in.readByte() != 10) {
            throw new IOException("Root tag must be a compound");
        }
        in.readUTF();
        return readCompound(in);
    }

    /**
     * Writes the compressed compound to a temporary file beside the target, then moves it into place.
     * A missing folder throws, as in Minecraft.
     */
    public static void method_30614(class_2487 nbt, File file) throws IOException { // writeCompressed
        File dir = file.getAbsoluteFile().getParentFile();
        File tmp = new File(dir, file.getName() + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(Files.newOutputStream(tmp.toPath())))) {
            write(nbt, out);
        }
        Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** The compound stored in the compressed file; a missing file throws, as in Minecraft. */
    public static class_2487 method_30613(File file) throws IOException { // readCompressed
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(Files.newInputStream(file.toPath())))) {
            return read(in);
        }
    }

    private static void writeCompound(class_2487 nbt, DataOutput out) throws IOException {
        for (Map.Entry<String, Object> e : nbt.entries().entrySet()) {
            Object v = e.getValue();
            int type = typeOf(v);
            out.writeByte(type);
            out.writeUTF(e.getKey());
            switch (type) {
                case 1 -> out.writeByte((Byte) v);
                case 3 -> out.writeInt((Integer) v);
                case 4 -> out.writeLong((Long) v);
                case 5 -> out.writeFloat((Float) v);
                case 6 -> out.writeDouble((Double) v);
                case 8 -> out.writeUTF((String) v);
                case 9 -> writeList((class_2499) v, out);
                case 11 -> {
                    int[] a = (int[]) v;
                    out.writeInt(a.length);
                    for (int i : a) out.writeInt(i);
                }
                default -> writeCompound((class_2487) v, out);
            }
        }
        out.writeByte(0);
    }

    private static void writeList(class_2499 list, DataOutput out) throws IOException {
        int type = list.elementType();
        out.writeByte(type);
        out.writeInt(list.size());
        for (class_2520 e : list) {
            switch (type) {
                case 8 -> out.writeUTF(((class_2519) e).value());
                case 9 -> writeList((class_2499) e, out);
                default -> writeCompound((class_2487) e, out);
            }
        }
    }

    private static class_2499 readList(DataInput in) throws IOException {
        int type = in.readByte();
        int size = in.readInt();
        class_2499 list = new class_2499();
        for (int i = 0; i < size; i++) {
            list.add(switch (type) {
                case 8 -> class_2519.method_23256(in.readUTF());
                case 9 -> readList(in);
                case 10 -> readCompound(in);
                default -> throw new IOException("Unknown NBT list element type " + type);
            });
        }
        return list;
    }

    private static class_2487 readCompound(DataInput in) throws IOException {
        class_2487 nbt = new class_2487();
        Map<String, Object> entries = nbt.entries();
        for (int type = in.readByte(); type != 0; type = in.readByte()) {
            String key = in.readUTF();
            Object v = switch (type) {
                case 1 -> in.readByte();
                case 3 -> in.readInt();
                case 4 -> in.readLong();
                case 5 -> in.readFloat();
                case 6 -> in.readDouble();
                case 8 -> in.readUTF();
                case 9 -> readList(in);
                case 10 -> readCompound(in);
                case 11 -> {
                    int[] a = new int[in.readInt()];
                    for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                    yield a;
                }
                default -> throw new IOException("Unknown NBT tag type " + type + " for " + key);
            };
            entries.put(key, v);
        }
        return nbt;
    }

    private static int typeOf(Object v) {
        int type = class_2487.typeOf(v);
        if (type == 0) throw new IllegalArgumentException("No NBT writer for " + (v == null ? "null" : v.getClass().getName()));
        return type;
    }
}
