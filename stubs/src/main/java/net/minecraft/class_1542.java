// Stand-in for Minecraft's net.minecraft.entity.ItemEntity.
package net.minecraft;

/** A dropped stack lying in the world. Nothing picks it up in the stand-in; the pickup delay only counts down. */
public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    private int pickupDelay;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.ITEM, world);
        method_5814(x, y, z);
        this.stack = stack;
    }

    public class_1799 getStack() { // getStack
        return stack;
    }

    public void method_6982(int ticks) { // setPickupDelay
        this.pickupDelay = ticks;
    }

    @Override
    public void method_5773() { // tick
        super.method_5773();
        if (pickupDelay > 0) {
            pickupDelay--;
        }
    }
}
