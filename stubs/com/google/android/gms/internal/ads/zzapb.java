// Stand-in for play-services-ads (not served at the release the code calls): internal type zzapb,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;

public class zzapb {
    public static AdListener zza(zzapb adRef) throws RemoteException {
        return null;
    }
}
