// Stand-in for SponsorPay's SponsorPayPublisher (the offer and currency services are not
// rebuilt). The currency server pays out the coins earned since the last transaction: the
// stand-in's account has earned none, so each answer carries a delta of 0. Answers arrive on
// the main thread. Without SponsorPay.start the request fails with the SDK's RuntimeException.
package com.sponsorpay.publisher;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sponsorpay.SponsorPay;
import com.sponsorpay.publisher.currency.SPCurrencyServerListener;
import com.sponsorpay.publisher.currency.SPCurrencyServerSuccesfulResponse;
import com.sponsorpay.publisher.currency.SPVirtualCurrencyConnector;

public class SponsorPayPublisher {
    public static final String OFFER_WALL_ACTIVITY = "com.sponsorpay.publisher.ofw.SPOfferWallActivity";

    public static void requestNewCoins(Context context, final SPCurrencyServerListener listener, String currencyName) {
        String token = SponsorPay.getCurrentCredentials().getCredentialsToken();
        String latest = SPVirtualCurrencyConnector.fetchLatestTransactionId(context, token);
        Log.i("stand-in", "SponsorPay: " + currencyName + " delta 0 since " + latest);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onSPCurrencyDeltaReceived(new SPCurrencyServerSuccesfulResponse(0));
            }
        });
    }

    public static Intent getIntentForOfferWallActivity(Context context, boolean shouldStayOpen) {
        return new Intent().setClassName(context, OFFER_WALL_ACTIVITY)
                .putExtra("EXTRA_SHOULD_STAY_OPEN_KEY", shouldStayOpen);
    }
}
