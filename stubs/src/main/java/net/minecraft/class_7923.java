// Stand-in for Minecraft's net.minecraft.registry.Registries.
package net.minecraft;

public final class class_7923 {
    public static final class_7922<class_1299<?>> field_41177 = new class_7922<>("minecraft:pig"); // ENTITY_TYPE
    public static final class_7922<class_1792> field_41178 = new class_7922<>("minecraft:air"); // ITEM
    public static final class_7922<class_2248> field_41175 = new class_7922<>("minecraft:air"); // BLOCK
    public static final class_2378<class_2591<?>> field_41181 = new class_7922<>(null); // BLOCK_ENTITY_TYPE
    public static final class_2378<class_3917<?>> field_41187 = new class_7922<>(null); // SCREEN_HANDLER
    public static final class_2378<class_1865<?>> field_41189 = new class_7922<>(null); // RECIPE_SERIALIZER
    public static final class_2378<class_1761> field_44687 = new class_7922<>(null); // ITEM_GROUP
    public static final class_2378<class_1320> field_41190 = new class_7922<>(null); // ATTRIBUTE

    private class_7923() {}
}
