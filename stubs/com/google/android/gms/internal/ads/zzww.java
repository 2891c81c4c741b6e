// Stand-in for play-services-ads (not served at the release the code calls): internal class
// com.google.android.gms.internal.ads.zzww, the SDK's flag store. No server is reached, so every
// flag has its default value. No ad ever loads.
package com.google.android.gms.internal.ads;

public final class zzww {
    private static final zzww INSTANCE = new zzww();

    private zzww() {
    }

    /** The flag store. */
    public static zzww zzra() {
        return INSTANCE;
    }

    /** The flag's value: always its default. */
    public <T> T zzd(zzabf<T> flag) {
        return flag.defaultValue;
    }
}
