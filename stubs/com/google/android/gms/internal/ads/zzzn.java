// Stand-in for play-services-ads (not served at the release the code calls): internal type zzzn,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzzn {
    public static VideoControllerHolder zza(zzzn loader) {
        return null;
    }

    public Object zzdz() {
        return null;
    }

    /** A value the callers reach through this class; its SDK type is not named by them. */
    public interface VideoControllerHolder {
        void zza(Object videoController);
    }
}
