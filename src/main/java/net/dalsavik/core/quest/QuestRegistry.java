package net.dalsavik.core.quest;

import java.util.ArrayList;
import java.util.List;

/** The known quests, in registration order. A mod that has quests registers them here. */
public class QuestRegistry {
    private static final List<Quest> QUESTS = new ArrayList<>();

    public static Quest register(Quest quest) {
        QUESTS.add(quest);
        return quest;
    }

    /** The quests of the act, in registration order; empty, never null, when it has none. */
    public static List<Quest> getByAct(QuestAct act) {
        List<Quest> out = new ArrayList<>();
        for (Quest quest : QUESTS) {
            if (quest.getAct() == act) {
                out.add(quest);
            }
        }
        return out;
    }
}
