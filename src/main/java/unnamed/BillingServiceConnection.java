/*
 * Tracks the link between a BillingClientImpl and the billing service. On connect it stores the
 * service interface on the client and schedules setup work through executeAsync, posting the
 * client's current result at once if that call returns null. On disconnect it clears the service,
 * resets clientState and marks the listener's manager as not connected. The listener is read under
 * lock, and the callbacks shown here reach callers through BillingClientImpl.postCallback.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.internal.play_billing.zza;
import com.google.android.gms.internal.play_billing.zzc;

import java.util.concurrent.Future;

/** {@link ServiceConnection} implementation to handle connection to the billing service. */
public final class BillingServiceConnection implements ServiceConnection {

    /**
     * Monitor for reading listener, so a disconnect sees one consistent reference.
     */
    public final Object lock;
    public final BillingClientImpl client;
    public ConnectionListener listener;

    public BillingServiceConnection(BillingClientImpl client, ConnectionListener listener) {
        this.client = client;
        lock = new Object();
        this.listener = listener;
    }

    /** Delivers the given result through the client. */
    public static void executeCallback(BillingServiceConnection connection, IndexedLabel result) {
        BillingClientImpl.postCallback(connection.client, new ConnectionResultRunnable(connection, result));
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        zza.zza("BillingClient", "Billing service connected.");
        final BillingClientImpl client = this.client;
        client.service = zzc.zzo(service);
        // A null return leaves no future to wait on, so the connection result is posted right away
        // with whatever currentResult reports.
        if ((Future<?>) client.executeAsync(new ServiceSetupCallable(this), 30000L, new ResetStateRunnable(this)) == null) {
            IndexedLabel result = client.currentResult();
            BillingClientImpl.postCallback(client, new ConnectionResultRunnable(this, result));
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        zza.zzb("BillingClient", "Billing service disconnected.");
        BillingClientImpl client = this.client;
        // The service and clientState, set to 0, are cleared before and outside the lock; only the
        // listener access is synchronized.
        client.service = null;
        client.clientState = 0;
        synchronized (lock) {
            ConnectionListener listener = this.listener;
            // The listener must be a ClientConnectionListener, or the cast throws
            // ClassCastException; a null listener skips the update.
            if (listener != null) {
                ((ClientConnectionListener) listener).manager.connected = false;
            }
        }
    }
}
