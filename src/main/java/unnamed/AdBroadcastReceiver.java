/*
 * Adapts a broadcast receiver to a zzbv listener. Every intent it receives is passed, with its
 * context and the stored listener, to the static zzbv.zza.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.internal.util.zzbv;

public final class AdBroadcastReceiver extends BroadcastReceiver {
    public final zzbv listener;

    public AdBroadcastReceiver(zzbv listener) {
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        zzbv.zza(this.listener, context, intent);
    }
}
