// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement-impl)
// class com.google.android.gms.measurement.internal.AppMeasurementDynamiteService, with only what
// the app's copies use. Analytics goes nowhere: no SDK is behind it.
package com.google.android.gms.measurement.internal;

public class AppMeasurementDynamiteService {
    /** The SDK's central object: none. */
    public zzfu zza;
}
