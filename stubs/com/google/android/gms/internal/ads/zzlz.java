// Stand-in for play-services-ads (not served at the release the code calls): internal type zzlz,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzlz {
    public static zzlw zzc(String adMobAppId, boolean test) {
        return null;
    }

    public static zzlw zzhn() {
        return null;
    }
}
