// Stand-in for Minecraft's net.minecraft.server.world.ServerWorld.
package net.minecraft;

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
        loadBlocks();
    }

    /** The file the world's blocks and block entities are saved in. */
    private java.io.File blocksFile() {
        return server.method_27050(class_5218.field_24188).resolve("blocks.dat").toFile();
    }

    /**
     * Saves every non-air block (position and block id) and every block entity (its NBT with id
     * and position), as saving the world's chunks does.
     */
    public void saveBlocks() {
        class_2487 root = new class_2487();
        class_2499 blockList = new class_2499();
        for (var e : getBlocks().entrySet()) {
            class_2487 entry = new class_2487();
            entry.method_10539("Pos", new int[] {e.getKey().method_10263(), e.getKey().method_10264(), e.getKey().method_10260()});
            entry.method_10582("Block", String.valueOf(class_7923.field_41175.method_10221(e.getValue().method_26204())));
            blockList.add(entry);
        }
        root.method_10566("Blocks", blockList);
        class_2499 entityList = new class_2499();
        for (class_2586 be : blockEntities()) {
            entityList.add(be.method_38242());
        }
        root.method_10566("BlockEntities", entityList);
        try {
            java.nio.file.Files.createDirectories(blocksFile().toPath().getParent());
            class_2507.method_30614(root, blocksFile());
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Loads what saveBlocks saved: the blocks, then each block entity made by its type and given its NBT before it joins the world. */
    private void loadBlocks() {
        if (!blocksFile().isFile()) {
            return;
        }
        class_2487 root;
        try {
            root = class_2507.method_30613(blocksFile());
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        class_2499 blockList = root.method_10554("Blocks", 10);
        for (int i = 0; i < blockList.size(); i++) {
            class_2487 entry = blockList.method_10602(i);
            int[] p = entry.method_10561("Pos");
            class_2248 block = class_7923.field_41175.method_10223(new class_2960(entry.method_10558("Block")));
            super.putBlockState(new class_2338(p[0], p[1], p[2]), block.method_9564());
        }
        class_2499 entityList = root.method_10554("BlockEntities", 10);
        for (int i = 0; i < entityList.size(); i++) {
            class_2487 nbt = entityList.method_10602(i);
            class_2338 pos = new class_2338(nbt.method_10550("x"), nbt.method_10550("y"), nbt.method_10550("z"));
            class_2591<?> type = class_7923.field_41181.method_10223(new class_2960(nbt.method_10558("id")));
            if (type != null && type.method_20526(method_8320(pos))) {
                class_2586 be = type.method_11032(pos, method_8320(pos));
                be.method_11014(nbt);
                addBlockEntity(be);
            }
        }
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
            for (class_2586 be : blockEntities()) {
                sendInitialData(be);
            }
        }
    }

    /** Sets the block here and in the mirroring client world, as block updates reach the client. */
    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) { // setBlockState
        boolean set = super.method_8652(pos, state, flags);
        if (mirror != null) {
            mirror.method_8652(pos, state, flags);
            class_2586 be = method_8321(pos);
            if (be != null) {
                sendInitialData(be);
            }
        }
        return set;
    }

    /** The client copy of the block entity reads what its toInitialChunkDataNbt gives, as with a chunk sent to the client. */
    private void sendInitialData(class_2586 be) {
        class_2586 copy = mirror.method_8321(be.method_11016());
        if (copy != null && copy.method_11017() == be.method_11017()) {
            class_2540 buf = new class_2540();
            buf.method_10794(be.method_16887());
            copy.method_11014(buf.method_10798());
        }
    }

    /** The block entity's update packet (if it makes one) goes through a buffer to the client, which applies it. */
    @Override
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) { // updateListeners
        class_2586 be = method_8321(pos);
        if (mirror == null || be == null) {
            return;
        }
        class_2596<class_2602> packet = be.method_38235();
        if (packet instanceof class_2622) {
            class_2540 buf = new class_2540();
            packet.method_11052(buf);
            new class_2622(buf).method_11054(mirror.getClient().method_1562());
        }
    }

    /** clearDuration, rainDuration and thundering are not modelled: it rains or it does not. */
    public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering) { // setWeather
        this.raining = raining;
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
        return entitiesOf(class_3222.class);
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

    /** One world tick: block entities and entities tick, removed ones leave (and their client copies), then the copies catch up. */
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
