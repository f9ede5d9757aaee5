/*
 * Drives the ad gate and vaijnath's static ad helpers through does, and reads the outcome back
 * from the "prayer" preferences: the "pierced" status string and per-day counters, vilok counted
 * on a show and condensed on a click or finish, each kept per tag and under "all". openHome turns
 * the gate's switch on and supplies one seam placement option. The ad classes load at once, so ads
 * show during setup. Clicks are fired by reaching, through reflection, the listener the app handed
 * to an ad object.
 */
package com.quavitra.wallpaper;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdListener;
import com.facebook.ads.InterstitialAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.sql.Date;

/**
 * vaijnath's static fields live across tests in one JVM: every test uses the sample's network
 * names and request code.
 */
@RunWith(RobolectricTestRunner.class)
public class vaijnathTest {
    private SharedPreferences prayer;

    @Before
    public void loadPrayer() throws Exception {
        Start.load(Start.SAMPLE);
        prayer = RuntimeEnvironment.getApplication().getSharedPreferences("prayer", 0);
    }

    /** A per-day counter key, as vaijnath builds it. */
    private static String today(String counter, String tag) {
        // java.sql.Date prints yyyy-mm-dd, so removing the dashes leaves eight digits between the
        // counter name and the tag.
        return counter + new Date(System.currentTimeMillis()).toString().replace("-", "") + tag;
    }

    /** A private field of the app or of an ad stand-in, to reach the listener that the app handed in. */
    private static Object field(Class<?> owner, Object from, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        // from is null when the field is static, as vaijnath's ad objects are.
        field.setAccessible(true);
        return field.get(from);
    }

    /** Opens does with the ad gate's own switch on and the given placement option. */
    private does openHome(String placementOption) {
        // Only percy41 is written, so percy11 stays null in the parsed sahara model.
        prayer.edit().putBoolean("named", true).putString("sahara", "{\"percy41\":\"" + placementOption + "\"}").commit();
        return Robolectric.buildActivity(does.class).setup().get();
    }

    @Test
    public void googleAdShowsOnLoadAndCountsItsViewAndClick() throws Exception {
        // Split as seam does: network gnet, placement home-unit, view limit 3, click limit 2,
        // required clicks 0, outings 1, result limit 5, and 0 handed to rules, so no rules screen
        // comes first.
        openHome("gnet,home-unit,3,2,0,1,5,0");
        assertEquals("ad shown", prayer.getString("pierced", ""));
        assertEquals(1, prayer.getLong(today("vilok", "home-tag"), 0));
        assertEquals(1, prayer.getLong(today("vilok", "all"), 0));

        Object ad = field(vaijnath.class, null, "admobInterstitial");
        ((AdListener) field(ad.getClass(), ad, "listener")).onAdLeftApplication();
        assertEquals(1, prayer.getLong(today("condensed", "home-tag"), 0));
        assertEquals(1, prayer.getLong(today("condensed", "all"), 0));
    }

    @Test
    public void gateStaysShutAtEachLimit() {
        String option = "gnet,home-unit,3,2,0,1,5,0";
        // Today's view count already equals the limit of 3, so the gate stays shut and pierced
        // reads home.
        prayer.edit().putLong(today("vilok", "home-tag"), 3).commit();
        openHome(option);
        assertEquals("home", prayer.getString("pierced", ""));

        // Each step first removes the previous step's counter, so only one limit is reached at a
        // time: clicks at 2 here, then cart at 1.
        prayer.edit().remove(today("vilok", "home-tag")).putLong(today("condensed", "home-tag"), 2).commit();
        openHome(option);
        assertEquals("home", prayer.getString("pierced", ""));

        prayer.edit().remove(today("condensed", "home-tag")).putLong("cart", 1).commit();
        openHome(option);
        assertEquals("home", prayer.getString("pierced", ""));

        // A missing option leaves a view limit of 0; the screen still opens.
        prayer.edit().putLong("cart", 0).commit();
        // An empty option splits into one value, so seam keeps a view limit of 0 and no view is
        // counted.
        openHome("");
        assertEquals("home", prayer.getString("pierced", ""));
        assertEquals(0, prayer.getLong(today("vilok", "home-tag"), 0));

        // So does a missing "sahara" document.
        prayer.edit().remove("sahara").commit();
        Robolectric.buildActivity(does.class).setup();
        assertEquals(0, prayer.getLong(today("vilok", "home-tag"), 0));
    }

    @Test
    public void jeffersonShowsAfterRequiredClicksThenEveryOutingsBelowTheResultLimit() {
        Activity screen = Robolectric.buildActivity(does.class).setup().get();
        // With arguments 3, 2 and 1 the answers are false for three calls, then true on the fourth
        // and sixth; each call moves the state on.
        boolean[] expected = {false, false, false, true, false, true, false};
        for (boolean show : expected) {
            assertEquals(show, vaijnath.shouldShowAd(screen, "rule", 3L, 2L, 1L));
        }
        // Setting resultrule to 1 makes the eighth call false, where the pattern above would have
        // given true.
        prayer.edit().putLong("resultrule", 1).commit();
        assertFalse(vaijnath.shouldShowAd(screen, "rule", 3L, 2L, 1L));
    }

    @Test
    public void rulesScreenGoesBeforeTheAdAndBackCancelsIt() {
        // The last value, 1500, reaches rules as its satisfy extra, so the ad waits behind a rules
        // screen started for a result.
        does screen = openHome("gnet,home-unit,3,2,0,1,5,1500");
        assertEquals("ad waiting", prayer.getString("pierced", ""));
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(1500L, started.getLongExtra("satisfy", 0));
        rules front = Robolectric.buildActivity(rules.class, started).setup().get();
        assertEquals("Your ad starts shortly", Start.texts(front.findViewById(android.R.id.content)).get(0).getText().toString());
        assertFalse(front.isFinishing());
        // Advancing the main looper by the posted delay lets rules set RESULT_OK and finish.
        ShadowLooper.idleMainLooper(1500, MILLISECONDS);
        assertTrue(front.isFinishing());
        shadowOf(screen).receiveResult(started, shadowOf(front).getResultCode(), shadowOf(front).getResultIntent());
        assertEquals("ad shown", prayer.getString("pierced", ""));

        screen = openHome("gnet,home-unit,3,2,0,1,5,1500");
        started = shadowOf(screen).getNextStartedActivityForResult().intent;
        front = Robolectric.buildActivity(rules.class, started).setup().get();
        // Back finishes rules first, so the delayed runnable sees isFinishing and sets no result,
        // which stays RESULT_CANCELED.
        front.onBackPressed();
        ShadowLooper.idleMainLooper(1500, MILLISECONDS);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(front).getResultCode());
        shadowOf(screen).receiveResult(started, shadowOf(front).getResultCode(), shadowOf(front).getResultIntent());
        assertEquals("ad waiting", prayer.getString("pierced", ""));
    }

    @Test
    public void facebookAdShowsOnLoadAndCountsItsClick() throws Exception {
        openHome("fbnet,home-unit,3,2,0,1,5,0");
        com.facebook.ads.InterstitialAd ad = (com.facebook.ads.InterstitialAd) field(vaijnath.class, null, "fbInterstitial");
        // The load succeeded during setup and show cleared the loaded flag, so false here means
        // the ad was shown.
        assertFalse(ad.isAdLoaded());
        ((InterstitialAdListener) field(ad.getClass(), ad, "listener")).onAdClicked(ad);
        assertEquals(1, prayer.getLong(today("condensed", "home-tag"), 0));
    }

    @Test
    public void unityAdShowsWhenReadyAndCountsItsFinish() {
        openHome("unet,game#place,3,2,0,1,5,0");
        // From game#place the id becomes place; show completes it at once and the finish is
        // counted.
        assertEquals("place", vaijnath.unityPlacementId);
        assertEquals(1, prayer.getLong(today("condensed", "home-tag"), 0));

        openHome("unet,game-place,3,2,0,1,5,0");
        // Without '#' the id is empty, no finish is counted, and condensed keeps the 1 from the
        // first open.
        assertEquals("", vaijnath.unityPlacementId);
        assertEquals(1, prayer.getLong(today("condensed", "home-tag"), 0));
    }

    @Test
    public void longerLoadsMpegTellsDrinksShowsAndTrainReleases() {
        does screen = Robolectric.buildActivity(does.class).setup().get();
        vaijnath.setNetwork("gnet");
        vaijnath.destroyAds(screen);
        assertFalse(vaijnath.isPreloaded(screen));

        vaijnath.preload("later-unit", screen, "later-tag");
        assertTrue(vaijnath.isPreloaded(screen));
        // A preload belongs to the activity it was made with; a control screen sees none.
        assertFalse(vaijnath.isPreloaded(Robolectric.buildActivity(control.class).setup().get()));
        // A delay of 0 shows at once, counts the view under the given tag and uses up the preload.
        vaijnath.showPreloaded(screen, 0, "later-tag");
        assertEquals(1, prayer.getLong(today("vilok", "later-tag"), 0));
        assertEquals("ad shown", prayer.getString("pierced", ""));
        assertFalse(vaijnath.isPreloaded(screen));

        vaijnath.preload("later-unit", screen, "later-tag");
        // With 1500 the view is counted at once, before rules returns, and rules starts with
        // satisfy 1500.
        vaijnath.showPreloaded(screen, 1500, "later-tag");
        assertEquals(2, prayer.getLong(today("vilok", "later-tag"), 0));
        assertEquals(1500L, shadowOf(screen).getNextStartedActivityForResult().intent.getLongExtra("satisfy", 0));
        vaijnath.destroyAds(screen);
        assertFalse(vaijnath.isPreloaded(screen));
    }
}
