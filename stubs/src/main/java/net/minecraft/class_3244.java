// Stand-in for Minecraft's net.minecraft.server.network.ServerPlayNetworkHandler: the server end of a player's connection.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3244 {
    public final MinecraftServer server;
    public final class_3222 player;

    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
    }

    public class_3222 method_32311() { // getPlayer
        return player;
    }
}
