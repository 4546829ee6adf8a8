// Stand-in for Fabric API's ServerWorldEvents: UNLOAD fires for each world when its server stops.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

public final class ServerWorldEvents {
    public static final Event<Unload> UNLOAD = new Event<>(ls -> (server, world) -> ls.forEach(l -> l.onWorldUnload(server, world)));

    private ServerWorldEvents() {}

    @FunctionalInterface
    public interface Unload {
        void onWorldUnload(MinecraftServer server, class_3218 world);
    }
}
