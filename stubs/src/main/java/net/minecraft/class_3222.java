// Stand-in for Minecraft's net.minecraft.server.network.ServerPlayerEntity.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995; // server
    public class_3244 field_13987; // networkHandler

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, name);
        this.field_13995 = server;
        this.field_13987 = new class_3244(server, this);
    }

    /** Recorded here, and also on the client player when the client plays this player (what the player sees). */
    @Override
    public void method_7353(class_2561 message, boolean overlay) { // sendMessage
        super.method_7353(message, overlay);
        class_310 client = class_310.method_1551();
        if (client != null && client.serverPlayer() == this && client.field_1724 != null) {
            client.field_1724.method_7353(message, overlay);
        }
    }
}
