// Stand-in for Minecraft's net.minecraft.entity.mob.CreeperEntity.
package net.minecraft;

/** A mob that becomes charged (a tracked flag) when struck by lightning. It has no AI and never explodes. */
public class class_1548 extends class_1308 implements class_1569 {
    private static final class_2940<Boolean> CHARGED = class_2945.method_12791(class_1548.class, new class_2941<Boolean>() {});

    private int fuseSpeed = -1;

    public class_1548(class_1299<? extends class_1548> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5693() { // initDataTracker
        field_6011.method_12784(CHARGED, false);
    }

    public boolean isCharged() {
        return field_6011.method_12789(CHARGED);
    }

    /** The base strike (fire and 5 damage), then charged. */
    @Override
    public void method_5800(class_3218 world, class_1538 lightning) { // onStruckByLightning
        super.method_5800(world, lightning);
        field_6011.method_12778(CHARGED, true);
    }

    public void method_7005(int fuseSpeed) { // setFuseSpeed
        this.fuseSpeed = fuseSpeed;
    }

    /** -1 idle (the default, and what defusing sets), 1 while the fuse burns. */
    public int getFuseSpeed() {
        return fuseSpeed;
    }
}
