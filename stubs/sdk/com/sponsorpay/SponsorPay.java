// Stand-in for SponsorPay's SDK entry point (the offer service is not rebuilt): start keeps the
// app's credentials, which the publisher calls need.
package com.sponsorpay;

import android.app.Activity;
import android.util.Log;

import com.sponsorpay.credentials.SPCredentials;

public class SponsorPay {
    private static SPCredentials currentCredentials;

    public static String start(String appId, String userId, String securityToken, Activity activity) {
        if (appId == null || appId.length() == 0) {
            throw new RuntimeException("An app id is required");
        }
        currentCredentials = new SPCredentials(appId, userId);
        Log.i("stand-in", "SponsorPay: started for " + appId);
        return currentCredentials.getCredentialsToken();
    }

    public static SPCredentials getCurrentCredentials() {
        if (currentCredentials == null) {
            throw new RuntimeException("No credentials object was created yet. You have to execute SponsorPay.start method first.");
        }
        return currentCredentials;
    }
}
