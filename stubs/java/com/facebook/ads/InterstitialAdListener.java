package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's InterstitialAdListener: the ad service is not rebuilt.
 */
public interface InterstitialAdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onLoggingImpression(Ad ad);
}
