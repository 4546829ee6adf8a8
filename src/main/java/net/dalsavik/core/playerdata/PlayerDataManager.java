package net.dalsavik.core.playerdata;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.core.DalsavikCore;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

/**
 * Server-side store of each player's named compounds, kept by player UUID and saved in the world
 * folder as dalsavik_core/playerdata/&lt;uuid&gt;.dat (one compound per key).
 *
 * <p>A player's compounds are read from the save the first time any of them is asked for. That can
 * happen inside the player's constructor (the spell slots are built there), before the player has
 * joined, so the data is looked up by UUID and not read from the player's own NBT. They are saved
 * and dropped when the player leaves, and all of them are sent to the player's client on join.
 */
public class PlayerDataManager {
    public static final class_2960 SYNC_PACKET_ID = new class_2960(DalsavikCore.MOD_ID, "player_data_sync");

    private static final Map<UUID, Map<String, PlayerDataCompound>> PLAYERS = new ConcurrentHashMap<>();

    public static void initialize() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            for (String key : compoundsOf(player).keySet()) {
                sync(player, key);
            }
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // Dropped after saving, so a relog reads the data back from the save.
            UUID uuid = handler.method_32311().method_5667();
            Map<String, PlayerDataCompound> compounds = PLAYERS.remove(uuid);
            if (compounds != null) {
                save(server, uuid, compounds);
            }
        });
    }

    /**
     * The live compound of this player under this key, created empty when absent. A player in a
     * client world has no saved data: it gets a new empty compound that is not kept (the client
     * reads ClientPlayerData).
     */
    public static PlayerDataCompound getCompound(class_1657 player, String key) {
        return compoundsOf(player).computeIfAbsent(key, k -> new PlayerDataCompound());
    }

    /** Sends the compound under this key, as it is now, to the player's client. */
    public static void sync(class_3222 player, String key) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(key);
        buf.method_10794(getCompound(player, key).toNbt());
        ServerPlayNetworking.send(player, SYNC_PACKET_ID, buf);
    }

    private static Map<String, PlayerDataCompound> compoundsOf(class_1657 player) {
        MinecraftServer server = player.method_37908().method_8503();
        if (server == null) {
            return new HashMap<>();
        }
        return PLAYERS.computeIfAbsent(player.method_5667(), uuid -> load(server, uuid));
    }

    private static File fileOf(MinecraftServer server, UUID uuid) {
        return server.method_27050(class_5218.field_24188).resolve(DalsavikCore.MOD_ID).resolve("playerdata").resolve(uuid + ".dat").toFile();
    }

    private static Map<String, PlayerDataCompound> load(MinecraftServer server, UUID uuid) {
        Map<String, PlayerDataCompound> compounds = new ConcurrentHashMap<>();
        File file = fileOf(server, uuid);
        try {
            class_2487 root = file.isFile() ? class_2507.method_30613(file) : null;
            if (root != null) {
                for (String key : root.method_10541()) {
                    compounds.put(key, new PlayerDataCompound(root.method_10562(key)));
                }
            }
        } catch (IOException e) {
            // An unreadable file is left as it is; the player starts with empty data.
            DalsavikCore.LOGGER.error("Could not read player data of {}", uuid, e);
        }
        return compounds;
    }

    private static void save(MinecraftServer server, UUID uuid, Map<String, PlayerDataCompound> compounds) {
        class_2487 root = new class_2487();
        compounds.forEach((key, compound) -> root.method_10566(key, compound.toNbt()));
        File file = fileOf(server, uuid);
        try {
            file.getParentFile().mkdirs();
            class_2507.method_30614(root, file);
        } catch (IOException e) {
            DalsavikCore.LOGGER.error("Could not save player data of {}", uuid, e);
        }
    }
}
