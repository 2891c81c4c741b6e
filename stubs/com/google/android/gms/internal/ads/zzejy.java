// Stand-in for play-services-ads (not served at the release the code calls): internal class
// com.google.android.gms.internal.ads.zzejy, the curves of the SDK's copy of Tink's EllipticCurves.
// No ad ever loads.
package com.google.android.gms.internal.ads;

public enum zzejy {
    NIST_P256,
    NIST_P384,
    NIST_P521
}
