// Stand-in for Play Games' entry point (the games service is not rebuilt): its event and quest
// services, answered from stubs/playgames_quests.json.
package com.google.android.gms.games;

import com.google.android.gms.games.event.Events;
import com.google.android.gms.games.quest.Quests;

public final class Games {
    public static final Events Events = new Events();
    public static final Quests Quests = new Quests();
}
