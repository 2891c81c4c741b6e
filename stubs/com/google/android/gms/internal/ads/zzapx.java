// Stand-in for play-services-ads (not served at the release the code calls): internal type zzapx,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class zzapx {
    public void zza(zzaoh zzaoh) throws RemoteException {
    }

    public void zzdm(String str) throws RemoteException {
    }

    public void zzg(zzvh zzvh) throws RemoteException {
    }
}
