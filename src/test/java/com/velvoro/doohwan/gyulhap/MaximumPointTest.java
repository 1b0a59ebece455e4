/*
 * Plays the maximum-points mode on a fixed nine-card panel and checks scoring, the no-set claim,
 * the end-of-round grids, pausing and the rating prompt. start() begins a round and then swaps in
 * a copy of PANEL, so each tapped triple has a known score. tap presses cards by their 1-based
 * grid place, and idle advances the main looper's clock so that timed rules come into play.
 * compute, decodeItem and verify are also called on bare instances that never ran onCreate.
 */
package com.velvoro.doohwan.gyulhap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MaximumPointTest {
    /** Four sets: buttons 1,2,7 / 1,5,6 / 2,3,6 (scores 2) / 4,6,8; the others score 1. */
    private static final int[] PANEL = {17, 8, 25, 15, 16, 18, 26, 12, 21};
    private static final int[] BUTTONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4,
            R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};

    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("bestScore", Context.MODE_PRIVATE);

    private static maximumPoint start() {
        maximumPoint game = Robolectric.buildActivity(maximumPoint.class).setup().get();
        game.findViewById(R.id.reset).performClick();
        // The clone keeps PANEL unchanged and lets tests check whether the game replaced the
        // array.
        game.pannel = PANEL.clone();
        return game;
    }

    private static void tap(maximumPoint game, int... buttons) {
        for (int button : buttons) {
            game.findViewById(BUTTONS[button - 1]).performClick();
        }
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void roundScoresSetsAndGiveUpSavesIt() {
        maximumPoint game = start();
        idle(7); // past the fast-match window of the new panel
        tap(game, 2, 3, 6);
        // Buttons 2, 3 and 6 hold 8, 25 and 18, the set the Javadoc scores 2.
        assertEquals(game.compute(new int[] {8, 25, 18}), game.point);
        tap(game, 1, 5, 6); // within 7 s of the last set: double
        // 1, 5, 6 scores 1, doubled to 2, on top of the earlier 2.
        assertEquals(4, game.point);
        tap(game, 1, 2, 3);
        // 1, 2, 3 is none of PANEL's sets and costs a point.
        assertEquals(3, game.point);
        tap(game, 6, 3, 2);
        // A set already found, tapped in another order, neither scores nor costs.
        assertEquals(3, game.point);

        game.findViewById(R.id.restart).performClick();
        assertTrue(game.done);
        // Giving up stores the round's 3 as the best and zeroes lastPoint.
        assertEquals(3, prefs.getInt("best", -1));
        assertEquals(0, prefs.getInt("lastPoint", -1));
        game.onBackPressed();
        game.onBackPressed();
        assertEquals(1, prefs.getInt("timesPlay", -1));
    }

    @Test
    public void computeCountsAllDifferentAttributesAndRefusesTwoEqual() {
        maximumPoint point = new maximumPoint();
        // Each triple is the card number minus one, written as three base-3 digits: 14 - 1 = 13
        // gives 111, and 21 - 1 = 20 gives 202.
        assertArrayEquals(new int[] {1, 1, 1}, point.decodeItem(14));
        assertArrayEquals(new int[] {2, 0, 2}, point.decodeItem(21));
        // 1, 14, 27 (000, 111, 222) differ in all three places and score 3. 1, 2, 3 differs only
        // in the last place and scores 1. 1, 2, 4 has 0, 0, 1 in the middle place, so it scores 0.
        assertEquals(3, point.compute(new int[] {1, 14, 27}));
        assertEquals(1, point.compute(new int[] {1, 2, 3}));
        assertEquals(0, point.compute(new int[] {1, 2, 4}));

        maximumSpeed speed = new maximumSpeed();
        assertArrayEquals(new int[] {2, 0, 2}, speed.decodeItem(21));
        assertEquals(3, speed.compute(new int[] {1, 14, 27}));
        assertEquals(1, speed.compute(new int[] {1, 2, 3}));
        assertEquals(0, speed.compute(new int[] {1, 2, 4}));
    }

    @Test
    public void verifyIgnoresOrderAndRefusesARepeat() {
        maximumPoint game = new maximumPoint();
        // A bare instance never ran onCreate, so verify's history is supplied by hand.
        game.hist = new ArrayList<>();
        assertTrue(game.verify(new int[] {1, 2, 3}));
        assertFalse(game.verify(new int[] {3, 1, 2}));
        assertTrue(game.verify(new int[] {1, 2, 4}));
    }

    @Test
    public void noMatchPaysOnlyOnceEverySetIsFound() {
        maximumPoint game = start();
        int[] panel = game.pannel;
        game.maxCnt = 24; // PANEL's four sets
        game.findViewById(R.id.reset).performClick();
        // Claiming no set while sets remain costs a point, 0 to -1, and keeps the same panel.
        assertEquals(-1, game.point);
        assertSame(panel, game.pannel);

        tap(game, 1, 2, 7, 1, 5, 6, 2, 3, 6, 4, 6, 8);
        int found = game.point;
        game.findViewById(R.id.reset).performClick();
        // With all four sets found, the same claim pays 3 and deals a new panel.
        assertEquals(found + 3, game.point);
        assertNotSame(panel, game.pannel);
    }

    @Test
    public void roundEndDrawsEverySetNotFound() {
        maximumPoint game = start();
        tap(game, 1, 2, 7);
        game.findViewById(R.id.restart).performClick();
        // ■ marks a set's cards on the 3×3 grid. result1 to result4 draw PANEL's four sets in the
        // Javadoc's order, and result5 stays blank because there is no fifth set.
        assertEquals("■■□\n□□□\n■□□", game.result1.getText().toString());
        assertEquals("■□□\n□■■\n□□□", game.result2.getText().toString());
        assertEquals("□■■\n□□■\n□□□", game.result3.getText().toString());
        assertEquals("□□□\n■□■\n□■□", game.result4.getText().toString());
        assertEquals("□□□\n□□□\n□□□", game.result5.getText().toString());
    }

    @Test
    public void pauseTakesBackThePanelAndIsResumedOnRelaunch() {
        maximumPoint game = start();
        game.point = 5;
        tap(game, 2, 3, 6);
        game.findViewById(R.id.gameCenter).performClick();
        assertTrue(game.pause);
        // Pausing takes back the set just scored, which leaves 5, and hides the cards behind
        // hearts.
        assertEquals(5, game.point);
        assertEquals("♥", game.btn1.getText().toString());
        assertEquals(5, prefs.getInt("lastPoint", -1));
        assertEquals(2, prefs.getInt("pauseCnt", -1));

        game.findViewById(R.id.gameCenter).performClick();
        assertFalse(game.pause);
        idle(51);
        game.findViewById(R.id.gameCenter).performClick();
        assertFalse(game.pause); // under 10 s left

        maximumPoint again = Robolectric.buildActivity(maximumPoint.class).setup().get();
        // A fresh launch offers to resume and restores the 5 saved as lastPoint.
        assertEquals("Resume", again.reset.getText().toString());
        assertEquals(5, again.point);
    }

    @Test
    public void tenthRoundAsksForARatingUntilAccepted() {
        // Nine rounds are already counted, so ending this one makes the tenth and brings up the
        // rating dialog.
        prefs.edit().putInt("timesPlay", 9).commit();
        maximumPoint game = start();
        game.findViewById(R.id.restart).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.insertBtn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(prefs.getBoolean("notYet", true));
        assertEquals(Intent.ACTION_VIEW, shadowOf(game).getNextStartedActivity().getAction());
    }
}
