/*
 * Implements zziz by relaying callbacks. zzaa and zzc pass their arguments both to zzjc.zza(owner)
 * and to a matching static zzjc method. zzen calls zzjc.zzgh and then zzjc.zza(owner, true).
 */
package unnamed;

import com.google.android.gms.internal.ads.zziz;
import com.google.android.gms.internal.ads.zzjc;

public final class MediaEventForwarder implements zziz {
   public final zzjc owner;

   public MediaEventForwarder(zzjc owner, CallbackToken source) {
      this.owner = owner;
   }

   @Override
   public final void zzaa(int count) {
      zzjc.zza(this.owner).zzz(count);
      zzjc.zzaa(count);
   }

   @Override
   public final void zzc(int totalCycles, long attack, long decay) {
      zzjc.zza(this.owner).zza(totalCycles, attack, decay);
      zzjc.zzb(totalCycles, attack, decay);
   }

   @Override
   public final void zzen() {
      zzjc.zzgh();
      zzjc.zza(this.owner, true);
   }
}
