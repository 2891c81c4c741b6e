// Stand-in for play-services-ads (not served at the release the code calls): internal type zzbbe,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzbbe<V> {
    public boolean cancel(boolean flag) {
        return false;
    }

    public boolean set(V value) {
        return false;
    }

    public boolean setException(Throwable throwable) {
        return false;
    }
}
