/*
 * A poison spell projectile with no archetype: it flies by its own velocity with a fixed "DEATH"
 * hum and bursts on its first hit. The burst damages entities within blastRadius of the impact
 * point with distance falloff and gives each three class_1293 effects. explode and method_5711
 * share the exploded flag, so the sludge visual runs at most once for each instance. If nothing is
 * hit, the projectile is removed at age 140.
 */
package net.dalsavik.spellengine.entity;

import net.dalsavik.spellengine.sound.SpellSoundscapes;
import net.dalsavik.spellengine.visual.SpellVisualBridge;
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
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class SpellEnginePoisonEntity extends class_1676 {
   private int age = 0;
   private final int maxAge = 140;
   private float damage = 11.0F;
   private float blastRadius = 4.0F;
   /**
    * Set by explode or by status 3, never cleared; it blocks a second burst or a second visual.
    */
   private boolean exploded = false;

   public SpellEnginePoisonEntity(class_1299<? extends SpellEnginePoisonEntity> entityType, class_1937 world) {
      super(entityType, world);
      this.field_5960 = false;
      this.method_5875(true);
   }

   /**
    * Spawns 0.8 along the owner's look vector from its method_33571 point, lowered by 0.1; the
    * caller is left to set the velocity.
    */
   public SpellEnginePoisonEntity(class_1937 world, class_1309 owner, float damage, float blastRadius) {
      this(ModEntities.POISON_PROJECTILE, world);
      this.method_7432(owner);
      this.damage = damage;
      this.blastRadius = blastRadius;
      class_243 look = owner.method_5828(1.0F);
      class_243 spawnPos = owner.method_33571().method_1019(look.method_1021(0.8));
      this.method_5814(spawnPos.field_1352, spawnPos.field_1351 - 0.1, spawnPos.field_1350);
   }

   /**
    * Empty because this class registers no data tracker entries.
    */
   protected void method_5693() {
   }

   public void method_5773() {
      super.method_5773();
      ++this.age;
      SpellSoundscapes.playFlightHum(this.method_37908(), this.method_19538(), "DEATH", this.age);
      if (this.method_37908().field_9236 && this.age == 1) {
         // Spawned once, at age 1, with 140, the same age used for removal.
         SpellVisualBridge.spawnPoisonOrb(this, 140);
      }

      // The hit test comes before movement; a result other than field_1333 triggers method_7488
      // and so the burst.
      class_239 hitResult = class_1675.method_49997(this, (target) -> {
         return this.method_26958(target);
      });
      if (hitResult.method_17783() != class_239.class_240.field_1333) {
         this.method_7488(hitResult);
      }

      this.method_5852();
      class_243 vel = this.method_18798();
      // Position moves by the raw velocity after method_5852.
      this.method_5814(this.method_23317() + vel.field_1352, this.method_23318() + vel.field_1351, this.method_23321() + vel.field_1350);
      // Reaching age 140 without a hit removes the orb without a burst.
      if (!this.method_37908().field_9236 && this.age >= 140) {
         this.method_31472();
      }

   }

   protected void method_7488(class_239 hitResult) {
      super.method_7488(hitResult);
      this.explode(hitResult.method_17784());
   }

   /**
    * Runs at most once; on the side where field_9236 is false it sends status 3, plays three
    * sounds, damages and adds effects, then removes the orb.
    */
   private void explode(class_243 impactPos) {
      if (!this.exploded) {
         this.exploded = true;
         this.method_5814(impactPos.field_1352, impactPos.field_1351, impactPos.field_1350);
         if (!this.method_37908().field_9236) {
            this.method_37908().method_8421(this, (byte)3);
            SpellSoundscapes.playImpactSound(this.method_37908(), impactPos, "DEATH", "POISON");
            this.method_37908().method_43128(null, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350, class_3417.field_15194, class_3419.field_15248, 1.8F, 0.6F);
            this.method_37908().method_43128(null, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350, class_3417.field_14737, class_3419.field_15248, 1.4F, 1.2F);
            // A cube of half-size blastRadius around the impact point; the distance check below
            // limits hits to the sphere.
            class_238 aoeBox = new class_238(impactPos.field_1352 - (double)this.blastRadius, impactPos.field_1351 - (double)this.blastRadius, impactPos.field_1350 - (double)this.blastRadius, impactPos.field_1352 + (double)this.blastRadius, impactPos.field_1351 + (double)this.blastRadius, impactPos.field_1350 + (double)this.blastRadius);
            for (class_1309 nearby : this.method_37908().method_8390(class_1309.class, aoeBox, (e) -> {
               return e != this.method_24921();
            })) {
               double dist = nearby.method_19538().method_1022(impactPos);
               if (dist <= (double)this.blastRadius) {
                  // With the defaults of 11 damage and a 4.0 radius, dist 2 gives 11 * 0.8 = 8.8,
                  // and the edge gives 6.6.
                  float splashDmg = this.damage * (float)(1.0 - dist / (double)this.blastRadius * 0.4);
                  nearby.method_5643(this.method_48923().method_48815(this, this.method_24921()), splashDmg);
                  // All three effects go only to entities inside the radius and are added after
                  // the damage.
                  nearby.method_6092(new class_1293(class_1294.field_5899, 120, 2));
                  nearby.method_6092(new class_1293(class_1294.field_5920, 80, 1));
                  nearby.method_6092(new class_1293(class_1294.field_5916, 140, 0));
               }
            }

            this.method_31472();
         } else {
            // On the side where field_9236 is true, only the sludge visual plays.
            this.triggerImpactVisuals(impactPos);
         }

      }
   }

   /**
    * Status 3 plays the sludge at the current position unless this instance already exploded;
    * other bytes go to super.
    */
   public void method_5711(byte status) {
      if (status == 3) {
         if (!this.exploded) {
            this.exploded = true;
            this.triggerImpactVisuals(this.method_19538());
         }
      } else {
         super.method_5711(status);
      }

   }

   private void triggerImpactVisuals(class_243 impactPos) {
      SpellVisualBridge.spawnPoisonSludge(impactPos, this.blastRadius, 20);
   }

   public boolean method_5727(double cameraX, double cameraY, double cameraZ) {
      return true;
   }

   /**
    * Writes damage, blastRadius and age only, since there is no archetype to save.
    */
   protected void method_5652(class_2487 nbt) {
      super.method_5652(nbt);
      nbt.method_10548("damage", this.damage);
      nbt.method_10548("blastRadius", this.blastRadius);
      nbt.method_10569("age", this.age);
   }

   /**
    * Each key is optional; age resumes, so an orb saved at 130 is removed 10 calls after loading.
    */
   protected void method_5749(class_2487 nbt) {
      super.method_5749(nbt);
      if (nbt.method_10545("damage")) {
         this.damage = nbt.method_10583("damage");
      }

      if (nbt.method_10545("blastRadius")) {
         this.blastRadius = nbt.method_10583("blastRadius");
      }

      if (nbt.method_10545("age")) {
         this.age = nbt.method_10550("age");
      }

   }
}
