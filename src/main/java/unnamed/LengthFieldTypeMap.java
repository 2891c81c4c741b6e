/*
 * Builds a lookup table once, at class load, indexed by each zzena.zze constant minus one, with
 * dense numbers 1 to 7 in the assigned slots. Its size follows zzbjx().length, and any slot not
 * assigned keeps the default 0.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzena;

public final class LengthFieldTypeMap {

    public static final int[] indexMap = new int[zzena.zze.zzbjx().length];

    static {
        try {
            // Separate try blocks mean a constant that is absent at run time only leaves its own
            // slot at 0. For example, zzitz equal to 1 would put 2 in slot 0.
            indexMap[zzena.zze.zzity - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[zzena.zze.zzitz - 1] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            indexMap[zzena.zze.zzitx - 1] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            indexMap[zzena.zze.zziua - 1] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            indexMap[zzena.zze.zziub - 1] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            indexMap[zzena.zze.zzitv - 1] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            indexMap[zzena.zze.zzitw - 1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
