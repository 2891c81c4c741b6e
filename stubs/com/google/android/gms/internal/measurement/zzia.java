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
}
