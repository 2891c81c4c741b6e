/*
 * Builds a table with one slot per value returned by zzena.zze.zzbjx, mapping each listed constant
 * to a case number from 1 to 7; unlisted slots stay 0.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzena;

public final class EnumOrdinalMap {
  public static final int[] ordinalMap = new int[zzena.zze.zzbjx().length];
  static {
    try {
        // The constants are one-based, hence the minus one; a NoSuchFieldError leaves the slot at
        // 0 instead of failing class initialization.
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
