// Stand-in for Minecraft's net.minecraft.entity.projectile.SmallFireballEntity.
package net.minecraft;

/**
 * A small fireball: each server tick it accelerates along its launch direction (0.1 a tick,
 * then 0.95 drag) and moves; the first living entity or block on its path stops it. An entity
 * hit is set on fire for 5 seconds and takes 5 fireball damage. It sets no blocks alight.
 */
public class class_1677 extends class_1676 {
    private double powerX;
    private double powerY;
    private double powerZ;

    public class_1677(class_1299<? extends class_1677> type, class_1937 world) {
        super(type, world);
    }

    /** At (x, y, z), pushed along (directionX, directionY, directionZ) (only its direction counts). */
    public class_1677(class_1937 world, double x, double y, double z, double directionX, double directionY, double directionZ) {
        this(class_1299.SMALL_FIREBALL, world);
        method_5814(x, y, z);
        double length = Math.sqrt(directionX * directionX + directionY * directionY + directionZ * directionZ);
        if (length != 0.0) {
            powerX = directionX / length * 0.1;
            powerY = directionY / length * 0.1;
            powerZ = directionZ / length * 0.1;
        }
    }

    @Override
    public void method_5773() { // tick
        super.method_5773();
        if (method_37908().field_9236) {
            return;
        }
        class_239 hit = class_1675.method_49997(this, this::method_26958);
        if (hit.method_17783() != class_239.class_240.field_1333) {
            method_7488(hit);
            if (method_31481()) {
                return;
            }
        }
        class_243 v = method_18798();
        method_5814(method_23317() + v.field_1352, method_23318() + v.field_1351, method_23321() + v.field_1350);
        method_18800((v.field_1352 + powerX) * 0.95, (v.field_1351 + powerY) * 0.95, (v.field_1350 + powerZ) * 0.95);
    }

    /** An entity: fire for 5 seconds and 5 damage; then (entity or block) the fireball is gone. */
    @Override
    protected void method_7488(class_239 hitResult) { // onCollision
        if (hitResult instanceof class_3966 entityHit) {
            class_1297 target = entityHit.method_17782();
            target.method_5639(5);
            target.method_5643(method_48923().fireball(this, method_24921()), 5.0f);
        }
        method_31472();
    }
}
