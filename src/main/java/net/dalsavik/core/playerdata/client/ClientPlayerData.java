package net.dalsavik.core.playerdata.client;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2487;

/**
 * The client's copy of its player's compounds, as last synced by the server. Cleared when the
 * client disconnects; listeners stay registered.
 */
@Environment(EnvType.CLIENT)
public class ClientPlayerData {
    private static final Map<String, PlayerDataCompound> DATA = new ConcurrentHashMap<>();
    private static final Map<String, List<Consumer<PlayerDataCompound>>> LISTENERS = new ConcurrentHashMap<>();

    public static void initialize() {
        ClientPlayNetworking.registerGlobalReceiver(PlayerDataManager.SYNC_PACKET_ID, (client, handler, buf, responseSender) -> {
            String key = buf.method_19772();
            class_2487 nbt = buf.method_10798();
            client.execute(() -> receive(key, nbt));
        });

        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> DATA.clear());
    }

    /** The last synced compound under this key; an empty one until the first sync. Never null. */
    public static PlayerDataCompound get(String key) {
        return DATA.computeIfAbsent(key, k -> new PlayerDataCompound());
    }

    /** The listener is called with the new compound after each sync of this key. */
    public static void registerListener(String key, Consumer<PlayerDataCompound> listener) {
        LISTENERS.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    private static void receive(String key, class_2487 nbt) {
        PlayerDataCompound compound = new PlayerDataCompound(nbt);
        DATA.put(key, compound);
        for (Consumer<PlayerDataCompound> listener : LISTENERS.getOrDefault(key, List.of())) {
            listener.accept(compound);
        }
    }
}
