// Stand-in for play-services-ads (not served at the release the code calls): internal class
// com.google.android.gms.internal.ads.zzejw, the SDK's copy of Tink's EllipticCurves, with only
// what the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;

public final class zzejw {
    private zzejw() {
    }

    /** The parameters of a NIST curve, from the platform's EC provider. */
    public static ECParameterSpec zza(zzejy curve) throws GeneralSecurityException {
        final String name;
        switch (curve) {
            case NIST_P256:
                name = "secp256r1";
                break;
            case NIST_P384:
                name = "secp384r1";
                break;
            case NIST_P521:
                name = "secp521r1";
                break;
            default:
                throw new GeneralSecurityException("curve not implemented:" + curve);
        }
        final AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
        try {
            parameters.init(new ECGenParameterSpec(name));
        } catch (java.security.spec.InvalidParameterSpecException e) {
            throw new GeneralSecurityException(e);
        }
        try {
            return parameters.getParameterSpec(ECParameterSpec.class);
        } catch (java.security.spec.InvalidParameterSpecException e) {
            throw new GeneralSecurityException(e);
        }
    }
}
