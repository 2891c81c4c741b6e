/*
 * Lookup table sized to the number of zzena.zze values. It maps each listed int constant minus one
 * to a case number from 1 to 7. Each assignment sits in its own try, so a constant that is absent
 * at run time raises NoSuchFieldError, leaves its slot 0 and does not block the others.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzena;

public final class EnumOrdinalMap2 {
    public static final int[] ordinalMap = new int[zzena.zze.zzbjx().length];

    static {
        try {
            ordinalMap[zzena.zze.zzity - 1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[zzena.zze.zzitz - 1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[zzena.zze.zzitx - 1] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[zzena.zze.zziua - 1] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[zzena.zze.zziub - 1] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[zzena.zze.zzitv - 1] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[zzena.zze.zzitw - 1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
