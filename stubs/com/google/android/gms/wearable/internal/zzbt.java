// Stand-in for play-services-wearable (not served at the release the code calls): internal class
// com.google.android.gms.wearable.internal.zzbt, a Wear service reply carrying only a status code.
package com.google.android.gms.wearable.internal;

public final class zzbt {
    public final int statusCode;

    public zzbt(int statusCode) {
        this.statusCode = statusCode;
    }
}
