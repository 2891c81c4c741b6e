// Stand-in for play-services-wearable (not served at the release the code calls): class
// com.google.android.gms.wearable.DataEventBuffer, with only what the app's copies use.
package com.google.android.gms.wearable;

import com.google.android.gms.common.data.DataHolder;

/** The data events held in one DataHolder. */
public class DataEventBuffer {
    private final DataHolder dataHolder;

    public DataEventBuffer(DataHolder dataHolder) {
        this.dataHolder = dataHolder;
    }

    /** Closes the holder. */
    public void release() {
        if (dataHolder != null) {
            dataHolder.close();
        }
    }
}
