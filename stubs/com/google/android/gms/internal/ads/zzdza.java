// Stand-in for play-services-ads (not served at the release the code calls): internal type zzdza,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzdza<T> {
    public T get(int value) {
        return null;
    }

    public int size() {
        return 0;
    }

    public boolean zzbak() {
        return false;
    }
}
