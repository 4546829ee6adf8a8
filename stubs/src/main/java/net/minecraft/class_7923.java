// Stand-in for Minecraft's net.minecraft.registry.Registries.
package net.minecraft;

public final class class_7923 {
    public static final class_7922<class_1299<?>> field_41177 = new class_7922<>("minecraft:pig"); // ENTITY_TYPE
    public static final class_7922<class_1792> field_41178 = new class_7922<>("minecraft:air"); // ITEM

    private class_7923() {}
}
