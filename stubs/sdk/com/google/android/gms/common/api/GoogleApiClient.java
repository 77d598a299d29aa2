// Stand-in for Google Play services' API client: connecting always succeeds (the sign-in service
// is not rebuilt).
package com.google.android.gms.common.api;

public class GoogleApiClient {
    private boolean connected;

    /**
     * Connects at once, unlike Play services, where connecting is asynchronous.
     */
    public void connect() {
        connected = true;
    }

    public boolean isConnected() {
        return connected;
    }
}
