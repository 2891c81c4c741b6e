// Stand-in for play-services-wearable (not served at the release the code calls): internal class
// com.google.android.gms.wearable.internal.zzy, the result of getting one capability. Only the
// status is kept: no caller reads the capability.
package com.google.android.gms.wearable.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.CapabilityInfo;

public final class zzy implements CapabilityApi.GetCapabilityResult {
    private final Status status;

    public zzy(Status status, CapabilityInfo capability) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
