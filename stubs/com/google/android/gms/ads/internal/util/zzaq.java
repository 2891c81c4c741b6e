// Stand-in for play-services-ads (not served at the release the code calls): internal type zzaq,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.ads.internal.util;

import android.os.RemoteException;

public class zzaq {
    public static Object zzc(Throwable t) throws RemoteException {
        return null;
    }
}
