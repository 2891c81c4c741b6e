// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement) internal
// class zzju, the SDK's copy of protobuf's ProtoSyntax, as int constants.
package com.google.android.gms.internal.measurement;

public final class zzju {
    /** proto2. */
    public static final int zza = 1;
    /** proto3. */
    public static final int zzb = 2;

    private zzju() {
    }
}
