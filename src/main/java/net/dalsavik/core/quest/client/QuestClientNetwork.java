package net.dalsavik.core.quest.client;

import net.dalsavik.core.quest.PlayerQuestManager;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;

/** Client-to-server quest packets. */
@Environment(EnvType.CLIENT)
public class QuestClientNetwork {

    /** Asks the server to claim the reward of the quest; the server completes it only when it is ready. */
    public static void sendClaimReward(String questId) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(questId);
        ClientPlayNetworking.send(PlayerQuestManager.CLAIM_REWARD_PACKET_ID, buf);
    }
}
