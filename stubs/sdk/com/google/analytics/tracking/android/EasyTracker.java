// Stand-in for Google Analytics v3's EasyTracker (the analytics service is not rebuilt): each hit
// is logged instead of sent.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class EasyTracker {
    private static EasyTracker instance;

    public static synchronized EasyTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EasyTracker();
        }
        return instance;
    }

    public void activityStart(Activity activity) {
        Log.i("stand-in", "Analytics: screen start " + activity.getClass().getSimpleName());
    }

    public void activityStop(Activity activity) {
        Log.i("stand-in", "Analytics: screen stop " + activity.getClass().getSimpleName());
    }

    public void send(Map<String, String> params) {
        Log.i("stand-in", "Analytics: hit " + new TreeMap<String, String>(params));
    }
}
