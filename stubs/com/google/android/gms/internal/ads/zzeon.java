// Stand-in for play-services-ads (not served at the release the code calls): internal class
// com.google.android.gms.internal.ads.zzeon, the SDK's copy of protobuf's MessageLite, with only
// what the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public interface zzeon {
    /** The message type's default instance. */
    zzeon zzbjp();
}
