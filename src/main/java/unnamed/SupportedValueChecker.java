/*
 * Answers whether an int code is known by asking zzuh.zza.zza_2.zzbz; a non-null result means
 * true.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzenh;
import com.google.android.gms.internal.ads.zzuh;

public final class SupportedValueChecker implements zzenh {
  public static final zzenh INSTANCE = new SupportedValueChecker();

  @Override
  public final boolean zzi(int arg) {
    return zzuh.zza.zza_2.zzbz(arg) != null;
  }
}
