/*
 * Builds a lookup table sized by zzena.zze.zzbjx() that maps each listed zze constant to a case
 * number from 1 to 7. Slots that are never set stay 0.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzena;

public final class EnumSwitchMap2 {
    public static final int[] ORDINAL_MAP = new int[zzena.zze.zzbjx().length];

    static {
        try {
            // Each constant is shifted down by one to form the index; a constant of 3, for
            // example, sets slot 2. A NoSuchFieldError leaves that slot 0, and the later entries
            // are still filled.
            ORDINAL_MAP[zzena.zze.zzity - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINAL_MAP[zzena.zze.zzitz - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINAL_MAP[zzena.zze.zzitx - 1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINAL_MAP[zzena.zze.zziua - 1] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINAL_MAP[zzena.zze.zziub - 1] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINAL_MAP[zzena.zze.zzitv - 1] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINAL_MAP[zzena.zze.zzitw - 1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
