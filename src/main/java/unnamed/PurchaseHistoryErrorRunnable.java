package unnamed;

import com.google.android.gms.internal.play_billing.zza;

/**
 * Reports an acknowledge request that failed to reach the service as a lost connection.
 */
public final class PurchaseHistoryErrorRunnable implements Runnable {
    public final PurchaseHistoryTask task;
    public final Exception error;

    public PurchaseHistoryErrorRunnable(PurchaseHistoryTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        zza.zzb(BillingClientImpl.TAG, "Error acknowledge purchase; ex: " + error);
        task.listener.reportError(ResponseCode.SERVICE_DISCONNECTED);
    }
}
