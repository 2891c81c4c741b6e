// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement-impl)
// internal class com.google.android.gms.measurement.internal.zzfu, the SDK's central object,
// with only what the app's copies call. Analytics goes nowhere: no part of the SDK is built.
package com.google.android.gms.measurement.internal;

public class zzfu {
    /** Starts the SDK: there is nothing to start. */
    public void zzad() {
    }

    /** The SDK's logger: it drops every message. */
    public zzeq zzq() {
        return new zzeq();
    }

    /** The worker-thread scheduler: none. */
    public zzfr zzp() {
        return null;
    }

    /** The SDK's network config: none. */
    public zzw zzt() {
        return null;
    }

    /** The ad-exposure tracker: none. */
    public zza zzy() {
        return null;
    }

    /** The event logger: none. */
    public zzhb zzg() {
        return null;
    }

    /** The app metadata: none. */
    public zzen zzx() {
        return null;
    }

    /** The service client: none. */
    public zzir zzv() {
        return null;
    }

    /** The screen tracker: none. */
    public zzii zzu() {
        return null;
    }

    /** The local store: none. */
    public zzem zzj() {
        return null;
    }

    /** The session helper: none. */
    public zzjx zzd() {
        return null;
    }

    /** Whether data collection is on: it is off. */
    public boolean zzaa() {
        return false;
    }

    /** Whether data collection is on by default: it is off. */
    public boolean zzz() {
        return false;
    }

    /** Sets the default data-collection state: nothing collects. */
    public void zza(boolean enabled) {
    }
}
