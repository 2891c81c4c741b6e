/*
 * API call that, when doExecute runs, passes the location request to the client along with a
 * holder that wraps the listener and a ListenerAdapter built from this call.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzbm;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

public final class LocationUpdateOperation extends ApiCall {
	public final LocationRequest request;
	public final LocationListener listener;

	public LocationUpdateOperation(
			GoogleApiClient client, LocationRequest request, LocationListener listener) {
		super(client);

		this.request = request;
		this.listener = listener;
	}

	/**
	 * anyClient must be a zzaz or the cast throws ClassCastException; the listener holder is
	 * tagged with the simple name of the LocationListener class.
	 */
	@Override
	public final void doExecute(Api.AnyClient anyClient)
			throws RemoteException {
		((zzaz)anyClient).zza(
				request,
				ListenerHolders.createListenerHolder(
						listener,
						zzbm.zzc(),
						LocationListener.class.getSimpleName()
				),
				new ListenerAdapter(this)
		);
	}
}
