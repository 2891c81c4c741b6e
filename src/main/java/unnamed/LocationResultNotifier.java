package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

/**
 * Delivers one location result to a callback held by a listener holder, as
 * {@link LocationAvailabilityNotifier} does for availability updates.
 */
public final class LocationResultNotifier implements ListenerHolder.Notifier<LocationCallback> {
    public final LocationResult result;

    public LocationResultNotifier(LocationResult result) {
        this.result = result;
    }

    @Override
    public void notifyListener(LocationCallback listener) {
        listener.onLocationResult(result);
    }

    /**
     * A failed delivery is ignored.
     */
    @Override
    public void onNotifyListenerFailed() {
    }
}
