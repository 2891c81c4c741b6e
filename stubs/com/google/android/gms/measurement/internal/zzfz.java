// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement-impl)
// internal class com.google.android.gms.measurement.internal.zzfz, the measurement service's
// binder stub, with only what the app's copies call.
package com.google.android.gms.measurement.internal;

public class zzfz {
    /** The worker behind the service: none. */
    public static zzkl zza(zzfz service) {
        return null;
    }
}
