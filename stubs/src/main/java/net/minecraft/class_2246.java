// Stand-in for Minecraft's net.minecraft.block.Blocks.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = of("air"); // AIR
    public static final class_2248 field_10382 = of("water"); // WATER

    private class_2246() {}

    private static class_2248 of(String name) {
        class_2248 block = new class_2248();
        block.name = name;
        return block;
    }
}
