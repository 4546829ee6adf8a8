// Stand-in for Minecraft's net.minecraft.registry.RegistryKeys.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_1761>> field_44688 = class_5321.method_29180(new class_2960("minecraft", "item_group")); // ITEM_GROUP

    private class_7924() {}
}
