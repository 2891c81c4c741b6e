// Stand-in for play-services-wearable (not served at the release the code calls): internal
// class com.google.android.gms.wearable.internal.zzw, the app-side copy of a capability.
package com.google.android.gms.wearable.internal;

import com.google.android.gms.wearable.CapabilityInfo;

public final class zzw implements CapabilityInfo {
    private final String name;

    public zzw(CapabilityInfo capability) {
        this.name = capability.getName();
    }

    @Override
    public String getName() {
        return name;
    }
}
