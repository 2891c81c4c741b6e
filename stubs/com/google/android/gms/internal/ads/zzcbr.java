// Stand-in for play-services-ads (not served at the release the code calls): internal type zzcbr,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface zzcbr {
    void zza(boolean flag, Context context) throws zzcbq;
}
