// Stand-in for Play Games' Quests service. Each signed-in client gets the quests of
// stubs/playgames_quests.json (id, name, the event that advances it, its goal, its milestone's
// reward); a completed quest's milestone can be claimed once.
package com.google.android.gms.games.quest;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class Quests {
    public interface LoadQuestsResult extends Result {
        QuestBuffer getQuests();
    }

    public interface ClaimMilestoneResult extends Result {
        Quest getQuest();
    }

    private final Map<GoogleApiClient, List<Quest>> questsByClient = new WeakHashMap<GoogleApiClient, List<Quest>>();
    private final Map<GoogleApiClient, QuestUpdateListener> listeners = new WeakHashMap<GoogleApiClient, QuestUpdateListener>();

    public synchronized List<Quest> quests(GoogleApiClient client) {
        List<Quest> quests = questsByClient.get(client);
        if (quests == null) {
            // Progress lives with each client object, so a new client starts every quest at zero,
            // where Play Games keeps progress per player on its servers.
            quests = readQuests();
            questsByClient.put(client, quests);
        }
        return quests;
    }

    private static List<Quest> readQuests() {
        List<Quest> quests = new ArrayList<Quest>();
        try {
            InputStream in = Quests.class.getClassLoader().getResourceAsStream("playgames_quests.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject q = array.getJSONObject(i);
                Milestone milestone = new Milestone(q.getString("milestoneId"),
                        q.getJSONObject("reward").toString().getBytes("UTF-8"));
                quests.add(new Quest(q.getString("id"), q.getString("name"), q.getString("event"),
                        q.getInt("goal"), milestone));
            }
        } catch (Exception e) {
            throw new IllegalStateException("playgames_quests.json unreadable", e);
        }
        return quests;
    }

    public void registerQuestUpdateListener(GoogleApiClient client, QuestUpdateListener listener) {
        listeners.put(client, listener);
        Log.i("stand-in", "PlayGames: quest update listener registered");
    }

    /** Called by the Events service when a quest reaches its goal. */
    public void completed(GoogleApiClient client, final Quest quest) {
        Log.i("stand-in", "PlayGames: quest " + quest.getQuestId() + " completed");
        final QuestUpdateListener listener = listeners.get(client);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    listener.onQuestCompleted(quest);
                }
            });
        }
    }

    public PendingResult<LoadQuestsResult> load(GoogleApiClient client, int[] questSelectors, int sortOrder,
            boolean forceReload) {
        // The selectors, sort order and forceReload are ignored in this stub: every quest is
        // returned, in file order.
        final List<Quest> quests = quests(client);
        Log.i("stand-in", "PlayGames: " + quests.size() + " quests loaded");
        return new PendingResult<LoadQuestsResult>(new LoadQuestsResult() {
            public QuestBuffer getQuests() {
                return new QuestBuffer(quests);
            }

            public Status getStatus() {
                return new Status(0);
            }
        });
    }

    public PendingResult<ClaimMilestoneResult> claim(GoogleApiClient client, String questId, String milestoneId) {
        Quest found = null;
        for (Quest quest : quests(client)) {
            if (quest.getQuestId().equals(questId)
                    && quest.getCurrentMilestone().getMilestoneId().equals(milestoneId)) {
                found = quest;
            }
        }
        final Quest quest = found;
        final boolean claimable = quest != null && quest.isCompleted() && !quest.claimed;
        if (claimable) {
            quest.claimed = true;
        }
        Log.i("stand-in", "PlayGames: claim " + questId + "/" + milestoneId + (claimable ? " granted" : " refused"));
        return new PendingResult<ClaimMilestoneResult>(new ClaimMilestoneResult() {
            public Quest getQuest() {
                return quest;
            }

            public Status getStatus() {
                // A refusal gives status 1 whatever the cause, not Play Games' specific claim
                // codes.
                return new Status(claimable ? 0 : 1);
            }
        });
    }

    public Intent getQuestsIntent(GoogleApiClient client, int[] questSelectors) {
        // Returns a bare action intent, where Play Games returns one for its own quest screen.
        return new Intent("com.google.android.gms.games.SHOW_QUESTS");
    }
}
