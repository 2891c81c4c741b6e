// Stand-in for play-services-ads (not served at the release the code calls): internal type zzesb,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzesb {
    /** A provider that makes its value once; here the given provider itself. */
    public static <P extends zzesn<T>, T> zzesn<T> zzas(P provider) {
        return provider;
    }
}
