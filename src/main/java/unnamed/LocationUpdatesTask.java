/*
 * API call that, when executed, passes zzaz.zzb a listener key built from the callback and its
 * class's simple name, plus a ListenerAdapter wrapping this task.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.LocationCallback;

public final class LocationUpdatesTask extends ApiCall {
    public final LocationCallback callback;

    public LocationUpdatesTask(GoogleApiClient apiClient, LocationCallback callback) {
        super(apiClient);
        this.callback = callback;
    }

    @Override
    public void doExecute(Api.AnyClient apiClient) throws RemoteException {
        ((zzaz) apiClient).zzb(
                ListenerHolders.createListenerKey(callback, LocationCallback.class.getSimpleName()),
                new ListenerAdapter(this));
    }
}
