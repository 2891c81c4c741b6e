// Stand-in for play-services-wearable (not served at the release the code calls): the
// internal callback that answers a data-item delete, under the name the app's copies give it. No
// Wear service ever replies, so it handles no reply.
package unnamed;

import com.google.android.gms.common.api.internal.BaseImplementation;

public final class ApiMethodCallback extends ResultHolderCallback {
    public ApiMethodCallback(BaseImplementation.ResultHolder resultHolder) {
        super(resultHolder);
    }
}
