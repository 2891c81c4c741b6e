/*
 * Turns a zzbp's status code into a Status and delivers it to the result holder at most once.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.wearable.internal.zzbp;

public final class StatusResultCallback2 extends ResultHolderCallback<Status> {

    public StatusResultCallback2(BaseImplementation.ResultHolder<Status> resultHolder) {
        super(resultHolder);
    }

    @Override
    public final void zza(zzbp status) {
        Status s = new Status(status.statusCode);
        // The holder is cleared after its first result, so later calls build a Status but deliver
        // nothing.
        if (resultHolder != null) {
            resultHolder.setResult(s);
            resultHolder = null;
        }
    }
}
