// Stand-in for play-services-ads (not served at the release the code calls): internal class
// com.google.android.gms.internal.ads.zzenc, the SDK's copy of protobuf's Internal, with only what
// the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import java.nio.charset.Charset;

public final class zzenc {
    /** The charset of proto strings. */
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    private zzenc() {
    }
}
