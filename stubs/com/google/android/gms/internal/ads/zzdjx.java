// Stand-in for play-services-ads (not served at the release the code calls): internal type zzdjx,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzdjx {
    public static FailureListener zza(zzdjx owner) {
        return null;
    }

    /** A value the callers reach through this class; its SDK type is not named by them. */
    public interface FailureListener {
        void zzd(zzvh error);
    }
}
