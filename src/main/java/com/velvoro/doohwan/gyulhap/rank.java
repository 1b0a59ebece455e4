/*
 * Sends the player's best results to Google Play Games and opens its achievement and leaderboard
 * screens. onCreate reads best score, play count and best time from the launching Intent and puts
 * the NanumPen.ttf asset font on the views. onClick opens the achievement list, a score
 * leaderboard or a time leaderboard, or starts sign-in, all through the GameHelper from the base
 * class. Once sign-in succeeds, onSignInSucceeded submits both bests and unlocks achievements
 * chosen from the play count and the score range.
 */
package com.velvoro.doohwan.gyulhap;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.games.Games;

public class rank extends BaseGameActivity {

    Button Rank, Achiv, Rank2;
    TextView tv;
    /**
     * Set once in onCreate and read only in onSignInSucceeded.
     */
    int bestScore, timesPlay, bestTime;

    /**
     * Taken from the base class in onCreate; every button and the sign-in callback go through it.
     */
    protected GameHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("yeom", "Started");
        super.onCreate(savedInstanceState);


        mHelper = getGameHelper();
        setContentView(R.layout.rank);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        // Missing extras fall back to 0 for score and play count and to 300 for time, and those
        // defaults are what gets submitted.
        bestScore = intent.getIntExtra("bestScore", 0);
        timesPlay = intent.getIntExtra("timesPlay", 0);
        bestTime = intent.getIntExtra("bestTime", 300);


        Achiv = (Button) findViewById(R.id.register);
        Rank = (Button) findViewById(R.id.leaderBoard);
        Rank2 = (Button) findViewById(R.id.leaderBoard2);
        tv = (TextView) findViewById(R.id.rank);
        tv.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));


        Achiv.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
        Rank.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
        Rank2.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));

    }

    public void onClick(View v) {
        // Each Games screen opens only while signed in, and the sign_in id starts sign-in only
        // while signed out; otherwise the click does nothing, as does a click from any other id.
        switch (v.getId()) {
            case R.id.register:
                if (mHelper.isSignedIn()) {
                    // Request code 101 marks the achievements screen; both leaderboards share 100.
                    startActivityForResult(Games.Achievements.getAchievementsIntent(mHelper.getApiClient()),
                            101);
                }
                break;
            case R.id.leaderBoard:
                if (mHelper.isSignedIn()) {
                    startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
                            mHelper.getApiClient(), "YOUR_LEADERBOARD_SCORE_ID"), 100);
                }
                break;
            case R.id.leaderBoard2:
                if (mHelper.isSignedIn()) {
                    startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
                            mHelper.getApiClient(), "YOUR_LEADERBOARD_TIME_ID"), 100);
                }
                break;
            case R.id.sign_in:
                if (!mHelper.isSignedIn()) {
                    mHelper.beginUserInitiatedSignIn();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onSignInFailed() {
    }

    @Override
    public void onSignInSucceeded() {
        // Called after every successful sign-in, so both bests are resubmitted each time.
        Games.Leaderboards.submitScore(mHelper.getApiClient(), "YOUR_LEADERBOARD_TIME_ID", bestTime);
        Games.Leaderboards.submitScore(mHelper.getApiClient(), "YOUR_LEADERBOARD_SCORE_ID", bestScore);
        // Needs 100 or more plays.
        if (timesPlay > 99)
            Games.Achievements.unlock(mHelper.getApiClient(), "YOUR_ACHIEVEMENT_ID_1");
        // The score ranges don't overlap, so at most one score achievement unlocks per call. A
        // bestScore of 120 fails 10–49 and 50–99, passes 100–199 and unlocks only
        // YOUR_ACHIEVEMENT_ID_4, while any score under 10 unlocks none.
        if (bestScore > 9 && bestScore < 50)
            Games.Achievements.unlock(mHelper.getApiClient(), "YOUR_ACHIEVEMENT_ID_2");
        if (bestScore > 49 && bestScore < 100)
            Games.Achievements.unlock(mHelper.getApiClient(), "YOUR_ACHIEVEMENT_ID_3");
        if (bestScore > 99 && bestScore < 200)
            Games.Achievements.unlock(mHelper.getApiClient(), "YOUR_ACHIEVEMENT_ID_4");
        if (bestScore > 199 && bestScore < 300)
            Games.Achievements.unlock(mHelper.getApiClient(), "YOUR_ACHIEVEMENT_ID_5");
        if (bestScore > 299)
            Games.Achievements.unlock(mHelper.getApiClient(), "YOUR_ACHIEVEMENT_ID_6");
    }
}
