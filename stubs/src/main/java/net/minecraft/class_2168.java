// Stand-in for Minecraft's net.minecraft.server.command.ServerCommandSource: who runs a command.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_2168 {
    @Nullable private final class_1297 entity;

    public class_2168(@Nullable class_1297 entity) {
        this.entity = entity;
    }

    /** The player running the command, or null when it is not a player (the server console, a command block). */
    @Nullable
    public class_3222 method_44023() { // getPlayer
        return entity instanceof class_3222 player ? player : null;
    }

    /** A player source is told in chat. */
    public void sendError(class_2561 message) { // sendError
        if (entity instanceof class_3222 player) {
            player.method_7353(message, false);
        }
    }
}
