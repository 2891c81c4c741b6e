// Stand-in for play-services-ads (not served at the release the code calls): internal class
// com.google.android.gms.internal.ads.zzeon, the SDK's copy of protobuf's MessageLite, with only
// what the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public interface zzeon {
    /** The message type's default instance. */
    zzeon zzbjp();

    /** A new builder for a message of this type; none is made here. */
    default Builder zzbjo() {
        return null;
    }

    /** Builds messages of one type. */
    interface Builder {
        /** The message built so far. */
        zzeon zzbju();
    }
}
