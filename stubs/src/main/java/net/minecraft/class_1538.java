// Stand-in for Minecraft's net.minecraft.entity.LightningEntity.
package net.minecraft;

/** A lightning bolt entity; it only exists to be passed to onStruckByLightning and does nothing itself. */
public class class_1538 extends class_1297 {
    public class_1538(class_1299<? extends class_1538> type, class_1937 world) {
        super(type, world);
    }
}
