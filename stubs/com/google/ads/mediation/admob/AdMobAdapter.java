// Stand-in for the AdMob mediation adapter of Google Mobile Ads 19.x (com.google.android.gms:play-services-ads).
// Only its class is used, as the key for network extras; no ad ever loads.
package com.google.ads.mediation.admob;

/**
 * The AdMob network adapter, named when passing its extras (such as "npa") with an ad request.
 */
public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
