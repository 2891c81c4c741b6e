// Stand-in for play-services-wearable (not served at the release the code calls): internal class
// com.google.android.gms.wearable.internal.zzx, the result of listing all capabilities. Only the
// status is kept: no caller reads the map.
package com.google.android.gms.wearable.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.CapabilityInfo;

import java.util.Map;

public final class zzx implements CapabilityApi.GetAllCapabilitiesResult {
    private final Status status;

    public zzx(Status status, Map<String, CapabilityInfo> capabilities) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
