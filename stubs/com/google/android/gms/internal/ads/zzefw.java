// Stand-in for play-services-ads (not served at the release the code calls): internal type zzefw,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzefw extends zzena {
    public static Builder zzbce() {
        return null;
    }

    /** The message type's default instance; none is made here. */
    @Override
    public zzeon zzbjp() {
        return null;
    }

    public static class Builder {
        public zzeon zzbjv() {
            return null;
        }

        public Builder zzd(zzefx.Params params) {
            return null;
        }

        public Builder zzfe(int version) {
            return null;
        }

        public Builder zzt(zzelq keyValue) {
            return null;
        }
    }
}
