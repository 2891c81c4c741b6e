// Stand-in for play-services-wearable (not served at the release the code calls): internal class
// com.google.android.gms.wearable.internal.zzfj, the result of listing the connected nodes. Only
// the status is kept: no caller reads the nodes.
package com.google.android.gms.wearable.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.NodeApi;

import java.util.List;

public final class zzfj implements NodeApi.GetConnectedNodesResult {
    private final Status status;

    public zzfj(Status status, List nodes) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
