/*
 * Registers a global server receiver for the cast-spell packet. It reads one int slot index, drops
 * packets with fewer than four readable bytes or a slot outside 0..3, and then schedules
 * PlayerManaManager.castSpellSlot on the server thread after checking the player.
 */
package net.dalsavik.ancientmagic.network;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;

/**
 * Registers the server-side receivers for spell network packets.
 */
public class MagicNetwork {
    public static final class_2960 CAST_SPELL_PACKET_ID = new class_2960("dalsavik_magic", "cast_spell");

    public static void initializeServerReceivers() {
        ServerPlayNetworking.registerGlobalReceiver(CAST_SPELL_PACKET_ID, (server, player, handler, buf, responseSender) -> {
            // Check if buffer has remaining bytes before reading
            if (buf.readableBytes() < 4) {
                return;
            }
            
            // readInt consumes exactly the four bytes that the length check above guarantees are
            // present.
            int slot = buf.readInt();
            if (slot < 0 || slot > 3) {
                return; // Invalid slot index
            }
            
            // Server-side validation
            server.execute(() -> {
                // This check runs inside the scheduled task, so it sees the player's state when
                // the cast actually runs rather than when the packet arrived.
                if (player == null || player.method_7325() || player.method_29504()) {
                    return;
                }
                
                PlayerManaManager.castSpellSlot(player, slot);
            });
        });
    }
}
