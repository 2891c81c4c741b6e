// Stand-in for play-services-ads (not served at the release the code calls): internal type zzecw,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public class zzecw {
    public zzecw(Class cls) {
    }

    public Object zzah(Object keyProto) throws GeneralSecurityException {
        return null;
    }
}
