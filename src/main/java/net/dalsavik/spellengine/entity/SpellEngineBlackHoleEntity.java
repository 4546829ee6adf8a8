/*
 * Defines a projectile that moves in a straight line at constant velocity for up to maxAge ticks.
 * On the server, each tick it pulls nearby living entities toward its centre and damages any
 * within 0.4 blocks. It detonates on its first collision or when its age reaches maxAge, whichever
 * comes first. Both sides run method_5773: the server owns pull, damage, world effects and
 * removal, while the client spawns the flight visual on tick 1 and plays the detonation visual.
 * The archetype string in tracked data selects the sounds and visuals, and which element
 * interaction runs at detonation.
 */
package net.dalsavik.spellengine.entity;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1675;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Singularity at the Event Horizon: magnetic pull, gravitational damage to entities at its core,
 * and a massive AOE detonation burst upon collapse.
 */
public class SpellEngineBlackHoleEntity extends class_1676 {
    /**
     * Tracked-data key for the archetype string; getArchetype and setArchetype go through
     * field_6011, and the client-side visual and sound calls read it there.
     */
    private static final class_2940<String> ARCHETYPE = class_2945.method_12791(SpellEngineBlackHoleEntity.class, class_2943.field_13326);
    private int age = 0;
    private final int maxAge = 140; // 7 seconds spawn-to-detonation
    private float damage = 22.0F;
    private float blastRadius = 5.5F;
    private float gravityRadius = 9.0F;
    /**
     * Set by explode or by the status-3 handler so detonation runs once, even when a collision and
     * the age limit land in the same tick or a server status follows a local collision. It is not
     * saved to NBT.
     */
    private boolean exploded = false;

    public SpellEngineBlackHoleEntity(class_1299<? extends SpellEngineBlackHoleEntity> entityType, class_1937 world) {
        super((class_1299)entityType, world);
        this.field_5960 = false;
        this.method_5875(true);
    }

    public SpellEngineBlackHoleEntity(class_1937 world, class_1309 owner, float damage, float blastRadius) {
        this(world, owner, damage, blastRadius, "EVENT_HORIZON_SINGULARITY");
    }

    public SpellEngineBlackHoleEntity(class_1937 world, class_1309 owner, float damage, float blastRadius, String archetype) {
        this(ModEntities.BLACK_HOLE, world);
        this.method_7432(owner);
        this.damage = damage;
        this.blastRadius = blastRadius;
        // This null check supplies the default, because setArchetype in this class stores whatever
        // it is given.
        this.setArchetype(archetype != null ? archetype : "EVENT_HORIZON_SINGULARITY");
        
        // Spawns 0.8 blocks along the owner's look vector from eye position and 0.1 lower; this
        // constructor sets no velocity.
        class_243 look = owner.method_5828(1.0F);
        class_243 spawnPos = owner.method_33571().method_1019(look.method_1021(0.8));
        this.method_5814(spawnPos.field_1352, spawnPos.field_1351 - 0.1, spawnPos.field_1350);
    }

    @Override
    protected void method_5693() {
        this.field_6011.method_12784(ARCHETYPE, "EVENT_HORIZON_SINGULARITY");
    }

    public String getArchetype() {
        return this.field_6011.method_12789(ARCHETYPE);
    }

    public void setArchetype(String archetype) {
        this.field_6011.method_12778(ARCHETYPE, archetype);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        this.age++;

        // 1. Client-Side Domain Singularity Rendering
        if (this.method_37908().field_9236 && this.age == 1) {
            net.dalsavik.spellengine.visual.SpellVisualBridge.spawnBlackHole(this, maxAge, getArchetype());
        }

        net.dalsavik.spellengine.sound.SpellSoundscapes.playFlightHum(this.method_37908(), this.method_19538(), getArchetype(), this.age);

        // 2. Server-Authoritative Magnetic Pull and Gravitational Damage
        if (!this.method_37908().field_9236) {
            class_238 gravityBox = this.method_5829().method_1014(gravityRadius);
            // Keeps every living entity in the expanded box except the owner, provided method_5805
            // is true and method_7325 is false; because the region is a box, entities near its
            // corners lie more than gravityRadius away.
            List<class_1309> caught = this.method_37908().method_8390(class_1309.class, gravityBox, e -> e != this.method_24921() && e.method_5805() && !e.method_7325());
            class_243 center = this.method_19538();

            for (class_1309 mob : caught) {
                double dist = mob.method_19538().method_1022(center);
                // Entities farther than 0.4 blocks are pulled; closer ones are not moved and
                // instead take 2.5 damage on every tick they stay there.
                if (dist > 0.4) {
                    // Example: at 4 blocks 0.85 / 4 = 0.2125; at 2 blocks 0.425 is capped to 0.32,
                    // so the cap applies below about 2.66 blocks, and Math.max keeps the divisor
                    // at least 1.
                    double pullStrength = Math.min(0.32, 0.85 / Math.max(1.0, dist)); // capped inverse-distance attraction
                    class_243 pullVec = center.method_1020(mob.method_19538()).method_1029().method_1021(pullStrength);
                    // The vertical pull is halved and given a 0.04 upward bias, so an entity level
                    // with the centre still drifts slightly upward.
                    mob.method_5762(pullVec.field_1352, pullVec.field_1351 * 0.5 + 0.04, pullVec.field_1350);
                    mob.field_6037 = true;
                } else {
                    mob.method_5643(this.method_48923().method_48815(this, this.method_24921()), 2.5f);
                }
            }
        }

        // 3. Frictionless Ballistic Navigation
        class_239 hitResult = class_1675.method_49997(this, target -> this.method_26958(target));
        if (hitResult.method_17783() != class_239.class_240.field_1333) {
            this.method_7488(hitResult);
        }

        this.method_5852();
        class_243 vel = this.method_18798();
        this.method_5814(this.method_23317() + vel.field_1352, this.method_23318() + vel.field_1351, this.method_23321() + vel.field_1350);

        // Unlike the fireball and ice projectiles, reaching the age limit detonates at the current
        // position instead of only removing the entity.
        if (!this.method_37908().field_9236 && age >= maxAge) {
            this.explode(this.method_19538());
        }
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        this.explode(hitResult.method_17784());
    }

    private void explode(class_243 impactPos) {
        if (exploded) return;
        exploded = true;
        this.method_5814(impactPos.field_1352, impactPos.field_1351, impactPos.field_1350);

        if (!this.method_37908().field_9236) {
            this.method_37908().method_8421(this, (byte) 3);

            net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(this.method_37908(), impactPos, getArchetype(), getArchetype());
            this.method_37908().method_43128(null, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350,
                    class_3417.field_15152, class_3419.field_15248, 1.6f, 0.6f);

            if (this.method_37908() instanceof class_3218 sw) {
                String arch = getArchetype();
                // The substring checks run in this order and the first match wins, so an archetype
                // containing both FIRE and ICE gets only the fire interaction. Vacuum suction then
                // runs for every archetype with radius 1.5 × blastRadius, so 5.5 gives 8.25.
                if (arch.contains("SOLAR") || arch.contains("FLAME") || arch.contains("FIRE")) {
                    net.dalsavik.spellengine.physics.SpellWorldInteractions.applyFireInteraction(sw, impactPos, blastRadius);
                } else if (arch.contains("BLIZZARD") || arch.contains("ICE") || arch.contains("CRYO")) {
                    net.dalsavik.spellengine.physics.SpellWorldInteractions.applyIceInteraction(sw, impactPos, blastRadius, true);
                } else if (arch.contains("CYCLONE") || arch.contains("TYPHOON") || arch.contains("WIND")) {
                    net.dalsavik.spellengine.physics.SpellWorldInteractions.applyWindGust(sw, impactPos, new class_243(0, 1, 0), 2.2f, 0.8f);
                }
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyVacuumSuction(sw, impactPos, blastRadius * 1.5f, 0.85f);
            }

            class_238 aoeBox = new class_238(impactPos.field_1352 - blastRadius, impactPos.field_1351 - blastRadius, impactPos.field_1350 - blastRadius,
                    impactPos.field_1352 + blastRadius, impactPos.field_1351 + blastRadius, impactPos.field_1350 + blastRadius);
            for (class_1309 nearby : this.method_37908().method_8390(class_1309.class, aoeBox, e -> e != this.method_24921())) {
                double dist = nearby.method_19538().method_1022(impactPos);
                if (dist <= blastRadius) {
                    // Damage falls linearly to 60% at the edge: with damage 22 and radius 5.5, an
                    // entity 2.75 blocks away takes 22 × 0.8 = 17.6.
                    float splashDmg = damage * (float) (1.0 - dist / blastRadius * 0.4);
                    nearby.method_5643(this.method_48923().method_48815(this, this.method_24921()), splashDmg);

                    class_243 blastPush = nearby.method_19538().method_1020(impactPos).method_1029().method_1021(0.85);
                    nearby.method_5762(blastPush.field_1352, 0.35, blastPush.field_1350);
                    nearby.field_6037 = true;
                }
            }

            this.method_31472();
        } else {
            // A client that reaches explode through its own collision check plays the detonation
            // at once, and the exploded flag then turns the server's later status 3 into a no-op.
            this.triggerImpactVisuals(impactPos);
        }
    }

    @Override
    public void method_5711(byte status) {
        // Status 3 is consumed here and never reaches the superclass; its visual uses the entity's
        // own position rather than a hit point.
        if (status == 3) {
            if (!exploded) {
                exploded = true;
                this.triggerImpactVisuals(this.method_19538());
            }
        } else {
            super.method_5711(status);
        }
    }

    private void triggerImpactVisuals(class_243 impactPos) {
        net.dalsavik.spellengine.visual.SpellVisualBridge.spawnBlackHoleDetonation(impactPos, blastRadius, 22);
    }

    @Override
    public boolean method_5727(double cameraX, double cameraY, double cameraZ) {
        return true;
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10548("damage", damage);
        nbt.method_10548("blastRadius", blastRadius);
        // Age is saved so a reloaded projectile keeps counting toward maxAge instead of
        // restarting.
        nbt.method_10569("age", age);
        nbt.method_10582("Archetype", this.getArchetype());
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Each value is read only when its key exists, otherwise the field initializer or
        // constructor value stays; the keys must match those written in method_5652.
        if (nbt.method_10545("damage")) this.damage = nbt.method_10583("damage");
        if (nbt.method_10545("blastRadius")) this.blastRadius = nbt.method_10583("blastRadius");
        if (nbt.method_10545("age")) this.age = nbt.method_10550("age");
        if (nbt.method_10545("Archetype")) this.setArchetype(nbt.method_10558("Archetype"));
    }
}
