// Stand-in for play-services-wearable (not served at the release the code calls): internal class
// com.google.android.gms.wearable.internal.zzdi, the Wear service's reply to listing all
// capabilities.
package com.google.android.gms.wearable.internal;

import java.util.List;

public final class zzdi {
    public final int statusCode;
    public final List<zzah> zzdp;

    public zzdi(int statusCode, List<zzah> capabilities) {
        this.statusCode = statusCode;
        this.zzdp = capabilities;
    }
}
