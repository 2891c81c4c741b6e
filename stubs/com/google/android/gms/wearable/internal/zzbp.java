// Stand-in for play-services-wearable (not served at the release the code calls): internal class
// com.google.android.gms.wearable.internal.zzbp, a Wear service reply carrying only a status code.
package com.google.android.gms.wearable.internal;

public final class zzbp {
    public final int statusCode;

    public zzbp(int statusCode) {
        this.statusCode = statusCode;
    }
}
