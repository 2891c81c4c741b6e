// Stand-in for play-services-ads (not served at the release the code calls): internal type zzcdf,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.view.View;

import java.util.Map;

public class zzcdf {
    public static Map<String, Boolean> zza(zzcdf owner) {
        return null;
    }

    public static Ad zzb(zzcdf owner) {
        return null;
    }

    public void zzb(View view, Map<String, View> map, Map<String, View> map2, boolean flag) {
    }

    /** A value the callers reach through this class; its SDK type is not named by them. */
    public interface Ad {
        View zzakl();

        Map<String, View> zzapq();

        Map<String, View> zzapr();
    }
}
