// Stand-in for play-services-ads (not served at the release the code calls): internal type zzpn,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzpn {
    public byte[] data;

    public zzpn(int value) {
    }

    public int readUnsignedByte() {
        return 0;
    }

    public int readUnsignedShort() {
        return 0;
    }

    public void zzbl(int value) {
    }

    public int zzje() {
        return 0;
    }
}
