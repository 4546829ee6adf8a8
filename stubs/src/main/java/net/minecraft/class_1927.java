// Stand-in for Minecraft's net.minecraft.world.explosion.Explosion: where it went off, how strong, who caused it.
package net.minecraft;

public class class_1927 {
    private final class_1937 world;
    private final class_1297 entity;
    private final double x, y, z;
    private final float power;

    public class_1927(class_1937 world, class_1297 entity, double x, double y, double z, float power) {
        this.world = world;
        this.entity = entity;
        this.x = x;
        this.y = y;
        this.z = z;
        this.power = power;
    }

    /** The entity that caused it, or null. */
    public class_1297 getEntity() {
        return entity;
    }

    /** Every living entity within 2 x power takes ((i^2 + i) / 2) * 14 * power + 1 damage, i = 1 - distance / (2 x power). */
    void damageEntities() {
        double reach = power * 2.0;
        class_238 box = new class_238(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach);
        for (class_1309 living : world.method_8390(class_1309.class, box, e -> true)) {
            double dx = living.method_23317() - x, dy = living.method_23318() - y, dz = living.method_23321() - z;
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (distance > reach) {
                continue;
            }
            double impact = 1.0 - distance / reach;
            living.method_5643(world.method_48963().method_48807(this), (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
        }
    }
}
