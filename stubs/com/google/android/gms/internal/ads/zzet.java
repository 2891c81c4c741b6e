// Stand-in for play-services-ads (not served at the release the code calls): internal type zzet,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.app.Application;

public interface zzet {
    void zza(Application.ActivityLifecycleCallbacks callbacks);
}
