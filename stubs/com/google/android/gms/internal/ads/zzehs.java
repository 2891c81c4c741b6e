// Stand-in for play-services-ads (not served at the release the code calls): internal class
// com.google.android.gms.internal.ads.zzehs, the hash types of the SDK's copy of Tink's key formats.
// No ad ever loads.
package com.google.android.gms.internal.ads;

public enum zzehs {
    UNKNOWN_HASH,
    SHA1,
    SHA256,
    SHA512
}
