// Stand-in for Minecraft's net.minecraft.util.math.MathHelper.
package net.minecraft;

public final class class_3532 {
    private class_3532() {}

    /**
     * Minecraft computes atan2, sin and cos with its own table-based approximations; these give
     * exact Math results, so low digits can differ.
     */
    public static double method_15349(double y, double x) { return Math.atan2(y, x); } // atan2
    public static float method_15362(float v) { return (float) Math.cos(v); } // cos
    public static float method_15374(float v) { return (float) Math.sin(v); } // sin

    public static float method_15393(float deg) { // wrapDegrees
        float f = deg % 360.0f;
        if (f >= 180.0f) f -= 360.0f;
        if (f < -180.0f) f += 360.0f;
        return f;
    }

    public static int method_15357(double v) { return (int) Math.floor(v); } // floor
    public static float method_15363(float v, float min, float max) { return v < min ? min : Math.min(v, max); } // clamp

    public static double method_16436(double delta, double start, double end) { return start + delta * (end - start); } // lerp
    public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); } // lerp
}
