/*
 * Delivers one response to its request. A canceled request is only finished with a cancel marker.
 * Otherwise the result or error is handed over, the request is marked intermediate or done, and
 * the optional callback runs last.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzab;
import com.google.android.gms.internal.ads.zzag;

public final class DeliveryRunnable implements Runnable {
    public final zzab request;
    public final zzag response;
    public final Runnable callback;

    public DeliveryRunnable(zzab request, zzag response, Runnable callback) {
        this.request = request;
        this.response = response;
        this.callback = callback;
    }

    public final void run() {
        if (this.request.isCanceled()) {
            this.request.zzd("canceled-at-delivery");
            // Returning here skips both delivery and the callback.
            return;
        }
        if (this.response.isSuccess()) {
            this.request.zza(this.response.result);
        } else {
            this.request.zzb(this.response.zzbr);
        }
        if (this.response.zzbs) {
            this.request.zzc("intermediate-response");
        } else {
            this.request.zzd("done");
        }
        if (this.callback != null) {
            this.callback.run();
        }
    }
}
