// Stand-in for play-services-ads (not served at the release the code calls): internal type zzbha,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface zzbha {
    void zzb(IObjectWrapper adUnitId, String text, String text2);
}
