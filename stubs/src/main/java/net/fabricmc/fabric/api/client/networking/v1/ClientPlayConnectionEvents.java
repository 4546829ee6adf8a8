// Stand-in for Fabric API's ClientPlayConnectionEvents, fired by the stand-in game when the client's player leaves.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayConnectionEvents {
    /** The client left the server. */
    public static final Event<Disconnect> DISCONNECT = new Event<>(ls -> (h, client) -> ls.forEach(l -> l.onPlayDisconnect(h, client)));

    private ClientPlayConnectionEvents() {}

    @FunctionalInterface
    public interface Disconnect {
        void onPlayDisconnect(class_634 handler, class_310 client);
    }
}
