// Stand-in for play-services-ads (not served at the release the code calls): internal type zzebh,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzebh {
    public static zzebt immediateFailedFuture(Throwable throwable) {
        return null;
    }

    /** A future already done with the value. */
    public static <V> zzebt<V> zzag(V value) {
        return null;
    }
}
