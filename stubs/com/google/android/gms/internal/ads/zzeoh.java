// Stand-in for play-services-ads (not served at the release the code calls): internal type zzeoh,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import java.util.LinkedHashMap;

public class zzeoh<K, V> extends LinkedHashMap<K, V> {
    public static zzeoh zzbkr() {
        return null;
    }

    public boolean isMutable() {
        return false;
    }

    public void zza(zzeoh zzeoh2) {
    }

    public void zzbhe() {
    }

    public zzeoh<K, V> zzbks() {
        return null;
    }
}
