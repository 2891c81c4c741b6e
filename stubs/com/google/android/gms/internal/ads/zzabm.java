// Stand-in for play-services-ads (not served at the release the code calls): internal type zzabm,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.content.SharedPreferences;

public class zzabm {
    public static SharedPreferences zza(zzabm prefs) {
        return null;
    }
}
