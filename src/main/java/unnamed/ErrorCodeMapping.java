/*
 * Builds a lookup table from the values of zzena.zze to the codes 1 to 7. The table has one slot
 * per entry returned by zzbjx().
 */
package unnamed;

import com.google.android.gms.internal.ads.zzena;

public final class ErrorCodeMapping {
    public static final int[] errorCodeMap = new int[zzena.zze.zzbjx().length];

    static {
        // The index is the value minus one, so values are taken to start at 1. A value missing at
        // run time raises NoSuchFieldError, which is swallowed, leaving that slot at 0.
        try {
            errorCodeMap[zzena.zze.zzity - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorCodeMap[zzena.zze.zzitz - 1] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            errorCodeMap[zzena.zze.zzitx - 1] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            errorCodeMap[zzena.zze.zziua - 1] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            errorCodeMap[zzena.zze.zziub - 1] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            errorCodeMap[zzena.zze.zzitv - 1] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            errorCodeMap[zzena.zze.zzitw - 1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
