/*
 * Static table, filled once at class load, that maps each of seven zzena.zze int constants to a
 * case number from 1 to 7, stored at the constant minus one; for example, if zzity were 1,
 * caseNumbers[0] would become 1.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzena;

/**
 * Maps {@link com.google.android.gms.internal.ads.zzena.zze} values to switch case numbers.
 */
public final class ZzenaOrdinalMapping {
    /**
     * Sized to the length of zzbjx(); any slot that no constant maps to stays 0.
     */
    public static final int[] caseNumbers = new int[zzena.zze.zzbjx().length];

    static {
        // Each assignment has its own try, so a NoSuchFieldError for one constant leaves its slot
        // 0 without stopping the rest.
        try {
            caseNumbers[zzena.zze.zzity - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumbers[zzena.zze.zzitz - 1] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            caseNumbers[zzena.zze.zzitx - 1] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            caseNumbers[zzena.zze.zziua - 1] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            caseNumbers[zzena.zze.zziub - 1] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            caseNumbers[zzena.zze.zzitv - 1] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            caseNumbers[zzena.zze.zzitw - 1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
