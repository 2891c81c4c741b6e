// Stand-in for play-services-ads (not served at the release the code calls): internal class
// com.google.android.gms.internal.ads.zzehj, the ECIES-AEAD-HKDF parameters of the SDK's copy of
// Tink's key formats, with only what the app's copies read. No ad ever loads.
package com.google.android.gms.internal.ads;

public final class zzehj {
    public final KemParams kemParams;
    public final DemParams demParams;
    public final zzehd pointFormat;

    public zzehj(KemParams kemParams, DemParams demParams, zzehd pointFormat) {
        this.kemParams = kemParams;
        this.demParams = demParams;
        this.pointFormat = pointFormat;
    }

    /** The key-encapsulation parameters. */
    public KemParams zzbdu() {
        return kemParams;
    }

    /** The data-encapsulation parameters. */
    public DemParams zzbdv() {
        return demParams;
    }

    /** The EC point format. */
    public zzehd zzbdw() {
        return pointFormat;
    }

    /** The curve and the HKDF hash of the key encapsulation. */
    public static final class KemParams {
        public final zzehr curve;
        public final zzehs hkdfHash;

        public KemParams(zzehr curve, zzehs hkdfHash) {
            this.curve = curve;
            this.hkdfHash = hkdfHash;
        }

        public zzehr zzbeh() {
            return curve;
        }

        public zzehs zzbei() {
            return hkdfHash;
        }
    }

    /** The AEAD key template of the data encapsulation. */
    public static final class DemParams {
        public final Object aeadDem;

        public DemParams(Object aeadDem) {
            this.aeadDem = aeadDem;
        }

        public Object zzbdp() {
            return aeadDem;
        }
    }
}
