// Stand-in for play-services-ads (not served at the release the code calls): internal type zzapr,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public class zzapr {
    public void zza(zzanu appInstallAd) throws RemoteException {
    }

    public void zzdm(String str) throws RemoteException {
    }

    public void zzg(zzvh zzvh) throws RemoteException {
    }

    public void zzy(IObjectWrapper iObjectWrapper) throws RemoteException {
    }
}
