/*
 * Maps each zzhy.zze int constant to a switch case number 1 to 7, using the constant minus one as
 * the index into an array sized by zza().length. Each assignment has its own try, so a
 * NoSuchFieldError skips only that entry and leaves its slot at zero.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzhy;

public final class FieldTypeSwitchMap {
  public static final int[] switchMap = new int[zzhy.zze.zza().length];

  static {
    try {
      switchMap[zzhy.zze.zzd - 1] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      switchMap[zzhy.zze.zze - 1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      switchMap[zzhy.zze.zzc - 1] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      switchMap[zzhy.zze.zzf - 1] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      switchMap[zzhy.zze.zzg - 1] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      switchMap[zzhy.zze.zza - 1] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      switchMap[zzhy.zze.zzb - 1] = 7;
    } catch (NoSuchFieldError e) {}
  }
}
