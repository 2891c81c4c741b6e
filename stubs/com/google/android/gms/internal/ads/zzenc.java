// Stand-in for play-services-ads (not served at the release the code calls): internal class
// com.google.android.gms.internal.ads.zzenc, the SDK's copy of protobuf's Internal, with only what
// the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import java.nio.charset.Charset;

public final class zzenc {
    /** The charset of proto strings. */
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /** The empty byte array. */
    public static final byte[] zzipi = new byte[0];

    private zzenc() {
    }

    /** The reference, which must not be null; the message names it. */
    public static <T> T zza(T reference, String name) {
        if (reference == null) {
            throw new NullPointerException(name);
        }
        return reference;
    }
}
