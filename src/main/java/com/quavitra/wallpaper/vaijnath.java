package com.quavitra.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Static holder for interstitial ad state. Every field is shared by all callers, so a later
 * loadAndShow or preload call replaces the ad objects, activities and tags that earlier listeners
 * read when their callbacks fire.
 */
public class vaijnath {

    /**
     * Every public method rebinds this to the calling activity's "prayer" file. All calls use the
     * same file name, so they all see the same stored values.
     */
    private static SharedPreferences prefs = null;
    private static String errorSuffix;
    private static Context context;
    public static String lastClickTag, clickTag, clickTagAlt, viewTag;
    private static Activity currentActivity, hostActivity;
    /**
     * Counts load requests since initialize. isPreloaded reports nothing loaded while it is 0.
     */
    private static int loadAttempts;
    public static String unityGameId = "", unityPlacementId = "", unityGameIdAlt = "", unityPlacementIdAlt = "";
    private static String unityNetworkName;
    private static com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public static com.google.android.gms.ads.InterstitialAd admobInterstitialAlt;
    private static com.facebook.ads.InterstitialAd fbInterstitial, fbInterstitialAlt;
    private static String dateSeparator, adNetwork, fbNetworkName, admobNetworkName, emptyString;
    private static AdRequest adRequest;
    private static Context appContext;
    /**
     * Request code for the rules activity. onActivityResult only acts on a result that carries this
     * same code.
     */
    private static int requestCode;
    /**
     * Tells showAd which ad to show: true for the ad loaded by loadAndShow, false for the ad loaded
     * by preload.
     */
    private static boolean fromLoadAndShow;
    private static String hudsonFallback;

    /**
     * Network names are matched with case-sensitive equals after lower-casing here. The names
     * stored under "angie", "benign" and "unlock" must therefore be lower-case to ever match. A
     * null network throws NullPointerException.
     */
    public static void setNetwork(String network) {
        adNetwork = network.toLowerCase();
    }

    /**
     * Must run before any other method. Until it does, dateSeparator and emptyString are null, so
     * building a day key throws.
     */
    public static void initialize(Activity activity) {
        // fbNetworkName doubles as the run-once flag. getString with a "" default never returns
        // null, so later calls skip this block.
        if (fbNetworkName == null) {
            prefs = activity.getSharedPreferences("prayer", Context.MODE_PRIVATE);
            loadAttempts = 0;
            emptyString = "";
            errorSuffix = prefs.getString("pledged", emptyString);
            hudsonFallback = prefs.getString("waterloo", emptyString);
            fbNetworkName = prefs.getString("angie", emptyString);
            admobNetworkName = prefs.getString("benign", emptyString);
            unityNetworkName = prefs.getString("unlock", emptyString);
            // Reads "hudson", falling back to the "waterloo" string. If neither holds an integer,
            // NumberFormatException escapes, because nothing here catches it.
            requestCode = Integer.parseInt(prefs.getString("hudson", hudsonFallback));
            // java.sql.Date prints yyyy-mm-dd. Removing this separator gives the yyyymmdd part of
            // every per-day key.
            dateSeparator = "-";
        }
    }

    /**
     * Returns the number of views recorded for a placement on the current day
     *
     * @param activity  activity used to read the preferences
     * @param placement the AdMob/Facebook/Unity placement
     */
    public static long viewsToday(Activity activity, String placement) {
        String viewKey = "vilok";
        long currentTimeInMillis = System.currentTimeMillis();
        // The day comes from the default time zone, so counts roll over at local midnight. Example
        // key: "vilok" + yyyymmdd + placement.
        String currentDateTime = new Date(currentTimeInMillis).toString();
        viewKey += currentDateTime.replace(dateSeparator, emptyString);
        viewKey += placement;
        prefs = activity.getSharedPreferences("prayer", Context.MODE_PRIVATE);
        // Returns 0 when nothing has been recorded for this placement today.
        return prefs.getLong(viewKey, 0);
    }

    /**
     * Returns the number of clicks recorded for a placement on the current day
     *
     * @param activity  activity used to read the preferences
     * @param placement the AdMob/Facebook/Unity placement
     */
    public static long clicksToday(Activity activity, String placement) {
        String viewKey = "condensed";
        long currentTimeInMillis = System.currentTimeMillis();
        String currentDateTime = new Date(currentTimeInMillis).toString();
        viewKey += currentDateTime.replace(dateSeparator, emptyString);
        viewKey += placement;
        prefs = activity.getSharedPreferences("prayer", Context.MODE_PRIVATE);
        return prefs.getLong(viewKey, 0);
    }

    /**
     * Returns true if ad is appropriate to display
     *
     * @param activity        activity used to read and write the preferences
     * @param placement       the AdMob/Facebook/Unity placement
     * @param requiredClicks  number of clicks required before any chance to display
     * @param requiredOutings number of clicks before ads shown again
     * @param quantityLimit   the stored "result" count must stay below this value
     */
    public static Boolean shouldShowAd(Activity activity, String placement, Long requiredClicks, Long requiredOutings, Long quantityLimit) {
        prefs = activity.getSharedPreferences("prayer", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        // This counter has no date in its key, so it keeps growing across days.
        String counterKey = "signup";
        counterKey += placement;
        //increment click count
        long clickCounter = prefs.getLong(counterKey, 0) + 1;
        prefsEditor.putLong(counterKey, clickCounter);
        prefsEditor.apply();
        prefs = activity.getSharedPreferences("prayer", Context.MODE_PRIVATE);
        //get stored result count
        long impressionCounter = prefs.getLong("result" + placement, 0);
        // Worked example with requiredClicks 3 and requiredOutings 2. Calls 1 to 3 return false.
        // Call 4 gives offset 0 and shows. Call 5 gives offset 1 and does not show. Call 6 gives
        // offset 2 and shows.
        Long offsetClicks = clickCounter - requiredClicks - 1;

        // Every call increments the counter, even when the result is false. If requiredOutings is
        // 0, the modulo throws ArithmeticException. A null Long throws on unboxing. Neither is
        // caught.
        boolean show = false;
        //determine if enough clicks have occurred
        if (clickCounter > requiredClicks && offsetClicks % requiredOutings == 0) {
            if (impressionCounter < quantityLimit) {
                show = true;
            }
        }
        return show;
    }

    /**
     * Loads an ad and shows it as soon as it is ready
     *
     * @param placementId the respective AdMob/Facebook/Unity placement
     * @param activity    requesting activity
     * @param graduation  value passed on to showLoaded once an AdMob ad has loaded
     * @param placement   tag under which clicks on this ad are counted
     */
    public static void loadAndShow(String placementId, Activity activity, Long graduation, String placement) {
        prefs = activity.getSharedPreferences("prayer", Context.MODE_PRIVATE);
        try {
            currentActivity = activity;
            // Listeners read these static fields when they fire, not when they are created. A
            // later loadAndShow or preload call redirects them.
            context = activity;
            // clickTag is the tag that clicks are counted under for ads loaded here. It is read at
            // click time, so it holds the tag from the most recent loadAndShow call.
            lastClickTag = clickTag = placement;
            loadAttempts++;
            if (adNetwork.equals(admobNetworkName)) {
                admobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                admobInterstitial.setAdUnitId(placementId);
                adRequest = new AdRequest.Builder().build();
                admobInterstitial.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        if (admobInterstitial != null) {
                            // showLoaded records the view and may route through the rules activity
                            // before the ad is shown.
                            showLoaded(currentActivity, graduation, placement);
                        }
                    }

                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode + errorSuffix);
                        // "moist" is the switch for user-visible error toasts. The same flag also
                        // turns on Unity test mode further down.
                        if (prefs.getBoolean("moist", false)) {
                            Toast.makeText(context, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    public void onAdOpened() {
                    }


                    public void onAdLeftApplication() {
                        //record this as a click
                        SharedPreferences.Editor prefsEditor = prefs.edit();
                        long currentTimeInMillis = System.currentTimeMillis();
                        String currentDateTime = new Date(currentTimeInMillis).toString();
                        // Two counters go up together: one for this tag, and one for the tag
                        // stored under "meters". If "meters" is empty, the second key is just
                        // "condensed" + yyyymmdd.
                        String viewKey = "condensed";
                        viewKey += currentDateTime.replace(dateSeparator, emptyString);
                        viewKey += clickTag;
                        long countViews = prefs.getLong(viewKey, 0) + 1;
                        prefsEditor.putLong(viewKey, countViews);
                        viewKey = "condensed";
                        viewKey += currentDateTime.replace(dateSeparator, emptyString);
                        viewKey += prefs.getString("meters", emptyString);
                        countViews = prefs.getLong(viewKey, 0) + 1;
                        prefsEditor.putLong(viewKey, countViews);
                        prefsEditor.apply();
                        // apply() makes the new values visible in memory right away. This re-read
                        // only rebinds prefs to the latest activity.
                        prefs = currentActivity.getSharedPreferences("prayer", Context.MODE_PRIVATE);
                    }

                    public void onAdClosed() {
                    }
                });
                admobInterstitial.loadAd(adRequest);
            } else if (adNetwork.equals(fbNetworkName)) {
                fbInterstitial = new com.facebook.ads.InterstitialAd(activity, placementId);
                fbInterstitial.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("moist", false)) {
                            Toast.makeText(context, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (fbInterstitial != null) {
                            // Facebook ads loaded here are shown straight away and skip
                            // showLoaded. No view is counted for them and the rules activity never
                            // opens.
                            fbInterstitial.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor prefsEditor = prefs.edit();
                        long currentTimeInMillis = System.currentTimeMillis();
                        String currentDateTime = new Date(currentTimeInMillis).toString();
                        String viewKey = "condensed";
                        viewKey += currentDateTime.replace(dateSeparator, emptyString);
                        viewKey += clickTag;
                        long countViews = prefs.getLong(viewKey, 0) + 1;
                        prefsEditor.putLong(viewKey, countViews);
                        viewKey = "condensed";
                        viewKey += currentDateTime.replace(dateSeparator, emptyString);
                        viewKey += prefs.getString("meters", emptyString);
                        countViews = prefs.getLong(viewKey, 0) + 1;
                        prefsEditor.putLong(viewKey, countViews);
                        prefsEditor.apply();
                        prefs = currentActivity.getSharedPreferences("prayer", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                fbInterstitial.loadAd();
            } else if (adNetwork.equals(unityNetworkName)) {
                // Unity ids are "gameId#placementId". The first part is the game id given to
                // UnityAds.initialize, and the second is the placement to show.
                String[] parts = placementId.split("#");
                unityGameId = "";
                unityPlacementId = "";
                // The id must contain exactly one '#'. Any other count leaves unityGameId and
                // unityPlacementId empty and only toasts the "ounce" text.
                if (parts.length == 2) {
                    unityGameId = parts[0];
                    unityPlacementId = parts[1];
                    IUnityAdsListener mUnityListener = new IUnityAdsListener() {

                        @Override
                        public void onUnityAdsReady(String placementId) {
                            //ready, commence ad
                            if (placementId.equals(unityPlacementId)) {
                                UnityAds.show(currentActivity, unityPlacementId);
                            }
                        }

                        @Override
                        public void onUnityAdsStart(String placementId) {
                        }

                        @Override
                        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                            System.out.println(message);
                            if (prefs.getBoolean("moist", false)) {
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                            // Implement conditional logic for each finish state outcome:
                            if (finishState == UnityAds.FinishState.COMPLETED) {
                                // A completed Unity ad counts as a click.
                                SharedPreferences.Editor prefsEditor = prefs.edit();
                                long currentTimeInMillis = System.currentTimeMillis();
                                String currentDateTime = new Date(currentTimeInMillis).toString();
                                String viewKey = "condensed";
                                viewKey += currentDateTime.replace(dateSeparator, emptyString);
                                viewKey += clickTag;
                                long countViews = prefs.getLong(viewKey, 0) + 1;
                                prefsEditor.putLong(viewKey, countViews);
                                viewKey = "condensed";
                                viewKey += currentDateTime.replace(dateSeparator, emptyString);
                                viewKey += prefs.getString("meters", emptyString);
                                countViews = prefs.getLong(viewKey, 0) + 1;
                                prefsEditor.putLong(viewKey, countViews);
                                prefsEditor.apply();
                                prefs = currentActivity.getSharedPreferences("prayer", Context.MODE_PRIVATE);
                            } else if (finishState == UnityAds.FinishState.SKIPPED) {

                            } else if (finishState == UnityAds.FinishState.ERROR) {
                                // An errored finish is counted the same way as a completed one.
                                // SKIPPED records nothing.
                                SharedPreferences.Editor prefsEditor = prefs.edit();
                                long currentTimeInMillis = System.currentTimeMillis();
                                String currentDateTime = new Date(currentTimeInMillis).toString();
                                String viewKey = "condensed";
                                viewKey += currentDateTime.replace(dateSeparator, emptyString);
                                viewKey += clickTag;
                                long countViews = prefs.getLong(viewKey, 0) + 1;
                                prefsEditor.putLong(viewKey, countViews);
                                viewKey = "condensed";
                                viewKey += currentDateTime.replace(dateSeparator, emptyString);
                                viewKey += prefs.getString("meters", emptyString);
                                countViews = prefs.getLong(viewKey, 0) + 1;
                                prefsEditor.putLong(viewKey, countViews);
                                prefsEditor.apply();
                                prefs = currentActivity.getSharedPreferences("prayer", Context.MODE_PRIVATE);
                            }
                        }
                    };
                    // The fourth argument is Unity's test-mode flag, taken from the same "moist"
                    // switch that enables toasts.
                    UnityAds.initialize(currentActivity, unityGameId, mUnityListener, prefs.getBoolean("moist", false));
                    UnityAds.load(unityPlacementId);
                } else {
                    // This branch covers only a malformed Unity id. An unrecognised network in
                    // loadAndShow does nothing and shows no message.
                    if (prefs.getBoolean("moist", false)) {
                        Toast.makeText(context, prefs.getString("ounce", emptyString), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during setup is logged and, with "moist" on, toasted. It is never
            // rethrown.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("moist", false)) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Loads an ad associated with a given placement
     *
     * @param placementId the respective AdMob/Facebook/Unity placement
     * @param activity    requesting activity
     * @param placement   tag under which clicks on this ad are counted
     */
    public static void preload(String placementId, Activity activity, String placement) {
        prefs = activity.getSharedPreferences("prayer", Context.MODE_PRIVATE);
        try {
            currentActivity = activity;
            context = activity;
            // clickTagAlt is the click tag for AdMob and Facebook ads loaded here. It is kept apart
            // from clickTag so that a loadAndShow call does not retag them.
            clickTagAlt = placement;
            lastClickTag = placement;
            loadAttempts++;
            if (adNetwork.equals(admobNetworkName)) {
                admobInterstitialAlt = new com.google.android.gms.ads.InterstitialAd(activity);
                admobInterstitialAlt.setAdUnitId(placementId);
                adRequest = new AdRequest.Builder().build();
                admobInterstitialAlt.setAdListener(new AdListener() {
                    // Nothing is shown on load. Callers poll isPreloaded and then call
                    // showPreloaded.
                    public void onAdLoaded() {
                    }

                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("meter", errorCode + errorSuffix);
                        if (prefs.getBoolean("moist", false)) {
                            Toast.makeText(context, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    public void onAdOpened() {
                    }

                    public void onAdLeftApplication() {
                        SharedPreferences.Editor prefsEditor = prefs.edit();
                        long currentTimeInMillis = System.currentTimeMillis();
                        String currentDateTime = new Date(currentTimeInMillis).toString();
                        String viewKey = "condensed";
                        viewKey += currentDateTime.replace(dateSeparator, emptyString);
                        viewKey += clickTagAlt;
                        long countViews = prefs.getLong(viewKey, 0) + 1;
                        prefsEditor.putLong(viewKey, countViews);
                        viewKey = "condensed";
                        viewKey += currentDateTime.replace(dateSeparator, emptyString);
                        viewKey += prefs.getString("meters", emptyString);
                        countViews = prefs.getLong(viewKey, 0) + 1;
                        prefsEditor.putLong(viewKey, countViews);
                        prefsEditor.apply();
                        prefs = currentActivity.getSharedPreferences("prayer", Context.MODE_PRIVATE);
                    }

                    public void onAdClosed() {
                    }
                });
                admobInterstitialAlt.loadAd(adRequest);
            } else if (adNetwork.equals(fbNetworkName)) {
                fbInterstitialAlt = new com.facebook.ads.InterstitialAd(activity, placementId);
                fbInterstitialAlt.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        Log.e("meter", adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("moist", false)) {
                            Toast.makeText(context, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor prefsEditor = prefs.edit();
                        long currentTimeInMillis = System.currentTimeMillis();
                        String currentDateTime = new Date(currentTimeInMillis).toString();
                        String viewKey = "condensed";
                        viewKey += currentDateTime.replace(dateSeparator, emptyString);
                        viewKey += clickTagAlt;
                        long countViews = prefs.getLong(viewKey, 0) + 1;
                        prefsEditor.putLong(viewKey, countViews);
                        viewKey = "condensed";
                        viewKey += currentDateTime.replace(dateSeparator, emptyString);
                        viewKey += prefs.getString("meters", emptyString);
                        countViews = prefs.getLong(viewKey, 0) + 1;
                        prefsEditor.putLong(viewKey, countViews);
                        prefsEditor.apply();
                        prefs = currentActivity.getSharedPreferences("prayer", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                fbInterstitialAlt.loadAd();
            } else if (adNetwork.equals(unityNetworkName)) {
                String[] parts = placementId.split("#");
                unityGameIdAlt = "";
                unityPlacementIdAlt = "";
                // Same "gameId#placementId" rule as in loadAndShow. A malformed id here fails
                // silently, with no toast.
                if (parts.length == 2) {
                    unityGameIdAlt = parts[0];
                    unityPlacementIdAlt = parts[1];
                    IUnityAdsListener mUnityListener = new IUnityAdsListener() {

                        @Override
                        public void onUnityAdsReady(String placementId) {

                        }

                        @Override
                        public void onUnityAdsStart(String placementId) {
                        }

                        @Override
                        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                            System.out.println(message);
                            if (prefs.getBoolean("moist", false)) {
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                            // Implement conditional logic for each finish state outcome:
                            if (finishState == UnityAds.FinishState.COMPLETED) {
                                SharedPreferences.Editor prefsEditor = prefs.edit();
                                long currentTimeInMillis = System.currentTimeMillis();
                                String currentDateTime = new Date(currentTimeInMillis).toString();
                                String viewKey = "condensed";
                                viewKey += currentDateTime.replace(dateSeparator, emptyString);
                                // Unity finishes here are counted under clickTag, the tag last set
                                // by loadAndShow, not under clickTagAlt.
                                viewKey += clickTag;
                                long countViews = prefs.getLong(viewKey, 0) + 1;
                                prefsEditor.putLong(viewKey, countViews);
                                viewKey = "condensed";
                                viewKey += currentDateTime.replace(dateSeparator, emptyString);
                                viewKey += prefs.getString("meters", emptyString);
                                countViews = prefs.getLong(viewKey, 0) + 1;
                                prefsEditor.putLong(viewKey, countViews);
                                prefsEditor.apply();
                                prefs = currentActivity.getSharedPreferences("prayer", Context.MODE_PRIVATE);
                            } else if (finishState == UnityAds.FinishState.SKIPPED) {

                            } else if (finishState == UnityAds.FinishState.ERROR) {
                                SharedPreferences.Editor prefsEditor = prefs.edit();
                                long currentTimeInMillis = System.currentTimeMillis();
                                String currentDateTime = new Date(currentTimeInMillis).toString();
                                String viewKey = "condensed";
                                viewKey += currentDateTime.replace(dateSeparator, emptyString);
                                viewKey += clickTag;
                                long countViews = prefs.getLong(viewKey, 0) + 1;
                                prefsEditor.putLong(viewKey, countViews);
                                viewKey = "condensed";
                                viewKey += currentDateTime.replace(dateSeparator, emptyString);
                                viewKey += prefs.getString("meters", emptyString);
                                countViews = prefs.getLong(viewKey, 0) + 1;
                                prefsEditor.putLong(viewKey, countViews);
                                prefsEditor.apply();
                                prefs = currentActivity.getSharedPreferences("prayer", Context.MODE_PRIVATE);
                            }
                        }
                    };
                    UnityAds.initialize(currentActivity, unityGameIdAlt, mUnityListener, prefs.getBoolean("moist", false));
                    // isPreloaded checks readiness with this same unityPlacementIdAlt.
                    UnityAds.load(unityPlacementIdAlt);
                }
            } else {
                // Reached for a network name that matches none of the stored names.
                if (prefs.getBoolean("moist", false)) {
                    Toast.makeText(context, context.getSharedPreferences("prayer", Context.MODE_PRIVATE).getString("ounce", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("meter", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("moist", false)) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Checks if the ad network has finished loading the ad requested through preload
     *
     * @param activity the activity that must match the one that loaded the ad
     */
    public static boolean isPreloaded(Activity activity) {
        // Returns false until loadAndShow or preload has run in this process.
        if (currentActivity == null) {
            return false;
        }
        if (activity == null) {
            return false;
        }
        prefs = activity.getSharedPreferences("prayer", Context.MODE_PRIVATE);
        // Activities are compared by class name, not identity, so a new instance of the same
        // activity class still matches.
        if (!currentActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }
        try {
            // True only after at least one load request since initialize.
            if (loadAttempts == 0) {
                return false;
            }
            if (adNetwork.equals(admobNetworkName)) {
                if (admobInterstitialAlt == null) {
                    return false;
                }
                // Checks only the ads loaded by preload (admobInterstitialAlt, fbInterstitialAlt,
                // unityPlacementIdAlt), never those loaded by loadAndShow.
                return admobInterstitialAlt.isLoaded();
            } else if (adNetwork.equals(fbNetworkName)) {
                if (fbInterstitialAlt == null) {
                    return false;
                }
                return fbInterstitialAlt.isAdLoaded();
            } else if (adNetwork.equals(unityNetworkName)) {
                return UnityAds.isReady(unityPlacementIdAlt);
            } else {
                if (prefs.getBoolean("moist", false)) {
                    Toast.makeText(appContext, prefs.getString("ounce", emptyString), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        } catch (Exception e) {
            Log.e("meter", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("moist", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        return false;
    }

    /**
     * Records a view for the placement and shows the ad loaded through preload,
     * going through the rules activity first when graduation is non-zero
     *
     * @param activity    the activity that loaded the ad
     * @param graduation  value passed to the rules activity; 0 shows the ad directly
     * @param placementId tag under which the view is counted
     */
    public static void showPreloaded(Activity activity, long graduation, String placementId) {
        prefs = activity.getSharedPreferences("prayer", Context.MODE_PRIVATE);
        // Makes showAd show the ad loaded by preload.
        fromLoadAndShow = false;
        try {
            hostActivity = activity;
            appContext = hostActivity.getApplicationContext();
            // If loadAndShow or preload never ran, currentActivity is null. The resulting exception
            // is caught below, so nothing is counted or shown.
            if (!currentActivity.getLocalClassName().equals(hostActivity.getLocalClassName())) {
                if (prefs.getBoolean("moist", false)) {
                    // A different activity class from the one that loaded the ad stops the flow
                    // before any view is counted.
                    Toast.makeText(appContext, prefs.getString("crowded", emptyString), Toast.LENGTH_LONG).show();
                }
                return;
            }
            viewTag = placementId;
            // A view is counted before the ad is shown, so it is counted even when the show later
            // fails or the rules activity is cancelled.
            SharedPreferences.Editor prefsEditor = prefs.edit();
            long currentTimeInMillis = System.currentTimeMillis();
            String currentDateTime = new Date(currentTimeInMillis).toString();
            String viewKey = "vilok";
            viewKey += currentDateTime.replace(dateSeparator, emptyString);
            viewKey += placementId;
            long countViews = prefs.getLong(viewKey, 0) + 1;
            prefsEditor.putLong(viewKey, countViews);
            viewKey = "vilok";
            viewKey += currentDateTime.replace(dateSeparator, emptyString);
            viewKey += prefs.getString("meters", emptyString);
            countViews = prefs.getLong(viewKey, 0) + 1;
            prefsEditor.putLong(viewKey, countViews);
            prefsEditor.apply();
            prefs = activity.getSharedPreferences("prayer", Context.MODE_PRIVATE);
            // With a non-zero graduation the ad waits for the rules activity. The ad is shown only
            // after that activity returns RESULT_OK through onActivityResult.
            if (graduation != 0) {
                Intent intent = new Intent(appContext, rules.class);
                intent.putExtra("satisfy", graduation);
                intent.putExtra("graduation", prefs.getString("graduation", emptyString));
                // The host activity must pass its onActivityResult arguments to
                // vaijnath.onActivityResult, or the ad is never shown.
                hostActivity.startActivityForResult(intent, requestCode);
            } else {
                showAd();
            }
        } catch (Exception e) {
            Log.e("meter", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("moist", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Records a view for the placement and shows the ad loaded through loadAndShow,
     * going through the rules activity first when graduation is non-zero
     *
     * @param activity    the activity that loaded the ad
     * @param graduation  value passed to the rules activity; 0 shows the ad directly
     * @param placementId tag under which the view is counted
     */
    public static void showLoaded(Activity activity, long graduation, String placementId) {
        prefs = activity.getSharedPreferences("prayer", Context.MODE_PRIVATE);
        // Makes showAd show the ad loaded by loadAndShow.
        fromLoadAndShow = true;
        try {
            viewTag = placementId;
            SharedPreferences.Editor prefsEditor = prefs.edit();
            long currentTimeInMillis = System.currentTimeMillis();
            String currentDateTime = new Date(currentTimeInMillis).toString();
            String viewKey = "vilok";
            viewKey += currentDateTime.replace(dateSeparator, emptyString);
            viewKey += placementId;
            long countViews = prefs.getLong(viewKey, 0) + 1;
            prefsEditor.putLong(viewKey, countViews);
            viewKey = "vilok";
            viewKey += currentDateTime.replace(dateSeparator, emptyString);
            viewKey += prefs.getString("meters", emptyString);
            countViews = prefs.getLong(viewKey, 0) + 1;
            prefsEditor.putLong(viewKey, countViews);
            prefsEditor.apply();
            prefs = activity.getSharedPreferences("prayer", Context.MODE_PRIVATE);
            if (graduation != 0) {
                // "pierced" takes the "rugged" value while the rules activity is open. showAd
                // overwrites it with the "curly" value just before showing.
                prefs.edit().putString("pierced", prefs.getString("rugged", emptyString)).apply();
                // Uses context and currentActivity as set by loadAndShow, not the activity argument.
                Intent intent = new Intent(context, rules.class);
                intent.putExtra("satisfy", graduation);
                intent.putExtra("graduation", prefs.getString("graduation", emptyString));
                currentActivity.startActivityForResult(intent, requestCode);
            } else {
                showAd();
            }
        } catch (Exception e) {
            if (prefs.getBoolean("moist", false)) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Destroys ads dependent on network
     *
     * @param activity requesting activity
     */
    public static void destroyAds(Activity activity) {
        try {
            if (adNetwork != null) {
                // AdMob interstitials here are only released by dropping the references, with no
                // destroy call.
                if (adNetwork.equals(admobNetworkName)) {
                    if (admobInterstitialAlt != null) {
                        admobInterstitialAlt = null;
                    }
                    if (admobInterstitial != null) {
                        admobInterstitial = null;
                    }
                } else if (adNetwork.equals(fbNetworkName)) {
                    if (fbInterstitialAlt != null) {
                        // The Facebook fields stay non-null after destroy. Unity ads hold nothing
                        // here to release.
                        fbInterstitialAlt.destroy();
                    }
                    if (fbInterstitial != null) {
                        fbInterstitial.destroy();
                    }
                } else if (adNetwork.equals(unityNetworkName)) {
                } else {
                    if (prefs.getBoolean("moist", false)) {
                        Toast.makeText(activity, prefs.getString("ounce", emptyString), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("meter", e.getMessage());
            if (prefs.getBoolean("moist", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Any other request code, or a cancelled rules activity, leaves the ad unshown. data is not
     * read.
     */
    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == vaijnath.requestCode && resultCode == Activity.RESULT_OK) {
            showAd();
        }
    }

    /**
     * Shows whichever loaded ad fromLoadAndShow selects. It uses the prefs bound by the last public
     * call, and it writes "pierced" only when an ad object is present to show.
     */
    static void showAd() {
        try {
            // The stored "curly" value is written to "pierced" just before an ad is shown.
            String curlyValue = prefs.getString("curly", emptyString);
            if (adNetwork.equals(admobNetworkName)) {
                if (fromLoadAndShow) {
                    if (admobInterstitial != null) {
                        prefs.edit().putString("pierced", curlyValue).apply();
                        admobInterstitial.show();
                    }
                } else {
                    if (admobInterstitialAlt != null) {
                        prefs.edit().putString("pierced", curlyValue).apply();
                        admobInterstitialAlt.show();
                    }
                }
            } else if (adNetwork.equals(fbNetworkName)) {
                if (fromLoadAndShow) {
                    if (fbInterstitial != null) {
                        prefs.edit().putString("pierced", curlyValue).apply();
                        fbInterstitial.show();
                    }
                } else {
                    if (fbInterstitialAlt != null) {
                        prefs.edit().putString("pierced", curlyValue).apply();
                        fbInterstitialAlt.show();
                    }
                }
            } else if (adNetwork.equals(unityNetworkName)) {
                if (fromLoadAndShow) {
                    prefs.edit().putString("pierced", curlyValue).apply();
                    UnityAds.show(currentActivity, unityPlacementId);
                } else {
                    prefs.edit().putString("pierced", curlyValue).apply();
                    UnityAds.show(currentActivity, unityPlacementIdAlt);
                }
            } else {
                if (prefs.getBoolean("moist", false)) {
                    Toast.makeText(appContext, prefs.getString("ounce", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("meter", e.getMessage());
            if (prefs.getBoolean("moist", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
