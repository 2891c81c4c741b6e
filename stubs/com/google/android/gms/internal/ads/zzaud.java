// Stand-in for play-services-ads (not served at the release the code calls): internal type zzaud,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public interface zzaud {
    void zza(Object object);

    void zzb(ParcelFileDescriptor parcelFileDescriptor) throws RemoteException;
}
