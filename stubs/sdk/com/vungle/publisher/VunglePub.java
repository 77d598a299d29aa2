// Stand-in for Vungle's VunglePub (the ad service is not rebuilt): an ad is playable once the SDK
// is initialised, and a played ad runs to its end and reports it to the listeners.
package com.vungle.publisher;

import android.content.Context;
import android.util.Log;

public class VunglePub {
    private static final int VIDEO_MILLIS = 15000;
    private static final VunglePub instance = new VunglePub();

    private EventListener[] listeners = new EventListener[0];
    private boolean initialised;

    public static VunglePub getInstance() {
        return instance;
    }

    public boolean init(Context context, String appId) {
        initialised = true;
        Log.i("stand-in", "Vungle: initialised");
        return true;
    }

    public void setEventListeners(EventListener... eventListeners) {
        listeners = eventListeners;
        for (EventListener listener : listeners) {
            listener.onAdPlayableChanged(isAdPlayable());
        }
    }

    public boolean isAdPlayable() {
        return initialised;
    }

    /**
     * Every listener event fires before this returns; Vungle plays the ad asynchronously.
     */
    public void playAd(AdConfig config) {
        if (!isAdPlayable()) {
            for (EventListener listener : listeners) {
                listener.onAdUnavailable("not initialised");
            }
            return;
        }
        Log.i("stand-in", "Vungle: video played to its end");
        for (EventListener listener : listeners) {
            listener.onAdStart();
            listener.onVideoView(true, VIDEO_MILLIS, VIDEO_MILLIS);
            listener.onAdEnd(false);
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
