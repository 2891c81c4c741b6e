/*
 * A Runnable that passes the service held in listener.this$0 to the stub's zza, then passes the
 * result of WearableListenerService.zzc for that same service.
 */
package unnamed;

import com.google.android.gms.wearable.WearableListenerService;
import com.google.android.gms.wearable.internal.zzaw;

public final class WearableListenerTask implements Runnable {
    public final WearableListenerService.d listener;
    public final zzaw stub;

    public WearableListenerTask(WearableListenerService.d listener, zzaw stub) {
        this.listener = listener;
        this.stub = stub;
    }

    @Override
    public void run() {
        stub.zza(listener.this$0);
        stub.zza(WearableListenerService.zzc(listener.this$0));
    }
}
