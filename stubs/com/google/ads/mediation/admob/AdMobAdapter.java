/*
 * Stand-in for the AdMob mediation adapter class of the Google Mobile Ads SDK, which is not served
 * here. The app only names the class, as the key of its non-personalized ("npa") extras.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
