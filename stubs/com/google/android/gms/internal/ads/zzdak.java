// Stand-in for play-services-ads (not served at the release the code calls): internal type zzdak,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzdak {
    public static Listener zza(zzdak loader) {
        return null;
    }

    public static void zza(zzdak loader, zzcaj result) {
    }

    /** A value the callers reach through this class; its SDK type is not named by them. */
    public interface Listener {
        void zzakv();
    }
}
