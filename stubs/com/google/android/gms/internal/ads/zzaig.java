// Stand-in for play-services-ads (not served at the release the code calls): internal type zzaig,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import java.util.Map;

public interface zzaig<T> {
    void zza(T value, Map<String, String> map);
}
