// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement-impl)
// internal class com.google.android.gms.measurement.internal.zzjl, the service connection of a
// zzir, with only what the app's copies use.
package com.google.android.gms.measurement.internal;

public class zzjl {
    /** The client this connection serves. */
    public final zzir zza;

    public zzjl(zzir client) {
        this.zza = client;
    }

    /** Sets whether a connection attempt is under way: none ever is. */
    public static void zza(zzjl connection, boolean connecting) {
    }
}
