/*
 * Builds a lookup table from values of zzena.zze to case numbers 1 to 7. The array is sized by the
 * length of zzbjx(), and each entry is stored at the value minus one.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzena;

public final class EnumSwitchMap {
    public static final int[] ordinalMap = new int[zzena.zze.zzbjx().length];

    static {
        // Each assignment is guarded on its own, so an ignored NoSuchFieldError leaves only that
        // slot at 0 while the others are still filled.
        try {
            ordinalMap[zzena.zze.zzity - 1] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[zzena.zze.zzitz - 1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            ordinalMap[zzena.zze.zzitx - 1] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            ordinalMap[zzena.zze.zziua - 1] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            ordinalMap[zzena.zze.zziub - 1] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            ordinalMap[zzena.zze.zzitv - 1] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            ordinalMap[zzena.zze.zzitw - 1] = 7;
        } catch (NoSuchFieldError unused7) {
        }
    }
}
