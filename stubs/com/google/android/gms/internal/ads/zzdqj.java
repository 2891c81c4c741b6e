// Stand-in for play-services-ads (not served at the release the code calls): internal type zzdqj,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public enum zzdqj {
    INVALID_REQUEST,
    INVALID_AD_UNIT_ID,
    INVALID_AD_SIZE,
    NETWORK_ERROR,
    NO_FILL,
    APP_ID_MISSING,
    MEDIATION_SHOW_ERROR,
    NOT_READY,
    AD_REUSED,
    APP_NOT_FOREGROUND,
    INTERNAL_SHOW_ERROR,
    MEDIATION_NO_FILL,
    INTERNAL_ERROR,
    REQUEST_ID_MISMATCH;
}
