// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement) internal
// interface zzic, the SDK's copy of protobuf's EnumLiteMap (the enum constant of a wire number).
package com.google.android.gms.internal.measurement;

public interface zzic<T> {
    /** The constant with this number, or null when there is none. */
    default T zza(int number) {
        return null;
    }
}
