/*
 * Result callback that, when the status is not a success, removes the key's zzhk entry from the
 * map and clears it. It then delivers the status to the result holder at most once.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.wearable.internal.zzhk;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakMapRemovalCallback<T> extends ResultHolderCallback<Status> {
    /**
     * Held weakly so the callback does not keep the map or the key alive. If either has been
     * collected, the removal is skipped and the status is still delivered.
     */
    public WeakReference<Map<T, zzhk<T>>> mapRef;
    public WeakReference<T> keyRef;

    public WeakMapRemovalCallback(Map<T, zzhk<T>> map, T key, BaseImplementation.ResultHolder<Status> resultHolder) {
        super(resultHolder);
        this.mapRef = new WeakReference<>(map);
        this.keyRef = new WeakReference<>(key);
    }

    @Override
    public final void zza(Status status) {
        zzhk<T> remove;
        Map<T, zzhk<T>> map = this.mapRef.get();
        T t = this.keyRef.get();
        if (!(status.getStatus().isSuccess() || map == null || t == null)) {
            // Removal is done while holding the map's own monitor.
            synchronized (map) {
                remove = map.remove(t);
                if (remove != null) {
                    remove.clear();
                }
            }
        }
        BaseImplementation.ResultHolder<Status> resultHolder = this.resultHolder;
        if (resultHolder != null) {
            resultHolder.setResult(status);
            // Clearing the holder means any later call has nowhere to deliver its status.
            this.resultHolder = null;
        }
    }
}
