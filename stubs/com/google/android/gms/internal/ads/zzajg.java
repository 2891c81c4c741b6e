// Stand-in for play-services-ads (not served at the release the code calls): internal type zzajg,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.os.DeadObjectException;

public class zzajg {
    public static Client zzb(zzajg owner) throws DeadObjectException {
        return null;
    }

    /** A value the callers reach through this class; its SDK type is not named by them. */
    public interface Client {
        Object zzun() throws DeadObjectException;
    }
}
