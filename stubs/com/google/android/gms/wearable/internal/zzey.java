// Stand-in for play-services-wearable (not served at the release the code calls): internal class
// com.google.android.gms.wearable.internal.zzey, the result of sending a message. Only the status
// is kept: no caller reads the request id.
package com.google.android.gms.wearable.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Result;

public final class zzey implements Result {
    private final Status status;

    public zzey(Status status, int requestId) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
