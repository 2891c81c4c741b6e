// Stand-in for the Tappx SDK (com.tappx.sdk.android) interface TappxPrivacyManager. No Tappx SDK
// is present and no ad ever loads.
package com.tappx.sdk.android;

/**
 * Records whether the user lets Tappx use personal information.
 */
public interface TappxPrivacyManager {
    void grantPersonalInfoConsent();

    void denyPersonalInfoConsent();
}
