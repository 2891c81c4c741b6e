// Stand-in for play-services-ads (not served at the release the code calls): internal type zzbmf,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzbmf {
    public static int zzfwa;
    public static int zzfwb;
    public static int zzfwc;
    public static int zzfwd;
    public static int zzfwe;
    public static int zzfwf;

    public static int[] zzake() {
        return null;
    }
}
