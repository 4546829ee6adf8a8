// Stand-in for Minecraft's net.minecraft.entity.mob.EvokerFangsEntity.
package net.minecraft;

public class class_1669 extends class_1297 {
    public class_1669(class_1299<? extends class_1669> type, class_1937 world) { super(type, world); }
}
