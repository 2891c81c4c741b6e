// Stand-in for play-services-ads (not served at the release the code calls): internal type zzdmq,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzdmq implements zzesn<zzdmh<zzcis, zzcip>> {
    public zzdmq(zzesn<Context> contextProvider, Object object, Object object2) {
    }

    public zzdmh<zzcis, zzcip> get() {
        return null;
    }
}
