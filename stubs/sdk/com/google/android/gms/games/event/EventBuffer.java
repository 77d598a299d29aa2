// Stand-in for Play Games' EventBuffer: the events the game's quests follow.
package com.google.android.gms.games.event;

import java.util.List;

public class EventBuffer {
    private final List<String> eventIds;

    EventBuffer(List<String> eventIds) {
        this.eventIds = eventIds;
    }

    public int getCount() {
        return eventIds.size();
    }

    public void close() {
    }
}
