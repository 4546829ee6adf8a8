// Stand-in for Minecraft's net.minecraft.server.command.ServerCommandSource.
package net.minecraft;

public class class_2168 {
    public class_3222 method_44023() { throw new UnsupportedOperationException("ServerCommandSource.getPlayer"); }
}
