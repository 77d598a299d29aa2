// Stand-in for SponsorPay's SponsorPayPublisher (the offer and currency services are not
// rebuilt). Opening the offer wall's intent completes one offer worth OFFER_COINS, a transaction
// on the account. The currency server pays out the coins earned since the latest transaction id
// that was paid out, and stores the new latest id, so each earning is paid once. Answers arrive
// on the main thread. Without SponsorPay.start the request fails with the SDK's RuntimeException.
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

import java.util.ArrayList;
import java.util.List;

public class SponsorPayPublisher {
    public static final String OFFER_WALL_ACTIVITY = "com.sponsorpay.publisher.ofw.SPOfferWallActivity";
    public static final int OFFER_COINS = 20;

    /** The account's transactions, oldest first: one id per completed offer. */
    private static final List<String> transactions = new ArrayList<String>();

    /**
     * Never calls onSPCurrencyServerError, unlike SponsorPay, whose currency server request can
     * fail.
     */
    public static void requestNewCoins(Context context, final SPCurrencyServerListener listener, String currencyName) {
        String token = SponsorPay.getCurrentCredentials().getCredentialsToken();
        String latest = SPVirtualCurrencyConnector.fetchLatestTransactionId(context, token);
        int unpaid = transactions.size() - (transactions.indexOf(latest) + 1);
        final double delta = unpaid * OFFER_COINS;
        if (unpaid > 0) {
            SPVirtualCurrencyConnector.saveLatestTransactionId(context, token, transactions.get(transactions.size() - 1));
        }
        Log.i("stand-in", "SponsorPay: " + currencyName + " delta " + delta + " since " + latest);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onSPCurrencyDeltaReceived(new SPCurrencyServerSuccesfulResponse(delta));
            }
        });
    }

    public static Intent getIntentForOfferWallActivity(Context context, boolean shouldStayOpen) {
        transactions.add("transaction-" + (transactions.size() + 1));
        Log.i("stand-in", "SponsorPay: offer wall shown, one offer completed");
        return new Intent().setClassName(context, OFFER_WALL_ACTIVITY)
                .putExtra("EXTRA_SHOULD_STAY_OPEN_KEY", shouldStayOpen);
    }
}
