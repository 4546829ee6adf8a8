/*
 * Defines an ice projectile that moves in a straight line at constant velocity. On its first
 * collision it damages entities within blastRadius, applies slowness and freezing, and runs an ice
 * interaction on blocks. An archetype string, kept in tracked data with the default GLACIAL_COMET,
 * selects the flight hum, the impact sound variant and the client visual. The server owns damage,
 * effects and removal and sends status 3 so clients play the shatter; clients that see the hit
 * themselves play it directly. The exploded flag limits either path to one run, and reaching
 * maxAge only removes the entity.
 */
package net.dalsavik.spellengine.entity;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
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

/**
 * Ice comet projectile. On impact it inflicts Slowness III and freezing
 * on nearby entities.
 */
public class SpellEngineIceEntity extends class_1676 {
    /**
     * Key for the archetype string in field_6011; method_5693 registers its default value.
     */
    private static final class_2940<String> ARCHETYPE = class_2945.method_12791(SpellEngineIceEntity.class, class_2943.field_13326);
    private int age = 0;
    private final int maxAge = 140; // 7 seconds before despawning
    private float damage = 10.0F;
    private float blastRadius = 3.6F;
    private boolean exploded = false;

    public SpellEngineIceEntity(class_1299<? extends SpellEngineIceEntity> entityType, class_1937 world) {
        super((class_1299)entityType, world);
        this.field_5960 = false; // Collide with blocks normally
        this.method_5875(true);
    }

    public SpellEngineIceEntity(class_1937 world, class_1309 owner, float damage, float blastRadius) {
        this(world, owner, damage, blastRadius, "GLACIAL_COMET");
    }

    public SpellEngineIceEntity(class_1937 world, class_1309 owner, float damage, float blastRadius, String archetype) {
        this(ModEntities.ICE_PROJECTILE, world);
        this.method_7432(owner);
        this.damage = damage;
        this.blastRadius = blastRadius;
        // Both this check and the one in setArchetype fall back to GLACIAL_COMET.
        this.setArchetype(archetype != null ? archetype : "GLACIAL_COMET");

        // Spawn 0.8 blocks in front of the owner's eyes
        class_243 look = owner.method_5828(1.0f);
        class_243 spawnPos = owner.method_33571().method_1019(look.method_1021(0.8));
        this.method_5814(spawnPos.field_1352, spawnPos.field_1351 - 0.1, spawnPos.field_1350);
    }

    @Override
    protected void method_5693() {
        this.field_6011.method_12784(ARCHETYPE, "GLACIAL_COMET");
    }

    public String getArchetype() {
        return this.field_6011.method_12789(ARCHETYPE);
    }

    public void setArchetype(String archetype) {
        // Null input, including a value read back from NBT, is stored as GLACIAL_COMET instead.
        this.field_6011.method_12778(ARCHETYPE, archetype != null ? archetype : "GLACIAL_COMET");
    }

    @Override
    public void method_5773() {
        super.method_5773();
        this.age++;

        net.dalsavik.spellengine.sound.SpellSoundscapes.playFlightHum(this.method_37908(), this.method_19538(), getArchetype(), this.age);

        if (this.method_37908().field_9236 && this.age == 1) {
            net.dalsavik.spellengine.visual.SpellVisualBridge.spawnIceComet(this, maxAge, getArchetype());
        }

        class_239 hitResult = class_1675.method_49997(this, target -> this.method_26958(target));
        if (hitResult.method_17783() != class_239.class_240.field_1333) {
            this.method_7488(hitResult);
        }

        this.method_5852();
        class_243 vel = this.method_18798();
        this.method_5814(this.method_23317() + vel.field_1352, this.method_23318() + vel.field_1351, this.method_23321() + vel.field_1350);

        // Expiry only removes the projectile; no impact effects run.
        if (!this.method_37908().field_9236 && age >= maxAge) {
            this.method_31472();
        }
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        this.explode(hitResult.method_17784(), hitResult);
    }

    private void explode(class_243 impactPos, @Nullable class_239 hitResult) {
        if (exploded) return;
        exploded = true;

        this.method_5814(impactPos.field_1352, impactPos.field_1351, impactPos.field_1350);

        if (!this.method_37908().field_9236) {
            this.method_37908().method_8421(this, (byte) 3);

            // The element is fixed to FROST, while the variant comes from the archetype.
            net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(this.method_37908(), impactPos, "FROST", getArchetype());
            this.method_37908().method_43128(null, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350,
                    class_3417.field_15081, class_3419.field_15248, 1.8f, 0.85f);
            this.method_37908().method_43128(null, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350,
                    class_3417.field_26979, class_3419.field_15248, 1.6f, 1.2f);

            class_238 aoeBox = new class_238(impactPos.field_1352 - blastRadius, impactPos.field_1351 - blastRadius, impactPos.field_1350 - blastRadius,
                    impactPos.field_1352 + blastRadius, impactPos.field_1351 + blastRadius, impactPos.field_1350 + blastRadius);
            // The owner is excluded; the box is a cube, and the distance check below trims it to a
            // sphere of blastRadius.
            List<class_1309> nearby = this.method_37908().method_8390(class_1309.class, aoeBox, e -> e != this.method_24921());
            for (class_1309 target : nearby) {
                double dist = target.method_19538().method_1022(impactPos);
                if (dist <= blastRadius) {
                    // Falloff reaches 60% at the edge: with damage 10 and radius 3.6, a target 1.8
                    // blocks away takes 10 × 0.8 = 8.
                    float splashDmg = damage * (float) (1.0 - (dist / blastRadius) * 0.4);
                    target.method_5643(this.method_48923().method_48815(this, this.method_24921()), splashDmg);
                    // Lasts 100 ticks at amplifier 2 and is applied at full strength whatever the
                    // distance, unlike the damage.
                    target.method_6092(new class_1293(class_1294.field_5909, 100, 2)); // Slowness III
                    target.method_32317(140); // Freeze for 140 ticks
                }
            }

            // Apply block modifications
            if (this.method_37908() instanceof class_3218 sw) {
                // Block changes run only when the world is a class_3218, after all entity effects.
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyIceInteraction(sw, impactPos, blastRadius);
            }

            // Removing the projectile right after the blast keeps a later tick from detonating or
            // expiring it again.
            this.method_31472();
        } else {
            this.triggerImpactVisuals(impactPos);
        }
    }

    @Override
    public void method_5711(byte status) {
        if (status == 3) {
            // Skips the shatter when this client already detonated locally from its own collision
            // check.
            if (!this.exploded) {
                this.exploded = true;
                this.triggerImpactVisuals(this.method_19538());
            }
        } else {
            super.method_5711(status);
        }
    }

    private void triggerImpactVisuals(class_243 impactPos) {
        // The shatter is sized by the same blastRadius used for damage.
        net.dalsavik.spellengine.visual.SpellVisualBridge.spawnIceShatter(impactPos, blastRadius, 18);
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
        nbt.method_10569("age", age);
        // The archetype key is lower-case here and is read back with the same key in method_5749.
        nbt.method_10582("archetype", this.getArchetype());
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("damage")) this.damage = nbt.method_10583("damage");
        if (nbt.method_10545("blastRadius")) this.blastRadius = nbt.method_10583("blastRadius");
        if (nbt.method_10545("age")) this.age = nbt.method_10550("age");
        // Absent keys keep the defaults of 10 damage, 3.6 radius and the tracked default
        // archetype.
        if (nbt.method_10545("archetype")) this.setArchetype(nbt.method_10558("archetype"));
    }
}
