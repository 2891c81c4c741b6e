// Stand-in for play-services-ads (not served at the release the code calls): internal type zzady,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public interface zzady {
    String get(String str, String str2);

    Long getLong(String str, long value);

    Double zza(String str, double value);

    Boolean zzf(String str, boolean flag);
}
