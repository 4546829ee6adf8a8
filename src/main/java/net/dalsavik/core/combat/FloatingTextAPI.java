package net.dalsavik.core.combat;

import net.dalsavik.core.DalsavikCore;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Floating text popups (damage numbers, status words): the server sends the text to the players
 * near the point, and their client shows it rising there for about a second
 * (core.client.FloatingTextRenderer).
 */
public class FloatingTextAPI {
    public static final class_2960 POPUP_PACKET_ID = new class_2960(DalsavikCore.MOD_ID, "floating_text");

    /** Players within this many blocks of the point get the popup. */
    public static final double RANGE = 32.0;

    /**
     * Shows the text at (x, y, z) to the players of the world within RANGE. The formatting gives
     * the colour (white for none or a non-colour); § codes inside the text are kept.
     */
    public static void sendTextPopup(class_3218 world, double x, double y, double z, String text, class_124 formatting) {
        int color = formatting != null && formatting.method_532() != null ? formatting.method_532() : 0xFFFFFF;
        class_243 at = new class_243(x, y, z);
        for (class_3222 player : world.method_18456()) {
            if (player.method_19538().method_1025(at) > RANGE * RANGE) {
                continue;
            }
            class_2540 buf = PacketByteBufs.create();
            buf.writeDouble(x);
            buf.writeDouble(y);
            buf.writeDouble(z);
            buf.method_10814(text);
            buf.writeInt(color);
            ServerPlayNetworking.send(player, POPUP_PACKET_ID, buf);
        }
    }
}
