/*
 * Connection callbacks that, once a GoogleApiClient connects, pass the stored zaar service, the
 * client held in clientRef and the pending status result to zaar.zaa with a true flag. Suspension
 * does nothing.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.api.internal.zaar;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.atomic.AtomicReference;

public final class ApiConnectedCallbacks implements GoogleApiClient.ConnectionCallbacks {
    public final zaar service;
    public final AtomicReference clientRef;
    public final StatusPendingResult result;

    public ApiConnectedCallbacks(zaar apiClient, AtomicReference atomicReference, StatusPendingResult
            statusPendingResult) {
        service = apiClient;
        clientRef = atomicReference;
        result = statusPendingResult;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        // The client is read from the AtomicReference at connect time, not at construction, so it
        // may be stored after these callbacks exist; it must be set by then or checkNotNull
        // throws.
        zaar.zaa(service, Preconditions.checkNotNull((GoogleApiClient) clientRef.get()), result,
                true);
    }

    @Override
    public final void onConnectionSuspended(int i) {
    }
}
