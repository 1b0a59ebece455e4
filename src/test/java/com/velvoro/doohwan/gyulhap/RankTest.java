/*
 * Checks the rank screen, which is opened with a best score, a play count and a best time in its
 * intent. Signing in submits the two bests to their leaderboards and unlocks achievements by score
 * and play count. Only after sign-in do the board and achievement buttons start screens for a
 * result. The Games maps are static, so each test begins by emptying them.
 */
package com.velvoro.doohwan.gyulhap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RankTest {

    @Before
    public void forgetGameServices() {
        Games.Leaderboards.scores.clear();
        Games.Achievements.unlocked.clear();
    }

    private static rank open(int bestScore, int timesPlay, int bestTime) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), rank.class)
                .putExtra("bestScore", bestScore)
                .putExtra("timesPlay", timesPlay)
                .putExtra("bestTime", bestTime);
        return Robolectric.buildActivity(rank.class, intent).setup().get();
    }

    private static IntentForResult press(rank screen, int button) {
        screen.findViewById(button).performClick();
        // Returns null when the click started nothing for a result.
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    @Test
    public void signInSubmitsTheBestsAndOpensTheBoards() {
        rank screen = open(75, 5, 35);
        assertNull(press(screen, R.id.leaderBoard));
        assertNull(press(screen, R.id.register));

        // The client's connect() calls back at once, so the submissions are done by the time the
        // click returns.
        press(screen, R.id.sign_in);
        assertEquals(Long.valueOf(35), Games.Leaderboards.scores.get("YOUR_LEADERBOARD_TIME_ID"));
        assertEquals(Long.valueOf(75), Games.Leaderboards.scores.get("YOUR_LEADERBOARD_SCORE_ID"));
        // 75 points over 5 plays unlocks achievement 3 alone.
        assertEquals(Set.of("YOUR_ACHIEVEMENT_ID_3"), Games.Achievements.unlocked);

        IntentForResult score = press(screen, R.id.leaderBoard);
        assertEquals("YOUR_LEADERBOARD_SCORE_ID", score.intent.getStringExtra("leaderboardId"));
        // Both boards share request code 100, and achievements use 101.
        assertEquals(100, score.requestCode);
        IntentForResult time = press(screen, R.id.leaderBoard2);
        assertEquals("YOUR_LEADERBOARD_TIME_ID", time.intent.getStringExtra("leaderboardId"));
        assertEquals(100, time.requestCode);
        assertEquals(101, press(screen, R.id.register).requestCode);
    }

    @Test
    public void achievementsFollowTheScoreBandAndThePlayCount() {
        rank screen = open(0, 0, 300);
        // Each row holds bestScore, timesPlay and the set expected to be unlocked; Set equality
        // ignores the order in which unlock added the ids.
        Object[][] cases = {
            {9, 99, Set.of()},
            {120, 99, Set.of("YOUR_ACHIEVEMENT_ID_4")},
            {300, 100, Set.of("YOUR_ACHIEVEMENT_ID_1", "YOUR_ACHIEVEMENT_ID_6")},
        };
        for (Object[] c : cases) {
            Games.Achievements.unlocked.clear();
            screen.bestScore = (Integer) c[0];
            screen.timesPlay = (Integer) c[1];
            // Called directly on the open screen, so the same sign-in path reruns with each row's
            // fields.
            screen.onSignInSucceeded();
            assertEquals(c[2], Games.Achievements.unlocked);
        }
    }
}
