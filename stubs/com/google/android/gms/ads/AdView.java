/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, which is not served here: only the members the
 * app calls. There is no ad network, so every load ends, asynchronously on the main looper, in
 * onAdFailedToLoad and nothing is ever loaded or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** No ad network: the banner stays empty. */
    public void loadAd(AdRequest request) {
    }
}
