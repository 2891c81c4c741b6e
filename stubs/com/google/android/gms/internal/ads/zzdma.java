// Stand-in for play-services-ads (not served at the release the code calls): internal type zzdma,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface zzdma {
    void zzp(Object object) throws RemoteException;
}
