package net.dalsavik.core.quest;

/** The acts quests are grouped in, in story order. */
public enum QuestAct {
    ACT_I
}
