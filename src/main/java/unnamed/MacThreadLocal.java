/*
 * Gives each thread its own Mac, created lazily on that thread's first get and initialised from
 * the key data, because a Mac instance is stateful and cannot be shared across threads.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzekd;
import com.google.android.gms.internal.ads.zzeko;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;

public final class MacThreadLocal
    extends ThreadLocal<Mac> {
  public final zzeko keyData;

  public MacThreadLocal(zzeko keyData) {
    this.keyData = keyData;
  }

  @Override
  public final Mac initialValue() {
    try {
      Mac mac = zzekd.zzink.zzhx(zzeko.zza(keyData));
      mac.init(zzeko.zzb(keyData));
      return mac;
    } catch (GeneralSecurityException e) {
      // Wrapped as unchecked because initialValue cannot throw checked exceptions.
      throw new IllegalStateException(e);
    }
  }
}
