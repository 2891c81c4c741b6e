// Stand-in for Google Mobile Ads 19.x (com.google.android.gms:play-services-ads) interface
// RewardItem. No ad ever loads, so no reward item is ever handed out.
package com.google.android.gms.ads.rewarded;

/**
 * The reward a rewarded ad grants: its type and amount.
 */
public interface RewardItem {
    /** The reward type, e.g. "coins". */
    String getType();

    /** The reward amount. */
    int getAmount();
}
