// Stand-in for Play Games' Events service: incrementing an event advances the quests that follow
// it; a quest that reaches its goal is reported to the registered QuestUpdateListener.
package com.google.android.gms.games.event;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.quest.Quest;

import java.util.ArrayList;
import java.util.List;

public class Events {
    public interface LoadEventsResult extends Result {
        EventBuffer getEvents();
    }

    public PendingResult<LoadEventsResult> load(GoogleApiClient client, boolean forceReload) {
        final List<String> eventIds = new ArrayList<String>();
        // Only events that some quest follows are loaded, each once; Play Games loads every event
        // the game defines.
        for (Quest quest : Games.Quests.quests(client)) {
            if (!eventIds.contains(quest.eventId)) {
                eventIds.add(quest.eventId);
            }
        }
        Log.i("stand-in", "PlayGames: " + eventIds.size() + " events loaded");
        return new PendingResult<LoadEventsResult>(new LoadEventsResult() {
            public EventBuffer getEvents() {
                return new EventBuffer(eventIds);
            }

            public Status getStatus() {
                return new Status(0);
            }
        });
    }

    public void increment(GoogleApiClient client, String eventId, int incrementAmount) {
        Log.i("stand-in", "PlayGames: event " + eventId + " +" + incrementAmount);
        for (Quest quest : Games.Quests.quests(client)) {
            if (quest.eventId.equals(eventId) && quest.advance(incrementAmount)) {
                Games.Quests.completed(client, quest);
            }
        }
    }
}
