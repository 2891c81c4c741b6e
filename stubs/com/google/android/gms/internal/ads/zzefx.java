// Stand-in for play-services-ads (not served at the release the code calls): internal type zzefx,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzefx extends zzena {
    public Object getKeySize() {
        return null;
    }

    public Params zzbcd() {
        return null;
    }

    /** Parses a key format; no key formats are known here. */
    public static zzefx zzd(zzelq bytes, zzemn extensionRegistry) {
        return null;
    }

    /** The message type's default instance; none is made here. */
    @Override
    public zzeon zzbjp() {
        return null;
    }

    /** A value the callers reach through this class; its SDK type is not named by them. */
    public static class Params {
    }
}
