// Stand-in for Google Play services' API client: connecting always succeeds (the sign-in service
// is not rebuilt).
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
    private final Context context;
    private boolean connected;

    public GoogleApiClient(Context context) {
        this.context = context;
    }

    public void connect() {
        connected = true;
    }

    public boolean isConnected() {
        return connected;
    }

    public Context getContext() {
        return context;
    }
}
