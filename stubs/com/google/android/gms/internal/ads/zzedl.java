// Stand-in for play-services-ads (not served at the release the code calls): internal class
// com.google.android.gms.internal.ads.zzedl, the registry of the SDK's copy of Tink. It holds no
// key managers and no catalogues. No ad ever loads.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public final class zzedl {
    private zzedl() {
    }

    /** The named catalogue of key managers; none exists here. */
    public static Catalogue zzhs(String catalogueName) throws GeneralSecurityException {
        throw new GeneralSecurityException("no catalogue found for " + catalogueName);
    }

    /** Registers a primitive wrapper, or makes key data for a key template; refused here. */
    public static void zza(Object wrapperOrTemplate) throws GeneralSecurityException {
        throw new GeneralSecurityException("No key manager is registered.");
    }

    /** Registers a key manager; refused here. */
    public static void zza(Object keyManager, boolean newKeyAllowed) throws GeneralSecurityException {
        throw new GeneralSecurityException("Key managers can't be registered: Tink is absent.");
    }

    /** A named set of key managers. */
    public interface Catalogue {
        Object zzbbg() throws GeneralSecurityException;

        Object zzb(String typeUrl, String primitiveName, int minVersion) throws GeneralSecurityException;
    }
}
