package com.velvoro.doohwan.gyulhap;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Signs the player in to the game services and hands out the client that leaderboards and
 * achievements go through. Sign-in starts only when the player asks for it.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks {

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    GoogleApiClient mGoogleApiClient;
    GameHelperListener mListener;

    public GameHelper(Activity activity, GameHelperListener listener) {
        mListener = listener;
        mGoogleApiClient = new GoogleApiClient.Builder(activity).addConnectionCallbacks(this).build();
    }

    public boolean isSignedIn() {
        return mGoogleApiClient.isConnected();
    }

    public GoogleApiClient getApiClient() {
        return mGoogleApiClient;
    }

    public void beginUserInitiatedSignIn() {
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        mListener.onSignInSucceeded();
    }
}
