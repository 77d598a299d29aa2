// Stand-in for Metaps' Factory (the offer service is not rebuilt): it keeps the app's receiver,
// opens the offer wall as an intent, and its install report finds no pending reward.
package net.metaps.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class Factory {
    public static final String OFFER_WALL_ACTIVITY = "net.metaps.sdk.WallActivity";

    private static Receiver receiver;

    public static void initialize(Activity activity, Receiver appReceiver, String applicationId, int mode) {
        receiver = appReceiver;
        Log.i("stand-in", "Metaps: initialised for " + applicationId);
    }

    public static void launchOfferWall(Activity activity, String userId, String scenario) {
        if (receiver == null) {
            throw new IllegalStateException("Metaps is not initialised");
        }
        activity.startActivity(new Intent().setClassName(activity, OFFER_WALL_ACTIVITY)
                .putExtra("userId", userId).putExtra("scenario", scenario));
    }

    public static void runInstallReport() {
        if (receiver == null) {
            throw new IllegalStateException("Metaps is not initialised");
        }
        Log.i("stand-in", "Metaps: install report sent, no pending reward");
    }
}
