// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement) internal
// class zzij, the SDK's copy of protobuf's InvalidProtocolBufferException, with only the factories
// the app's copies call. Analytics goes nowhere.
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public class zzij extends IOException {
    public zzij(String description) {
        super(description);
    }

    /** The input ended inside a field, or a length ran past the end of the input. */
    public static zzij zza() {
        return new zzij("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
    }

    /** A length-delimited field claimed a negative size. */
    public static zzij zzb() {
        return new zzij("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    /** A tag with field number 0, or an unknown wire type. */
    public static zzij zzd() {
        return new zzij("Protocol message contained an invalid tag (zero).");
    }

    /** A group did not end with its matching end tag. */
    public static zzij zzg() {
        return new zzij("Failed to parse the message.");
    }
}
