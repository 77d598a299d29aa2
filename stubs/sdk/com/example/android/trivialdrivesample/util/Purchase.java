// Stand-in for the in-app billing sample's Purchase.
package com.example.android.trivialdrivesample.util;

public class Purchase {
    private final String sku;
    private final String developerPayload;

    /**
     * Takes the fields directly; the sample's Purchase parses the purchase JSON.
     */
    public Purchase(String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String toString() {
        return "PurchaseInfo(sku " + sku + ")";
    }
}
