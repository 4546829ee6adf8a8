// Stand-in for Minecraft's net.minecraft.client.network.ClientPlayerEntity.
package net.minecraft;

/** The player the client plays, a copy of its server player kept in step by the client mirror. */
public class class_746 extends class_1657 {
    public final class_310 client;

    public class_746(class_310 client, class_638 world, String name) {
        super(world, name);
        this.client = client;
    }
}
