/*
 * Builds a Status from a wearable zzbn response's status code and delivers it to the result holder
 * at most once.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.wearable.internal.zzbn;

public final class StatusResultCallback3 extends ResultHolderCallback<Status> {

  public StatusResultCallback3(BaseImplementation.ResultHolder<Status> statusResultHolder) {
      super(statusResultHolder);
  }

  @Override
  public final void zza(zzbn response) {
      Status status = new Status(response.statusCode);
      // The holder is cleared after delivery, so a later response finds it null and is dropped
      // instead of setting a second result.
      if (this.resultHolder != null) {
        this.resultHolder.setResult(status);
        this.resultHolder = null;
      }
  }
}
