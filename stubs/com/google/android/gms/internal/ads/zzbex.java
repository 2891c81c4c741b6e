// Stand-in for play-services-ads (not served at the release the code calls): internal type zzbex,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public interface zzbex extends zzbgk, zzbgd {
    AdConfiguration zzadk();

    /** A value the callers reach through this class; its SDK type is not named by them. */
    public static class AdConfiguration {
        public boolean zzhmz;
    }
}
