// Stand-in for FiveRocks analytics (the analytics service is not rebuilt): sessions are logged
// instead of sent.
package io.fiverocks.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class FiveRocks {
    private static String appDataVersion;

    public static void initStaticLibrary() {
    }

    public static void init(Context context, String appId, String appKey) {
        Log.i("stand-in", "FiveRocks: initialised");
    }

    public static void setAppDataVersion(String version) {
        appDataVersion = version;
    }

    public static void onActivityStart(Activity activity) {
        Log.i("stand-in", "FiveRocks: session start, app data version " + appDataVersion);
    }

    public static void onActivityStop(Activity activity) {
        Log.i("stand-in", "FiveRocks: session end");
    }
}
