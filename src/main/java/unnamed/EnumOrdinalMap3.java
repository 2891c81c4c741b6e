/*
 * Fills, at class load, a table mapping zzena.zze constants to case numbers 1 to 7, indexed by
 * each constant minus one and sized by the length of zzbjx(). Each entry sits in its own try, so a
 * NoSuchFieldError for one constant leaves only that slot at 0.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzena;

public final class EnumOrdinalMap3 {
  public static final int[] switchMap;

  static {
    switchMap = new int[zzena.zze.zzbjx().length];
    try {
      switchMap[zzena.zze.zzity - 1] = 1;
    } catch (NoSuchFieldError unused) {
    }
    try {
      switchMap[zzena.zze.zzitz - 1] = 2;
    } catch (NoSuchFieldError unused2) {
    }
    try {
      switchMap[zzena.zze.zzitx - 1] = 3;
    } catch (NoSuchFieldError unused3) {
    }
    try {
      switchMap[zzena.zze.zziua - 1] = 4;
    } catch (NoSuchFieldError unused4) {
    }
    try {
      switchMap[zzena.zze.zziub - 1] = 5;
    } catch (NoSuchFieldError unused5) {
    }
    try {
      switchMap[zzena.zze.zzitv - 1] = 6;
    } catch (NoSuchFieldError unused6) {
    }
    try {
      switchMap[zzena.zze.zzitw - 1] = 7;
    } catch (NoSuchFieldError unused7) {
    }
  }
}
