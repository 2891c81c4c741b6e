// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement-impl)
// internal class com.google.android.gms.measurement.internal.zza, the SDK's ad-exposure
// tracker, with only what the app's copies call. Analytics goes nowhere: nothing is tracked.
package com.google.android.gms.measurement.internal;

public class zza {
    /** Records the end of an ad unit's exposure: dropped. */
    public static void zzb(zza tracker, String adUnitId, long timeMillis) {
    }

    /** Records the time of the last exposure: dropped. */
    public static void zza(zza tracker, long timeMillis) {
    }
}
