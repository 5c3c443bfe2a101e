/*
 * Stand-in for the Google consent SDK, which is not served here: only the members the app calls.
 * There is no consent server, so the location is unknown (isRequestLocationInEeaOrUnknown() is
 * true) and the status UNKNOWN, answered asynchronously on the main looper.
 */
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {

    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String errorDescription);
}
