/*
 * Checks the main menu: each of its three buttons starts its own screen, and leaving takes two
 * back presses, the first of which only shows a toast.
 */
package com.velvoro.doohwan.gyulhap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void menuOpensEachModeAndTwoBackPressesClose() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Built from the package's launch intent, the way the launcher would start it.
        MainActivity menu = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        // Parallel arrays: the button at index i must start the screen at the same index.
        int[] buttons = {R.id.howto, R.id.maxSpeed, R.id.maxPoint};
        Class<?>[] screens = {tuto1.class, maximumSpeed.class, maximumPoint.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each click is checked
            // against its own start.
            assertEquals(screens[i].getName(),
                    shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }

        menu.onBackPressed();
        assertEquals("Press again then finish", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());
        // Two seconds between the presses still count as the pair that closes the menu.
        SystemClock.sleep(2000);
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }
}
