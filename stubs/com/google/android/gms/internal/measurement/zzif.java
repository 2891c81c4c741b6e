// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement) internal
// interface zzif, the SDK's copy of protobuf's EnumVerifier.
package com.google.android.gms.internal.measurement;

public interface zzif {
    /** Whether number is a known enum value. */
    boolean zza(int number);
}
