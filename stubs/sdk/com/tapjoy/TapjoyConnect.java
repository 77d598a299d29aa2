// Stand-in for Tapjoy's TapjoyConnect (the offer service is not rebuilt). It connects at once and
// keeps the player's points: the offer wall opens, the player completes one offer worth
// OFFER_POINTS, and the wall closes; points can be read and spent.
package com.tapjoy;

import android.content.Context;
import android.util.Log;

import java.util.Hashtable;

public class TapjoyConnect {
    public static final String CURRENCY_NAME = "Gems";
    public static final int OFFER_POINTS = 10;
    private static final int VIEW_TYPE_OFFER_WALL = 1;

    private static TapjoyConnect instance;

    private int points;
    private TapjoyEarnedPointsNotifier earnedPointsNotifier;
    private TapjoyViewNotifier viewNotifier;

    public static void requestTapjoyConnect(Context context, String appId, String secretKey,
            Hashtable<String, Object> flags, TapjoyConnectNotifier notifier) {
        instance = new TapjoyConnect();
        Log.i("stand-in", "Tapjoy: connected");
        // Never calls connectFail, unlike Tapjoy, whose connect can fail.
        notifier.connectSuccess();
    }

    public static TapjoyConnect getTapjoyConnectInstance() {
        return instance;
    }

    public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
        earnedPointsNotifier = notifier;
    }

    public void setTapjoyViewNotifier(TapjoyViewNotifier notifier) {
        viewNotifier = notifier;
    }

    /** The stand-in plays no videos, so this notifier is never called. */
    public void setVideoNotifier(TapjoyVideoNotifier notifier) {
    }

    public void getTapPoints(TapjoyNotifier notifier) {
        Log.i("stand-in", "Tapjoy: points " + points);
        notifier.getUpdatePoints(CURRENCY_NAME, points);
    }

    public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
        if (amount > points) {
            Log.i("stand-in", "Tapjoy: cannot spend " + amount + " of " + points);
            notifier.getSpendPointsResponseFailed("Balance too low");
            return;
        }
        points -= amount;
        Log.i("stand-in", "Tapjoy: spent " + amount + ", " + points + " left");
        notifier.getSpendPointsResponse(CURRENCY_NAME, points);
    }

    public void appPause() {
        Log.i("stand-in", "Tapjoy: paused");
    }

    /**
     * Every callback runs before this returns, unlike Tapjoy, which opens the wall as its own
     * activity.
     */
    public void showOffers() {
        Log.i("stand-in", "Tapjoy: offer wall shown, one offer completed");
        if (viewNotifier != null) {
            viewNotifier.viewWillOpen(VIEW_TYPE_OFFER_WALL);
            viewNotifier.viewDidOpen(VIEW_TYPE_OFFER_WALL);
        }
        points += OFFER_POINTS;
        if (earnedPointsNotifier != null) {
            earnedPointsNotifier.earnedTapPoints(OFFER_POINTS);
        }
        if (viewNotifier != null) {
            viewNotifier.viewWillClose(VIEW_TYPE_OFFER_WALL);
            viewNotifier.viewDidClose(VIEW_TYPE_OFFER_WALL);
        }
    }
}
