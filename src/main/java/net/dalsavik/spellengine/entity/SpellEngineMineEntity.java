/*
 * A stationary spell trap: it is placed at a given point, waits until it is more than 10 calls of
 * method_5773 old, then watches a box around itself for living entities and, once one is seen,
 * detonates after a short countdown. Detonation deals distance-scaled damage to entities within
 * blastRadius and runs one SpellWorldInteractions effect chosen by substrings of the archetype.
 * The archetype lives in the ARCHETYPE data tracker entry rather than a plain field, and
 * getArchetype and setArchetype go through it. The numbers sent through method_8421 reach
 * method_5711, which turns them into SpellVisualBridge visuals.
 */
package net.dalsavik.spellengine.entity;

import java.util.List;

import net.dalsavik.spellengine.physics.SpellWorldInteractions;
import net.dalsavik.spellengine.sound.SpellSoundscapes;
import net.dalsavik.spellengine.visual.SpellVisualBridge;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class SpellEngineMineEntity extends class_1676 {
   /**
    * Its default "RUNIC_MINE" is registered in method_5693, so getArchetype has a value even
    * before any constructor calls setArchetype.
    */
   private static final class_2940<String> ARCHETYPE = class_2945.method_12791(SpellEngineMineEntity.class, class_2943.field_13326);
   private int age = 0;
   private final int maxAge = 600;
   private float damage = 18.0F;
   private float triggerRadius = 2.8F;
   private float blastRadius = 4.5F;
   /**
    * -1 means no intruder seen yet; 6 is set on detection and counts down to 0, where detonate
    * runs. It then stays 0, so neither the scan nor the decrement in method_5773 fires again.
    */
   private int triggerCountdown = -1;

   public SpellEngineMineEntity(class_1299<? extends SpellEngineMineEntity> entityType, class_1937 world) {
      super(entityType, world);
      this.field_5960 = false;
      this.method_5875(true);
   }

   public SpellEngineMineEntity(class_1937 world, class_1309 owner, class_243 pos, float damage) {
      this(world, owner, pos, damage, "RUNIC_MINE");
   }

   /**
    * A null archetype falls back to "RUNIC_MINE", the same value method_5693 registers.
    */
   public SpellEngineMineEntity(class_1937 world, class_1309 owner, class_243 pos, float damage, String archetype) {
      this(ModEntities.RUNIC_MINE, world);
      this.method_7432(owner);
      this.damage = damage;
      this.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
      this.method_18799(class_243.field_1353);
      this.setArchetype(archetype != null ? archetype : "RUNIC_MINE");
   }

   protected void method_5693() {
      this.field_6011.method_12784(ARCHETYPE, "RUNIC_MINE");
   }

   public String getArchetype() {
      return this.field_6011.method_12789(ARCHETYPE);
   }

   public void setArchetype(String archetype) {
      this.field_6011.method_12778(ARCHETYPE, archetype);
   }

   /**
    * Order per call: age increments, the hum plays, the age-1 visual spawns, and then, only on the
    * side where field_9236 is false, the intruder scan, the countdown and the age-600 removal run.
    */
   public void method_5773() {
      super.method_5773();
      ++this.age;
      SpellSoundscapes.playFlightHum(this.method_37908(), this.method_19538(), this.getArchetype(), this.age);
      if (this.method_37908().field_9236 && this.age == 1) {
         // Visuals are spawned once, at age 1, with the same 600 used as the removal age below.
         SpellVisualBridge.spawnMine(this, 600, this.getArchetype());
      }

      if (!this.method_37908().field_9236) {
         // Arms after a short delay; once an intruder is seen, detonates a few ticks later
         if (this.age > 10 && this.triggerCountdown < 0) {
            // The box is the entity's own bounding box grown by triggerRadius (2.8) on every side.
            // No distance check follows, so entities in the box corners also trigger.
            class_238 triggerBox = this.method_5829().method_1014((double)this.triggerRadius);
            List<class_1309> intruders = this.method_37908().method_8390(class_1309.class, triggerBox, (e) -> {
               return e != this.method_24921() && e.method_5805() && !e.method_7325();
            });
            if (!intruders.isEmpty()) {
               // Trace: detection at age 20 sets 6, and the block below lowers it to 5 in the same
               // call; it reaches 0 at age 25, where detonate runs.
               this.triggerCountdown = 6;
               this.method_37908().method_8421(this, (byte)2);
               this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14622.comp_349(), class_3419.field_15248, 1.4F, 2.0F);
            }
         }

         if (this.triggerCountdown > 0) {
            --this.triggerCountdown;
            if (this.triggerCountdown == 0) {
               this.detonate();
            }
         }

         // A mine that never sees an intruder is removed at age 600 without detonating.
         if (this.age >= 600) {
            this.method_31472();
         }

      }
   }

   /**
    * Broadcasts status 3 and plays sounds first. It applies the world interaction only when the
    * world is a class_3218, then damages victims, and removes the mine last.
    */
   private void detonate() {
      class_243 center = this.method_19538();
      this.method_37908().method_8421(this, (byte)3);
      SpellSoundscapes.playImpactSound(this.method_37908(), center, this.getArchetype(), this.getArchetype());
      this.method_37908().method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_15152, class_3419.field_15248, 1.8F, 0.8F);
      if (this.method_37908() instanceof class_3218) {
         class_3218 sw = (class_3218)this.method_37908();
         String arch = this.getArchetype();
         // The contains checks run in a fixed order and the first match wins, so "FIRE_ICE" gets
         // the fire branch; an archetype matching none of them, including "RUNIC_MINE", gets the
         // earth interaction.
         if (!arch.contains("PYROCLASTIC") && !arch.contains("FIRE")) {
            if (!arch.contains("PERMAFROST") && !arch.contains("GLACIER") && !arch.contains("ICE")) {
               if (!arch.contains("TESLA") && !arch.contains("THUNDER")) {
                  if (!arch.contains("GRAVITATIONAL") && !arch.contains("VACUUM")) {
                     SpellWorldInteractions.applyEarthInteraction(sw, center, this.blastRadius, this.method_24921());
                  } else {
                     // The suction uses a larger radius: 4.5 * 1.6 = 7.2 with the default
                     // blastRadius.
                     SpellWorldInteractions.applyVacuumSuction(sw, center, this.blastRadius * 1.6F, 0.95F);
                  }
               } else {
                  SpellWorldInteractions.applyThunderInteraction(sw, center, this.blastRadius, this.method_24921());
               }
            } else {
               SpellWorldInteractions.applyIceInteraction(sw, center, this.blastRadius, true);
            }
         } else {
            SpellWorldInteractions.applyFireInteraction(sw, center, this.blastRadius);
         }
      }

      class_238 blastBox = this.method_5829().method_1014((double)this.blastRadius);
      for (class_1309 victim : this.method_37908().method_8390(class_1309.class, blastBox, (e) -> {
         // This filter drops only the owner, without the alive and spectator checks the trigger
         // scan uses.
         return e != this.method_24921();
      })) {
         double dist = victim.method_19538().method_1022(center);
         // The box is a cube, so this check drops entities in its corners beyond blastRadius.
         if (dist <= (double)this.blastRadius) {
            // Falloff is linear from full damage at the center to 60% at the edge: with 18 damage
            // and a 4.5 radius, dist 2.25 gives 18 * 0.8 = 14.4, and dist 4.5 gives 10.8.
            float splash = this.damage * (float)(1.0 - dist / (double)this.blastRadius * 0.4);
            victim.method_5643(this.method_48923().method_48815(this, this.method_24921()), splash);
            victim.method_5762(0.0, 0.65, 0.0);
            victim.field_6037 = true;
         }
      }

      this.method_31472();
   }

   /**
    * Receives the status bytes that method_5773 and detonate send with method_8421; any other byte
    * is passed to super.
    */
   public void method_5711(byte status) {
      // 2 = triggered, 3 = detonated
      if (status == 2) {
         SpellVisualBridge.triggerMine(this);
      } else if (status == 3) {
         SpellVisualBridge.spawnPlayerNova(this.method_19538(), this.blastRadius, 18, this.getArchetype());
      } else {
         super.method_5711(status);
      }

   }

   /**
    * Returns true whatever the camera position.
    */
   public boolean method_5727(double cameraX, double cameraY, double cameraZ) {
      return true;
   }

   /**
    * Writes only damage, age and "Archetype" (capital A). triggerCountdown, triggerRadius and
    * blastRadius keep their field initial values after loading.
    */
   protected void method_5652(class_2487 nbt) {
      super.method_5652(nbt);
      nbt.method_10548("damage", this.damage);
      nbt.method_10569("age", this.age);
      nbt.method_10582("Archetype", this.getArchetype());
   }

   /**
    * Each key is optional, and a missing one leaves the current value. Restoring age resumes the
    * lifetime: a mine saved at age 550 is removed 50 calls after loading.
    */
   protected void method_5749(class_2487 nbt) {
      super.method_5749(nbt);
      if (nbt.method_10545("damage")) {
         this.damage = nbt.method_10583("damage");
      }

      if (nbt.method_10545("age")) {
         this.age = nbt.method_10550("age");
      }

      if (nbt.method_10545("Archetype")) {
         this.setArchetype(nbt.method_10558("Archetype"));
      }

   }
}
