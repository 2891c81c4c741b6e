/*
 * Broadcast receiver that ignores the incoming context and intent, and on every broadcast calls
 * the static zzqs.zza with its stored owner and the value 3.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.ads.zzqs;

public final class ActionReceiver extends BroadcastReceiver {
    public final zzqs owner;

    public ActionReceiver(zzqs owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        zzqs.zza(this.owner, 3);
    }
}
