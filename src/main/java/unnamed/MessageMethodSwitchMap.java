/*
 * On class load, builds a lookup array sized to zzena.zze.zzbjx(). For seven zzena.zze constants
 * it stores case numbers 1 to 7 at index constant - 1. Slots that are never set stay 0.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzena;

public final class MessageMethodSwitchMap {
    // Maps each method constant to its switch case index
    public static final int[] values = new int[zzena.zze.zzbjx().length];

    static {
        // Each assignment has its own try, so a NoSuchFieldError leaves only that slot at 0. For
        // example, if zzity is 1, values[0] becomes 1.
        try {
            values[zzena.zze.zzity - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            values[zzena.zze.zzitz - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            values[zzena.zze.zzitx - 1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            values[zzena.zze.zziua - 1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            values[zzena.zze.zziub - 1] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            values[zzena.zze.zzitv - 1] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            values[zzena.zze.zzitw - 1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
