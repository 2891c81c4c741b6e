/*
 * Turns a wearable response into a Status and delivers it to the waiting result holder at most
 * once.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.wearable.internal.zzbt;

public final class StatusResultCallback4 extends ResultHolderCallback<Status> {
    public StatusResultCallback4(BaseImplementation.ResultHolder<Status> holder) {
        super(holder);
    }

    @Override
    public final void zza(zzbt response) {
        Status status = new Status(response.statusCode);
        BaseImplementation.ResultHolder<Status> resultHolder = this.resultHolder;
        // Clearing the holder after setResult makes any later response do nothing beyond building
        // its Status.
        if (resultHolder != null) {
            resultHolder.setResult(status);
            this.resultHolder = null;
        }
    }
}
