// Stand-in for play-services-ads (not served at the release the code calls): internal type zzcna,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class zzcna {
    public static long zza(zzcna adsInitializer) {
        return 0;
    }

    public static void zza(zzcna adsInitializer, String str) {
    }

    public static void zza(zzcna adsInitializer, boolean flag) {
    }

    public static void zza(zzcna adsInitializer, String adUnitId, boolean flag, String status,
            int value) {
    }

    public static Executor zzb(zzcna adsInitializer) {
        return null;
    }

    public static zzbbe zzc(zzcna adsInitializer) {
        return null;
    }

    public static Reporter zzd(zzcna adLoader) {
        return null;
    }

    public static Listener zze(zzcna adLoader) {
        return null;
    }

    /** A value the callers reach through this class; its SDK type is not named by them. */
    public interface Listener {
        void zzfv(String adapter);

        void zzn(String adapter, String message);
    }

    /** A value the callers reach through this class; its SDK type is not named by them. */
    public interface Reporter {
        void zzgh(String adapter);

        void zzt(String adapter, String message);
    }
}
