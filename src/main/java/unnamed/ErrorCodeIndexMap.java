/*
 * Builds a lookup table from each zzena.zze constant to a small case number from 1 to 7. Each
 * constant is used minus one as an index into an array sized by zzena.zze.zzbjx(). A constant that
 * does not exist at run time raises NoSuchFieldError, which is caught, so its slot is left at 0.
 * Entries not assigned here also stay 0.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzena;

/** Maps zzena.zze values to switch case indices. */
public final class ErrorCodeIndexMap {
    /**
     * Indexed by a zzena.zze constant minus one; holds 1 to 7 for a mapped constant and 0
     * otherwise.
     */
    public static final int[] errorCodeIndex;

    static {
        errorCodeIndex = new int[zzena.zze.zzbjx().length];
        try {
            errorCodeIndex[zzena.zze.zzity - 1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            errorCodeIndex[zzena.zze.zzitz - 1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            errorCodeIndex[zzena.zze.zzitx - 1] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            errorCodeIndex[zzena.zze.zziua - 1] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            errorCodeIndex[zzena.zze.zziub - 1] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            errorCodeIndex[zzena.zze.zzitv - 1] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            errorCodeIndex[zzena.zze.zzitw - 1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
