/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, which is not served here: only the members the
 * app calls. There is no ad network, so every load ends, asynchronously on the main looper, in
 * onAdFailedToLoad and nothing is ever loaded or shown.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
