// Stand-in for play-services-ads (not served at the release the code calls): internal type zzri,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.app.Application;

public interface zzri {
    void zza(Application.ActivityLifecycleCallbacks lifecycleCallbacks);
}
