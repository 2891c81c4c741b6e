// Stand-in for play-services-ads (not served at the release the code calls): internal type zzczk,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzczk {
    public zzczk(Context context, zzvt adSize, String adUnitId, zzdlc zzdlc, zzczm zzczm) {
    }
}
