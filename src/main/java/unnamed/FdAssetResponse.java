/*
 * Adapts a DataApi.GetFdForAssetResult to the DataClient.GetFdForAssetResponse form by forwarding
 * each call to the wrapped result. The stream, the descriptor and release all come from that one
 * result, so releasing this object releases the result.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataClient;

import java.io.InputStream;

public final class FdAssetResponse extends DataClient.GetFdForAssetResponse implements Releasable {
    public final DataApi.GetFdForAssetResult result;

    public FdAssetResponse(final DataApi.GetFdForAssetResult result) {
        this.result = result;
    }

    @Override
    public final InputStream getInputStream() {
        return this.result.getInputStream();
    }

    @Override
    public final ParcelFileDescriptor getFdForAsset() {
        return this.result.getFd();
    }

    @Override
    public final void release() {
        this.result.release();
    }
}
