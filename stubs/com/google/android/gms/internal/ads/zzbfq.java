// Stand-in for play-services-ads (not served at the release the code calls): internal type zzbfq,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.zzb;

public class zzbfq {
    public static zzbfi zza(Context context, Object object, String text, boolean flag,
            boolean flag2, zzei requestInfo, Object object2, zzbar adSize, Object object3,
            Object object4, zzb overlayListener, Object object5, Object object6, Object object7) {
        return null;
    }
}
