// Stand-in for play-services-ads (not served at the release the code calls): internal class
// com.google.android.gms.internal.ads.zzeff, which makes the decrypting primitive of a keyset in
// the SDK's copy of Tink. No key manager is registered, so none can be made. No ad ever loads.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public final class zzeff {
    private zzeff() {
    }

    public static zzecq zza(zzedd keysetHandle) throws GeneralSecurityException {
        throw new GeneralSecurityException("No key manager is registered.");
    }
}
