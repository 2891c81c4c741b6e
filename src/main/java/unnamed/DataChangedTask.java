/*
 * Runnable that wraps a data holder in a DataEventBuffer, hands it to the service reached through
 * the listener, and always releases the buffer afterwards.
 */
package unnamed;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.WearableListenerService;

public final class DataChangedTask implements Runnable {
    public final WearableListenerService.d listener;
    public final DataHolder dataHolder;

    public DataChangedTask(WearableListenerService.d listener, DataHolder dataHolder) {
        this.listener = listener;
        this.dataHolder = dataHolder;
    }

    @Override
    public final void run() {
        DataEventBuffer dataEventBuffer = new DataEventBuffer(this.dataHolder);
        try {
            this.listener.service.onDataChanged(dataEventBuffer);
        } finally {
            // Release runs in finally, so the buffer is freed even if onDataChanged throws.
            dataEventBuffer.release();
        }
    }
}
