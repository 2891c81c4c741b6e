// Stand-in for play-services-ads (not served at the release the code calls): internal type zzekd,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;

public class zzekd {
    public static zzekd zzink = new zzekd();

    public Mac zzhx(String algorithm) throws GeneralSecurityException {
        return null;
    }
}
