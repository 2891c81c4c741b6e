// Stand-in for play-services-wearable (not served at the release the code calls): class
// com.google.android.gms.wearable.DataItemBuffer, with only what the app's copies use.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

/** The data items held in one DataHolder, with the holder's status code as the result. */
public class DataItemBuffer implements Result {
    private final DataHolder dataHolder;

    public DataItemBuffer(DataHolder dataHolder) {
        this.dataHolder = dataHolder;
    }

    @Override
    public Status getStatus() {
        return new Status(dataHolder.getStatusCode());
    }
}
