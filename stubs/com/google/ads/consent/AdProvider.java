// Stand-in for the Google Mobile Ads consent library (com.google.android.ads.consent:consent-library)
// class AdProvider. No consent server is ever reached, so the library lists no providers.
package com.google.ads.consent;

/**
 * One ad technology provider with its privacy policy.
 */
public class AdProvider {
    private final String name;
    private final String privacyPolicyUrlString;

    public AdProvider(String name, String privacyPolicyUrlString) {
        this.name = name;
        this.privacyPolicyUrlString = privacyPolicyUrlString;
    }

    public String getName() {
        return name;
    }

    public String getPrivacyPolicyUrlString() {
        return privacyPolicyUrlString;
    }
}
