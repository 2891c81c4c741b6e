// Stand-in for play-services-ads (not served at the release the code calls): internal type zzcho,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzcho {
    public static EventListener zza(zzcho ad) {
        return null;
    }

    /** A value the callers reach through this class; its SDK type is not named by them. */
    public interface EventListener {
        void zzfx(String event);
    }
}
