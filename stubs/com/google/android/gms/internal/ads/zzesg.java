// Stand-in for play-services-ads (not served at the release the code calls): internal type zzesg,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzesg {
    /** The reference, which must not be null. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** Checks that a builder was given a required module. */
    public static <T> void zza(T module, Class<T> type) {
        if (module == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}
