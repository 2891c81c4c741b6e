// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement) internal
// class zzia, the SDK's copy of protobuf's Internal, with only what the app's copies call.
// Analytics goes nowhere.
package com.google.android.gms.internal.measurement;

import java.nio.charset.Charset;

public final class zzia {
    /** The charset of proto strings. */
    public static final Charset zza = Charset.forName("UTF-8");

    private zzia() {
    }

    /** Returns value, or throws NullPointerException naming it when it is null. */
    public static <T> T zza(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }

    /** Returns value, or throws NullPointerException when it is null. */
    public static <T> T zza(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /** The hash code of a boolean field, as Boolean.hashCode gives it. */
    public static int zza(boolean value) {
        return value ? 1231 : 1237;
    }
}
