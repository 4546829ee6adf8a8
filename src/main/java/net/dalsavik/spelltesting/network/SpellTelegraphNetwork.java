/*
 * Sends area telegraph markers from server to clients over two custom packets: a spawn packet with
 * position, radius, duration, color and label, and a cancel packet carrying only the id.
 * broadcastTelegraphSpawn and broadcastTelegraphCancel write the packets on the server.
 * initializeClient registers receivers that read the fields in exactly the order they were written
 * and pass them to SpellTelegraphClientRenderer. The long id links a cancel to the spawn it
 * removes.
 */
package net.dalsavik.spelltesting.network;

import net.dalsavik.spelltesting.client.SpellTelegraphClientRenderer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class SpellTelegraphNetwork {
    public static final class_2960 TELEGRAPH_SPAWN_PACKET_ID = new class_2960("temp_spell_testing", "telegraph_spawn");
    public static final class_2960 TELEGRAPH_CANCEL_PACKET_ID = new class_2960("temp_spell_testing", "telegraph_cancel");

    public static void initializeServer() {
        // Server registration does nothing special
    }

    @Environment(EnvType.CLIENT)
    public static void initializeClient() {
        // Field order here must mirror broadcastTelegraphSpawn: long id, three doubles, float
        // radius, int duration, int color, then the string.
        ClientPlayNetworking.registerGlobalReceiver(TELEGRAPH_SPAWN_PACKET_ID, (client, handler, buf, responseSender) -> {
            long id = buf.readLong();
            double x = buf.readDouble();
            double y = buf.readDouble();
            double z = buf.readDouble();
            float radius = buf.readFloat();
            int duration = buf.readInt();
            int color = buf.readInt();
            // The label is read with a 64-character limit, so senders must keep spellName within
            // that length.
            String spellName = buf.method_10800(64);

            // Receiver callbacks run off the client's main thread, so values are read from the
            // buffer first and the renderer is only touched inside execute.
            client.execute(() -> {
                SpellTelegraphClientRenderer.addTelegraph(id, x, y, z, radius, duration, color, spellName);
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(TELEGRAPH_CANCEL_PACKET_ID, (client, handler, buf, responseSender) -> {
            long id = buf.readLong();

            client.execute(() -> {
                SpellTelegraphClientRenderer.removeTelegraph(id);
            });
        });
    }

    // Broadcast telegraph spawn to nearby players in the world
    public static void broadcastTelegraphSpawn(class_3218 world, long id, double x, double y, double z, float radius, int durationTicks, int color, String spellName) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeLong(id);
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
        buf.writeFloat(radius);
        buf.writeInt(durationTicks);
        buf.writeInt(color);
        // A null name is replaced with a default label so the string write always has a value.
        buf.method_10814(spellName != null ? spellName : "Telegraphed Spell");

        // Iterate over all players in the server world instance
        for (class_3222 player : world.method_18456()) {
            // Only send to nearby players within 64 blocks
            double dx = player.method_23317() - x;
            double dy = player.method_23318() - y;
            double dz = player.method_23321() - z;
            double distSq = dx * dx + dy * dy + dz * dz;
            // Compares squared distance with 64 squared (4096) to avoid a square root; e.g. a
            // player 30 blocks away on x and 40 on z is at 900 + 1600 = 2500 and receives the
            // packet.
            if (distSq <= 64 * 64) {
                // Each player gets a copy of the buffer, so one send cannot change the bytes
                // another player's packet carries.
                ServerPlayNetworking.send(player, TELEGRAPH_SPAWN_PACKET_ID, PacketByteBufs.copy(buf));
            }
        }
    }

    public static void broadcastTelegraphCancel(class_3218 world, long id) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeLong(id);

        for (class_3222 player : world.method_18456()) {
            // The cancel goes to every player in the world without a distance check, so it also
            // reaches players who left range after the spawn was sent.
            ServerPlayNetworking.send(player, TELEGRAPH_CANCEL_PACKET_ID, PacketByteBufs.copy(buf));
        }
    }
}
