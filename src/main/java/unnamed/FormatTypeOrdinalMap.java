/*
 * Lookup table sized to the number of zzbmf values; it maps six zzbmf constants, each minus one to
 * give a zero-based slot, to case numbers 1 to 6, and unlisted slots stay 0.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbmf;

public final class FormatTypeOrdinalMap {
  public static final int[] ordinalMap = new int[zzbmf.zzake().length];

  static {
    try {
      // A NoSuchFieldError for one constant is swallowed, so only that slot stays 0.
      ordinalMap[zzbmf.zzfwb - 1] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinalMap[zzbmf.zzfwa - 1] = 2;
    } catch (NoSuchFieldError e2) {
    }
    try {
      ordinalMap[zzbmf.zzfwc - 1] = 3;
    } catch (NoSuchFieldError e3) {
    }
    try {
      ordinalMap[zzbmf.zzfwe - 1] = 4;
    } catch (NoSuchFieldError e4) {
    }
    try {
      ordinalMap[zzbmf.zzfwd - 1] = 5;
    } catch (NoSuchFieldError e5) {
    }
    try {
      ordinalMap[zzbmf.zzfwf - 1] = 6;
    } catch (NoSuchFieldError e6) {
    }
  }
}
