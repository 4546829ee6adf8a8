// Stand-in for Minecraft's net.minecraft.item.ItemGroups.
package net.minecraft;

public final class class_7706 {
    private static final class_5321<class_2378<class_1761>> ITEM_GROUP = class_5321.method_29180(new class_2960("minecraft", "item_group"));

    public static final class_5321<class_1761> field_40202 = class_5321.method_29179(ITEM_GROUP, new class_2960("minecraft", "combat")); // COMBAT

    private class_7706() {}
}
