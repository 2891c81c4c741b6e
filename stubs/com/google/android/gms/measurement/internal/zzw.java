// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement-impl)
// internal class com.google.android.gms.measurement.internal.zzw. The app keeps a reference to one,
// and its copies ask zzw.zza(); analytics goes nowhere.
package com.google.android.gms.measurement.internal;

public class zzw {
    /** Whether queued measurement work must be posted back to its worker thread: never. */
    public static boolean zza() {
        return false;
    }
}
