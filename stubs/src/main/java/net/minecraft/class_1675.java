// Stand-in for Minecraft's net.minecraft.entity.projectile.ProjectileUtil.
package net.minecraft;

import java.util.function.Predicate;

public class class_1675 {
    /**
     * What the entity meets moving by its velocity this tick: the first block on the segment from
     * its position to position + velocity, unless an entity accepted by the predicate lies on the
     * (possibly shortened) segment; the nearest such entity wins. MISS at the segment's end if
     * neither.
     */
    public static class_239 method_49997(class_1297 entity, Predicate<class_1297> predicate) { // getCollision
        class_243 vel = entity.method_18798();
        class_1937 world = entity.method_37908();
        class_243 start = entity.method_19538();
        class_243 end = start.method_1019(vel);
        class_239 hit = world.method_17742(new class_3959(start, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, entity));
        if (hit.method_17783() != class_239.class_240.field_1333) {
            end = hit.method_17784();
        }
        class_238 sweep = entity.method_5829().method_18804(vel).method_1014(1.0);
        class_3966 entityHit = getEntityCollision(world, entity, start, end, sweep, predicate, 0.3f);
        return entityHit != null ? entityHit : hit;
    }

    /** The entity (other than the given one, accepted by the predicate) whose box grown by margin the segment enters first. */
    private static class_3966 getEntityCollision(class_1937 world, class_1297 entity, class_243 start, class_243 end,
                                                 class_238 box, Predicate<class_1297> predicate, float margin) {
        double best = Double.MAX_VALUE;
        class_1297 found = null;
        for (class_1297 other : world.method_8390(class_1297.class, box, e -> e != entity && predicate.test(e))) {
            java.util.Optional<class_243> point = other.method_5829().method_1014(margin).method_992(start, end);
            if (point.isPresent()) {
                double d = start.method_1025(point.get());
                if (d < best) {
                    best = d;
                    found = other;
                }
            }
        }
        return found == null ? null : new class_3966(found);
    }
}
