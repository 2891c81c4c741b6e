/*
 * Hands a DataHolder to a wearable data listener, wrapped in a DataEventBuffer. The holder is
 * closed on every path: after delivery, when the listener throws, or when notification fails.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEventBuffer;

public final class DataEventNotifier implements ListenerHolder.Notifier {
    public final DataHolder dataHolder;

    public DataEventNotifier(final DataHolder dataHolder) {
        this.dataHolder = dataHolder;
    }

    @Override
    public final void notifyListener(final Object listener) {
        final DataApi.DataListener dataListener = (DataApi.DataListener) listener;
        try {
            dataListener.onDataChanged(new DataEventBuffer(dataHolder));
        } finally {
            // Runs even if onDataChanged throws, and the buffer reads from this holder, so it is
            // not usable after onDataChanged returns.
            dataHolder.close();
        }
    }

    @Override
    public final void onNotifyListenerFailed() {
        dataHolder.close();
    }
}
