// Stand-in for Minecraft's net.minecraft.util.math.BlockPos.
package net.minecraft;

public class class_2338 extends class_2382 {

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public static class_2338 method_49638(class_2374 p) { // ofFloored
        return new class_2338((int) Math.floor(p.method_10216()), (int) Math.floor(p.method_10214()), (int) Math.floor(p.method_10215()));
    }

    public class_2338 method_10069(int dx, int dy, int dz) { // add
        return new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }

    public class_2338 method_10084() { return method_10069(0, 1, 0); } // up
    public class_2338 method_10086(int n) { return method_10069(0, n, 0); } // up
    public class_2338 method_10093(class_2350 d) { return method_10079(d, 1); } // offset
    public class_2338 method_10079(class_2350 d, int n) { return method_10069(d.getOffsetX() * n, d.getOffsetY() * n, d.getOffsetZ() * n); } // offset

    /** x in the top 26 bits, z in the next 26, y in the low 12, as Minecraft packs positions. */
    public long method_10063() { // asLong
        return ((long) method_10263() & 0x3FFFFFFL) << 38 | ((long) method_10260() & 0x3FFFFFFL) << 12 | ((long) method_10264() & 0xFFFL);
    }
    public class_2338 method_10074() { return method_10069(0, -1, 0); } // down
}
