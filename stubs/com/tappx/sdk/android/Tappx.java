// Stand-in for the Tappx SDK (com.tappx.sdk.android) class Tappx. No Tappx SDK is present and no ad
// ever loads; the consent choice is only stored on this device.
package com.tappx.sdk.android;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Entry point of the Tappx SDK; only its privacy manager is offered.
 */
public final class Tappx {
    private static final String PREFS_NAME = "tappx_privacy";
    private static final String KEY_CONSENT = "personal_info_consent";

    private Tappx() {
    }

    /** A privacy manager storing the choice in the application's SharedPreferences. */
    public static TappxPrivacyManager getPrivacyManager(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return new TappxPrivacyManager() {
            @Override
            public void grantPersonalInfoConsent() {
                prefs.edit().putBoolean(KEY_CONSENT, true).apply();
            }

            @Override
            public void denyPersonalInfoConsent() {
                prefs.edit().putBoolean(KEY_CONSENT, false).apply();
            }
        };
    }
}
