// Stand-in for play-services-ads (not served at the release the code calls): internal type zzjx,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public final class zzjx implements zzjz {
    private long position;

    public zzjx(zzon dataSource, long position, long length) {
        this.position = position;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public void readFully(byte[] scratch, int value, int length) {
    }

    @Override
    public void zza(byte[] target, int offset, int length) {
    }

    @Override
    public boolean zza(byte[] buffer, int value, int value2, boolean canEof) {
        return false;
    }
}
