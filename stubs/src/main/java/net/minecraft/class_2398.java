// Stand-in for Minecraft's net.minecraft.particle.ParticleTypes.
// Readable names are not in the name table, so each id is "minecraft:<intermediary field name>".
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_11204 = of("field_11204");
    public static final class_2400 field_11227 = of("field_11227");

    public static final class_2400 field_11201 = of("field_11201");
    public static final class_2400 field_11202 = of("field_11202");
    public static final class_2400 field_11203 = of("field_11203");
    public static final class_2400 field_11205 = of("field_11205");
    public static final class_2400 field_11208 = of("field_11208");
    public static final class_2400 field_11211 = of("field_11211");
    public static final class_2400 field_11214 = of("field_11214");
    public static final class_2400 field_11215 = of("field_11215");
    public static final class_2400 field_11216 = of("field_11216");
    public static final class_2400 field_11219 = of("field_11219");
    public static final class_2400 field_11220 = of("field_11220");
    public static final class_2400 field_11221 = of("field_11221");
    public static final class_2400 field_11224 = of("field_11224");
    public static final class_2400 field_11229 = of("field_11229");
    public static final class_2400 field_11234 = of("field_11234");
    public static final class_2400 field_11239 = of("field_11239");
    public static final class_2400 field_11240 = of("field_11240");
    public static final class_2400 field_11246 = of("field_11246");
    public static final class_2400 field_11249 = of("field_11249");
    public static final class_2400 field_11251 = of("field_11251");
    public static final class_2400 field_17430 = of("field_17430");
    public static final class_2400 field_17741 = of("field_17741");
    public static final class_2400 field_17909 = of("field_17909");
    public static final class_2400 field_22246 = of("field_22246");
    public static final class_2400 field_22247 = of("field_22247");
    public static final class_2400 field_22248 = of("field_22248");
    public static final class_2400 field_22249 = of("field_22249");
    public static final class_2400 field_23114 = of("field_23114");
    public static final class_2400 field_23956 = of("field_23956");
    public static final class_2400 field_28013 = of("field_28013");
    public static final class_2400 field_28479 = of("field_28479");
    public static final class_2400 field_28803 = of("field_28803");
    public static final class_2400 field_29642 = of("field_29642");
    public static final class_2400 field_29644 = of("field_29644");

    private class_2398() {}

    /**
     * Each type is built from its id alone and is not registered, unlike Minecraft, which gives
     * each its own always-show flag and puts it into the particle-type registry when the class
     * loads.
     */
    private static class_2400 of(String name) {
        return new class_2400(new class_2960("minecraft", name));
    }
}
