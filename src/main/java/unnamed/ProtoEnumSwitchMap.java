/*
 * Builds a lookup table from zzena.zze constants to case numbers 1 to 7, sized by zzbjx().length.
 * The constants are 1-based, hence the -1 index. Catching NoSuchFieldError leaves a missing
 * constant's slot at 0 instead of failing class setup.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzena;

public final class ProtoEnumSwitchMap {
    public static final int[] ordinalMap = new int[zzena.zze.zzbjx().length];

    static {
        try {
            ordinalMap[zzena.zze.zzity - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[zzena.zze.zzitz - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[zzena.zze.zzitx - 1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[zzena.zze.zziua - 1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[zzena.zze.zziub - 1] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[zzena.zze.zzitv - 1] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[zzena.zze.zzitw - 1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
