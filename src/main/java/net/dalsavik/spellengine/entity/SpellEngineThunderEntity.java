/*
 * A lightning projectile that moves by its own velocity for up to 120 updates and, on its first
 * hit, blasts everything within blastRadius of the impact with falloff damage and knockback, then
 * applies a world interaction. Its archetype string lives in tracked data so that flight sounds
 * and client visuals can vary by it. The hit test runs on both sides: the server applies all
 * effects and removes the entity, while the client only draws the thunderclap. The exploded flag
 * limits each instance to one blast, whether it is started by a local hit or by the server's
 * status 3.
 */
package net.dalsavik.spellengine.entity;

import net.dalsavik.spellengine.physics.SpellWorldInteractions;
import net.dalsavik.spellengine.sound.SpellSoundscapes;
import net.dalsavik.spellengine.visual.SpellVisualBridge;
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

import org.jetbrains.annotations.Nullable;

public class SpellEngineThunderEntity extends class_1676 {

    /**
     * Tracked archetype string, defaulted in method_5693; getArchetype reads it on either side.
     */
    private static final class_2940<String> ARCHETYPE = class_2945.method_12791(SpellEngineThunderEntity.class, class_2943.field_13326);

    private int age = 0;
    private final int maxAge = 120;
    /**
     * Full damage at the impact point; splash damage falls linearly to 60% of this at the blast
     * edge.
     */
    private float damage = 18f;
    private float blastRadius = 4.2f;
    /**
     * On the client, where explode does not remove the entity, this flag makes later hits and a
     * following status 3 do nothing.
     */
    private boolean exploded = false;

    public SpellEngineThunderEntity(class_1299<? extends SpellEngineThunderEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.field_5960 = false;
        this.method_5875(true);
    }

    public SpellEngineThunderEntity(class_1937 world, class_1309 owner, float damage, float blastRadius) {
        // Uses the default archetype.
        this(world, owner, damage, blastRadius, "BALL_LIGHTNING_ORBITER");
    }

    public SpellEngineThunderEntity(class_1937 world, class_1309 owner, float damage, float blastRadius, String archetype) {
        this(ModEntities.THUNDER_PROJECTILE, world);
        this.method_7432(owner);
        this.damage = damage;
        this.blastRadius = blastRadius;
        this.setArchetype(archetype != null ? archetype : "BALL_LIGHTNING_ORBITER");
        class_243 look = owner.method_5828(1.0f);
        // The spawn point is 0.8 along the owner's look direction from the eye position, then
        // lowered by 0.1; this constructor sets no velocity.
        class_243 spawnPos = owner.method_33571().method_1019(look.method_1021(0.8));
        this.method_5814(spawnPos.field_1352, spawnPos.field_1351 - 0.1, spawnPos.field_1350);
    }

    @Override
    protected void method_5693() {
        this.field_6011.method_12784(ARCHETYPE, "BALL_LIGHTNING_ORBITER");
    }

    public String getArchetype() {
        return this.field_6011.method_12789(ARCHETYPE);
    }

    public void setArchetype(String archetype) {
        this.field_6011.method_12778(ARCHETYPE, archetype != null ? archetype : "BALL_LIGHTNING_ORBITER");
    }

    @Override
    public void method_5773() {
        super.method_5773();
        this.age++;

        // Runs on every update on both sides with the current age; what it plays is decided in
        // SpellSoundscapes.
        SpellSoundscapes.playFlightHum(this.method_37908(), this.method_19538(), this.getArchetype(), this.age);

        if (this.method_37908().field_9236 && this.age == 1) {
            SpellVisualBridge.spawnThunderArc(this, 120, this.getArchetype());
        }

        // Unlike the hit test in the thorn, this one has no server check, so a client that detects
        // the hit draws its own thunderclap through explode.
        class_239 hitResult = class_1675.method_49997(this, e -> this.method_26958(e));
        if (hitResult.method_17783() != class_239.class_240.field_1333) {
            this.method_7488(hitResult);
        }

        this.method_5852();
        class_243 vel = this.method_18798();
        // After a hit, explode has already moved the entity to the impact point, so this step
        // starts from there.
        this.method_5814(this.method_23317() + vel.field_1352, this.method_23318() + vel.field_1351, this.method_23321() + vel.field_1350);

        if (!this.method_37908().field_9236 && this.age >= this.maxAge) {
            this.method_31472();
        }
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        this.explode(hitResult.method_17784(), hitResult);
    }

    private void explode(class_243 impactPos, @Nullable class_239 hitResult) {
        if (this.exploded) return;
        this.exploded = true;

        // The server moves the entity to the impact point before sending status 3, and the client
        // handler draws at the entity's position.
        this.method_5814(impactPos.field_1352, impactPos.field_1351, impactPos.field_1350);

        if (!this.method_37908().field_9236) {
            this.method_37908().method_8421(this, (byte) 3);
            SpellSoundscapes.playImpactSound(this.method_37908(), impactPos, "LIGHTNING", this.getArchetype());
            this.method_37908().method_43128(null, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350, class_3417.field_14865, class_3419.field_15248, 2.0f, 1.2f);
            this.method_37908().method_43128(null, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350, class_3417.field_14956, class_3419.field_15248, 1.8f, 1.4f);

            // A cube of half-size blastRadius around the impact; the distance check below trims it
            // to a sphere, so entities in the corners are skipped.
            class_238 aoeBox = new class_238(
                    impactPos.field_1352 - this.blastRadius, impactPos.field_1351 - this.blastRadius, impactPos.field_1350 - this.blastRadius,
                    impactPos.field_1352 + this.blastRadius, impactPos.field_1351 + this.blastRadius, impactPos.field_1350 + this.blastRadius);

            for (class_1309 nearby : this.method_37908().method_8390(class_1309.class, aoeBox, e -> e != this.method_24921())) {
                // The distance is measured to the entity's position, not to the nearest point of
                // its box.
                double dist = nearby.method_19538().method_1022(impactPos);
                if (dist <= this.blastRadius) {
                    // Example: damage 18, radius 4.2 and distance 2.1 give 18 × (1 − 0.5 × 0.40) =
                    // 14.4; at the edge this is 10.8.
                    float splashDmg = this.damage * (float)(1.0 - (dist / this.blastRadius) * 0.40);
                    nearby.method_5643(this.method_48923().method_48815(this, this.method_24921()), splashDmg);
                    // A horizontal push of 0.4 away from the impact plus a fixed 0.25 upward; an
                    // entity exactly at the impact gets a zero direction, so only the upward part
                    // applies.
                    class_243 push = nearby.method_19538().method_1020(impactPos).method_1029().method_1021(0.4);
                    nearby.method_5762(push.field_1352, 0.25, push.field_1350);
                    // Marks the entity's velocity as changed so the knockback is sent to clients.
                    nearby.field_6037 = true;
                }
            }

            // World effects run only when the world is a server world.
            if (this.method_37908() instanceof class_3218 sw) {
                SpellWorldInteractions.applyThunderInteraction(sw, impactPos, this.blastRadius, this.method_24921());
            }

            this.method_31472();
        } else {
            this.triggerImpactVisuals(impactPos);
        }
    }

    @Override
    public void method_5711(byte status) {
        if (status == 3) {
            // A client that has already exploded from its own hit test skips this, so the
            // thunderclap is drawn once.
            if (!this.exploded) {
                this.exploded = true;
                this.triggerImpactVisuals(this.method_19538());
            }
        } else {
            super.method_5711(status);
        }
    }

    private void triggerImpactVisuals(class_243 impactPos) {
        // The thunderclap is sized by blastRadius.
        SpellVisualBridge.spawnThunderclap(impactPos, this.blastRadius, 18);
    }

    @Override
    public boolean method_5727(double cameraX, double cameraY, double cameraZ) { return true; }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10548("damage", this.damage);
        nbt.method_10548("blastRadius", this.blastRadius);
        nbt.method_10569("age", this.age);
        // The archetype is restored through setArchetype, which writes the tracked value as well.
        nbt.method_10582("archetype", this.getArchetype());
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Each key is read only if present, so missing keys keep the current values.
        if (nbt.method_10545("damage")) this.damage = nbt.method_10583("damage");
        if (nbt.method_10545("blastRadius")) this.blastRadius = nbt.method_10583("blastRadius");
        if (nbt.method_10545("age")) this.age = nbt.method_10550("age");
        if (nbt.method_10545("archetype")) this.setArchetype(nbt.method_10558("archetype"));
    }
}
