// Stand-in for Metaps' Factory (the offer service is not rebuilt): it keeps the app's receiver and
// opens the offer wall as an intent, where the player completes one offer worth OFFER_AMOUNT. The
// next install report hands the pending reward to the receiver, once.
package net.metaps.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class Factory {
    public static final String OFFER_WALL_ACTIVITY = "net.metaps.sdk.WallActivity";
    public static final int OFFER_AMOUNT = 5;

    private static Receiver receiver;
    private static int pendingAmount;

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
        pendingAmount += OFFER_AMOUNT;
        Log.i("stand-in", "Metaps: offer wall shown, one offer completed");
    }

    public static void runInstallReport() {
        if (receiver == null) {
            throw new IllegalStateException("Metaps is not initialised");
        }
        if (pendingAmount == 0) {
            Log.i("stand-in", "Metaps: install report sent, no pending reward");
            return;
        }
        int amount = pendingAmount;
        pendingAmount = 0;
        Log.i("stand-in", "Metaps: install report sent, reward " + amount);
        receiver.retrieve(amount, new Offer());
    }
}
