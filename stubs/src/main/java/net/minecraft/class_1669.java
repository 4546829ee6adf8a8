// Stand-in for Minecraft's net.minecraft.entity.mob.EvokerFangsEntity.
package net.minecraft;

/**
 * Fangs that snap once: after the warm-up they bite every living entity in their box (grown by
 * 0.2 sideways) but their owner, 6 magic damage (indirect when owned), 8 ticks in, and are gone
 * 22 ticks after the warm-up ended.
 */
public class class_1669 extends class_1297 {
    private int warmup;
    private int ticksLeft = 22;
    private class_1309 owner;

    public class_1669(class_1299<? extends class_1669> type, class_1937 world) {
        super(type, world);
    }

    public class_1669(class_1937 world, double x, double y, double z, float yaw, int warmup, class_1309 owner) {
        this(class_1299.EVOKER_FANGS, world);
        this.warmup = warmup;
        this.owner = owner;
        method_36456(yaw * 57.295776f);
        method_5814(x, y, z);
    }

    @Override
    public void method_5773() { // tick
        super.method_5773();
        if (method_37908().field_9236) {
            return;
        }
        if (--warmup < 0) {
            if (warmup == -8) {
                for (class_1309 target : method_37908().method_8390(class_1309.class, method_5829().method_1009(0.2, 0.0, 0.2), e -> !e.method_7325())) {
                    bite(target);
                }
            }
            if (--ticksLeft < 0) {
                method_31472();
            }
        }
    }

    private void bite(class_1309 target) {
        if (!target.method_5805() || target == owner) {
            return;
        }
        class_1282 source = owner == null ? method_48923().method_48831() : method_48923().method_48815(this, owner);
        target.method_5643(source, 6.0f);
    }
}
