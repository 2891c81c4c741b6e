// Stand-in for play-services-wearable (not served at the release the code calls): interface
// com.google.android.gms.wearable.DataApi, with only what the app's copies use.
package com.google.android.gms.wearable;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;

import java.io.InputStream;

public interface DataApi {
    interface DataListener {
        void onDataChanged(DataEventBuffer dataEvents);
    }

    interface DataItemResult extends Result {
    }

    interface GetFdForAssetResult extends Result, Releasable {
        ParcelFileDescriptor getFd();

        InputStream getInputStream();
    }
}
