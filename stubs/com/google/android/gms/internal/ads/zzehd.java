// Stand-in for play-services-ads (not served at the release the code calls): internal class
// com.google.android.gms.internal.ads.zzehd, the EC point formats of the SDK's copy of Tink's key
// formats. No ad ever loads.
package com.google.android.gms.internal.ads;

public enum zzehd {
    UNKNOWN_FORMAT,
    UNCOMPRESSED,
    COMPRESSED,
    DO_NOT_USE_CRUNCHY_UNCOMPRESSED
}
