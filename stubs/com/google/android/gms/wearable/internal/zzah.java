// Stand-in for play-services-wearable (not served at the release the code calls): internal
// class com.google.android.gms.wearable.internal.zzah, a capability as the Wear service sends it.
package com.google.android.gms.wearable.internal;

import com.google.android.gms.wearable.CapabilityInfo;

public final class zzah implements CapabilityInfo {
    private final String name;

    public zzah(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
