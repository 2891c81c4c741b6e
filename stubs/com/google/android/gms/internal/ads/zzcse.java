// Stand-in for play-services-ads (not served at the release the code calls): internal type zzcse,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzcse {
    public static Object zzguh;
    public static Object zzgui;
}
