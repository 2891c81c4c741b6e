// Stand-in for play-services-ads (not served at the release the code calls): internal type zzbkz,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzbkz {
    public static Context zza(zzbkz owner) {
        return null;
    }

    public static zzbar zzb(zzbkz owner) {
        return null;
    }

    public static UrlBuilder zzc(zzbkz owner) {
        return null;
    }

    public static Pinger zze(zzbkz owner) {
        return null;
    }

    /** A value the callers reach through this class; its SDK type is not named by them. */
    public interface Pinger {
        void zzj(String url);
    }

    /** A value the callers reach through this class; its SDK type is not named by them. */
    public interface UrlBuilder {
        String zza(Context context, zzbar versionInfo, boolean flag, String requestKey,
                String signal, String sdkVersion);
    }
}
