// Stand-in for Minecraft's net.minecraft.entity.mob.MobEntity.
package net.minecraft;

public class class_1308 extends class_1309 {
    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
    }

    private final class_1408 navigation = new class_1408();

    public class_1408 method_5942() { // getNavigation
        return navigation;
    }

    /** Walks the navigation's path, then moves by the velocity. */
    @Override
    protected void tickMovement() {
        navigation.tick(this);
        super.tickMovement();
    }
}
