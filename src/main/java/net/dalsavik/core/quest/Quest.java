/*
 * Holds a quest's id, act, icon, title, objective and reward summary in final fields set once by
 * the constructor, which checks no argument, so any of them may be null. QuestRegistry.getByAct
 * groups quests by comparing getAct with ==.
 */
package net.dalsavik.core.quest;

/** One quest: its id, the act it belongs to, and the texts the codex shows. */
public class Quest {
    /**
     * PlayerQuestManager stores each player's status under a quest id string.
     */
    private final String id;
    private final QuestAct act;
    private final String icon;
    private final String title;
    private final String objective;
    private final String rewardSummary;

    public Quest(String id, QuestAct act, String icon, String title, String objective, String rewardSummary) {
        this.id = id;
        this.act = act;
        this.icon = icon;
        this.title = title;
        this.objective = objective;
        this.rewardSummary = rewardSummary;
    }

    public String getId() {
        return id;
    }

    public QuestAct getAct() {
        return act;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getObjective() {
        return objective;
    }

    public String getRewardSummary() {
        return rewardSummary;
    }
}
