/*
 * Base for Wearable API calls that binds every subclass to Wearable.API and the given client, with
 * zzhg as the client type and the call itself left to subclasses.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.internal.zzhg;

public abstract class WearableApiMethod<R extends Result> extends BaseImplementation.ApiMethodImpl<R, zzhg> {
    public WearableApiMethod(GoogleApiClient googleApiClient) {
        super(Wearable.API, googleApiClient);
    }
}
