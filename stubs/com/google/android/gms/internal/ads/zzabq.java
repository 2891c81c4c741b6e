// Stand-in for play-services-ads (not served at the release the code calls): internal class
// com.google.android.gms.internal.ads.zzabq, the SDK's list of flags, with only the flag the app's
// copies read. No ad ever loads.
package com.google.android.gms.internal.ads;

public final class zzabq {
    /** The Tink keyset the SDK decrypts with; empty, as no server sets it. */
    public static final zzabf<String> zzcsz = new zzabf<>("zzcsz", "");

    private zzabq() {
    }
}
