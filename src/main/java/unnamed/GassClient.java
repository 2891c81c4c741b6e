/*
 * Opens a GMS connection on a dedicated HandlerThread as soon as it is constructed, and delivers
 * one result through resultQueue for another thread to take. Once connected, it asks the signals
 * service for data with clientName and clientVersion in a zzdwh request. A missing service, a
 * failed call, a failed connection or a suspension puts createErrorResult instead. After each of
 * these paths the client is disconnected and the thread quits.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.HandlerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.ads.zzcf;
import com.google.android.gms.internal.ads.zzdwe;
import com.google.android.gms.internal.ads.zzdwh;
import com.google.android.gms.internal.ads.zzdwl;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Client to fetch GMS core signals on a background thread. The client is single use:
 * its handler thread quits once a signal has been returned.
 */
@VisibleForTesting
public final class GassClient implements BaseGmsClient.BaseConnectionCallbacks, BaseGmsClient.BaseOnConnectionFailedListener {

    @VisibleForTesting
    public zzdwe gmsClient;
    /**
     * Started before the client is built because HandlerThread.getLooper returns null for a thread
     * that has not been started.
     */
    public final HandlerThread handlerThread;
    public final String clientName;

    public final String clientVersion;

    // Holds the result for transfer between execution threads.
    public final LinkedBlockingQueue<zzcf.zza> resultQueue;

    public GassClient(Context context, String gassApiModuleName, String gassApiCall) {
        clientName = gassApiModuleName;
        clientVersion = gassApiCall;
        handlerThread = new HandlerThread("GassClient");
        handlerThread.start();

        // This object serves as both the connection callbacks and the failure listener, and
        // handlerThread's looper is handed to the client.
        gmsClient = new zzdwe(context, handlerThread.getLooper(), this, this, 9200000);
        // Assigned before the connection starts, since every callback below puts into this queue.
        resultQueue = new LinkedBlockingQueue<>();

        // Kick off the background connection attempt
        gmsClient.checkAvailabilityAndConnect();
    }

    /**
     * Create an error response to fill gaps in expectations created by the {@link #resultQueue}
     */
    @VisibleForTesting
    public static zzcf.zza createErrorResult() {
        return (zzcf.zza) zzcf.zza.zzap().zzau(32768L).zzbjv();
    }

    /**
     * Checks the state first, so the cleanup paths can call this again once the client is neither
     * connected nor connecting.
     */
    public final void disconnectGmsClient() {
        if (gmsClient != null && (gmsClient.isConnected() || gmsClient.isConnecting())) {
            gmsClient.disconnect();
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
        // When connected to GMS core, retrieve the stored signal
        zzdwl signalsService;
        try {
            // Either exception is treated like a null service and leads to the error branch.
            signalsService = gmsClient.zzazg();
        } catch (IllegalStateException | DeadObjectException ignored) {
            signalsService = null;
        }
        if (signalsService != null) {
            try {
                zzcf.zza result = signalsService.zza(
                        new zzdwh(clientName, clientVersion))
                        .zzazh();
                resultQueue.put(result);
            } catch (Throwable ignored) {

                try {
                    // Any throwable from the remote call or from put replaces the signal with an
                    // error result; if this put is interrupted too, nothing is queued.
                    resultQueue.put(createErrorResult());
                } catch (InterruptedException ie) {
                }
            } finally {
                // Placed in finally so the client disconnects and the thread quits whether or not
                // the fetch succeeded.
                disconnectGmsClient();
                handlerThread.quit();
            }

        } else {
            try {
                resultQueue.put(createErrorResult());
            } catch (InterruptedException ie) {
            }
            disconnectGmsClient();
            handlerThread.quit();
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        // A failed connection gets the same error result and shutdown as a missing service.
        try {
            resultQueue.put(createErrorResult());
        } catch (InterruptedException ie) {
        }
        disconnectGmsClient();
        handlerThread.quit();
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        try {
            resultQueue.put(createErrorResult());
        } catch (InterruptedException ie) {
        }
        disconnectGmsClient();
        handlerThread.quit();
    }
}
