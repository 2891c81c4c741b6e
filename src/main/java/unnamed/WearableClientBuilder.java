/*
 * Client builder for the wearable API. buildClient creates a zzhg client from the supplied
 * context, looper, connection and failure listeners, and client settings.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.internal.zzhg;

public final class WearableClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object object,
                                        GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        if (((Wearable.WearableOptions) object) == null) {
            new Wearable.WearableOptions(new Wearable.WearableOptions.Builder(), null);
        }
        // Only the context, looper, the two listeners and clientSettings reach zzhg. The options
        // argument is not passed to it.
        return new zzhg(context, looper, connectionCallbacks, onConnectionFailedListener, clientSettings);
    }
}
