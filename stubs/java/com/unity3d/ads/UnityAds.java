package com.unity3d.ads;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Unity Ads: the ad service is not rebuilt. There is no ad server, so a load makes
 * the placement ready at once and tells the listener of the last initialize; show starts and
 * completes a ready placement once, and reports an error for any other. Nothing here skips the ad.
 */
public class UnityAds {

    public enum FinishState {ERROR, SKIPPED, COMPLETED}

    public enum UnityAdsError {SHOW_ERROR}

    private static IUnityAdsListener listener;
    private static final Set<String> ready = new HashSet<>();

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener, boolean testMode) {
        listener = unityAdsListener;
    }

    public static void load(String placementId) {
        ready.add(placementId);
        listener.onUnityAdsReady(placementId);
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (ready.remove(placementId)) {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        } else {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement " + placementId + " is not ready");
        }
    }
}
