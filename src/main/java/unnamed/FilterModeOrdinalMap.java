/*
 * Lookup table sized to the number of zzena.zze values; each listed constant is 1-based, so minus
 * one gives its slot, and it maps to a case number from 1 to 7, while unlisted slots stay 0.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzena;

public final class FilterModeOrdinalMap {
  public static final int[] ordinalMap = new int[zzena.zze.zzbjx().length];

  static {
    try {
      // Each entry has its own try, so a constant missing at run time (NoSuchFieldError) leaves
      // only its slot at 0 and class initialisation still succeeds.
      ordinalMap[zzena.zze.zzity - 1] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinalMap[zzena.zze.zzitz - 1] = 2;
    } catch (NoSuchFieldError e2) {
    }
    try {
      ordinalMap[zzena.zze.zzitx - 1] = 3;
    } catch (NoSuchFieldError e3) {
    }
    try {
      ordinalMap[zzena.zze.zziua - 1] = 4;
    } catch (NoSuchFieldError e4) {
    }
    try {
      ordinalMap[zzena.zze.zziub - 1] = 5;
    } catch (NoSuchFieldError e5) {
    }
    try {
      ordinalMap[zzena.zze.zzitv - 1] = 6;
    } catch (NoSuchFieldError e6) {
    }
    try {
      ordinalMap[zzena.zze.zzitw - 1] = 7;
    } catch (NoSuchFieldError e7) {
    }
  }
}
