// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement) internal
// interface zzjj, the SDK's copy of protobuf's MessageLite, with only what the app's copies call.
// Analytics goes nowhere.
package com.google.android.gms.internal.measurement;

public interface zzjj {
    /** The message type's default instance. */
    zzjj zzbv();
}
