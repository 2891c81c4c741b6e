// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement-impl)
// internal class com.google.android.gms.measurement.internal.zzn, the app metadata sent with a
// service call, with only what the app's copies read.
package com.google.android.gms.measurement.internal;

public class zzn {
    /** The app id. */
    public final String zza;

    public zzn(String appId) {
        this.zza = appId;
    }
}
