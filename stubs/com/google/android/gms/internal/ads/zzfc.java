// Stand-in for play-services-ads (not served at the release the code calls): internal class
// com.google.android.gms.internal.ads.zzfc, which finds methods of the SDK's own (obfuscated)
// classes by reflection. Those classes are absent, so it finds none. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.lang.reflect.Method;

public class zzfc {
    /** The application context; none here. */
    public Context context;

    /** The named method of the named class; always null here. */
    public Method zza(String className, String methodName) {
        return null;
    }

    /** Sends the signals collected so far; nothing is collected here. */
    public static void zza(zzfc owner) {
    }

    /** Keeps the result of one attempt. */
    public static void zza(zzfc owner, zzcf.zza result) {
    }

    /** Whether another attempt should follow the given one; never here. */
    public static boolean zzb(int attempt, zzcf.zza result) {
        return false;
    }

    /** Makes one attempt at reading the signals; there are none here. */
    public zzcf.zza zzb(int attempt, boolean flag) {
        return null;
    }

    /** Schedules an attempt. */
    public void zza(int attempt, boolean flag) {
    }
}
