/*
 * Table sized by the number of zzena.zze values. Each of seven constants, minus one, indexes a
 * slot that is given a case number from 1 to 7; unset slots stay 0.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzena;

public final class MethodSwitchMap {
  // Maps each method constant to its switch case index.
  public static final int[] mapping = new int[zzena.zze.zzbjx().length];

  static {
    try {
      mapping[zzena.zze.zzity - 1] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[zzena.zze.zzitz - 1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[zzena.zze.zzitx - 1] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[zzena.zze.zziua - 1] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[zzena.zze.zziub - 1] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[zzena.zze.zzitv - 1] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[zzena.zze.zzitw - 1] = 7;
    } catch (NoSuchFieldError e) {}
  }
}
