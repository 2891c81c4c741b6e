/*
 * BroadcastReceiver that, for any broadcast delivered, ignores the context and intent and calls
 * zzfj.zza with the zzfj given at construction.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.ads.zzfj;

public final class ActionReceiver2 extends BroadcastReceiver {
   public final zzfj handler;

   public ActionReceiver2(zzfj handler) {
      this.handler = handler;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      zzfj.zza(this.handler);
   }
}
