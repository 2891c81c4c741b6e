/*
 * Builds two lookup tables that map enum constants to small case numbers by ordinal: one for three
 * NIST constants of zzejy and one for three constants of zzekb.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzejy;
import com.google.android.gms.internal.ads.zzekb;

public final class CurveTypeSwitchMap {
  public static final int[] $SwitchMap$com$google$android$gms$internal$ads$zzejy;
  public static final int[] $SwitchMap$com$google$android$gms$internal$ads$zzekb;

  static {
    // The array is sized to the enum's full constant count, so any constant not listed below keeps
    // the value 0.
    $SwitchMap$com$google$android$gms$internal$ads$zzejy = new int[zzejy.values().length];
    // Each entry sits in its own try, so a constant absent from the loaded enum throws
    // NoSuchFieldError and is skipped while the later assignments still run; NIST_P384, for
    // example, gets 2.
    try {
      $SwitchMap$com$google$android$gms$internal$ads$zzejy[zzejy.NIST_P256.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
      // Ignore
    }
    try {
      $SwitchMap$com$google$android$gms$internal$ads$zzejy[zzejy.NIST_P384.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
      // Ignore
    }
    try {
      $SwitchMap$com$google$android$gms$internal$ads$zzejy[zzejy.NIST_P521.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
      // Ignore
    }
    // The zzekb table follows the same scheme: UNCOMPRESSED gets 1,
    // DO_NOT_USE_CRUNCHY_UNCOMPRESSED gets 2 and COMPRESSED gets 3.
    $SwitchMap$com$google$android$gms$internal$ads$zzekb = new int[zzekb.values().length];
    try {
      $SwitchMap$com$google$android$gms$internal$ads$zzekb[zzekb.UNCOMPRESSED.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
      // Ignore
    }
    try {
      $SwitchMap$com$google$android$gms$internal$ads$zzekb[zzekb.DO_NOT_USE_CRUNCHY_UNCOMPRESSED.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
      // Ignore
    }
    try {
      $SwitchMap$com$google$android$gms$internal$ads$zzekb[zzekb.COMPRESSED.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
      // Ignore
    }
  }
}
