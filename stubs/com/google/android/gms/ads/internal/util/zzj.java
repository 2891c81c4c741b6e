// Stand-in for play-services-ads (not served at the release the code calls): internal type zzj,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

public class zzj {
    public static Handler zzegq;

    public static Object zza(zzj owner) {
        return null;
    }

    public static void zza(zzj owner, Object object) {
    }

    public static Object zzap(Context context) {
        return null;
    }

    public static void zzb(Context context, String message, String str) {
    }

    public static boolean zzbd(Object object) {
        return false;
    }

    public ViewGroup.LayoutParams zzzw() {
        return null;
    }
}
