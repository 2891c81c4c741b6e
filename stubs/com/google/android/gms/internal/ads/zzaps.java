// Stand-in for play-services-ads (not served at the release the code calls): internal type zzaps,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class zzaps {
    public void zzdm(String error) throws RemoteException {
    }

    public void zzg(zzvh ad) throws RemoteException {
    }

    public void zzvy() throws RemoteException {
    }
}
