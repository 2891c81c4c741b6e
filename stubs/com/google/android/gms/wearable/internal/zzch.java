// Stand-in for play-services-wearable (not served at the release the code calls): internal class
// com.google.android.gms.wearable.internal.zzch, the result of deleting data items. Only the status
// is kept: no caller reads the count.
package com.google.android.gms.wearable.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Result;

public final class zzch implements Result {
    private final Status status;

    public zzch(Status status, int deletedCount) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
