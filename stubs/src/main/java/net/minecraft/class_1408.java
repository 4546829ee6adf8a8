// Stand-in for Minecraft's net.minecraft.entity.ai.pathing.EntityNavigation.
package net.minecraft;

/**
 * A mob's path finding. The stand-in's mobs have no AI and no terrain paths: a mob sent to a point
 * walks straight to it, speed blocks a tick, each tick of the mob, until it arrives or is stopped.
 */
public class class_1408 {
    private class_243 target;
    private double speed;

    /** Stand-in helper (Minecraft: startMovingTo): the mob starts walking to the point. */
    public void moveTo(double x, double y, double z, double speed) {
        this.target = new class_243(x, y, z);
        this.speed = speed;
    }

    /** True when the mob is not walking anywhere. */
    public boolean isIdle() { // isIdle
        return target == null;
    }

    public void method_6340() { // stop
        target = null;
    }

    /** One step of the walk; the mob's tick calls it. */
    void tick(class_1308 mob) {
        if (target == null) {
            return;
        }
        class_243 to = target.method_1020(mob.method_19538());
        double distance = to.method_1033();
        if (distance <= speed) {
            mob.method_5814(target.field_1352, target.field_1351, target.field_1350);
            target = null;
        } else {
            class_243 step = to.method_1021(speed / distance);
            mob.method_5814(mob.method_23317() + step.field_1352, mob.method_23318() + step.field_1351, mob.method_23321() + step.field_1350);
        }
    }
}
