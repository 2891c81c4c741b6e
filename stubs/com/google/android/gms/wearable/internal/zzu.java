// Stand-in for play-services-wearable (not served at the release the code calls): internal class
// com.google.android.gms.wearable.internal.zzu, the result of a capability call that carries only a
// status.
package com.google.android.gms.wearable.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.CapabilityApi;

public final class zzu implements CapabilityApi.RemoveLocalCapabilityResult {
    private final Status status;

    public zzu(Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
