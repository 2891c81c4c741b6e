// Stand-in for play-services-ads (not served at the release the code calls): internal type zzbv,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.content.Intent;

public class zzbv {
    public static void zza(zzbv listener, Context context, Intent intent) {
    }
}
