// Stand-in for Cocos2d-x's Java helper (the C++ engine is not part of this repository).
// It only follows the pause state that the activity hands to the engine.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxHelper {
    private static boolean paused = true;

    public static void onPause() {
        paused = true;
        Log.i("stand-in", "Cocos2dx: engine paused");
    }

    public static void onResume() {
        paused = false;
        Log.i("stand-in", "Cocos2dx: engine resumed");
    }
}
