/*
 * Defines a fire projectile that moves in a straight line at constant velocity. On its first
 * collision it deals falloff damage, sets nearby entities on fire and applies a fire interaction
 * to blocks. The tick runs on both sides: the client spawns the flight visual on tick 1, and the
 * server removes the entity at maxAge without detonating. Detonation runs once per instance,
 * guarded by exploded, and the server sends status 3 so clients play the shockwave.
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
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public class SpellEngineFireballEntity extends class_1676 {
    private int age = 0;
    private final int maxAge = 140; // 7 seconds before despawning
    private float damage = 12.0f;
    private float blastRadius = 3.8f;
    /**
     * Shared by explode and method_5711 so neither the server effects nor the client visual run
     * twice for one projectile.
     */
    private boolean exploded = false;

    public SpellEngineFireballEntity(class_1299<? extends SpellEngineFireballEntity> entityType, class_1937 world) {
        super((class_1299) entityType, world);
        this.field_5960 = false; // Collide with blocks normally
        this.method_5875(true); // Disable vanilla gravity
    }

    public SpellEngineFireballEntity(class_1937 world, class_1309 owner, float damage, float blastRadius) {
        this(ModEntities.FIREBALL, world);
        this.method_7432(owner); // Set owner for proper kill credits and self-collision
        this.damage = damage;
        this.blastRadius = blastRadius;

        class_243 look = owner.method_5828(1.0f);
        // Spawn projectile a safe 0.8 blocks in front of player eyes
        class_243 spawnPos = owner.method_33571().method_1019(look.method_1021(0.8));
        this.method_5814(spawnPos.field_1352, spawnPos.field_1351 - 0.1, spawnPos.field_1350); // Slightly lower than eye height
    }

    /**
     * With no tracked data, the element strings passed to the sound calls are fixed literals
     * rather than an archetype.
     */
    @Override
    protected void method_5693() {
        // No data trackers needed
    }

    @Override
    public void method_5773() {
        super.method_5773();
        this.age++;

        net.dalsavik.spellengine.sound.SpellSoundscapes.playFlightHum(this.method_37908(), this.method_19538(), "FIRE", this.age);

        // Client-side visuals on the first tick
        if (this.method_37908().field_9236 && this.age == 1) {
            net.dalsavik.spellengine.visual.SpellVisualBridge.spawnFireball(this, maxAge);
        }

        // Hit detection against entities this projectile can hit
        class_239 hitResult = class_1675.method_49997(this, target -> this.method_26958(target));
        
        if (hitResult.method_17783() != class_239.class_240.field_1333) {
            this.method_7488(hitResult);
        }

        // Frictionless, straight-line, constant velocity navigation
        this.method_5852();
        class_243 vel = this.method_18798();
        this.method_5814(this.method_23317() + vel.field_1352, this.method_23318() + vel.field_1351, this.method_23321() + vel.field_1350);

        // Expiry removes the entity with no damage, sound or block effect.
        if (!this.method_37908().field_9236 && age >= maxAge) {
            this.method_31472();
        }
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        // The detonation point is the hit position, which explode copies onto the entity before
        // applying effects.
        this.explode(hitResult.method_17784(), hitResult);
    }

    private void explode(class_243 impactPos, @Nullable class_239 hitResult) {
        if (exploded) return;
        exploded = true;

        this.method_5814(impactPos.field_1352, impactPos.field_1351, impactPos.field_1350);

        if (!this.method_37908().field_9236) {
            // Tell clients to play the impact visuals
            this.method_37908().method_8421(this, (byte) 3);

            net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(this.method_37908(), impactPos, "FIRE", "FIREBALL");

            // Authoritative server-side effects
            this.method_37908().method_43128(null, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350,
                    class_3417.field_15152, class_3419.field_15248, 1.5f, 1.0f);
            this.method_37908().method_43128(null, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350,
                    class_3417.field_15013, class_3419.field_15248, 1.2f, 0.7f);

            class_238 aoeBox = new class_238(impactPos.field_1352 - blastRadius, impactPos.field_1351 - blastRadius, impactPos.field_1350 - blastRadius,
                    impactPos.field_1352 + blastRadius, impactPos.field_1351 + blastRadius, impactPos.field_1350 + blastRadius);
            List<class_1309> nearby = this.method_37908().method_8390(class_1309.class, aoeBox, e -> e != this.method_24921());
            for (class_1309 target : nearby) {
                double dist = target.method_19538().method_1022(impactPos);
                if (dist <= blastRadius) {
                    // Falloff reaches 50% at the edge: with damage 12 and radius 3.8, a target 1.9
                    // blocks away takes 12 × 0.75 = 9.
                    float splashDmg = damage * (float) (1.0 - (dist / blastRadius) * 0.5);
                    target.method_5643(this.method_48923().method_48815(this, this.method_24921()), splashDmg);
                    // The cast truncates: at 1.9 of 3.8 blocks this gives 4 × 0.5 = 2 seconds, and
                    // past 75% of the radius it drops to 0.
                    target.method_5639((int) (4.0 * (1.0 - dist / blastRadius))); // Set on fire for up to 4 seconds, less with distance
                }
            }

            // Apply block modifications
            if (this.method_37908() instanceof class_3218 sw) {
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyFireInteraction(sw, impactPos, blastRadius);
            }

            // Removing the projectile right after the blast keeps a later tick from reaching the
            // collision or expiry paths again.
            this.method_31472();
        } else {
            // A client that detects the collision itself plays the shockwave here, and the flag
            // then ignores the server's status 3.
            this.triggerImpactVisuals(impactPos);
        }
    }

    @Override
    public void method_5711(byte status) {
        // Status 3 stops here without reaching the superclass handler, and its visual uses the
        // entity's own position.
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
        // The shockwave is sized by the same blastRadius used for damage.
        net.dalsavik.spellengine.visual.SpellVisualBridge.spawnDetonationShockwave(impactPos, blastRadius, 18);
    }

    @Override
    public boolean method_5727(double cameraX, double cameraY, double cameraZ) {
        return true; // Always render the blazing core
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10548("damage", damage);
        nbt.method_10548("blastRadius", blastRadius);
        // exploded is not saved, and a reloaded fireball resumes counting from the saved age.
        nbt.method_10569("age", age);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Missing keys leave the field defaults of 12 damage and 3.8 radius.
        if (nbt.method_10545("damage")) this.damage = nbt.method_10583("damage");
        if (nbt.method_10545("blastRadius")) this.blastRadius = nbt.method_10583("blastRadius");
        if (nbt.method_10545("age")) this.age = nbt.method_10550("age");
    }
}
