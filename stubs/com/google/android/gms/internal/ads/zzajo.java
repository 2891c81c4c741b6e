// Stand-in for play-services-ads (not served at the release the code calls): internal type zzajo,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface zzajo {
    void onInitializationFailed(String str) throws RemoteException;

    void onInitializationSucceeded() throws RemoteException;
}
