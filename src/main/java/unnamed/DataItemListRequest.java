/*
 * Wearable API call that, when executed, calls zzc on the connected service with a
 * GetConnectedNodesCallback bound to this request, which receives the reply; when the call fails,
 * the result is a zzfj carrying the failure status and an empty list.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.internal.zzep;
import com.google.android.gms.wearable.internal.zzfj;
import com.google.android.gms.wearable.internal.zzhg;

import java.util.ArrayList;

public final class DataItemListRequest extends WearableApiMethod {

  public DataItemListRequest(GoogleApiClient client) {
    super(client);
  }

  @Override
  public final Result createFailedResult(Status status) {
    return new zzfj(status, new ArrayList<>());
  }

  @Override
  public final void doExecute(Api.AnyClient client) throws RemoteException {
    ((zzep) ((zzhg) client).getService()).zzc(new GetConnectedNodesCallback(this));
  }
}
