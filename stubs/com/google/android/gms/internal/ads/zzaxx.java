// Stand-in for play-services-ads (not served at the release the code calls): internal type zzaxx,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public interface zzaxx {
    void zzdh(int i);
}
