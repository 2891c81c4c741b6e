/*
 * Shared zzenh instance whose zzi returns true only when zzcm.zzm gives a non-null result for that
 * number.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcm;
import com.google.android.gms.internal.ads.zzenh;

public final class ValidityChecker implements zzenh {
  public static final zzenh instance = new ValidityChecker();

  @Override
  public final boolean zzi(int number) {
    return zzcm.zzm(number) != null;
  }
}
