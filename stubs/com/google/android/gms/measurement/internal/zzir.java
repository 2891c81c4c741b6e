// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement-impl)
// internal class com.google.android.gms.measurement.internal.zzir, the SDK's client of the
// measurement service, with only what the app's copies call. It never connects.
package com.google.android.gms.measurement.internal;

public class zzir {
    /** The connected service: none. */
    public static zzei zzd(zzir client) {
        return null;
    }

    /** Restarts the idle timer after a call: there is no connection to keep. */
    public static void zze(zzir client) {
    }

    /** The SDK's logger: it drops every message. */
    public zzeq zzq() {
        return new zzeq();
    }

    /** Whether a service is connected: never. */
    public boolean zzaa() {
        return false;
    }

    /** Takes a newly connected service: dropped. */
    public void zza(zzei service) {
    }

    /** Asks the service for its app instance id, answered on receiver: no answer comes. */
    public void zza(com.google.android.gms.internal.measurement.zzw receiver) {
    }
}
