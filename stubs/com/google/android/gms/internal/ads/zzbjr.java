// Stand-in for play-services-ads (not served at the release the code calls): internal type zzbjr,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public interface zzbjr {
    Object zzd(Runnable callback);
}
