/*
 * Holds a Gservices setting keyed by a string with an Integer default, both passed to
 * GservicesValue.
 */
package unnamed;

import com.google.android.gms.common.config.GservicesValue;
import com.google.android.gms.common.internal.Preconditions;

public final class IntegerGservicesValue extends GservicesValue {
   public IntegerGservicesValue(String key, Integer defaultValue) {
      super(key, defaultValue);
   }

   @Override
   public final Object zza(String key) {
      return ((GservicesValue.a)Preconditions.checkNotNull((GservicesValue.a)null)).b(this.zza, (Integer)this.zzb);
   }
}
