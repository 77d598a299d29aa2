// Stand-in for the IGAWorks common library's OpenUDID manager: a random 64-bit id, made once and
// kept in the app's preferences; ready once the library has started.
package com.igaworks.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.math.BigInteger;
import java.security.SecureRandom;

public class OpenUDID_manager {
    private static String openUDID;

    /**
     * Ready on return, unlike OpenUDID, which syncs asynchronously.
     */
    public static void sync(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE);
        String id = prefs.getString("openudid", null);
        if (id == null) {
            id = new BigInteger(64, new SecureRandom()).toString(16);
            prefs.edit().putString("openudid", id).commit();
        }
        openUDID = id;
    }

    public static boolean isInitialized() {
        return openUDID != null;
    }

    public static String getOpenUDID() {
        return openUDID;
    }
}
