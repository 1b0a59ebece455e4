/*
 * Plays the maximum-speed mode, where the panel holds two given cards and three choices, exactly
 * one of which completes a set. rightChoice finds that choice with compute, pick selects a choice
 * and confirms it with oBtn, and playUpTo keeps making right picks until a target score is
 * reached. The tests check scoring, the stored best time and play count, the time passed to the
 * rank screen, and that leaving stops the count thread.
 */
package com.velvoro.doohwan.gyulhap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MaximumSpeedTest {
    /**
     * Choice buttons in panel order: CHOICES[c] holds pannel[2 + c].
     */
    private static final int[] CHOICES = {R.id.button4, R.id.button5, R.id.button6};

    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("bestScore", Context.MODE_PRIVATE);

    /** The one choice of three that completes the set with the two given cards. */
    private static int rightChoice(maximumSpeed game) {
        int right = -1;
        for (int choice = 0; choice < 3; choice++) {
            if (game.compute(new int[] {game.pannel[0], game.pannel[1], game.pannel[2 + choice]}) != 0) {
                // A second completing choice fails the test, because the panel must have exactly
                // one right answer.
                assertEquals(-1, right);
                right = choice;
            }
        }
        assertNotEquals(-1, right);
        return right;
    }

    private static void pick(maximumSpeed game, int choice) {
        game.findViewById(CHOICES[choice]).performClick();
        game.findViewById(R.id.oBtn).performClick();
    }

    /** Waits for the count thread's first second, then plays right choices up to the given points. */
    private static void playUpTo(maximumSpeed game, int points) throws InterruptedException {
        // Waits at most 500 tries of 2 ms for the count thread's first message, idling the main
        // looper so that the message is delivered and sets bestTime.
        for (int i = 0; i < 500 && game.bestTime == 0; i++) {
            Thread.sleep(2);
            shadowOf(Looper.getMainLooper()).idle();
        }
        while (game.point < points) {
            pick(game, rightChoice(game));
        }
        // Delivers whatever the final pick posted, so end-of-round results are in place for the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void roundRunsTo21AndKeepsTheBestTime() throws InterruptedException {
        maximumSpeed game = Robolectric.buildActivity(maximumSpeed.class).setup().get();
        game.findViewById(R.id.gameCenter).performClick();
        // With nothing saved yet, the rank screen is sent 300 as the best time.
        assertEquals(300, shadowOf(game).getNextStartedActivity().getIntExtra("bestTime", -1));

        game.findViewById(R.id.oBtn).performClick();
        int[] panel = game.pannel;
        pick(game, rightChoice(game));
        assertEquals(1, game.point);
        assertNotSame(panel, game.pannel);
        // (right + 1) % 3 is always one of the two wrong choices, and a miss costs 3, taking the
        // score from 1 to -2.
        pick(game, (rightChoice(game) + 1) % 3);
        assertEquals(-2, game.point);

        playUpTo(game, 21);
        assertTrue(game.done);
        assertEquals(game.bestTime, prefs.getInt("bestTime", -1));
        assertEquals(1, prefs.getInt("timesPlay", -1));
        assertEquals("Play Again", game.oBtn.getText().toString());

        prefs.edit().putInt("bestTime", 0).commit(); // a best that no round beats
        game.findViewById(R.id.oBtn).performClick();
        playUpTo(game, 21);
        // The new round's time is not below 0, so the stored best stays and only the play count
        // rises.
        assertEquals(0, prefs.getInt("bestTime", -1));
        assertEquals(2, prefs.getInt("timesPlay", -1));
        game.findViewById(R.id.gameCenter).performClick();
        assertEquals(0, shadowOf(game).getNextStartedActivity().getIntExtra("bestTime", -1));

        // Restart in the middle of a round ends it at once, just as a full round does.
        game.findViewById(R.id.oBtn).performClick();
        game.findViewById(R.id.restart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.done);
        assertEquals("Play Again", game.oBtn.getText().toString());
    }

    @Test
    public void firstRoundSlowerThan200SecondsIsSavedAsTheBest() throws InterruptedException {
        maximumSpeed game = Robolectric.buildActivity(maximumSpeed.class).setup().get();
        game.findViewById(R.id.oBtn).performClick();
        playUpTo(game, 20);
        game.bestTime = 250; // the round's seconds, as the count thread's messages set them
        pick(game, rightChoice(game));
        shadowOf(Looper.getMainLooper()).idle();
        // With no best saved, the round's 250 seconds are stored and shown.
        assertEquals(250, prefs.getInt("bestTime", -1));
        assertEquals("Best : 250", game.bestView.getText().toString());
    }

    @Test
    public void twoBackPressesDuringARoundStopTheCount() throws InterruptedException {
        maximumSpeed game = Robolectric.buildActivity(maximumSpeed.class).setup().get();
        game.findViewById(R.id.oBtn).performClick();
        // The private thread field is read before leaving, since the test must wait on that thread
        // afterwards.
        Thread count = ReflectionHelpers.getField(game, "mCountThread");
        game.onBackPressed();
        game.onBackPressed();
        assertTrue(game.isFinishing());
        // Waits up to 3 s for the thread to end; the thread must be gone once the activity
        // finishes.
        count.join(3000);
        assertFalse(count.isAlive());
    }
}
