// Stand-in for play-services-ads (not served at the release the code calls): internal type zzekt,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzekt {
    public static byte[] zzgb(Object object) {
        return null;
    }
}
