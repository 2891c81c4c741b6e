// Stand-in for play-services-wearable (not served at the release the code calls): class
// com.google.android.gms.wearable.DataClient, with only what the app's copies use.
package com.google.android.gms.wearable;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.common.api.Releasable;

import java.io.InputStream;

public abstract class DataClient {
    public abstract static class GetFdForAssetResponse implements Releasable {
        public abstract ParcelFileDescriptor getFdForAsset();

        public abstract InputStream getInputStream();
    }
}
