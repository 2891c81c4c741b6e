// Stand-in for play-services-wearable (not served at the release the code calls): internal
// class com.google.android.gms.wearable.internal.zzgd, with only what the app's copies call.
package com.google.android.gms.wearable.internal;

import com.google.android.gms.common.api.Status;

public final class zzgd {
    private zzgd() {
    }

    /** The Status of a Wear service status code. */
    public static Status zzb(int statusCode) {
        return new Status(statusCode);
    }
}
