/*
 * Treats an int as valid only when zzcf.zza.zza_2.zzk returns non-null for it; one shared instance
 * serves all callers.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcf;
import com.google.android.gms.internal.ads.zzenh;

public final class EnumValidator2 implements zzenh {
  public static final zzenh INSTANCE = new EnumValidator2();

  @Override
  public final boolean zzi(int number) {
    return zzcf.zza.zza_2.zzk(number) != null;
  }
}
