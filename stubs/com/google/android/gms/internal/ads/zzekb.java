// Stand-in for play-services-ads (not served at the release the code calls): internal class
// com.google.android.gms.internal.ads.zzekb, the point formats of the SDK's copy of Tink's
// EllipticCurves. No ad ever loads.
package com.google.android.gms.internal.ads;

public enum zzekb {
    UNCOMPRESSED,
    COMPRESSED,
    DO_NOT_USE_CRUNCHY_UNCOMPRESSED
}
