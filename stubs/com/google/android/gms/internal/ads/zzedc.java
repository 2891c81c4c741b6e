// Stand-in for play-services-ads (not served at the release the code calls): internal type zzedc,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public interface zzedc<P> {
    Entry<P> zzbbp();

    public static class Entry<P> {
        public P zzbbq() {
            return null;
        }

        public zzeiw zzbbs() {
            return null;
        }

        public byte[] zzbbt() {
            return null;
        }
    }
}
