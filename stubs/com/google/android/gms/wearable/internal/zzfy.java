// Stand-in for play-services-wearable (not served at the release the code calls): internal class
// com.google.android.gms.wearable.internal.zzfy, the Wear service's reply to removing a local
// capability.
package com.google.android.gms.wearable.internal;

public final class zzfy {
    public final int statusCode;

    public zzfy(int statusCode) {
        this.statusCode = statusCode;
    }
}
