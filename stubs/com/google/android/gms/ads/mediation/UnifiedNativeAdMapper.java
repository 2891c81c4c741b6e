// Stand-in for play-services-ads (not served at the release the code calls):
// com.google.android.gms.ads.mediation.UnifiedNativeAdMapper, with the members the app's copies
// call. No ad ever loads.
package com.google.android.gms.ads.mediation;

import android.view.View;

import java.util.Map;

public class UnifiedNativeAdMapper {
    public void handleClick(View view) {
    }

    public void recordImpression() {
    }

    public void trackViews(View containerView, Map<String, View> clickableAssetViews, Map<String,
            View> nonClickableAssetViews) {
    }

    public void untrackView(View view) {
    }
}
