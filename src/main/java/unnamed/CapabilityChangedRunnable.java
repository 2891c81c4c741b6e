/*
 * Carries one capability change to be handled later. When run on whatever thread executes it, it
 * passes the captured capability info to onCapabilityChanged of the enclosing listener service.
 */
package unnamed;

import com.google.android.gms.wearable.WearableListenerService;
import com.google.android.gms.wearable.internal.zzah;

public final class CapabilityChangedRunnable implements Runnable {
    public final WearableListenerService.d
            serviceHandler;
    public final zzah capabilityInfo;

    public CapabilityChangedRunnable(
            WearableListenerService.d serviceHandler,
            zzah capabilityInfo) {
        this.serviceHandler = serviceHandler;
        this.capabilityInfo = capabilityInfo;
    }

    @Override
    public final void run() {
        this.serviceHandler.this$0.onCapabilityChanged(this.capabilityInfo);
    }
}
