// Stand-in for Play Games' QuestBuffer.
package com.google.android.gms.games.quest;

import java.util.List;

public class QuestBuffer {
    private final List<Quest> quests;

    QuestBuffer(List<Quest> quests) {
        this.quests = quests;
    }

    public int getCount() {
        return quests.size();
    }

    /**
     * Releases nothing, unlike the real buffer.
     */
    public void close() {
    }
}
