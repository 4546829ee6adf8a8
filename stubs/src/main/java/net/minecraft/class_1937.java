// Stand-in for Minecraft's net.minecraft.world.World.
package net.minecraft;

import java.util.ArrayList;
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
public abstract class class_1937 implements class_1922 {
    /** A sound played in this world. except is the player it was not sent to (the one who made it), or null. */
    public record PlayedSound(class_1657 except, class_3414 sound, class_3419 category, double x, double y, double z,
                              float volume, float pitch) {}

    /** A particle emission: count particles around (x, y, z) spread by (dx, dy, dz) at speed. addParticle records count 1 with the velocity as the spread and speed 0. */
    public record Particle(class_2394 effect, double x, double y, double z, int count, double dx, double dy, double dz,
                           double speed) {}

    public static final class_5321<class_2378<class_1937>> WORLD_KEY = class_5321.method_29180(new class_2960("minecraft", "dimension"));
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(WORLD_KEY, new class_2960("minecraft", "overworld")); // OVERWORLD
    public static final class_5321<class_1937> field_25180 = class_5321.method_29179(WORLD_KEY, new class_2960("minecraft", "the_nether")); // NETHER
    public static final class_5321<class_1937> field_25181 = class_5321.method_29179(WORLD_KEY, new class_2960("minecraft", "the_end")); // END
    /** The one biome of the stand-in world; it is in no biome tag unless a caller adds it. */
    public static final class_6880<class_1959> PLAINS = new class_6880.class_6883<>(new class_1959());

    public final boolean field_9236; // isClient
    public final class_5819 field_9229 = class_5819.method_43047(); // random

    private final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    protected boolean raining;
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

    /** Every world here is an overworld. */
    public class_5321<class_1937> method_27983() { // getRegistryKey
        return field_25179;
    }

    public boolean method_8419() { // isRaining
        return raining;
    }

    public class_6880<class_1959> method_23753(class_2338 pos) { // getBiome
        return PLAINS;
    }

    /** The player with that UUID in this world, or null. */
    public class_1657 method_18470(UUID uuid) { // getPlayerByUuid
        for (class_1657 p : method_18456()) {
            if (p.method_5667().equals(uuid)) {
                return p;
            }
        }
        return null;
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
        return entitiesOf(class_1297.class);
    }

    /** The entities of the class in this world (not removed ones), in spawn order; a copy. */
    protected <T extends class_1297> List<T> entitiesOf(Class<T> type) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities.values()) {
            if (type.isInstance(e) && !e.method_31481()) {
                out.add(type.cast(e));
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
        return entitiesOf(class_1657.class);
    }

    /** Ticks the block entities, then every entity that is in the world at the start (previous position, age + 1, tick), then drops the removed ones. */
    protected void tickEntities() {
        time++;
        tickBlockEntities();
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

    /**
     * Sets the state. When the block changes, on the server the old block's onStateReplaced runs
     * (the base removes its block entity); on the client the block entity just goes. A new block
     * that provides a block entity gets one (created by the block, linked to this world) if the
     * position has none.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) { // setBlockState
        class_2338 key = new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260());
        class_2680 old = method_8320(key);
        putBlockState(key, state);
        if (old.method_26204() != state.method_26204()) {
            if (!field_9236) {
                old.method_26204().method_9536(old, this, key, state, false);
            } else {
                blockEntities.remove(key);
            }
        }
        if (state.method_26204() instanceof class_2343 provider && !blockEntities.containsKey(key)) {
            class_2586 be = provider.method_10123(key, state);
            if (be != null) {
                addBlockEntity(be);
            }
        }
        return true;
    }

    /** Only stores the state (air clears the position): no block updates, no block entity. Loading a saved world uses it. */
    protected void putBlockState(class_2338 pos, class_2680 state) {
        if (state.method_26215()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
    }

    /** The block entity at the position, or null. */
    public class_2586 method_8321(class_2338 pos) { // getBlockEntity
        return blockEntities.get(new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260()));
    }

    /** Puts the block entity at its position in this world (replacing any there). */
    public void addBlockEntity(class_2586 be) { // addBlockEntity
        be.method_31662(this);
        blockEntities.put(be.method_11016(), be);
    }

    /** Takes the block entity at the position out of this world. */
    public void method_8544(class_2338 pos) { // removeBlockEntity
        class_2586 be = blockEntities.remove(pos);
        if (be != null) {
            be.method_11012();
        }
    }

    /** The block entities of this world, in placement order; a copy. */
    public List<class_2586> blockEntities() {
        return new ArrayList<>(blockEntities.values());
    }

    /** A block (or its block entity) changed in a way clients must see; the server world sends it to its client mirror. */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) { // updateListeners
    }

    /** Comparators next to the position would re-read it; the stand-in has no comparators. */
    public void method_8455(class_2338 pos, class_2248 block) { // updateComparators
    }

    /** Runs each block entity's ticker (the one its block gives for its type), as a world tick does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void tickBlockEntities() {
        for (class_2586 be : new ArrayList<>(blockEntities.values())) {
            if (be.method_11015() || blockEntities.get(be.method_11016()) != be) {
                continue;
            }
            class_2680 state = method_8320(be.method_11016());
            if (state.method_26204() instanceof class_2343 provider) {
                class_5558 ticker = provider.method_31645(this, state, be.method_11017());
                if (ticker != null) {
                    ticker.method_31663(this, be.method_11016(), state, be);
                }
            }
        }
    }

    /** Sets air there (the old block's onStateReplaced runs), then with drop the block's loot drops; true if there was a block. */
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) { // breakBlock
        class_2680 state = method_8320(pos);
        if (state.method_26215()) {
            return false;
        }
        boolean changed = method_8501(pos, class_2246.field_10124.method_9564());
        if (drop) {
            class_2248.method_9497(state, this, pos);
        }
        return changed;
    }

    public boolean method_22351(class_2338 pos) { // isWater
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
            return new class_3965(start, class_2350.getFacing(-dx, -dy, -dz), first);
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
                return new class_3965(hit, side, pos);
            }
        }
        return class_3965.method_17778(end, class_2350.getFacing(-dx, -dy, -dz),
                new class_2338((int) Math.floor(end.field_1352), (int) Math.floor(end.field_1351), (int) Math.floor(end.field_1350)));
    }

    /**
     * An explosion of the power at (x, y, z), caused by the entity: living entities within twice
     * the power take explosion damage falling off with distance (no blocks break in the stand-in).
     */
    public class_1927 method_8437(class_1297 entity, double x, double y, double z, float power, class_7867 sourceType) { // createExplosion
        class_1927 explosion = new class_1927(this, entity, x, y, z, power);
        if (!field_9236) {
            explosion.damageEntities();
        }
        return explosion;
    }

    // Stand-in for Minecraft's net.minecraft.world.World$ExplosionSourceType.
    public enum class_7867 {
        field_40888
    }

    // ---- sounds and particles -------------------------------------------------------------

    /** Records the sound in this world's sounds list. */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,
                             float volume, float pitch) { // playSound
        sounds.add(new PlayedSound(except, sound, category, x, y, z, volume, pitch));
    }

    /** Played at the centre of the block position. */
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) { // playSound
        method_43128(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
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
}
