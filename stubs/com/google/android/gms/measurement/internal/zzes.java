// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement-impl)
// internal class com.google.android.gms.measurement.internal.zzes, one level of the SDK's logger.
// Every message is dropped.
package com.google.android.gms.measurement.internal;

public class zzes {
    public void zza(String message) {
    }

    public void zza(String message, Object arg) {
    }

    public void zza(String message, Object arg1, Object arg2) {
    }

    public void zza(String message, Object arg1, Object arg2, Object arg3) {
    }
}
