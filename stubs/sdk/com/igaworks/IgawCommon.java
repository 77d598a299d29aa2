// Stand-in for the IGAWorks common library's IgawCommon (outside code): it starts the library
// (the open UDID), keeps the client reward listener, and stores and hands on the user id.
package com.igaworks;

import android.content.Context;
import android.util.Log;

import com.igaworks.core.OpenUDID_manager;
import com.igaworks.impl.CommonFrameworkFactory;
import com.igaworks.impl.CommonFrameworkImpl;
import com.igaworks.interfaces.IgawRewardItemEventListener;

public class IgawCommon {
    private static Context appContext;

    public static void startApplication(Context context) {
        appContext = context.getApplicationContext();
        OpenUDID_manager.sync(appContext);
        Log.i("stand-in", "IgawCommon: application started");
    }

    public static void startSession(Context context) {
        framework().startSession(context);
    }

    public static void endSession() {
        framework().endSession();
    }

    public static void setClientRewardEventListener(IgawRewardItemEventListener listener) {
        CommonFrameworkImpl.setClientRewardListener(listener);
    }

    public static void setUserId(String userId) {
        if (appContext != null) {
            appContext.getSharedPreferences("adpopcorn_parameter", Context.MODE_PRIVATE).edit()
                    .putString("adpopcorn_sdk_usn", userId).commit();
        }
        Log.i("stand-in", "IgawCommon: user id " + userId);
        framework().setUsn(userId);
    }

    private static CommonFrameworkImpl framework() {
        return (CommonFrameworkImpl) CommonFrameworkFactory.getCommonFramework();
    }
}
