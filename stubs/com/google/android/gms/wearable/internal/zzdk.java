// Stand-in for play-services-wearable (not served at the release the code calls): internal class
// com.google.android.gms.wearable.internal.zzdk, the Wear service's reply to getting one
// capability.
package com.google.android.gms.wearable.internal;

public final class zzdk {
    public final int statusCode;
    public final zzah zzdq;

    public zzdk(int statusCode, zzah capability) {
        this.statusCode = statusCode;
        this.zzdq = capability;
    }
}
