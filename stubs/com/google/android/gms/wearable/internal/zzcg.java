// Stand-in for play-services-wearable (not served at the release the code calls): internal class
// com.google.android.gms.wearable.internal.zzcg, the result of reading a data item. Only the status
// is kept: no caller reads the item.
package com.google.android.gms.wearable.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.DataApi;

public final class zzcg implements DataApi.DataItemResult {
    private final Status status;

    public zzcg(Status status, Object dataItem) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
