/*
 * Walks the seven tutorial pages with next. It then checks that the last page's prev returns to
 * page six and that skip returns to the menu as a fresh task.
 */
package com.velvoro.doohwan.gyulhap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    @Test
    public void pagesLeadOnAndBackAndSkipClearsToTheMenu() {
        Class<?>[] pages = {tuto2.class, tuto3.class, tuto4.class, tuto5.class, tuto6.class, tuto7.class};
        Activity page = Robolectric.buildActivity(tuto1.class).setup().get();
        for (Class<?> next : pages) {
            assertTrue(((TextView) page.findViewById(R.id.content)).length() > 0);
            page.findViewById(R.id.next).performClick();
            Intent intent = shadowOf(page).getNextStartedActivity();
            assertEquals(next.getName(), intent.getComponent().getClassName());
            // Each page is built from the very intent the previous page started, as the system
            // would deliver it.
            page = Robolectric.buildActivity(next.asSubclass(Activity.class), intent).setup().get();
        }
        page.findViewById(R.id.prev).performClick();
        assertEquals(tuto6.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        page.findViewById(R.id.skip).performClick();
        Intent menu = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
        // Exact equality means the intent carries these two flags and no others, so the menu opens
        // in a task cleared of the tutorial pages.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, menu.getFlags());
    }
}
