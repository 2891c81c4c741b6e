// Stand-in for play-services-ads (not served at the release the code calls): internal type zzjz,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public interface zzjz {
    long getPosition();

    void readFully(byte[] scratch, int value, int length);

    void zza(byte[] target, int offset, int length) throws IOException, InterruptedException;

    boolean zza(byte[] buffer, int value, int value2, boolean canEof);
}
