// Stand-in for play-services-wearable (not served at the release the code calls): internal class
// com.google.android.gms.wearable.internal.zzec, the Wear service's reply to reading a data item.
package com.google.android.gms.wearable.internal;

public final class zzec {
    public final int statusCode;
    /** The data item read, as the service sent it. */
    public final Object zzdy;

    public zzec(int statusCode, Object dataItem) {
        this.statusCode = statusCode;
        this.zzdy = dataItem;
    }
}
