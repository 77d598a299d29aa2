// Stand-in for SponsorPay's logger.
package com.sponsorpay.utils;

import android.util.Log;

public class SponsorPayLogger {
    public static void e(String tag, String message, Exception exception) {
        Log.e(tag, message, exception);
    }
}
