// Stand-in for play-services-ads (not served at the release the code calls): internal class
// com.google.android.gms.internal.ads.zzabq, the SDK's list of flags, with only the flags the app's
// copies read. No ad ever loads.
package com.google.android.gms.internal.ads;

public final class zzabq {
    /** The Tink keyset the SDK decrypts with; empty, as no server sets it. */
    public static final zzabf<String> zzcsz = new zzabf<>("zzcsz", "");

    /** A switch the ad shower reads before it reports an impression; off. */
    public static final zzabf<Boolean> zzcrt = new zzabf<>("zzcrt", false);

    /** A size threshold the banner view compares with; 0. */
    public static final zzabf<Integer> zzcwr = new zzabf<>("zzcwr", 0);

    private zzabq() {
    }

    /** Loads the server's flags; no server is reached, so nothing is loaded. */
    public static void initialize(android.content.Context context) {
    }
}
