/*
 * Builds a lookup table once, at class load. Each zzena.zze constant, minus one, is a slot holding
 * a dense number from 1 to 7. The table length equals the array zzbjx returns, and any slot not
 * assigned stays 0.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzena;

public final class FieldTypeMap {

    public static final int[] indexMap = new int[zzena.zze.zzbjx().length];

    static {
        try {
            // Each store has its own try, so a NoSuchFieldError for one constant leaves only that
            // slot at 0 and the rest still fill. For example, if zzity were 3, slot 2 would hold
            // 1.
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
