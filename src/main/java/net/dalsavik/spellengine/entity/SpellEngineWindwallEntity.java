/*
 * A stationary wind wall that, on the server, removes each live projectile inside a box around it,
 * except itself and, when the wall has an owner, projectiles with that same owner. It plays a
 * block sound and two particle bursts at each removed projectile. Width, height and curvature are
 * held both in plain fields, which the barrier box and saving use, and in tracked data, which the
 * getters read. The wall expires after maxAge updates, and age and maxAge are saved so a reloaded
 * wall keeps its remaining lifetime.
 */
package net.dalsavik.spellengine.entity;

import java.util.List;

import net.dalsavik.spellengine.sound.SpellSoundscapes;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;

public class SpellEngineWindwallEntity extends class_1676 {

    /**
     * Incremented on both sides, but only the server compares it with maxAge.
     */
    private int age = 0;
    /**
     * Restored from saved data along with age.
     */
    private int maxAge = 100;
    /**
     * Plain copies of the tracked sizes; the server's barrier box reads these, while the getters
     * read the tracked values, and each setter writes both.
     */
    private float wallWidth = 6.0f;
    private float wallHeight = 4.0f;
    private float wallCurvature = 0.6f;

    /**
     * Three float trackers, defaulted in method_5693 to the same values as the fields.
     */
    private static final class_2940<Float> WALL_WIDTH = class_2945.method_12791(SpellEngineWindwallEntity.class, class_2943.field_13320);
    private static final class_2940<Float> WALL_HEIGHT = class_2945.method_12791(SpellEngineWindwallEntity.class, class_2943.field_13320);
    private static final class_2940<Float> WALL_CURVATURE = class_2945.method_12791(SpellEngineWindwallEntity.class, class_2943.field_13320);

    public SpellEngineWindwallEntity(class_1299<? extends SpellEngineWindwallEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.field_5960 = true;
        this.method_5875(true);
    }

    public SpellEngineWindwallEntity(class_1937 world, class_1309 owner, class_243 pos, float yaw, float width, float height) {
        this(ModEntities.WINDWALL, world);
        this.method_7432(owner);
        this.setWallWidth(width);
        this.setWallHeight(height);
        this.setWallCurvature(0.6f);
        this.method_36456(yaw);
        this.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
        // Zero velocity, and the update method has no movement step, so the wall stays where it
        // was placed.
        this.method_18799(class_243.field_1353);
    }

    @Override
    protected void method_5693() {
        this.method_5841().method_12784(WALL_WIDTH, 6.0f);
        this.method_5841().method_12784(WALL_HEIGHT, 4.0f);
        this.method_5841().method_12784(WALL_CURVATURE, 0.6f);
    }

    public float getWallWidth() { return this.method_5841().method_12789(WALL_WIDTH); }
    public void setWallWidth(float width) { this.wallWidth = width; this.method_5841().method_12778(WALL_WIDTH, width); }
    public float getWallHeight() { return this.method_5841().method_12789(WALL_HEIGHT); }
    public void setWallHeight(float height) { this.wallHeight = height; this.method_5841().method_12778(WALL_HEIGHT, height); }
    public float getWallCurvature() { return this.method_5841().method_12789(WALL_CURVATURE); }
    public void setWallCurvature(float curvature) { this.wallCurvature = curvature; this.method_5841().method_12778(WALL_CURVATURE, curvature); }

    @Override
    public void method_5773() {
        super.method_5773();
        this.age++;

        if (!this.method_37908().field_9236) {
            // Remove any projectiles inside the wall's range
            class_238 barrierBox = this.method_5829().method_1009(this.wallWidth * 0.5, this.wallHeight * 0.5, this.wallWidth * 0.5);
            List<class_1676> incoming = this.method_37908().method_8390(
                    class_1676.class, barrierBox,
                    p -> p != this && (this.method_24921() == null || p.method_24921() != this.method_24921()) && p.method_5805()
            );

            for (class_1676 proj : incoming) {
                // The sound and particles still use the removed projectile's position.
                proj.method_31472(); // remove projectile
                // Visual + sound feedback when a projectile is blocked
                SpellSoundscapes.playProjectileBlockSound(this.method_37908(), proj.method_19538());

                if (this.method_37908() instanceof class_3218 serverWorld) {
                    // The two bursts use different particle types, with 2 and 5 particles and
                    // slightly different spread and speed.
                    serverWorld.method_14199(class_2398.field_11227,
                            proj.method_23317(), proj.method_23318(), proj.method_23321(),
                            2, 0.2, 0.2, 0.2, 0.05);
                    serverWorld.method_14199(class_2398.field_11204,
                            proj.method_23317(), proj.method_23318(), proj.method_23321(),
                            5, 0.3, 0.3, 0.3, 0.08);
                }
            }

            // This check follows the blocking loop, so the wall still blocks on its final update.
            if (this.age >= this.maxAge) {
                this.method_31472();
            }
        }
    }

    public int getAge() { return this.age; }
    public int getMaxAge() { return this.maxAge; }

    @Override
    public boolean method_5727(double cameraX, double cameraY, double cameraZ) { return true; }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10548("wallWidth", this.wallWidth);
        nbt.method_10548("wallHeight", this.wallHeight);
        nbt.method_10548("wallCurvature", this.wallCurvature);
        nbt.method_10569("age", this.age);
        nbt.method_10569("maxAge", this.maxAge);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Each size goes through its setter so the tracked value matches the restored field.
        this.setWallWidth(nbt.method_10583("wallWidth"));
        this.setWallHeight(nbt.method_10583("wallHeight"));
        this.setWallCurvature(nbt.method_10583("wallCurvature"));
        this.age = nbt.method_10550("age");
        this.maxAge = nbt.method_10550("maxAge");
    }
}
