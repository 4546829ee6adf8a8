// Stand-in for Fabric API's ServerPlayConnectionEvents, fired by the stand-in game when a player joins or leaves.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayConnectionEvents {
    /** The player is in the world and its client can receive packets. */
    public static final Event<Join> JOIN = new Event<>(ls -> (h, s, server) -> ls.forEach(l -> l.onPlayReady(h, s, server)));
    /** The player is leaving; it is still in the world while this runs. */
    public static final Event<Disconnect> DISCONNECT = new Event<>(ls -> (h, server) -> ls.forEach(l -> l.onPlayDisconnect(h, server)));

    private ServerPlayConnectionEvents() {}

    @FunctionalInterface
    public interface Join {
        void onPlayReady(class_3244 handler, PacketSender sender, MinecraftServer server);
    }

    @FunctionalInterface
    public interface Disconnect {
        void onPlayDisconnect(class_3244 handler, MinecraftServer server);
    }
}
