// Stand-in for play-services-ads (not served at the release the code calls): internal type zzaqa,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface zzaqa {
    boolean zzaa(IObjectWrapper iObjectWrapper);

    boolean zzab(IObjectWrapper iObjectWrapper);
}
