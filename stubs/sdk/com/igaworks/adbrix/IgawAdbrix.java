// Stand-in for the IGAWorks common library's Adbrix analytics (the analytics service is not
// rebuilt): each event is logged instead of sent.
package com.igaworks.adbrix;

import android.util.Log;

public class IgawAdbrix {
    public static void retention(String activityName) {
        Log.i("stand-in", "Adbrix: retention " + activityName);
    }

    public static void buy(String activityName) {
        Log.i("stand-in", "Adbrix: buy " + activityName);
    }

    public static void firstTimeExperience(String activityName) {
        Log.i("stand-in", "Adbrix: firstTimeExperience " + activityName);
    }
}
