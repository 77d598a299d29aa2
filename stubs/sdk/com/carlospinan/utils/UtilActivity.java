// Stand-in for the Play Games base activity (BaseGameUtils' sign-in helper): an Activity that
// builds the games client in onCreate and signs the player in when the activity starts.
package com.carlospinan.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class UtilActivity extends Activity {
    private GoogleApiClient mApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApiClient = new GoogleApiClient();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!mApiClient.isConnected()) {
            // Unlike Play services, connect() completes at once in this stub, so sign-in succeeds
            // without any screen or failure path.
            mApiClient.connect();
            Log.i("stand-in", "PlayGames: signed in");
            onSignInSucceeded();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onSignInSucceeded() {
    }

    public boolean getSignedIn() {
        return mApiClient != null && mApiClient.isConnected();
    }

    public GoogleApiClient getApiClient() {
        return mApiClient;
    }
}
