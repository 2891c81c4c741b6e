/*
 * Holds one LocationAvailability value so that a ListenerHolder can pass it to a LocationCallback
 * through onLocationAvailability; onNotifyListenerFailed does nothing, so a failed delivery is
 * simply dropped.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;

public final class LocationAvailabilityNotifier
		implements ListenerHolder.Notifier<LocationCallback> {
	public final LocationAvailability availability;

	public LocationAvailabilityNotifier(LocationAvailability availability) {
		super();
		this.availability = availability;
	}

	@Override
	public final void notifyListener(LocationCallback listener) {
		listener.onLocationAvailability(availability);
	}

	@Override
	public final void onNotifyListenerFailed() {
	}
}
