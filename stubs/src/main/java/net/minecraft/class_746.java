// Stand-in for Minecraft's net.minecraft.client.network.ClientPlayerEntity.
package net.minecraft;

/** The player the client plays, a copy of its server player kept in step by the client mirror. */
public class class_746 extends class_1657 {
    public final class_310 client;

    public class_746(class_310 client, class_638 world, String name) {
        super(world, name);
        this.client = client;
    }

    /** Played here, on the client, for this player. */
    @Override
    public void method_5783(class_3414 sound, float volume, float pitch) { // playSound
        method_37908().method_43128(this, method_23317(), method_23318(), method_23321(), sound, class_3419.field_15248, volume, pitch);
    }

    /** Tells the server the screen is closed (handled there on its next tick), then closes it here. */
    @Override
    public void closeHandledScreen() { // closeHandledScreen
        class_3222 server = client.serverPlayer();
        if (server != null) {
            server.field_13995.execute(server::onHandledScreenClosed);
        }
        super.closeHandledScreen();
        client.method_1507(null);
    }
}
