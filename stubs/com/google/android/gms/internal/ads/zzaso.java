// Stand-in for play-services-ads (not served at the release the code calls): internal type zzaso,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.ArrayList;

public interface zzaso {
    void detach();

    void zza(Context context, ArrayList<String> list);
}
