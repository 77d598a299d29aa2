// Stand-in for SponsorPay's SPVirtualCurrencyConnector: the id of the last transaction that was
// paid out, kept in the app's preferences per credentials token.
package com.sponsorpay.publisher.currency;

import android.content.Context;

public class SPVirtualCurrencyConnector {
    private static final String PREFERENCES = "SponsorPayPublisherState";
    private static final String NO_TRANSACTION = "NO_TRANSACTION";

    private static final String LATEST_TRANSACTION_ID = "STATE_LATEST_CURRENCY_TRANSACTION_ID_";

    public static String fetchLatestTransactionId(Context context, String credentialsToken) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getString(LATEST_TRANSACTION_ID + credentialsToken, NO_TRANSACTION);
    }

    public static void saveLatestTransactionId(Context context, String credentialsToken, String transactionId) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(LATEST_TRANSACTION_ID + credentialsToken, transactionId).apply();
    }
}
