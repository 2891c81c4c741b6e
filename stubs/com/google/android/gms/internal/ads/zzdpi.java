// Stand-in for play-services-ads (not served at the release the code calls): internal type zzdpi,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzdpi {
    public Request zzhnt;

    /** A value the callers reach through this class; its SDK type is not named by them. */
    public static class Request {
        public Token zzeuy;
    }

    /** A value the callers reach through this class; its SDK type is not named by them. */
    public static class Token {
        public String zzbwe;
    }
}
