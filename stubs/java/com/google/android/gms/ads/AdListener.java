package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener: the ad service is not rebuilt. Every callback does
 * nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
