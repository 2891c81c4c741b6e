// Stand-in for play-services-ads (not served at the release the code calls): internal type zzbbb,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzbbb extends zzebt {
    public static zzbbb zzk(zzbfi webView) {
        return null;
    }

    public void zzaav() {
    }
}
