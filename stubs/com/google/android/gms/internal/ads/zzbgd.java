// Stand-in for play-services-ads (not served at the release the code calls): internal type zzbgd,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public interface zzbgd {
    AdResponse zzaev();

    /** A value the callers reach through this class; its SDK type is not named by them. */
    public static class AdResponse {
        public String zzbwe;
    }
}
