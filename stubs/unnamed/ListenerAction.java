// Stand-in for two SDK internals that the app's copies both call ListenerAction (neither SDK is
// served at the release the code calls): play-services-wearable's interface that adds one kind of
// listener on a connected Wearable client, and play-services-ads' action applied to each of a set
// of listeners. Each implementer overrides its own method. Wear has no connected node, so no
// listener is ever added; no ad ever loads.
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.wearable.internal.zzhg;

public interface ListenerAction<T> {
    /** Adds listener on client; the outcome goes to resultHolder. */
    default void apply(zzhg client, BaseImplementation.ResultHolder<Status> resultHolder, T listener,
                       ListenerHolder<T> listenerHolder) throws RemoteException {
    }

    /** Applies the action to one listener. */
    default void apply(Object listener) {
    }
}
