// Stand-in for play-services-ads (not served at the release the code calls): internal type zzdim,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzdim {
    public Context context;
    public InfoSource zzhhl;

    /** A value the callers reach through this class; its SDK type is not named by them. */
    public interface InfoSource {
        Object zzf(Context context);
    }
}
