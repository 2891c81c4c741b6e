// Stand-in for play-services-ads (not served at the release the code calls): internal type zze,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.ads.internal.overlay;

import com.google.android.gms.internal.ads.zzbfi;

public class zze {
    public zzbfi zzdkm;

    public void zzwi() {
    }
}
