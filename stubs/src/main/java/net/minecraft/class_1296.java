// Stand-in for Minecraft's net.minecraft.entity.passive.PassiveEntity.
package net.minecraft;

/**
 * Not abstract and with no breeding age, unlike Minecraft's PassiveEntity.
 */
public class class_1296 extends class_1308 {
    public class_1296(class_1299<? extends class_1296> type, class_1937 world) { super(type, world); }
}
