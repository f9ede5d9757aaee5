package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's InterstitialAd: the ad service is not rebuilt. There is
 * no ad server, so a load succeeds at once and tells the listener, unless the ad was destroyed;
 * show tells it the ad was displayed, logged and dismissed, and the ad must be loaded again before
 * it shows again. Nothing here clicks the ad.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded, destroyed;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        listener = adListener;
    }

    public void loadAd() {
        if (destroyed) {
            listener.onError(this, new AdError("The ad was destroyed"));
            return;
        }
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        listener.onInterstitialDismissed(this);
        return true;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
