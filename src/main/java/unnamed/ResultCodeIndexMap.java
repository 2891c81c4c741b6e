/*
 * Fills a lookup table from the int constants of zzena.zze to indexes 1 through 7, sized by the
 * length of the array that zzbjx() returns. Each constant is lowered by one before indexing, so a
 * constant of 1 lands in slot 0.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzena;

public final class ResultCodeIndexMap {
    public static final int[] INDEX_MAP = new int[zzena.zze.zzbjx().length];

    static {
        // Each lookup is caught on its own, so a missing constant leaves only its own slot at 0.
        try {
            INDEX_MAP[zzena.zze.zzity - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            INDEX_MAP[zzena.zze.zzitz - 1] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            INDEX_MAP[zzena.zze.zzitx - 1] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            INDEX_MAP[zzena.zze.zziua - 1] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            INDEX_MAP[zzena.zze.zziub - 1] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            INDEX_MAP[zzena.zze.zzitv - 1] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            INDEX_MAP[zzena.zze.zzitw - 1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
