// Stand-in for the IGAWorks common library's framework (outside code): the client reward
// listener, the ad SDK's callback for the user id, sessions, and the SDK's tracking events,
// which are logged instead of sent.
package com.igaworks.impl;

import android.content.Context;
import android.util.Log;

import com.igaworks.interfaces.ICommonAPCallbackListener;
import com.igaworks.interfaces.IgawRewardItemEventListener;

public class CommonFrameworkImpl {
    private static IgawRewardItemEventListener clientRewardListener;

    private ICommonAPCallbackListener apCallbackListener;
    private boolean inSession;

    public static IgawRewardItemEventListener getClientRewardListener() {
        return clientRewardListener;
    }

    public static void setClientRewardListener(IgawRewardItemEventListener listener) {
        clientRewardListener = listener;
    }

    public void setCommonAPCallbackListener(ICommonAPCallbackListener listener) {
        apCallbackListener = listener;
    }

    public void setUsn(String usn) {
        if (apCallbackListener != null) {
            apCallbackListener.OnCommonSetUsn(usn);
        }
    }

    public void startSession(Context context) {
        if (!inSession) {
            inSession = true;
            Log.i("stand-in", "IgawCommon: session started");
        }
    }

    public void endSession() {
        if (inSession) {
            inSession = false;
            Log.i("stand-in", "IgawCommon: session ended");
        }
    }

    public void aprt(String category) {
        Log.i("stand-in", "Adbrix: retention " + category);
    }

    public void custom(String group, String name, String params) {
        Log.i("stand-in", "Adbrix: custom " + group + "/" + name + (params.length() > 0 ? " " + params : ""));
    }
}
