// Stand-in for the Google Mobile Ads consent library (com.google.android.ads.consent:consent-library)
// interface ConsentInfoUpdateListener. No consent server is ever reached.
package com.google.ads.consent;

/**
 * Receives the outcome of {@link ConsentInformation#requestConsentInfoUpdate}.
 */
public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
