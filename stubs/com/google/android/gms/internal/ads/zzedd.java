// Stand-in for play-services-ads (not served at the release the code calls): internal class
// com.google.android.gms.internal.ads.zzedd, a keyset handle of the SDK's copy of Tink. Reading a
// keyset needs Tink's key formats, which are absent, so every keyset is refused. No ad ever loads.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public final class zzedd {
    private zzedd() {
    }

    /** Reads a serialized cleartext keyset; always refused here. */
    public static zzedd zzl(byte[] serializedKeyset) throws GeneralSecurityException {
        throw new GeneralSecurityException("Keysets can't be read: Tink's key formats are absent.");
    }
}
