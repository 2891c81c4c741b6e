// Stand-in for Google Mobile Ads 19.x (com.google.android.gms:play-services-ads) interface
// MediationAdRequest. No ad ever loads, so no mediation request is ever made.
package com.google.android.gms.ads.mediation;

import android.location.Location;

import java.util.Date;

/**
 * Targeting an ad request hands to a mediation adapter.
 */
public interface MediationAdRequest {
    /** Birthday, or null when not set. */
    Date getBirthday();

    /** 0 unknown, 1 male, 2 female; -1 when not set. */
    int getGender();

    /** Location, or null when not set. */
    Location getLocation();

    /** 1 when tagged for child-directed treatment, 0 when not, -1 when unspecified. */
    int taggedForChildDirectedTreatment();
}
