/*
 * A homing projectile that, on the server, steers toward an optional target, tests for a hit
 * before each move, and on a hit damages at most one living entity near the impact and gives it a
 * 60-tick effect before removing itself. The client starts a trail on its first update and plays a
 * bloom when the server sends status 3. Damage and age are saved and restored, so a reloaded thorn
 * keeps its remaining lifetime.
 */
package net.dalsavik.spellengine.entity;

import java.util.Iterator;

import net.dalsavik.spellengine.visual.SpellVisualBridge;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1675;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public class SpellEngineSporeThornEntity extends class_1676 {

    /**
     * Incremented on both sides; age 1 starts the client trail, and reaching maxAge (80) removes
     * the thorn on the server even if it never hit.
     */
    private int age = 0;
    private final int maxAge = 80;
    /**
     * Per-hit damage; it is restored only when the "damage" key exists, so a save without it keeps
     * 6.5.
     */
    private float damage = 6.5f;
    /**
     * Not saved, so a reloaded thorn no longer steers; a null or dead target also switches
     * steering off.
     */
    @Nullable private class_1297 target;

    public SpellEngineSporeThornEntity(class_1299<? extends SpellEngineSporeThornEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.field_5960 = false;
        this.method_5875(true);
    }

    /**
     * The length of initialVel becomes the speed that the steering step keeps from then on.
     */
    public SpellEngineSporeThornEntity(class_1937 world, class_1309 owner, @Nullable class_1297 target, class_243 spawnPos, class_243 initialVel) {
        this(ModEntities.NATURE_SPORE, world);
        this.method_7432(owner);
        this.target = target;
        this.method_5814(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350);
        this.method_18799(initialVel);
    }

    @Override protected void method_5693() {}

    @Override
    public void method_5773() {
        super.method_5773();
        this.age++;

        if (this.method_37908().field_9236 && this.age == 1) {
            SpellVisualBridge.spawnNatureSpore(this, 80);
        }

        // Blends 75% of the current direction with 25% of the direction to the target's box
        // center, then rescales to the old speed, so the turn is gradual and the speed is
        // unchanged. Example: moving +X at 1.0 with the target straight along +Z gives (0.75, 0,
        // 0.25), about (0.95, 0, 0.32) after normalizing, at speed 1.0. A speed below 0.01 is
        // replaced by 1.2 so a stalled thorn gets moving again.
        if (!this.method_37908().field_9236 && this.target != null && this.target.method_5805()) {
            class_243 targetCenter = this.target.method_5829().method_1005();
            class_243 toTarget = targetCenter.method_1020(this.method_19538()).method_1029();
            class_243 curVel = this.method_18798();
            double speed = curVel.method_1033();
            if (speed < 0.01) speed = 1.2;
            class_243 steered = curVel.method_1029().method_1021(0.75).method_1019(toTarget.method_1021(0.25)).method_1029().method_1021(speed);
            this.method_18799(steered);
        }

        // The hit test runs before this call's movement, so a hit found here ends the flight
        // before the position advances. Hits are handled on the server only; the client sees
        // them through status 3.
        class_239 hitResult = class_1675.method_49997(this, e -> this.method_26958(e));
        if (!this.method_37908().field_9236 && hitResult.method_17783() != class_239.class_240.field_1333) {
            this.method_7488(hitResult);
        }

        this.method_5852();
        // The position advances by the full velocity; this method applies no drag or gravity.
        class_243 vel = this.method_18798();
        this.method_5814(this.method_23317() + vel.field_1352, this.method_23318() + vel.field_1351, this.method_23321() + vel.field_1350);

        if (!this.method_37908().field_9236 && this.age >= this.maxAge) {
            this.method_31472();
        }
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        if (!this.method_37908().field_9236) {
            // Status 3 is what makes the client play the bloom in method_5711, and it is sent
            // before the removal below.
            this.method_37908().method_8421(this, (byte) 3);
            this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15037, class_3419.field_15248, 1.2f, 1.4f);

            class_243 impact = hitResult.method_17784();

            // Box moved to the impact point and grown by 1.2 on every side. Only the first entity
            // the iterator returns is damaged, so with several entities in range the choice
            // depends on list order.
            Iterator<class_1309> iterator = this.method_37908().method_8390(class_1309.class, this.method_5829().method_989(impact.field_1352 - this.method_23317(), impact.field_1351 - this.method_23318(), impact.field_1350 - this.method_23321()).method_1014(1.2), e -> e != this.method_24921()).iterator();
            // With nothing in range the thorn still plays the sound and is removed, so a hit deals
            // damage only when some entity other than the owner lies inside the grown box.
            if (iterator.hasNext()) {
                class_1309 nearby = iterator.next();
                nearby.method_5643(this.method_48923().method_48815(this, this.method_24921()), this.damage);
                // The effect lasts 60 ticks at amplifier 0 and goes to the same entity that took
                // the damage.
                nearby.method_6092(new class_1293(class_1294.field_5899, 60, 0));
            }
            this.method_31472();
        }
    }

    @Override
    public void method_5711(byte status) {
        // The bloom is drawn at the thorn's current position; any other status goes to the parent
        // handler.
        if (status == 3) {
            SpellVisualBridge.spawnNatureBloom(this.method_19538(), 1.6f, 10);
        } else {
            super.method_5711(status);
        }
    }

    @Override
    public boolean method_5727(double cameraX, double cameraY, double cameraZ) { return true; }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10548("damage", this.damage);
        nbt.method_10569("age", this.age);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("damage")) this.damage = nbt.method_10583("damage");
        if (nbt.method_10545("age")) this.age = nbt.method_10550("age");
    }
}
