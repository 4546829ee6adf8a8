/*
 * A spell projectile that moves by its own velocity, launches spore thorns at the nearest enemy
 * every 14 calls of method_5773, and bursts on its first hit. The burst damages entities around
 * the impact point with distance falloff, adds two class_1293 effects, and calls
 * applyNatureInteraction. The exploded flag is shared by explode and method_5711, so the impact
 * visuals run at most once for each instance, on whichever side gets there first. The projectile
 * is removed at age 160 if it hits nothing.
 */
package net.dalsavik.spellengine.entity;

import java.util.Comparator;
import java.util.List;

import net.dalsavik.spellengine.physics.SpellWorldInteractions;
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
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class SpellEngineNatureMotherEntity extends class_1676 {
   /**
    * Registered with the default "VERDANT_OVERGROWTH" in method_5693; setArchetype also maps null
    * to that value.
    */
   private static final class_2940<String> ARCHETYPE = class_2945.method_12791(SpellEngineNatureMotherEntity.class, class_2943.field_13326);
   private int age = 0;
   private final int maxAge = 160;
   private float damage = 14.0F;
   private float blastRadius = 4.5F;
   /**
    * Set by explode or by status 3 in method_5711, and never cleared.
    */
   private boolean exploded = false;

   public SpellEngineNatureMotherEntity(class_1299<? extends SpellEngineNatureMotherEntity> entityType, class_1937 world) {
      super(entityType, world);
      this.field_5960 = false;
      this.method_5875(true);
   }

   public SpellEngineNatureMotherEntity(class_1937 world, class_1309 owner, float damage, float blastRadius) {
      this(world, owner, damage, blastRadius, "VERDANT_OVERGROWTH");
   }

   /**
    * The spawn point is the owner's method_33571 position plus 0.8 along the owner's look vector,
    * lowered by 0.1; no velocity is set here.
    */
   public SpellEngineNatureMotherEntity(class_1937 world, class_1309 owner, float damage, float blastRadius, String archetype) {
      this(ModEntities.NATURE_MOTHER, world);
      this.method_7432(owner);
      this.damage = damage;
      this.blastRadius = blastRadius;
      this.setArchetype(archetype != null ? archetype : "VERDANT_OVERGROWTH");
      class_243 look = owner.method_5828(1.0F);
      class_243 spawnPos = owner.method_33571().method_1019(look.method_1021(0.8));
      this.method_5814(spawnPos.field_1352, spawnPos.field_1351 - 0.1, spawnPos.field_1350);
   }

   protected void method_5693() {
      this.field_6011.method_12784(ARCHETYPE, "VERDANT_OVERGROWTH");
   }

   public String getArchetype() {
      return this.field_6011.method_12789(ARCHETYPE);
   }

   public void setArchetype(String archetype) {
      this.field_6011.method_12778(ARCHETYPE, archetype != null ? archetype : "VERDANT_OVERGROWTH");
   }

   public void method_5773() {
      super.method_5773();
      ++this.age;
      SpellSoundscapes.playFlightHum(this.method_37908(), this.method_19538(), this.getArchetype(), this.age);
      if (this.method_37908().field_9236 && this.age == 1) {
         // Spawned once, at age 1, with 160, the same age used for removal.
         SpellVisualBridge.spawnNatureMother(this, 160, this.getArchetype());
      }

      // Periodically fires a pair of spore thorns at the nearest enemy
      if (!this.method_37908().field_9236 && this.age % 14 == 0 && !"SEISMIC_STONE_JAVELIN".equals(this.getArchetype())) {
         // Searches a box grown by 14 on each side of the entity's bounding box, excluding the
         // owner and entities failing method_5805 or passing method_7325.
         class_238 searchBox = this.method_5829().method_1014(14.0);
         List<class_1309> enemies = this.method_37908().method_8390(class_1309.class, searchBox, (e) -> {
            return e != this.method_24921() && e.method_5805() && !e.method_7325();
         });
         if (!enemies.isEmpty()) {
            // An ascending sort by method_5858 against this entity puts the closest enemy at index
            // 0.
            enemies.sort(Comparator.comparingDouble((e) -> {
               return e.method_5858(this);
            }));
            class_1309 primeTarget = enemies.get(0);
            // The unit vector from this entity's position toward the target's method_33571 point.
            class_243 targetDir = primeTarget.method_33571().method_1020(this.method_19538()).method_1029();

            for(int i = 0; i < 2; ++i) {
               // The two thorns differ only by a +0.25 or -0.25 offset on both x and z, plus 0.1
               // on y, before the vector is normalised and scaled to length 1.3. For a direction
               // of (1,0,0), the first thorn gets about (1.27, 0.10, 0.25) and the second about
               // (1.22, 0.16, -0.41).
               float spread = i == 0 ? 0.25F : -0.25F;
               class_243 sporeVel = targetDir.method_1031((double)spread, 0.1, (double)spread).method_1029().method_1021(1.3);
               SpellEngineSporeThornEntity spore = new SpellEngineSporeThornEntity(this.method_37908(), (class_1309)this.method_24921(), primeTarget, this.method_19538(), sporeVel);
               this.method_37908().method_8649(spore);
            }

            // One sound per volley, not per thorn.
            this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14873, class_3419.field_15248, 1.2F, 1.6F);
         }
      }

      // The hit test runs before this call's movement; any result other than field_1333 goes to
      // method_7488.
      class_239 hitResult = class_1675.method_49997(this, (target) -> {
         return this.method_26958(target);
      });
      if (hitResult.method_17783() != class_239.class_240.field_1333) {
         this.method_7488(hitResult);
      }

      this.method_5852();
      // Position is advanced by adding the velocity directly after method_5852, so speed stays
      // whatever the thrower set.
      class_243 vel = this.method_18798();
      this.method_5814(this.method_23317() + vel.field_1352, this.method_23318() + vel.field_1351, this.method_23321() + vel.field_1350);
      // Reaching age 160 without a hit removes the projectile with no burst.
      if (!this.method_37908().field_9236 && this.age >= 160) {
         this.method_31472();
      }

   }

   /**
    * super.method_7488 runs first, then the burst at the hit's method_17784 position.
    */
   protected void method_7488(class_239 hitResult) {
      super.method_7488(hitResult);
      this.explode(hitResult.method_17784());
   }

   private void explode(class_243 impactPos) {
      // The guard makes repeat hits or a later status 3 do nothing once the burst has happened.
      if (!this.exploded) {
         this.exploded = true;
         this.method_5814(impactPos.field_1352, impactPos.field_1351, impactPos.field_1350);
         if (!this.method_37908().field_9236) {
            // Status 3 tells the other side to play the bloom through method_5711. This side does
            // the damage, sounds, world interaction and removal.
            this.method_37908().method_8421(this, (byte)3);
            SpellSoundscapes.playImpactSound(this.method_37908(), impactPos, "EARTH", this.getArchetype());
            this.method_37908().method_43128(null, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350, class_3417.field_15037, class_3419.field_15248, 1.8F, 0.8F);
            this.method_37908().method_43128(null, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350, class_3417.field_26980, class_3419.field_15248, 1.5F, 1.2F);
            // A cube centred on the impact point with half-size blastRadius, not on the entity's
            // bounding box; the distance check below trims its corners.
            class_238 aoeBox = new class_238(impactPos.field_1352 - (double)this.blastRadius, impactPos.field_1351 - (double)this.blastRadius, impactPos.field_1350 - (double)this.blastRadius, impactPos.field_1352 + (double)this.blastRadius, impactPos.field_1351 + (double)this.blastRadius, impactPos.field_1350 + (double)this.blastRadius);
            for (class_1309 nearby : this.method_37908().method_8390(class_1309.class, aoeBox, (e) -> {
               return e != this.method_24921();
            })) {
               double dist = nearby.method_19538().method_1022(impactPos);
               if (dist <= (double)this.blastRadius) {
                  // Same falloff as the mine: damage 14, radius 4.5 and dist 3 give 14 * (1 -
                  // 0.667 * 0.4), about 10.3.
                  float splashDmg = this.damage * (float)(1.0 - dist / (double)this.blastRadius * 0.4);
                  nearby.method_5643(this.method_48923().method_48815(this, this.method_24921()), splashDmg);
                  // Both effects go only to entities inside the radius, after their damage.
                  nearby.method_6092(new class_1293(class_1294.field_5909, 80, 4));
                  nearby.method_6092(new class_1293(class_1294.field_5899, 100, 1));
               }
            }

            if (this.method_37908() instanceof class_3218) {
               class_3218 sw = (class_3218)this.method_37908();
               SpellWorldInteractions.applyNatureInteraction(sw, impactPos, this.blastRadius);
            }

            this.method_31472();
         } else {
            // On the side where field_9236 is true, a hit plays the bloom locally without damage
            // or removal.
            this.triggerImpactVisuals(impactPos);
         }

      }
   }

   /**
    * Plays the bloom at the current position for status 3 unless explode already ran here; other
    * bytes go to super.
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
      SpellVisualBridge.spawnNatureBloom(impactPos, this.blastRadius, 20);
   }

   public boolean method_5727(double cameraX, double cameraY, double cameraZ) {
      return true;
   }

   /**
    * Saves blastRadius as well as damage, with the key "archetype" in lower case.
    */
   protected void method_5652(class_2487 nbt) {
      super.method_5652(nbt);
      nbt.method_10548("damage", this.damage);
      nbt.method_10548("blastRadius", this.blastRadius);
      nbt.method_10569("age", this.age);
      nbt.method_10582("archetype", this.getArchetype());
   }

   /**
    * Each key is optional, and a missing one keeps the constructor or field value; age resumes, so
    * a projectile saved at 150 is removed 10 calls after loading.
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

      if (nbt.method_10545("archetype")) {
         this.setArchetype(nbt.method_10558("archetype"));
      }

   }
}
