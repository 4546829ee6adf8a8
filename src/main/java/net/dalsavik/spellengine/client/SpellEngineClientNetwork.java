/*
 * Registers client receivers for four server-to-client spell packets and turns each one into a
 * visual instance for SpellRenderEngine directly, without going through ClientSpellVisualHandler.
 * Each receiver reads its whole payload in the Fabric handler, which runs on the network thread,
 * and only then schedules the spawn with client.execute, so the scheduled lambda captures plain
 * values instead of the buffer. The read order in each receiver must match the order in which the
 * server writes the fields. A trailing archetype string is read only when bytes remain, so a
 * sender that omits it gets the packet type's default name.
 */
package net.dalsavik.spellengine.client;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.spellengine.client.engine.SpellRenderEngine;
import net.dalsavik.spellengine.client.visual.CelestialAegisVisualInstance;
import net.dalsavik.spellengine.client.visual.ChainLightningVisualInstance;
import net.dalsavik.spellengine.client.visual.PlayerNovaVisualInstance;
import net.dalsavik.spellengine.client.visual.TargetedCalldownVisualInstance;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_243;

@Environment(EnvType.CLIENT)
public class SpellEngineClientNetwork {

    public static void initialize() {

        ClientPlayNetworking.registerGlobalReceiver(
                SpellEngineNetwork.S2C_CHAIN_LIGHTNING,
                (client, handler, buf, responseSender) -> {
                    // An int count, then count triples of doubles. With count 3 that is 4 + 3 × 24
                    // = 76 bytes before the optional string. A negative count makes the ArrayList
                    // constructor throw before any point is read.
                    int count = buf.readInt();
                    List<class_243> points = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        points.add(new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble()));
                    }
                    String archetype = buf.isReadable() ? buf.method_19772() : "CHAIN_LIGHTNING";
                    // The chain-lightning duration is fixed at 12 here, since the packet carries
                    // none.
                    client.execute(() -> SpellRenderEngine.spawn(
                            new ChainLightningVisualInstance(points, 12, archetype)));
                });

        ClientPlayNetworking.registerGlobalReceiver(
                SpellEngineNetwork.S2C_CELESTIAL_AEGIS,
                (client, handler, buf, responseSender) -> {
                    // Only the entity id travels in the packet. It is resolved later, on the
                    // client thread, against client.field_1687.
                    int entityId = buf.readInt();
                    int duration = buf.readInt();
                    String archetype = buf.isReadable() ? buf.method_19772() : "CELESTIAL_AEGIS";
                    client.execute(() -> {
                        // When client.field_1687 is null, or method_8469 finds no class_1297 for
                        // the id, the packet is dropped with no visual and no error.
                        if (client.field_1687 != null) {
                            class_1297 target = client.field_1687.method_8469(entityId);
                            if (target != null) {
                                SpellRenderEngine.spawn(
                                        new CelestialAegisVisualInstance(target, duration, archetype));
                            }
                        }
                    });
                });

        ClientPlayNetworking.registerGlobalReceiver(
                SpellEngineNetwork.S2C_PLAYER_NOVA,
                (client, handler, buf, responseSender) -> {
                    double x = buf.readDouble();
                    double y = buf.readDouble();
                    double z = buf.readDouble();
                    float radius = buf.readFloat();
                    int duration = buf.readInt();
                    String archetype = buf.isReadable() ? buf.method_19772() : "PLAYER_NOVA";
                    client.execute(() -> SpellRenderEngine.spawn(
                            new PlayerNovaVisualInstance(new class_243(x, y, z), radius, duration, archetype)));
                });

        ClientPlayNetworking.registerGlobalReceiver(
                SpellEngineNetwork.S2C_TARGETED_CALLDOWN,
                (client, handler, buf, responseSender) -> {
                    double x = buf.readDouble();
                    double y = buf.readDouble();
                    double z = buf.readDouble();
                    int delayTicks = buf.readInt();
                    int maxAge = buf.readInt();
                    // delayTicks is read before maxAge, so the server must write them in that
                    // order.
                    String archetype = buf.isReadable() ? buf.method_19772() : "TARGETED_CALLDOWN";
                    client.execute(() -> SpellRenderEngine.spawn(
                            new TargetedCalldownVisualInstance(new class_243(x, y, z), delayTicks, maxAge, archetype)));
                });
    }
}
