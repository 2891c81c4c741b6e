// Stand-in for play-services-ads (not served at the release the code calls): internal type zzxz,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface zzxz {
    Object zza(IObjectWrapper iObjectWrapper, IObjectWrapper iObjectWrapper2);

    Object zza(IObjectWrapper iObjectWrapper, IObjectWrapper iObjectWrapper2,
            IObjectWrapper iObjectWrapper3);

    Object zza(IObjectWrapper adUnitId, String adRequest, zzann zzann, int value);

    Object zzc(IObjectWrapper adSize, zzvt adUnitId, String adOptions, zzann zzann, int value);
}
