package com.velvoro.doohwan.gyulhap;

import android.app.Activity;
import android.os.Bundle;

/**
 * An activity with a GameHelper made in onCreate. Subclasses hear how sign-in went through
 * onSignInSucceeded and onSignInFailed.
 */
public abstract class BaseGameActivity extends Activity implements GameHelper.GameHelperListener {
    private GameHelper mGameHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGameHelper = new GameHelper(this, this);
    }

    public GameHelper getGameHelper() {
        return mGameHelper;
    }
}
