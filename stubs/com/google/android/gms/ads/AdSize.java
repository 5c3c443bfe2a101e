/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, which is not served here: only the members the
 * app calls. There is no ad network, so every load ends, asynchronously on the main looper, in
 * onAdFailedToLoad and nothing is ever loaded or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner as wide as asked, with the height AdMob gives anchored banners on phones. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
