/*
 * Builds a lookup from each zzena.zze constant to a small case number when the class loads. The
 * array has one slot per value that zzbjx returns. Each constant's value minus one is the index,
 * so a constant with value 1 uses slot 0. Seven constants get the numbers 1 to 7; slots not set
 * stay 0.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzena;

public final class ProtoEnumOrdinals {
  public static final int[] ordinals = new int[zzena.zze.zzbjx().length];

  static {
    try {
      // NoSuchFieldError is caught in each block, so a constant absent at run time leaves its slot
      // at 0 and the remaining assignments still run.
      ordinals[zzena.zze.zzity - 1] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[zzena.zze.zzitz - 1] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[zzena.zze.zzitx - 1] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[zzena.zze.zziua - 1] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[zzena.zze.zziub - 1] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[zzena.zze.zzitv - 1] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[zzena.zze.zzitw - 1] = 7;
    } catch (NoSuchFieldError e) {
    }
  }
}
