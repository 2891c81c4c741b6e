// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement-impl)
// internal class com.google.android.gms.measurement.internal.zzhb, the SDK's event logger, with
// only what the app's copies call. Analytics goes nowhere: events are dropped.
package com.google.android.gms.measurement.internal;

public class zzhb {
    /** The SDK's central object. */
    public final zzfu zzy;

    public zzhb(zzfu scion) {
        this.zzy = scion;
    }

    /** Records an app event: dropped. */
    public void zza(zzac event) {
    }

    /** Logs an app event with its session: dropped. */
    public static void zza(zzhb logger, zzac event, int sessionIndex, long timeMillis, boolean fromAnalytics,
                           boolean fromService) {
    }

    /** Applies the data-collection setting: nothing collects. */
    public static void zza(zzhb logger) {
    }
}
