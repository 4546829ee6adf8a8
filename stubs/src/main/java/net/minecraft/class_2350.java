// Stand-in for Minecraft's net.minecraft.util.math.Direction.
package net.minecraft;

public enum class_2350 {
    DOWN(0, -1, 0),
    UP(0, 1, 0),
    NORTH(0, 0, -1),
    SOUTH(0, 0, 1),
    WEST(-1, 0, 0),
    EAST(1, 0, 0);

    private final int offsetX;
    private final int offsetY;
    private final int offsetZ;

    class_2350(int x, int y, int z) {
        this.offsetX = x;
        this.offsetY = y;
        this.offsetZ = z;
    }

    public int getOffsetX() { return offsetX; }
    public int getOffsetY() { return offsetY; }
    public int getOffsetZ() { return offsetZ; }

    public class_2350 method_10170() { // rotateYClockwise
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    /** The horizontal direction for a yaw in degrees: 0 is south (+Z), 90 west, 180 north, 270 east. */
    public static class_2350 fromHorizontalDegrees(double yaw) {
        int index = (int) Math.floor(yaw / 90.0 + 0.5) & 3;
        return new class_2350[] {SOUTH, WEST, NORTH, EAST}[index];
    }

    /** The direction whose axis carries the largest component of (x, y, z), signed. */
    public static class_2350 getFacing(double x, double y, double z) {
        double ax = Math.abs(x), ay = Math.abs(y), az = Math.abs(z);
        if (ax >= ay && ax >= az) return x >= 0 ? EAST : WEST;
        if (ay >= az) return y >= 0 ? UP : DOWN;
        return z >= 0 ? SOUTH : NORTH;
    }
}
