// Stand-in for Minecraft's net.minecraft.server.network.ServerPlayerEntity.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995; // server
    public class_3244 field_13987; // networkHandler

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, name);
        this.field_13995 = server;
        this.field_13987 = new class_3244(this);
        onScreenHandlerOpened(playerScreenHandler);
    }

    /** Sends a server handler's changed slots and cursor to the same-syncId handler of this player's client copy. */
    private final class_1703.SyncHandler screenHandlerSyncHandler = new class_1703.SyncHandler() {
        @Override
        public void updateSlot(class_1703 handler, int slot, class_1799 stack) {
            toClient(cp -> {
                class_1703 there = clientHandler(cp, handler.syncId);
                if (there != null && slot < there.field_7761.size()) {
                    there.setStackInSlot(slot, stack);
                }
            });
        }

        @Override
        public void updateCursorStack(class_1703 handler, class_1799 stack) {
            toClient(cp -> {
                class_1703 there = clientHandler(cp, handler.syncId);
                if (there != null) {
                    there.setCursorStack(stack);
                }
            });
        }
    };
    private int syncedExperienceLevel = -1;

    private static class_1703 clientHandler(class_746 clientPlayer, int syncId) {
        if (syncId == 0) {
            return clientPlayer.playerScreenHandler;
        }
        return clientPlayer.field_7512.syncId == syncId ? clientPlayer.field_7512 : null;
    }

    /** True when the client plays this player and has its copy. */
    private boolean playedOn(class_310 client) {
        return client.serverPlayer() == this && client.field_1724 != null;
    }

    /** What a packet to this player does: runs on its client (next client tick), if the client plays this player. */
    void toClient(java.util.function.Consumer<class_746> action) {
        class_310 client = class_310.method_1551();
        if (client != null) {
            client.execute(() -> {
                if (playedOn(client)) {
                    action.accept(client.field_1724);
                }
            });
        }
    }

    private int screenHandlerSyncId;

    /**
     * Closes an open handled screen first, then makes the factory's handler with the next syncId
     * (1-100) and makes it current; the client is sent the type, syncId, title and (for an
     * ExtendedScreenHandlerFactory) the opening data written now, opens its side through
     * HandledScreens, then gets every slot. Empty when the factory makes no handler.
     */
    @Override
    public java.util.OptionalInt method_17355(class_3908 factory) { // openHandledScreen
        if (factory == null) {
            return java.util.OptionalInt.empty();
        }
        if (field_7512 != playerScreenHandler) {
            onHandledScreenClosed();
        }
        screenHandlerSyncId = screenHandlerSyncId % 100 + 1;
        int syncId = screenHandlerSyncId;
        class_1703 handler = factory.createMenu(syncId, method_31548(), this);
        if (handler == null) {
            return java.util.OptionalInt.empty();
        }
        class_2540 openingData = new class_2540();
        if (factory instanceof net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory extended) {
            extended.writeScreenOpeningData(this, openingData);
        }
        class_3917<?> type = handler.getType();
        class_2561 title = factory.method_5476();
        class_2540 sent = openingData.copyPacket();
        toClient(cp -> class_3929.open(type, class_310.method_1551(), syncId, title, sent));
        field_7512 = handler;
        onScreenHandlerOpened(handler);
        return java.util.OptionalInt.of(syncId);
    }

    /** From now on the handler's changes reach the client (everything is sent once now). */
    private void onScreenHandlerOpened(class_1703 handler) {
        handler.updateSyncHandler(screenHandlerSyncHandler);
    }

    /** The client closed its screen: the open handler closes and the player's own one is current again. */
    public void onHandledScreenClosed() { // onHandledScreenClosed
        field_7512.method_7595(this);
        field_7512 = playerScreenHandler;
    }

    /**
     * The player's tick, then what the server sends each tick: changed slots of the player's
     * handler and of an open one (closed when the player may no longer use it) and a changed
     * experience level.
     */
    @Override
    public void method_5773() { // tick
        super.method_5773();
        playerScreenHandler.method_7623();
        if (field_7512 != playerScreenHandler) {
            if (!field_7512.method_7597(this)) {
                onHandledScreenClosed();
            } else {
                field_7512.method_7623();
            }
        }
        if (field_7520 != syncedExperienceLevel) {
            syncedExperienceLevel = field_7520;
            int level = field_7520;
            toClient(cp -> cp.field_7520 = level);
        }
    }

    /** Its cooldowns reach its client. */
    @Override
    protected class_1796 method_7265() { // createCooldownManager
        return new class_1817(this);
    }

    /** Only this player hears it (on its client). */
    @Override
    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) { // playSound
        double x = method_23317(), y = method_23318(), z = method_23321();
        toClient(cp -> cp.method_37908().method_43128(cp, x, y, z, sound, category, volume, pitch));
    }

    /** Recorded here, and also on the client player when the client plays this player (what the player sees). */
    @Override
    public void method_7353(class_2561 message, boolean overlay) { // sendMessage
        super.method_7353(message, overlay);
        class_310 client = class_310.method_1551();
        if (client != null && playedOn(client)) {
            client.field_1724.method_7353(message, overlay);
        }
    }
}
