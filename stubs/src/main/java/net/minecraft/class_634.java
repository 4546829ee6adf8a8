// Stand-in for Minecraft's net.minecraft.client.network.ClientPlayNetworkHandler: the client end of the connection.
package net.minecraft;

public class class_634 implements class_2602 {
    public final class_310 client;

    public class_634(class_310 client) {
        this.client = client;
    }
}
