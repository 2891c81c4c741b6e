// Stand-in for play-services-ads (not served at the release the code calls): internal type zzbcb,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzbcb {
    public static void zza(zzbcb adWebView, String text, String[] array) {
    }
}
