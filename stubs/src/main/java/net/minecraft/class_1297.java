// Stand-in for Minecraft's net.minecraft.entity.Entity.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Position, motion, box, age, fire and freeze counters, tags and synced data of one entity in one
 * world. The world ticks it (age++, then tick()); it moves only where a subclass moves it.
 */
public abstract class class_1297 implements class_1275 {
    private static int nextId = 1;

    private int id = nextId++;
    private UUID uuid = UUID.randomUUID();
    private final class_1299<?> type;
    private class_1937 world;
    private double x;
    private double y;
    private double z;
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    private class_238 boundingBox;
    private boolean removed;
    private boolean sneaking;
    private int fireTicks;
    private int frozenTicks;
    private final Set<String> commandTags = new HashSet<>();

    public double field_6014; // prevX
    public double field_6036; // prevY
    public double field_5969; // prevZ
    public int field_6012; // age
    public boolean field_5960; // noClip
    public boolean field_6037; // velocityModified
    protected final class_2945 field_6011; // dataTracker

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.boundingBox = calculateBoundingBox();
        this.field_6011 = new class_2945(this);
        this.method_5693();
    }

    // ---- identity -------------------------------------------------------------------------

    public int method_5628() { // getId
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UUID method_5667() { // getUuid
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public class_1299<?> method_5864() { // getType
        return type;
    }

    public class_1937 method_37908() { // getWorld
        return world;
    }

    public class_2945 method_5841() { // getDataTracker
        return field_6011;
    }

    /** Registers this entity's tracked values; called once from the constructor. */
    protected void method_5693() { // initDataTracker
    }

    protected void method_5652(class_2487 nbt) { // writeCustomDataToNbt
    }

    protected void method_5749(class_2487 nbt) { // readCustomDataFromNbt
    }

    // ---- ticking and removal --------------------------------------------------------------

    /** One game tick. The base burns (1 damage a second while on fire, server side) and puts fire out in water. */
    public void method_5773() { // tick
        baseTick();
    }

    protected void baseTick() {
        if (!world.field_9236 && fireTicks > 0) {
            if (fireTicks % 20 == 0) {
                method_5643(method_48923().onFire(), 1.0f);
            }
            fireTicks--;
        }
        if (fireTicks > 0 && method_5799()) {
            method_5646();
        }
    }

    /** Called by the world before tick(): the previous position becomes the current one. */
    public void resetPosition() {
        field_6014 = x;
        field_6036 = y;
        field_5969 = z;
    }

    public void method_31472() { // discard
        removed = true;
    }

    public boolean method_31481() { // isRemoved
        return removed;
    }

    public boolean method_5805() { // isAlive
        return !removed;
    }

    /** Block collisions (pressure plates, fire, ...) are not modelled: nothing happens. */
    public void method_5852() { // checkBlockCollision
    }

    /** Effects of a status byte sent by the server world to this client copy. The base knows none. */
    public void method_5711(byte status) { // handleStatus
    }

    // ---- position and motion --------------------------------------------------------------

    public class_243 method_19538() { // getPos
        return pos;
    }

    public double method_23317() { // getX
        return x;
    }

    public double method_23318() { // getY
        return y;
    }

    public double method_23321() { // getZ
        return z;
    }

    public class_2338 method_24515() { // getBlockPos
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void method_5814(double x, double y, double z) { // setPosition
        this.x = x;
        this.y = y;
        this.z = z;
        this.pos = new class_243(x, y, z);
        this.boundingBox = calculateBoundingBox();
    }

    /** Moves the entity there (position and previous position), as a teleport does. */
    public void method_5859(double x, double y, double z) { // requestTeleport
        method_5814(x, y, z);
        resetPosition();
    }

    public class_243 method_18798() { // getVelocity
        return velocity;
    }

    public void method_18799(class_243 velocity) { // setVelocity
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) { // setVelocity
        method_18799(new class_243(x, y, z));
    }

    public void method_5762(double x, double y, double z) { // addVelocity
        method_18799(velocity.method_1031(x, y, z));
    }

    /** There is no gravity to switch off: entities move only where a subclass moves them. */
    public void method_5875(boolean noGravity) { // setNoGravity
    }

    public float method_36454() { // getYaw
        return yaw;
    }

    public void method_36456(float yaw) { // setYaw
        this.yaw = yaw;
    }

    public float method_36455() { // getPitch
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public class_2350 method_5735() { // getHorizontalFacing
        return class_2350.fromHorizontalDegrees(yaw);
    }

    /** The unit look vector for the current yaw and pitch (yaw 0 looks along +Z, positive pitch looks down). */
    public class_243 method_5828(float tickDelta) { // getRotationVec
        float f = pitch * 0.017453292f;
        float g = -yaw * 0.017453292f;
        float h = (float) Math.cos(g);
        float i = (float) Math.sin(g);
        float j = (float) Math.cos(f);
        float k = (float) Math.sin(f);
        return new class_243(i * j, -k, h * j);
    }

    /** Eye height above the feet: 0.85 of the type's height unless a subclass says otherwise. */
    public float getStandingEyeHeight() {
        return type.getDimensions().field_18068 * 0.85f;
    }

    public class_243 method_33571() { // getEyePos
        return new class_243(x, y + getStandingEyeHeight(), z);
    }

    public float method_17682() { // getHeight
        return type.getDimensions().field_18068;
    }

    public class_238 method_5829() { // getBoundingBox
        return boundingBox;
    }

    /** The type's box (width × height) standing on the position. */
    protected class_238 calculateBoundingBox() {
        class_4048 d = type.getDimensions();
        double half = d.field_18067 / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + d.field_18068, z + half);
    }

    public double method_5707(class_243 v) { // squaredDistanceTo
        double dx = x - v.field_1352;
        double dy = y - v.field_1351;
        double dz = z - v.field_1350;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5858(class_1297 other) { // squaredDistanceTo
        return method_5707(other.method_19538());
    }

    public float method_5739(class_1297 other) { // distanceTo
        return (float) Math.sqrt(method_5858(other));
    }

    /** True when the camera is close enough for the box's size (64 times its average side). */
    public boolean method_5727(double cameraX, double cameraY, double cameraZ) { // shouldRender
        double dx = x - cameraX;
        double dy = y - cameraY;
        double dz = z - cameraZ;
        class_238 b = boundingBox;
        double side = ((b.field_1320 - b.field_1323) + (b.field_1325 - b.field_1322) + (b.field_1324 - b.field_1321)) / 3.0;
        if (Double.isNaN(side) || side == 0) {
            side = 1.0;
        }
        side *= 64.0;
        return dx * dx + dy * dy + dz * dz < side * side;
    }

    // ---- water, fire, freezing ------------------------------------------------------------

    /** True when any block the box overlaps is water. */
    public boolean method_5799() { // isTouchingWater
        class_238 b = boundingBox;
        int x0 = (int) Math.floor(b.field_1323 + 0.001), x1 = (int) Math.floor(b.field_1320 - 0.001);
        int y0 = (int) Math.floor(b.field_1322 + 0.001), y1 = (int) Math.floor(b.field_1325 - 0.001);
        int z0 = (int) Math.floor(b.field_1321 + 0.001), z1 = (int) Math.floor(b.field_1324 - 0.001);
        for (int bx = x0; bx <= x1; bx++) {
            for (int by = y0; by <= y1; by++) {
                for (int bz = z0; bz <= z1; bz++) {
                    if (world.method_22351(new class_2338(bx, by, bz))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** True when the block at the eyes is water. */
    public boolean method_5869() { // isSubmergedInWater
        return world.method_22351(class_2338.method_49638(method_33571()));
    }

    public void method_5639(int seconds) { // setOnFireFor
        int ticks = seconds * 20;
        if (fireTicks < ticks) {
            fireTicks = ticks;
        }
    }

    public boolean method_5809() { // isOnFire
        return fireTicks > 0;
    }

    public void method_5646() { // extinguish
        fireTicks = 0;
    }

    public int getFireTicks() {
        return fireTicks;
    }

    public int method_32312() { // getFrozenTicks
        return frozenTicks;
    }

    public void method_32317(int ticks) { // setFrozenTicks
        frozenTicks = ticks;
    }

    /** Frozen once the counter reaches 140 ticks. */
    public boolean method_32314() { // isFrozen
        return frozenTicks >= 140;
    }

    /** A bolt hit: set on fire for 8 seconds if not already burning, and 5 lightning damage. */
    public void method_5800(class_3218 world, class_1538 lightning) { // onStruckByLightning
        if (fireTicks <= 0) {
            method_5639(8);
        }
        method_5643(method_48923().method_48809(), 5.0f);
    }

    // ---- combat -----------------------------------------------------------------------------

    public class_8109 method_48923() { // getDamageSources
        return world.method_48963();
    }

    /** Plain entities take no damage. */
    public boolean method_5643(class_1282 source, float amount) { // damage
        return false;
    }

    public boolean method_7325() { // isSpectator
        return false;
    }

    /** There are no teams: nobody is a teammate. */
    public boolean method_5722(class_1297 other) { // isTeammate
        return false;
    }

    /** The entity type's name. */
    @Override
    public class_2561 method_5477() { // getName
        return class_2561.method_43471(method_5864().getTranslationKey());
    }

    // ---- flags and tags ---------------------------------------------------------------------

    /** Heard by everyone near (the player's own sounds: see the player classes). */
    public void method_5783(class_3414 sound, float volume, float pitch) { // playSound
        world.method_43128(null, x, y, z, sound, class_3419.field_15245, volume, pitch);
    }

    public boolean method_5715() { // isSneaking
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public Set<String> method_5752() { // getCommandTags
        return commandTags;
    }

    public boolean method_5780(String tag) { // addCommandTag
        return commandTags.add(tag);
    }

    // ---- client copy --------------------------------------------------------------------------

    /**
     * Takes over what the server sends for a tracked entity: position, motion, angles, flags,
     * fire and freeze counters and the tracked values set since the last copy.
     */
    public void syncFrom(class_1297 server, boolean allTrackedData) {
        method_5814(server.x, server.y, server.z);
        velocity = server.velocity;
        yaw = server.yaw;
        pitch = server.pitch;
        sneaking = server.sneaking;
        fireTicks = server.fireTicks;
        frozenTicks = server.frozenTicks;
        if (allTrackedData) {
            server.field_6011.copyAllTo(field_6011);
        } else {
            server.field_6011.copyDirtyTo(field_6011);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[id=" + id + ", " + String.format("%.2f, %.2f, %.2f", x, y, z) + "]";
    }
}
