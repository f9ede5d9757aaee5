/*
 * Checks the home screen, does, under Robolectric: its visible texts and background, the page each
 * of its eight pictures opens, the share menu item and the Exit text. Each test starts from the
 * sample preferences and a freshly set-up screen kept in a field. The picture test then registers
 * an activity for one market link, to show that a click on that picture goes to that activity with
 * task flags instead of opening the web page.
 */
package com.quavitra.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class doesTest {
    private does screen;

    @Before
    public void open() throws Exception {
        // The sample must be in place before the screen is built, because the screen reads these
        // preferences while it is set up.
        Start.load(Start.SAMPLE);
        screen = Robolectric.buildActivity(does.class).setup().get();
    }

    @Test
    public void showsEightEntriesOnTheBackgroundImage() {
        List<String> shown = new ArrayList<>();
        for (TextView text : Start.texts(screen.findViewById(android.R.id.content))) {
            shown.add(text.getText().toString());
        }
        String caption = "Tap the picture to open it";
        // Start.texts walks the view tree in layout order, so this list also fixes the order:
        // Exit, the first title with its extra "New this week" line, then each title followed by
        // the shared caption.
        assertEquals(Arrays.asList("Exit", "Sunrise Dunes", "New this week", caption, "Quiet Harbour", caption,
                "Pine Ridge", caption, "City Lights", caption, "Autumn Path", caption, "Northern Sky", caption,
                "Stone Garden", caption, "Blue Lagoon", caption), shown);
        assertTrue(screen.findViewById(R.id.mainLL).getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void eachImageOpensThePageOfItsOwnPackage() {
        // Ids and package names pair up by index: the second image, edible, belongs to harbour,
        // whose market link is used below.
        int[] images = {R.id.yashodhara, R.id.edible, R.id.tahoma, R.id.keyur, R.id.folder, R.id.correctly,
                R.id.shikha, R.id.helpful};
        String[] packages = {"dunes", "harbour", "ridge", "lights", "path", "sky", "garden", "lagoon"};
        for (int i = 0; i < images.length; i++) {
            screen.findViewById(images[i]).performClick();
            // With nothing registered for market links, each click opens the https page; taking
            // the intent off the queue leaves the next pass its own.
            Intent web = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, web.getAction());
            assertEquals("https://apps.example.com/details?id=com.example." + packages[i], web.getDataString());
        }

        // Once the "andy" store resolves the "samson" link, the store's own activity gets it.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "com.example.store.Details";
        store.activityInfo.packageName = "com.example.store";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.example.store";
        // Registers the store activity for the harbour market link only, so the loop above ran
        // without it.
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.harbour")), store);
        screen.findViewById(R.id.edible).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals("market://details?id=com.example.harbour", page.getDataString());
        assertEquals(new ComponentName("com.example.store", "com.example.store.Details"), page.getComponent());
        // The flags must match exactly: these three and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_CLEAR_TOP, page.getFlags());
    }

    @Test
    public void shareSendsTheOwnPageLink() {
        assertNotNull(shadowOf(screen).getOptionsMenu().findItem(R.id.action_share));
        // Goes through the options menu made during setup; the line above checks that it holds the
        // item.
        shadowOf(screen).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://apps.example.com/details?id=com.quavitra.wallpaper", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", share.getType());
    }

    @Test
    public void exitButtonFinishes() {
        // Index 0 is the Exit text, as the layout-order test shows.
        Start.texts(screen.findViewById(android.R.id.content)).get(0).performClick();
        assertTrue(screen.isFinishing());
    }
}
