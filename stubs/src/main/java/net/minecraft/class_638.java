// Stand-in for Minecraft's net.minecraft.client.world.ClientWorld.
package net.minecraft;

/**
 * The client's world: copies of the server world's entities, ticked on the client. Sounds are
 * heard only when the client's own player made them (as in Minecraft, a sound played with a null
 * player on the client is silent).
 */
public class class_638 extends class_1937 {
    private final class_310 client;

    public class_638(class_310 client) {
        super(true);
        this.client = client;
    }

    public class_310 getClient() {
        return client;
    }

    /** One client tick of the world: every copy ticks with isClient true. */
    public void tick() {
        tickEntities();
    }

    @Override
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,
                             float volume, float pitch) { // playSound
        if (except != null && except == client.field_1724) {
            super.method_43128(except, x, y, z, sound, category, volume, pitch);
        }
    }

    /**
     * Creates the copy of a server entity: through its type's factory in this world (players
     * become client players), with the same id, UUID, owner and everything syncFrom copies.
     */
    public void addCopyOf(class_1297 server) {
        class_1297 copy;
        if (server instanceof class_1657 player) {
            copy = new class_746(client, this, player.getName());
        } else {
            copy = server.method_5864().create(this);
        }
        if (copy == null) {
            return;
        }
        copy.setId(server.method_5628());
        copy.setUuid(server.method_5667());
        copy.syncFrom(server, true);
        copy.resetPosition();
        if (server instanceof class_1676 projectile && copy instanceof class_1676 copyProjectile) {
            copyProjectile.setOwnerUuid(projectile.getOwnerUuid());
        }
        if (server instanceof class_1309 living && copy instanceof class_1309 copyLiving) {
            copyHands(living, copyLiving);
        }
        addEntity(copy);
    }

    /** Brings the copy in line with the server entity after a server tick (only changed tracked values travel). */
    public void syncCopyOf(class_1297 server) {
        class_1297 copy = method_8469(server.method_5628());
        if (copy == null) {
            return;
        }
        copy.syncFrom(server, false);
        if (server instanceof class_1309 living && copy instanceof class_1309 copyLiving) {
            copyHands(living, copyLiving);
        }
    }

    /** The server entity is gone: its copy is removed here too. */
    public void removeCopyOf(class_1297 server) {
        class_1297 copy = method_8469(server.method_5628());
        if (copy != null) {
            copy.method_31472();
            removeEntity(copy);
        }
    }

    private static void copyHands(class_1309 from, class_1309 to) {
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = from.method_5998(hand);
            to.setStackInHand(hand, stack.method_7960() ? class_1799.field_8037 : stack.method_7972());
        }
    }
}
