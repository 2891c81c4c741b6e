// Stand-in for play-services-wearable (not served at the release the code calls): internal class
// com.google.android.gms.wearable.internal.zzdo, the Wear service's reply to opening a channel's
// output stream.
package com.google.android.gms.wearable.internal;

import android.os.ParcelFileDescriptor;

public final class zzdo {
    public final int statusCode;
    public final ParcelFileDescriptor zzdr;

    public zzdo(int statusCode, ParcelFileDescriptor fd) {
        this.statusCode = statusCode;
        this.zzdr = fd;
    }
}
