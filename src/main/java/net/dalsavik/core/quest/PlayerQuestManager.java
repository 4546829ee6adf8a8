package net.dalsavik.core.quest;

import net.dalsavik.core.DalsavikCore;
import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.dalsavik.core.playerdata.client.ClientPlayerData;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * Each player's quest statuses, kept in the player data compound "dalsavik_quests" (quest id to
 * status name), so they are saved with the player and synced to the client. A quest with no
 * status stored is LOCKED.
 */
public class PlayerQuestManager {
    public static final String COMPOUND_KEY = "dalsavik_quests";
    public static final class_2960 CLAIM_REWARD_PACKET_ID = new class_2960(DalsavikCore.MOD_ID, "claim_quest_reward");

    public static void initialize() {
        // A claim only completes a quest that is ready; anything else is ignored.
        ServerPlayNetworking.registerGlobalReceiver(CLAIM_REWARD_PACKET_ID, (server, player, handler, buf, responseSender) -> {
            String questId = buf.method_10800(256);
            server.execute(() -> {
                if (getStatus(player, questId) == QuestStatus.READY_TO_CLAIM) {
                    setStatus(player, questId, QuestStatus.COMPLETED);
                }
            });
        });
    }

    /**
     * The player's status for the quest, never null: on the server from the player's data, on the
     * client from the synced copy. LOCKED for a null player or id, or nothing stored.
     */
    public static QuestStatus getStatus(class_1657 player, String questId) {
        if (player == null || questId == null) {
            return QuestStatus.LOCKED;
        }
        PlayerDataCompound data = player.method_37908().field_9236
                ? ClientPlayerData.get(COMPOUND_KEY)
                : PlayerDataManager.getCompound(player, COMPOUND_KEY);
        try {
            return QuestStatus.valueOf(data.getString(questId, QuestStatus.LOCKED.name()));
        } catch (IllegalArgumentException e) {
            return QuestStatus.LOCKED;
        }
    }

    /** Stores the status and syncs it to the player's client. */
    public static void setStatus(class_3222 player, String questId, QuestStatus status) {
        PlayerDataManager.getCompound(player, COMPOUND_KEY).putString(questId, status.name());
        PlayerDataManager.sync(player, COMPOUND_KEY);
    }
}
