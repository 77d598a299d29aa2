// Stand-in for EELine's conversion SDK (the ad service is not rebuilt): conversions and active
// users are logged instead of sent.
package jp.co.eeline.eeafsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EeafSdkMain {
    public static void adInit(Activity activity) {
        Log.i("stand-in", "EELine: initialised");
    }

    public static void sendConversion(Context context, String conversionId, String userId) {
        Log.i("stand-in", "EELine: conversion " + conversionId + " for user " + userId);
    }

    public static void sendConversion(Context context, String conversionId, String userId, int money) {
        Log.i("stand-in", "EELine: conversion " + conversionId + " for user " + userId + ", money " + money);
    }

    public static void sendActiveUser(Context context) {
        Log.i("stand-in", "EELine: active user");
    }
}
