// Stand-in for play-services-wearable (not served at the release the code calls): internal class
// com.google.android.gms.wearable.internal.zzea, the Wear service's reply to listing the connected
// nodes.
package com.google.android.gms.wearable.internal;

import java.util.List;

public final class zzea {
    public final int statusCode;
    public final List<zzfo> zzdx;

    public zzea(int statusCode, List<zzfo> nodes) {
        this.statusCode = statusCode;
        this.zzdx = nodes;
    }
}
