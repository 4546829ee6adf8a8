// Stand-in for Minecraft's net.minecraft.entity.ai.pathing.EntityNavigation.
package net.minecraft;

/** Where a mob is heading. Mobs in the stand-in have no AI, so nothing sets a goal but a caller; stop clears it. */
public class class_1408 {
    private class_243 target;

    public void startMovingTo(double x, double y, double z) { // startMovingTo
        target = new class_243(x, y, z);
    }

    public void method_6340() { // stop
        target = null;
    }

    public boolean isIdle() { // isIdle
        return target == null;
    }
}
