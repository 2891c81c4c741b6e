// Stand-in for play-services-ads (not served at the release the code calls): internal class
// com.google.android.gms.internal.ads.zzabf, one server-controlled flag of the SDK with its default
// value. No ad ever loads.
package com.google.android.gms.internal.ads;

public final class zzabf<T> {
    public final String key;
    public final T defaultValue;

    public zzabf(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
