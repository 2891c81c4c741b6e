// Stand-in for the InMobi mediation adapter for Google Mobile Ads
// (com.google.ads.mediation:inmobi) class InMobiConsent. No InMobi SDK is present and no ad ever
// loads, so the consent has nowhere to go.
package com.google.ads.mediation.inmobi;

import org.json.JSONObject;

/**
 * Passes the app's GDPR consent to InMobi.
 */
public class InMobiConsent {
    /** Drops the consent object (e.g. {"gdpr_consent_available": true, "gdpr": "1"}). */
    public static void updateGDPRConsent(JSONObject consent) {
    }
}
