// Stand-in for Minecraft's net.minecraft.world.World.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

/**
 * One world: its entities by id (in spawn order), block states in a map (air where nothing was
 * set), a time counter, and what it played and showed: the sounds and particles lists.
 */
public abstract class class_1937 {
    /** A sound played in this world. except is the player it was not sent to (the one who made it), or null. */
    public record PlayedSound(class_1657 except, class_3414 sound, class_3419 category, double x, double y, double z,
                              float volume, float pitch) {}

    /** A particle emission: count particles around (x, y, z) spread by (dx, dy, dz) at speed. addParticle records count 1 with the velocity as the spread and speed 0. */
    public record Particle(class_2394 effect, double x, double y, double z, int count, double dx, double dy, double dz,
                           double speed) {}

    public final boolean field_9236; // isClient
    public final class_5819 field_9229 = class_5819.method_43047(); // random

    private final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final class_8109 damageSources = new class_8109();
    private long time;

    /** Every sound played in this world, oldest first. */
    public final List<PlayedSound> sounds = new ArrayList<>();
    /** Every particle emission in this world, oldest first. */
    public final List<Particle> particles = new ArrayList<>();

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    public boolean method_8608() { // isClient
        return field_9236;
    }

    public long method_8510() { // getTime
        return time;
    }

    public class_8109 method_48963() { // getDamageSources
        return damageSources;
    }

    /** The server this world belongs to; null on the client. */
    public MinecraftServer method_8503() { // getServer
        return null;
    }

    // ---- entities -------------------------------------------------------------------------

    /** Adds the entity to this world. */
    public boolean method_8649(class_1297 entity) { // spawnEntity
        addEntity(entity);
        return true;
    }

    /** Puts the entity in this world's list under its id. */
    public void addEntity(class_1297 entity) {
        entities.put(entity.method_5628(), entity);
    }

    /** Takes the entity out of this world's list at once. */
    public void removeEntity(class_1297 entity) {
        entities.remove(entity.method_5628(), entity);
    }

    public class_1297 method_8469(int id) { // getEntityById
        return entities.get(id);
    }

    public class_1297 getEntityByUuid(UUID uuid) {
        for (class_1297 e : entities.values()) {
            if (e.method_5667().equals(uuid)) {
                return e;
            }
        }
        return null;
    }

    /** The entities in this world (not removed ones), in spawn order; a copy. */
    public List<class_1297> entities() {
        List<class_1297> out = new ArrayList<>();
        for (class_1297 e : entities.values()) {
            if (!e.method_31481()) {
                out.add(e);
            }
        }
        return out;
    }

    /** Entities of the class, not removed, whose box intersects the box and that the predicate accepts; a new mutable list. */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) { // getEntitiesByClass
        List<T> out = new ArrayList<>();
        for (class_1297 e : new ArrayList<>(entities.values())) {
            if (type.isInstance(e) && !e.method_31481() && e.method_5829().method_994(box)) {
                T t = type.cast(e);
                if (predicate.test(t)) {
                    out.add(t);
                }
            }
        }
        return out;
    }

    public List<? extends class_1657> method_18456() { // getPlayers
        List<class_1657> out = new ArrayList<>();
        for (class_1297 e : entities.values()) {
            if (e instanceof class_1657 p && !p.method_31481()) {
                out.add(p);
            }
        }
        return out;
    }

    /** Ticks every entity that is in the world at the start (previous position, age + 1, tick), then drops the removed ones. */
    protected void tickEntities() {
        time++;
        for (class_1297 e : new ArrayList<>(entities.values())) {
            if (e.method_31481()) {
                continue;
            }
            e.resetPosition();
            e.field_6012++;
            e.method_5773();
        }
        List<class_1297> removed = new ArrayList<>();
        for (class_1297 e : entities.values()) {
            if (e.method_31481()) {
                removed.add(e);
            }
        }
        for (class_1297 e : removed) {
            removeEntity(e);
            onEntityRemoved(e);
        }
    }

    /** Called after a removed entity left the list. */
    protected void onEntityRemoved(class_1297 entity) {
    }

    /** Status bytes go from the server world to the client copy; the base does nothing. */
    public void method_8421(class_1297 entity, byte status) { // sendEntityStatus
    }

    // ---- blocks ---------------------------------------------------------------------------

    public class_2680 method_8320(class_2338 pos) { // getBlockState
        class_2680 state = blocks.get(pos);
        return state != null ? state : class_2246.field_10124.method_9564();
    }

    public boolean method_8501(class_2338 pos, class_2680 state) { // setBlockState
        return method_8652(pos, state, 3);
    }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) { // setBlockState
        class_2338 key = new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260());
        if (state.method_26215()) {
            blocks.remove(key);
        } else {
            blocks.put(key, state);
        }
        return true;
    }

    /** Sets air there; true if there was a block. No drops in the stand-in. */
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) { // breakBlock
        if (method_8320(pos).method_26215()) {
            return false;
        }
        return method_8501(pos, class_2246.field_10124.method_9564());
    }

    public boolean isWaterAt(class_2338 pos) {
        return method_8320(pos).method_27852(class_2246.field_10382);
    }

    /** The non-air positions and their states. */
    public Map<class_2338, class_2680> getBlocks() {
        return java.util.Collections.unmodifiableMap(blocks);
    }

    /** A block that stops rays: anything but air and water. */
    private boolean blocksRay(class_2338 pos) {
        class_2680 state = method_8320(pos);
        return !state.method_26215() && !state.method_27852(class_2246.field_10382);
    }

    /**
     * Walks the block grid from the start to the end and returns the first blocking cell (entry
     * point and the face entered), or a MISS at the end.
     */
    public class_3965 method_17742(class_3959 context) { // raycast
        class_243 start = context.getStart();
        class_243 end = context.getEnd();
        double dx = end.field_1352 - start.field_1352;
        double dy = end.field_1351 - start.field_1351;
        double dz = end.field_1350 - start.field_1350;
        int x = (int) Math.floor(start.field_1352), y = (int) Math.floor(start.field_1351), z = (int) Math.floor(start.field_1350);
        class_2338 first = new class_2338(x, y, z);
        if (blocksRay(first)) {
            return new class_3965(start, class_2350.getFacing(-dx, -dy, -dz), first, true);
        }
        int stepX = (int) Math.signum(dx), stepY = (int) Math.signum(dy), stepZ = (int) Math.signum(dz);
        double tDeltaX = stepX == 0 ? Double.MAX_VALUE : Math.abs(1.0 / dx);
        double tDeltaY = stepY == 0 ? Double.MAX_VALUE : Math.abs(1.0 / dy);
        double tDeltaZ = stepZ == 0 ? Double.MAX_VALUE : Math.abs(1.0 / dz);
        double tMaxX = stepX == 0 ? Double.MAX_VALUE : tDeltaX * (stepX > 0 ? (x + 1 - start.field_1352) : (start.field_1352 - x));
        double tMaxY = stepY == 0 ? Double.MAX_VALUE : tDeltaY * (stepY > 0 ? (y + 1 - start.field_1351) : (start.field_1351 - y));
        double tMaxZ = stepZ == 0 ? Double.MAX_VALUE : tDeltaZ * (stepZ > 0 ? (z + 1 - start.field_1350) : (start.field_1350 - z));
        while (true) {
            double t;
            class_2350 side;
            if (tMaxX <= tMaxY && tMaxX <= tMaxZ) {
                t = tMaxX;
                x += stepX;
                tMaxX += tDeltaX;
                side = stepX > 0 ? class_2350.WEST : class_2350.EAST;
            } else if (tMaxY <= tMaxZ) {
                t = tMaxY;
                y += stepY;
                tMaxY += tDeltaY;
                side = stepY > 0 ? class_2350.DOWN : class_2350.UP;
            } else {
                t = tMaxZ;
                z += stepZ;
                tMaxZ += tDeltaZ;
                side = stepZ > 0 ? class_2350.NORTH : class_2350.SOUTH;
            }
            if (t > 1.0) {
                break;
            }
            class_2338 pos = new class_2338(x, y, z);
            if (blocksRay(pos)) {
                class_243 hit = new class_243(start.field_1352 + dx * t, start.field_1351 + dy * t, start.field_1350 + dz * t);
                return new class_3965(hit, side, pos, false);
            }
        }
        return class_3965.method_17778(end, class_2350.getFacing(-dx, -dy, -dz),
                new class_2338((int) Math.floor(end.field_1352), (int) Math.floor(end.field_1351), (int) Math.floor(end.field_1350)));
    }

    // ---- sounds and particles -------------------------------------------------------------

    /** Records the sound in this world's sounds list. */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,
                             float volume, float pitch) { // playSound
        sounds.add(new PlayedSound(except, sound, category, x, y, z, volume, pitch));
    }

    /** Records one particle in this world's particles list. */
    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) { // addParticle
        particles.add(new Particle(effect, x, y, z, 1, vx, vy, vz, 0.0));
    }

    /** The recorded sounds of one sound event, oldest first. */
    public List<PlayedSound> soundsOf(class_3414 sound) {
        List<PlayedSound> out = new ArrayList<>();
        for (PlayedSound s : sounds) {
            if (s.sound() == sound) {
                out.add(s);
            }
        }
        return out;
    }

    /** The recorded particles of one effect, oldest first. */
    public List<Particle> particlesOf(class_2394 effect) {
        List<Particle> out = new ArrayList<>();
        for (Particle p : particles) {
            if (p.effect() == effect) {
                out.add(p);
            }
        }
        return out;
    }

    /** The live entity collection, for subclasses. */
    protected Collection<class_1297> entityValues() {
        return entities.values();
    }
}
