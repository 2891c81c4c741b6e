package unnamed;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.wearable.DataItemBuffer;

/**
 * Hands the data items that the Wear service sends back for a fetch to the fetch's result holder,
 * as one DataItemBuffer.
 */
public final class DataItemBufferCallback extends ResultHolderCallback<DataItemBuffer> {
    public DataItemBufferCallback(BaseImplementation.ResultHolder<DataItemBuffer> resultHolder) {
        super(resultHolder);
    }

    @Override
    public final void zza(DataHolder dataHolder) {
        // Delivers at most once, because the holder is nulled after the result is set.
        final BaseImplementation.ResultHolder<DataItemBuffer> resultHolder = this.resultHolder;
        if (resultHolder != null) {
            resultHolder.setResult(new DataItemBuffer(dataHolder));
            this.resultHolder = null;
        }
    }
}
