// Stand-in for play-services-ads (not served at the release the code calls): internal type zzdqh,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzdqh {
    public static zzvh zza(zzdqj zzdqj, Object object, Object object2) {
        return null;
    }
}
