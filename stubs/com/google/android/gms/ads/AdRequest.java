/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, which is not served here: only the members the
 * app calls. There is no ad network, so every load ends, asynchronously on the main looper, in
 * onAdFailedToLoad and nothing is ever loaded or shown.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
