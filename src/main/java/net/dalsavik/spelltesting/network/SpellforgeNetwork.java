/*
 * Registers server-side handlers for two client requests that adjust an open Spellforge screen: a
 * custom spell name and a forced resource mode. Each handler reads its string first, then moves to
 * the server thread with execute. There it acts only if player.field_7512 is a
 * SpellforgeScreenHandler, and otherwise the request is dropped. Packets arriving before
 * initialize registers these handlers have no receiver here.
 */
package net.dalsavik.spelltesting.network;

import net.dalsavik.spelltesting.screen.SpellforgeScreenHandler;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;

public class SpellforgeNetwork {
    public static final class_2960 RENAME_SPELL_PACKET_ID = new class_2960("temp_spell_testing", "rename_spell");
    public static final class_2960 SET_RESOURCE_MODE_PACKET_ID = new class_2960("temp_spell_testing", "set_resource_mode");

    public static void initialize() {
        ServerPlayNetworking.registerGlobalReceiver(RENAME_SPELL_PACKET_ID, (server, player, handler, buf, responseSender) -> {
            // The name is read with a 64-character limit and passed as it is, empty included, to
            // setCustomSpellName.
            String name = buf.method_10800(64);
            server.execute(() -> {
                if (player.field_7512 instanceof SpellforgeScreenHandler handler1) {
                    handler1.setCustomSpellName(name);
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(SET_RESOURCE_MODE_PACKET_ID, (server, player, handler, buf, responseSender) -> {
            String modeStr = buf.method_10800(32);
            server.execute(() -> {
                if (player.field_7512 instanceof SpellforgeScreenHandler handler1) {
                    // An empty string or "AUTO" in any letter case clears the forced type by
                    // passing null.
                    if ("AUTO".equalsIgnoreCase(modeStr) || modeStr.isEmpty()) {
                        handler1.setForcedResourceType(null);
                    } else {
                        try {
                            // valueOf matches constant names exactly and is case-sensitive, unlike
                            // the AUTO check. An unknown name throws, the exception is swallowed,
                            // and the previous forced type stays in place.
                            SpellSynthesisResult.SpellResourceType type = SpellSynthesisResult.SpellResourceType.valueOf(modeStr);
                            handler1.setForcedResourceType(type);
                        } catch (Exception ignored) {}
                    }
                }
            });
        });
    }
}
