// Stand-in for Minecraft's net.minecraft.entity.EntityDimensions.
package net.minecraft;

public class class_4048 {
    public final float field_18067; // width
    public final float field_18068; // height

    private class_4048(float width, float height) {
        this.field_18067 = width;
        this.field_18068 = height;
    }

    /**
     * Minecraft also marks these dimensions fixed, so scaling leaves them unchanged; this stub
     * keeps no such flag.
     */
    public static class_4048 method_18385(float width, float height) { return new class_4048(width, height); } // fixed

    @Override
    public String toString() {
        return "EntityDimensions w=" + field_18067 + ", h=" + field_18068;
    }
}
