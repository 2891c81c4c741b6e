// Stand-in for the Google Mobile Ads consent library (com.google.android.ads.consent:consent-library)
// enum ConsentStatus. No consent server is ever reached.
package com.google.ads.consent;

/**
 * The user's ad consent. The order matters: callers switch on the ordinal (0 unknown,
 * 1 non-personalized, 2 personalized).
 */
public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
