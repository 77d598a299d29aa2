// Stand-in for i-mobile's icon ad SDK (the ad service is not rebuilt): a started spot shows its
// icons as plain placeholder views in the layout the app gives.
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

public class ImobileSdkAd {
    private static final Set<String> registered = new HashSet<String>();
    private static final Set<String> started = new HashSet<String>();

    /**
     * This stub keeps only the spot id and ignores the activity, publisher id and media id, unlike
     * i-mobile's SDK, which registers the spot with them.
     */
    public static void registerSpotInline(Activity activity, String publisherId, String mediaId, String spotId) {
        registered.add(spotId);
    }

    public static void start(String spotId) {
        if (registered.contains(spotId)) {
            started.add(spotId);
        }
    }

    public static void showAd(Activity activity, String spotId, ViewGroup layout, ImobileIconParams params) {
        if (!started.contains(spotId)) {
            Log.i("stand-in", "i-mobile: spot " + spotId + " not started");
            return;
        }
        int size = (int) (57 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < params.iconNumber; i++) {
            TextView icon = new TextView(activity);
            icon.setText("AD");
            icon.setGravity(Gravity.CENTER);
            icon.setTextColor(Color.WHITE);
            icon.setBackgroundColor(Color.rgb(0, 120, 215));
            layout.addView(icon, new ViewGroup.LayoutParams(size, size));
        }
        Log.i("stand-in", "i-mobile: " + params.iconNumber + " icon(s) placed");
    }

    public static void activityDestory() {
        started.clear();
        registered.clear();
    }
}
