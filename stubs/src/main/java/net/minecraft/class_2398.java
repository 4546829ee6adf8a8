// Stand-in for Minecraft's net.minecraft.particle.ParticleTypes.
// Readable names are not in the name table, so each id is "minecraft:<intermediary field name>".
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_11204 = of("field_11204");
    public static final class_2400 field_11227 = of("field_11227");

    private class_2398() {}

    private static class_2400 of(String name) {
        return new class_2400(new class_2960("minecraft", name));
    }
}
