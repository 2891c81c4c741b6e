// Stand-in for play-services-ads (not served at the release the code calls): internal type zzayz,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.content.SharedPreferences;

public interface zzayz {
    void zza(SharedPreferences prefs, String key, String value);
}
