// Stand-in for Minecraft's net.minecraft.registry.Registries.
package net.minecraft;

public final class class_7923 {
    public static final class_7922<class_1299<?>> field_41177 = new class_7922<>("minecraft:pig"); // ENTITY_TYPE
    public static final class_7922<class_1792> field_41178 = new class_7922<>("minecraft:air"); // ITEM
    /** ATTRIBUTE: not a defaulted registry (null default id); its intermediary name is not in the names list. */
    public static final class_7922<class_1320> ATTRIBUTE = new class_7922<>(null);

    private class_7923() {}
}
