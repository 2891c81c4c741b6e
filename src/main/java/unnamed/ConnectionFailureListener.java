/*
 * Completes a StatusPendingResult with a Status of code 8 whenever the client reports a connection
 * failure.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusPendingResult;

public final class ConnectionFailureListener implements GoogleApiClient.OnConnectionFailedListener {
    public final StatusPendingResult pendingResult;

    public ConnectionFailureListener(StatusPendingResult statusPendingResult) {
        this.pendingResult = statusPendingResult;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        // The failure's ConnectionResult is not carried into the status, so every failure produces
        // the same code 8 result.
        this.pendingResult.setResult(new Status(8));
    }
}
