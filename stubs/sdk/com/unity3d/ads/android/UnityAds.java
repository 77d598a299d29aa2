// Stand-in for Unity Ads (the ad service is not rebuilt): init fetches an ad at once, and an ad
// that is shown plays to its end and reports it to the listener.
package com.unity3d.ads.android;

import android.app.Activity;
import android.util.Log;

public class UnityAds {
    private static IUnityAdsListener listener;
    private static boolean fetched;

    public static void init(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
        fetched = true;
        Log.i("stand-in", "UnityAds: initialised, ad fetched");
        listener.onFetchCompleted();
    }

    public static void setListener(IUnityAdsListener adsListener) {
        listener = adsListener;
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void changeActivity(Activity activity) {
    }

    public static boolean canShow() {
        return fetched;
    }

    public static boolean canShowAds() {
        return fetched;
    }

    /**
     * Every listener step runs before this returns; Unity Ads plays the ad asynchronously.
     */
    public static boolean show() {
        if (!canShow()) {
            return false;
        }
        Log.i("stand-in", "UnityAds: video played to its end");
        listener.onShow();
        listener.onVideoStarted();
        listener.onVideoCompleted("rewardedVideo", false);
        listener.onHide();
        return true;
    }
}
