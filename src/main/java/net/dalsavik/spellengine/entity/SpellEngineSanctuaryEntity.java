/*
 * A stationary healing zone that lasts 280 calls of method_5773. Every 20th call, it heals each
 * living player within radius, adds one class_1293 effect, and removes effects whose category
 * equals class_4081.field_18272. The archetype is held in the ARCHETYPE data tracker entry and is
 * passed only to the age-1 visual. The zone is removed at age 280 without any closing action.
 */
package net.dalsavik.spellengine.entity;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.spellengine.visual.SpellVisualBridge;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4081;

public class SpellEngineSanctuaryEntity extends class_1676 {
   /**
    * Registered with the default "HEALING_SPRING_SANCTUARY" in method_5693; setArchetype maps null
    * to the same value.
    */
   private static final class_2940<String> ARCHETYPE = class_2945.method_12791(SpellEngineSanctuaryEntity.class, class_2943.field_13326);
   private int age = 0;
   private final int maxAge = 280;
   private float radius = 4.5F;

   public SpellEngineSanctuaryEntity(class_1299<? extends SpellEngineSanctuaryEntity> entityType, class_1937 world) {
      super(entityType, world);
      this.field_5960 = false;
      this.method_5875(true);
   }

   public SpellEngineSanctuaryEntity(class_1937 world, class_1309 owner, class_243 pos, float radius) {
      this(world, owner, pos, radius, "HEALING_SPRING_SANCTUARY");
   }

   /**
    * Velocity is set to class_243.field_1353 and never added to position in method_5773, so the
    * zone stays where it was placed.
    */
   public SpellEngineSanctuaryEntity(class_1937 world, class_1309 owner, class_243 pos, float radius, String archetype) {
      this(ModEntities.HEALING_SANCTUARY, world);
      this.method_7432(owner);
      this.radius = radius;
      this.setArchetype(archetype != null ? archetype : "HEALING_SPRING_SANCTUARY");
      this.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
      this.method_18799(class_243.field_1353);
   }

   protected void method_5693() {
      this.field_6011.method_12784(ARCHETYPE, "HEALING_SPRING_SANCTUARY");
   }

   public String getArchetype() {
      return this.field_6011.method_12789(ARCHETYPE);
   }

   public void setArchetype(String archetype) {
      this.field_6011.method_12778(ARCHETYPE, archetype != null ? archetype : "HEALING_SPRING_SANCTUARY");
   }

   public void method_5773() {
      super.method_5773();
      ++this.age;
      if (this.method_37908().field_9236 && this.age == 1) {
         // The visual gets the position, radius and lifetime once, at age 1; later radius changes
         // do not reach it.
         SpellVisualBridge.spawnHealingSanctuary(this.method_19538(), this.radius, 280, this.getArchetype());
      }

      // Once per second: heal players inside the radius and cleanse harmful effects
      if (!this.method_37908().field_9236 && this.age % 20 == 0) {
         // The box is the bounding box grown by radius on each side, and the method_5805 filter
         // drops the rest. The distance check below keeps only players inside the sphere.
         class_238 healBox = this.method_5829().method_1014((double)this.radius);
         List<class_1657> players = this.method_37908().method_8390(class_1657.class, healBox, class_1297::method_5805);
         for (class_1657 player : players) {
            if (player.method_19538().method_1022(this.method_19538()) <= (double)this.radius) {
               player.method_6025(4.0F);
               player.method_6092(new class_1293(class_1294.field_5924, 45, 1, true, false));
               // Matching effects are gathered first so that the collection returned by
               // method_6026 is not modified while it is being iterated.
               List<class_1293> toRemove = new ArrayList<>();
               for (class_1293 inst : player.method_6026()) {
                  if (inst.method_5579().method_18792() == class_4081.field_18272) {
                     toRemove.add(inst);
                  }
               }

               for (class_1293 inst : toRemove) {
                  player.method_6016(inst.method_5579());
               }
            }
         }

         // The sound plays on every 20th call even when no player is inside.
         this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_26980, class_3419.field_15248, 0.9F, 1.8F);
      }

      // Age 280 is itself a multiple of 20, so the last pulse runs in the same call as the
      // removal, giving 14 pulses at ages 20 to 280.
      if (!this.method_37908().field_9236 && this.age >= 280) {
         this.method_31472();
      }

   }

   public boolean method_5727(double cameraX, double cameraY, double cameraZ) {
      return true;
   }

   /**
    * Saves radius, age and "archetype"; there is no damage field in this class.
    */
   protected void method_5652(class_2487 nbt) {
      super.method_5652(nbt);
      nbt.method_10548("radius", this.radius);
      nbt.method_10569("age", this.age);
      nbt.method_10582("archetype", this.getArchetype());
   }

   /**
    * Each key is optional, and a missing one keeps the constructor value; a zone saved at age 200
    * gets 4 more pulses after loading.
    */
   protected void method_5749(class_2487 nbt) {
      super.method_5749(nbt);
      if (nbt.method_10545("radius")) {
         this.radius = nbt.method_10583("radius");
      }

      if (nbt.method_10545("age")) {
         this.age = nbt.method_10550("age");
      }

      if (nbt.method_10545("archetype")) {
         this.setArchetype(nbt.method_10558("archetype"));
      }

   }
}
