/*
 * A WearableApiMethod that asks the wearable service for data items at a Uri with a mode. The
 * reply is delivered through a DataItemBufferCallback bound to this call. createFailedResult
 * yields a DataItemBuffer over an empty DataHolder that carries the failure's status code.
 */
package unnamed;

import android.net.Uri;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.internal.zzhg;

public final class DataItemFetchCall extends WearableApiMethod {
  public final Uri uri;
  /**
   * Passed to the service unchanged, alongside uri.
   */
  public final int mode;
  
  public DataItemFetchCall(GoogleApiClient locationClient, Uri uri, int modes) {
    super(locationClient);
    this.uri = uri;
    this.mode = modes;
  }
  
  @Override
  public final Result createFailedResult(Status status) {
    return new DataItemBuffer(DataHolder.empty(status.getStatusCode()));
  }
  
  @Override
  public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
    // Requires the client for this API to be a zzhg; any other type throws ClassCastException.
    zzhg wearableClient = (zzhg) anyClient;
    // The service's reply goes to a DataItemBufferCallback bound to this call.
    wearableClient.getService().zza(new DataItemBufferCallback(this), uri, mode);
  }
}
