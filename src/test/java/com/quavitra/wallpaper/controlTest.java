/*
 * Checks the control screen under Robolectric, with the sample "prayer" preferences put in place
 * before each test. The button test taps in an order that keeps the screen open until the last
 * tap, reading each started intent as it goes. The resume test shows that a later resume finishes
 * the screen unless the ad gate opens, which needs both the "named" switch and a "sahara"
 * document.
 */
package com.quavitra.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class controlTest {

    @Before
    public void loadPrayer() throws Exception {
        // Copies the sample over the preferences file every time, so each test starts from the
        // same values.
        Start.load(Start.SAMPLE);
    }

    @Test
    public void buttonsCloseShareAndOpenTheOwnPage() {
        control screen = Robolectric.buildActivity(control.class).setup().get();
        Button little = screen.findViewById(R.id.little);
        Button captured = screen.findViewById(R.id.captured);
        Button manga = screen.findViewById(R.id.manga);
        assertEquals("Close", little.getText().toString());
        assertEquals("Tell a friend", captured.getText().toString());
        assertEquals("Rate us", manga.getText().toString());

        // getNextStartedActivity removes the intent it returns, so each check sees only the intent
        // from the tap just made.
        captured.performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.quavitra.wallpaper",
                share.getStringExtra(Intent.EXTRA_TEXT));

        manga.performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://apps.example.com/details?id=com.quavitra.wallpaper", page.getDataString());
        assertFalse(screen.isFinishing());

        // Close goes last because it finishes the screen, which the earlier taps must not do.
        little.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void laterResumeKeepsTheScreenOnlyAfterTheAdGateOpened() {
        // The gate stays shut (named is false) and no button is tapped: the next resume finishes.
        ActivityController<control> shut = Robolectric.buildActivity(control.class).setup();
        // setup already ran the first resume, so only this second resume, after a pause, is the
        // later resume under test.
        shut.pause().resume();
        assertTrue(shut.get().isFinishing());

        SharedPreferences prayer = RuntimeEnvironment.getApplication().getSharedPreferences("prayer", 0);
        // commit writes at once, so the screen built next reads the new value.
        prayer.edit().putBoolean("named", true).commit();
        ActivityController<control> open = Robolectric.buildActivity(control.class).setup();
        open.pause().resume();
        assertFalse(open.get().isFinishing());

        // With no "sahara" document the gate stays shut too, and the screen still opens.
        prayer.edit().remove("sahara").commit();
        // named is still true from above, so the missing sahara alone keeps the gate shut here.
        shut = Robolectric.buildActivity(control.class).setup();
        shut.pause().resume();
        assertTrue(shut.get().isFinishing());
    }
}
