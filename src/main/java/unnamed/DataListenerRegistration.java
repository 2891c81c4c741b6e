/*
 * Listener action holding intent filters; apply registers the given listener, cast to
 * DataApi.DataListener, with the client through zza, together with the result holder, the listener
 * holder and those filters.
 */
package unnamed;

import android.content.IntentFilter;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.internal.zzhg;

public final class DataListenerRegistration implements ListenerAction {

  public final IntentFilter[] filters;

  public DataListenerRegistration(IntentFilter[] filters) {
      this.filters = filters;
  }

  @Override
  public final void apply(zzhg client, BaseImplementation.ResultHolder resultHolder, Object listener, ListenerHolder listenerHolder) throws RemoteException {
      // A listener that is not a DataApi.DataListener throws ClassCastException before anything is
      // registered.
      client.zza(resultHolder, (DataApi.DataListener) listener, listenerHolder, this.filters);
  }
}
