/*
 * Extends zzv to receive location results and availability changes, wrapping each one in a
 * notifier object and handing it to the ListenerHolder, which delivers it to the held
 * LocationCallback.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.zzv;

public final class LocationCallbackRelay extends zzv {
    public final ListenerHolder<LocationCallback> listenerHolder;

    public LocationCallbackRelay(ListenerHolder<LocationCallback> listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    public final void onLocationAvailability(LocationAvailability locationAvailability) {
        // A new notifier per event, so each carries only its own payload.
        this.listenerHolder.notifyListener(new LocationAvailabilityNotifier(locationAvailability));
    }

    public final void onLocationResult(LocationResult locationResult) {
        this.listenerHolder.notifyListener(new LocationResultNotifier(locationResult));
    }
}
