// Stand-in for play-services-ads (not served at the release the code calls): internal type zzbqd,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzbqd {
    public static StatusListener zza(zzbqd owner) {
        return null;
    }

    /** A value the callers reach through this class; its SDK type is not named by them. */
    public interface StatusListener {
        void zzbj(boolean available);
    }
}
