// Stand-in for Minecraft's net.minecraft.block.Blocks: registered in Registries.BLOCK when the class loads (ids "minecraft:<intermediary field name>" where the readable name is unknown).
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = of("air"); // AIR
    public static final class_2248 field_10382 = of("water"); // WATER

    public static final class_2248 field_10033 = of("field_10033");
    public static final class_2248 field_10102 = of("field_10102");
    public static final class_2248 field_10110 = of("field_10110");
    public static final class_2248 field_10164 = of("field_10164");
    public static final class_2248 field_10174 = of("field_10174");
    public static final class_2248 field_10213 = of("field_10213");
    public static final class_2248 field_10219 = of("field_10219");
    public static final class_2248 field_10340 = of("field_10340");
    public static final class_2248 field_10445 = of("field_10445");
    public static final class_2248 field_10515 = of("field_10515");
    public static final class_2248 field_10540 = of("field_10540");
    public static final class_2248 field_10566 = of("field_10566");
    public static final class_2248 field_22091 = of("field_22091");
    public static final class_2248 field_22108 = of("field_22108");
    public static final class_2248 field_22423 = of("field_22423");
    public static final class_2248 field_27159 = of("field_27159");
    public static final class_2248 field_28888 = of("field_28888");

    private class_2246() {}

    private static class_2248 of(String name) {
        // Each entry is a plain class_2248 with no settings, unlike Minecraft, where air, water
        // and many others are instances of their own block subclasses built with their own
        // settings.
        class_2248 block = new class_2248();
        block.name = name;
        return class_2378.method_10230(class_7923.field_41175, new class_2960("minecraft", name), block);
    }
}
