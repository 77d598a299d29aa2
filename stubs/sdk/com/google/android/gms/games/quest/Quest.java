// Stand-in for Play Games' Quest: one entry of stubs/playgames_quests.json and the player's
// progress on it.
package com.google.android.gms.games.quest;

public class Quest {
    private final String questId;
    private final String name;
    public final String eventId;
    private final int goal;
    private final Milestone milestone;
    private int progress;
    boolean claimed;

    Quest(String questId, String name, String eventId, int goal, Milestone milestone) {
        this.questId = questId;
        this.name = name;
        this.eventId = eventId;
        this.goal = goal;
        this.milestone = milestone;
    }

    public String getName() {
        return name;
    }

    public String getQuestId() {
        return questId;
    }

    public Milestone getCurrentMilestone() {
        return milestone;
    }

    /** Adds to the progress; true when this step reaches the goal. */
    public boolean advance(int amount) {
        boolean wasComplete = isCompleted();
        progress += amount;
        return !wasComplete && isCompleted();
    }

    boolean isCompleted() {
        return progress >= goal;
    }
}
