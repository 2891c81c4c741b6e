// Stand-in for play-services-ads (not served at the release the code calls): internal type zzapo,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface zzapo {
    void zzdm(String text) throws RemoteException;

    void zzg(zzvh zzvh) throws RemoteException;

    void zzy(IObjectWrapper iObjectWrapper) throws RemoteException;
}
