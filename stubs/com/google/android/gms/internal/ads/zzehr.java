// Stand-in for play-services-ads (not served at the release the code calls): internal class
// com.google.android.gms.internal.ads.zzehr, the elliptic curve types of the SDK's copy of Tink's
// key formats. No ad ever loads.
package com.google.android.gms.internal.ads;

public enum zzehr {
    UNKNOWN_CURVE,
    NIST_P256,
    NIST_P384,
    NIST_P521
}
