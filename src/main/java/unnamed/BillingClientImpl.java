package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.zza;
import com.google.android.gms.internal.play_billing.zzd;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

/**
 * The billing client. It binds to the store's billing service and runs requests on its own
 * threads, posting their results to the main thread. Where no store is installed the connection
 * ends at once with BILLING_UNAVAILABLE; a bound service is only ever asked through {@link zzd}.
 */
public final class BillingClientImpl implements BillingConnection {
    public static final String TAG = "BillingClient";
    /**
     * The library version sent to the service when the creator gives none.
     */
    public static final String DEFAULT_LIBRARY_VERSION = "3.0.3";
    public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String STORE_PACKAGE = "com.android.vending";

    public final Context context;
    /**
     * Receives purchases the service reports on its own.
     */
    public final PurchaseEventListener listener;
    public final String libraryVersion;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 0 disconnected, 1 connecting, 2 connected.
     */
    public volatile int clientState;
    public volatile zzd service;
    public BillingServiceConnection serviceConnection;
    /**
     * Whether the service takes acknowledge requests (billing API 9). Set when the connection is
     * set up.
     */
    public volatile boolean acknowledgeSupported;
    private ExecutorService executor;

    /**
     * @param libraryVersion the library version to report, or null for {@link #DEFAULT_LIBRARY_VERSION}
     */
    public BillingClientImpl(String libraryVersion, Context context, PurchaseEventListener listener) {
        this.libraryVersion = libraryVersion != null ? libraryVersion : DEFAULT_LIBRARY_VERSION;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
    }

    @Override
    public boolean isReady() {
        return clientState == 2 && service != null && serviceConnection != null;
    }

    /**
     * Binds to the store's billing service. The listener hears OK at once when already
     * connected, and BILLING_UNAVAILABLE when no store service can be bound.
     */
    @Override
    public void startConnection(ConnectionListener listener) {
        if (isReady()) {
            zza.zza(TAG, "Service connection is valid. No need to re-initialize.");
            listener.onBillingSetupFinished(ResponseCode.OK);
            return;
        }
        if (clientState == 1) {
            zza.zzb(TAG, "Client is already in the process of connecting to billing service.");
            listener.onBillingSetupFinished(ResponseCode.ALREADY_CONNECTING);
            return;
        }
        zza.zza(TAG, "Starting in-app billing setup.");
        clientState = 1;
        serviceConnection = new BillingServiceConnection(this, listener);

        final Intent intent = new Intent(BIND_ACTION);
        intent.setPackage(STORE_PACKAGE);
        final List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services != null && !services.isEmpty()) {
            final ServiceInfo serviceInfo = services.get(0).serviceInfo;
            if (serviceInfo != null && STORE_PACKAGE.equals(serviceInfo.packageName) && serviceInfo.name != null) {
                final Intent bindIntent = new Intent(intent);
                bindIntent.setComponent(new ComponentName(serviceInfo.packageName, serviceInfo.name));
                bindIntent.putExtra("playBillingLibraryVersion", libraryVersion);
                if (context.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                    zza.zza(TAG, "Service was bonded successfully.");
                    return;
                }
                zza.zzb(TAG, "Connection to Billing service is blocked.");
            } else {
                zza.zzb(TAG, "The device doesn't have valid Play Store.");
            }
        }
        clientState = 0;
        zza.zza(TAG, "Billing service unavailable on device.");
        listener.onBillingSetupFinished(ResponseCode.BILLING_UNAVAILABLE);
    }

    /**
     * Runs callable on the client's threads. When it is still running after about timeoutMillis
     * it is cancelled and onTimeout (if any) runs on the main thread.
     *
     * @return the running task, or null when it could not be started
     */
    public Future<?> executeAsync(Callable<?> callable, long timeoutMillis, final Runnable onTimeout) {
        try {
            final Future<?> future = executor().submit(callable);
            // Checked a little before the deadline, so that a caller waiting for the same time
            // sees the task cancelled rather than still running.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!future.isDone() && !future.isCancelled()) {
                        future.cancel(true);
                        zza.zzb(TAG, "Async task is taking too long, cancel it!");
                        if (onTimeout != null) {
                            onTimeout.run();
                        }
                    }
                }
            }, (long) (timeoutMillis * 0.95));
            return future;
        } catch (Exception e) {
            zza.zzb(TAG, "Async task throws exception " + e);
            return null;
        }
    }

    /**
     * The result to report for a request that could not be started: disconnected while not
     * connected, an error otherwise.
     */
    public IndexedLabel currentResult() {
        return clientState == 0 ? ResponseCode.SERVICE_DISCONNECTED : ResponseCode.ERROR;
    }

    /**
     * Runs runnable on the main thread, unless the calling thread has been interrupted (its
     * request was cancelled).
     */
    public static void postCallback(BillingClientImpl client, Runnable runnable) {
        if (Thread.interrupted()) {
            return;
        }
        client.mainHandler.post(runnable);
    }

    private synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    final Thread thread = new Thread(runnable, TAG);
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        return executor;
    }
}
