// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement-impl)
// internal class com.google.android.gms.measurement.internal.zzeq, the SDK's logger, with only
// what the app's copies call. Every message is dropped.
package com.google.android.gms.measurement.internal;

public class zzeq {
    private static final zzes SILENT = new zzes();

    /** An app id as the logs show it. */
    public static Object zza(String appId) {
        return appId;
    }

    /** Errors. */
    public zzes zze() {
        return SILENT;
    }

    /** Internal errors. */
    public zzes zzf() {
        return SILENT;
    }

    /** Warnings. */
    public zzes zzh() {
        return SILENT;
    }

    /** Internal warnings. */
    public zzes zzj() {
        return SILENT;
    }

    /** Verbose messages. */
    public zzes zzw() {
        return SILENT;
    }
}
