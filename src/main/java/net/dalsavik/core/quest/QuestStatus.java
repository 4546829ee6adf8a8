package net.dalsavik.core.quest;

/** Where a player stands with a quest. */
public enum QuestStatus {
    /** Not yet open to the player. */
    LOCKED,
    /** Open and in progress. */
    ACTIVE,
    /** Done; the reward waits to be claimed. */
    READY_TO_CLAIM,
    /** Reward claimed. */
    COMPLETED
}
