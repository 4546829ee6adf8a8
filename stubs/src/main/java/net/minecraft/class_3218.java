// Stand-in for Minecraft's net.minecraft.server.world.ServerWorld.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

/**
 * The server's world. Every entity added here gets a copy in the client world that mirrors it
 * (same id, UUID, position, motion, angles, owner, tracked values); the copy follows the server
 * entity at the end of each tick, receives its status bytes and goes when the server entity goes.
 * Block changes are copied to the client world too.
 */
public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private class_638 mirror;

    public class_3218(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer method_8503() { // getServer
        return server;
    }

    /** Links the client world that mirrors this one, and copies every entity already here into it. */
    public void setClientMirror(class_638 clientWorld) {
        this.mirror = clientWorld;
        if (clientWorld != null) {
            for (class_1297 e : entities()) {
                clientWorld.addCopyOf(e);
            }
            for (var block : getBlocks().entrySet()) {
                clientWorld.method_8652(block.getKey(), block.getValue(), 3);
            }
        }
    }

    /** Sets the block here and in the mirroring client world, as block updates reach the client. */
    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) { // setBlockState
        boolean set = super.method_8652(pos, state, flags);
        if (mirror != null) {
            mirror.method_8652(pos, state, flags);
        }
        return set;
    }

    public class_638 getClientMirror() {
        return mirror;
    }

    @Override
    public boolean method_8649(class_1297 entity) { // spawnEntity
        super.method_8649(entity);
        if (mirror != null) {
            mirror.addCopyOf(entity);
        }
        return true;
    }

    @Override
    public List<class_3222> method_18456() { // getPlayers
        List<class_3222> out = new ArrayList<>();
        for (class_1297 e : entityValues()) {
            if (e instanceof class_3222 p && !p.method_31481()) {
                out.add(p);
            }
        }
        return out;
    }

    /** Hands the status byte to the client copy's handleStatus. */
    @Override
    public void method_8421(class_1297 entity, byte status) { // sendEntityStatus
        if (mirror != null) {
            class_1297 copy = mirror.method_8469(entity.method_5628());
            if (copy != null) {
                copy.method_5711(status);
            }
        }
    }

    /** Records the emission in this world's particles list; the number of players it would reach is returned. */
    public int method_14199(class_2394 effect, double x, double y, double z, int count, double dx, double dy, double dz,
                            double speed) { // spawnParticles
        particles.add(new Particle(effect, x, y, z, count, dx, dy, dz, speed));
        return method_18456().size();
    }

    /** One world tick: entities tick, removed ones leave (and their client copies), then the copies catch up. */
    public void tick() {
        tickEntities();
        if (mirror != null) {
            for (class_1297 e : entities()) {
                mirror.syncCopyOf(e);
            }
        }
    }

    @Override
    protected void onEntityRemoved(class_1297 entity) {
        if (mirror != null) {
            mirror.removeCopyOf(entity);
        }
    }
}
