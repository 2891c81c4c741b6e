/*
 * Builds a table that maps each int constant of zzena.zze to a case number from 1 to 7, so code
 * can switch on the table entry.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzena;

public final class ErrorCodeSwitchMap {
    public static final int[] errorCodeOrdinals = new int[zzena.zze.zzbjx().length];

    static {
        try {
            // Each constant is shifted down by one to index the table; a constant absent at run
            // time throws NoSuchFieldError, which is ignored so its slot keeps the default 0.
            errorCodeOrdinals[zzena.zze.zzity - 1] = 1;
        } catch (NoSuchFieldError e) {

        }
        try {
            errorCodeOrdinals[zzena.zze.zzitz - 1] = 2;
        } catch (NoSuchFieldError e) {

        }
        try {
            errorCodeOrdinals[zzena.zze.zzitx - 1] = 3;
        } catch (NoSuchFieldError e) {

        }
        try {
            errorCodeOrdinals[zzena.zze.zziua - 1] = 4;
        } catch (NoSuchFieldError e) {

        }
        try {
            errorCodeOrdinals[zzena.zze.zziub - 1] = 5;
        } catch (NoSuchFieldError e) {

        }
        try {
            errorCodeOrdinals[zzena.zze.zzitv - 1] = 6;
        } catch (NoSuchFieldError e) {

        }
        try {
            errorCodeOrdinals[zzena.zze.zzitw - 1] = 7;
        } catch (NoSuchFieldError e) {

        }
    }
}
