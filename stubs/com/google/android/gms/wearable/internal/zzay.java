// Stand-in for play-services-wearable (not served at the release the code calls): internal
// class com.google.android.gms.wearable.internal.zzay, a channel-close request, with only what the
// app's copies call.
package com.google.android.gms.wearable.internal;

public final class zzay {
    private final String token;

    public zzay(String token) {
        this.token = token;
    }

    /** The channel token of the request. */
    public static String zza(zzay request) {
        return request.token;
    }
}
