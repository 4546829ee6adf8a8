/*
 * Sends a spell-cast request from the client: the slot index is written as a single int into a new
 * packet buffer and sent on MagicNetwork.CAST_SPELL_PACKET_ID.
 */
package net.dalsavik.ancientmagic.client;

import net.dalsavik.ancientmagic.network.MagicNetwork;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;

/**
 * Helper for client-to-server magic spell casting payloads.
 */
@Environment(EnvType.CLIENT)
public class MagicClientNetwork {

    public static void sendCastSpell(int slot) {
        var buf = PacketByteBufs.create();
        buf.writeInt(slot);
        ClientPlayNetworking.send(MagicNetwork.CAST_SPELL_PACKET_ID, buf);
    }
}
