// Stand-in for play-services-ads (not served at the release the code calls): internal type zzcue,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.view.View;

public class zzcue {
    public static void zza(zzcue loader, zzanu appInstallAd) {
    }

    public static void zza(zzcue loader, View view) {
    }
}
