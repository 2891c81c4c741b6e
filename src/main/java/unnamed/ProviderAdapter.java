/*
 * Implements zzlx by forwarding each call unchanged to the matching static method of zzlz.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzlw;
import com.google.android.gms.internal.ads.zzlx;
import com.google.android.gms.internal.ads.zzlz;
import com.google.android.gms.internal.ads.zzmd;

public final class ProviderAdapter implements zzlx {
  @Override
  public final zzlw zzc(String adMobAppId, boolean test) throws zzmd {
    // The zzmd checked exception from zzlz passes through to the caller.
    return zzlz.zzc(adMobAppId, test);
  }
  @Override
  public final zzlw zzhn() {
    return zzlz.zzhn();
  }
}
