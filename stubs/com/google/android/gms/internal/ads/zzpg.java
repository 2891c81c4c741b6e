// Stand-in for the Google Mobile Ads SDK's internal copy of ExoPlayer's Assertions class (the ads
// SDK is not served at the release the code calls). Only the checks that the copies in `unnamed`
// call; they throw as ExoPlayer's do.
package com.google.android.gms.internal.ads;

public final class zzpg {
    private zzpg() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
