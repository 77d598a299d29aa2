// Stand-in for the in-app billing sample's IabHelper (Google Play billing is not rebuilt). It
// answers unpaid: setup succeeds, the inventory is empty and a purchase flow ends with the user's
// cancellation. Only a test's own call to ownPurchase puts a paid purchase in; it is then owned
// until it is consumed.
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int IABHELPER_USER_CANCELLED = -1005;

    private static final Map<String, Purchase> owned = new HashMap<String, Purchase>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean setupDone;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    /**
     * Both arguments are ignored, so unlike the sample no key is kept and no purchase signature is
     * ever checked.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    /** For tests only: the player has paid for this purchase. */
    public static void ownPurchase(Purchase purchase) {
        synchronized (owned) {
            owned.put(purchase.getSku(), purchase);
        }
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        // Setup finishes on the calling thread before startSetup returns, unlike the sample, which
        // binds to the billing service and reports later.
        setupDone = true;
        Log.i("stand-in", "Billing: setup finished");
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        checkSetupDone("queryInventory");
        final Inventory inventory;
        synchronized (owned) {
            inventory = new Inventory(owned);
        }
        Log.i("stand-in", "Billing: inventory queried");
        handler.post(new Runnable() {
            public void run() {
                listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
            }
        });
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        checkSetupDone("consume");
        final boolean wasOwned;
        synchronized (owned) {
            wasOwned = owned.remove(purchase.getSku()) != null;
        }
        Log.i("stand-in", "Billing: consume " + purchase.getSku() + (wasOwned ? "" : " (not owned)"));
        handler.post(new Runnable() {
            public void run() {
                listener.onConsumeFinished(purchase, wasOwned
                        ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku())
                        : new IabResult(8, "Item not owned"));
            }
        });
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, final OnIabPurchaseFinishedListener listener) {
        checkSetupDone("launchPurchaseFlow");
        final Purchase purchase;
        synchronized (owned) {
            purchase = owned.get(sku);
        }
        Log.i("stand-in", "Billing: purchase flow for " + sku + (purchase != null ? " paid" : " not paid"));
        // No purchase screen is shown: the result is posted straight to the listener, where the
        // sample's result arrives through handleActivityResult.
        handler.post(new Runnable() {
            public void run() {
                if (purchase != null) {
                    listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
                } else {
                    listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
                }
            }
        });
    }

    /** The purchase flow answers without an activity of its own, so no result is for this helper. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    private void checkSetupDone(String operation) {
        if (!setupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }
}
