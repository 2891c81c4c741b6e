// Stand-in for play-services-wearable (not served at the release the code calls): internal class
// com.google.android.gms.wearable.internal.zzee, the Wear service's reply to opening an asset's
// file descriptor.
package com.google.android.gms.wearable.internal;

import android.os.ParcelFileDescriptor;

public final class zzee {
    public final int statusCode;
    public final ParcelFileDescriptor zzdz;

    public zzee(int statusCode, ParcelFileDescriptor fd) {
        this.statusCode = statusCode;
        this.zzdz = fd;
    }
}
