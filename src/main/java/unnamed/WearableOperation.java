/*
 * Carries a value and a listener holder into one Wearable API call, and applies the supplied
 * ListenerAction once a client is available. The constructor rejects null for all three arguments
 * through Preconditions. doExecute casts the client to zzhg and passes it, this operation, the
 * value and the holder to the action. After a successful apply, and on failure, both references
 * are cleared.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.wearable.internal.zzhg;

public final class WearableOperation<T> extends WearableApiMethod {
    public static final int ZERO = 0;
    public ListenerHolder<T> listenerHolder;
    public ListenerAction<T> operation;
    public T value;

    public WearableOperation(GoogleApiClient client, T t, ListenerHolder<T> listenerHolder, ListenerAction<T> operation) {
        super(client);
        this.value = Preconditions.checkNotNull(t);
        this.listenerHolder = Preconditions.checkNotNull(listenerHolder);
        this.operation = Preconditions.checkNotNull(operation);
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        zzhg clientImpl = (zzhg) anyClient;
        this.operation.apply(clientImpl, this, this.value, this.listenerHolder);
        // Cleared only after apply returns; if apply throws, the references remain.
        this.value = null;
        this.listenerHolder = null;
    }

    @Override
    public final Result createFailedResult(Status status) {
        this.value = null;
        this.listenerHolder = null;
        // Status implements Result, so the given status is returned directly as the failed result.
        return status;
    }
}
