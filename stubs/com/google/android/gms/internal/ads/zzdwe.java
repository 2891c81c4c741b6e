// Stand-in for play-services-ads (not served at the release the code calls): internal type zzdwe,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.Looper;

public class zzdwe {
    public zzdwe(Context context, Looper looper, Object object, Object object2, int value) {
    }

    public void checkAvailabilityAndConnect() {
    }

    public void disconnect() {
    }

    public boolean isConnected() {
        return false;
    }

    public boolean isConnecting() {
        return false;
    }

    public zzdwl zzazg() throws DeadObjectException {
        return null;
    }
}
