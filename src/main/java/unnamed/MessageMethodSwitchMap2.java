/*
 * Builds, on class load, the same mapping as MessageMethodSwitchMap: an array sized to
 * zzena.zze.zzbjx(), with cases 1 to 7 stored at index constant - 1 and 0 in every other slot.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzena;

public final class MessageMethodSwitchMap2 {
    // Maps each method constant to its switch case index
    public static final int[] values = new int[zzena.zze.zzbjx().length];

    static {
        // A missing constant raises NoSuchFieldError inside its own try, so the remaining
        // assignments still run. For example, if zzitz is 2, values[1] becomes 2.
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
