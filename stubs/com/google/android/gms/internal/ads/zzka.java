// Stand-in for play-services-ads (not served at the release the code calls): internal type zzka,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public interface zzka {
    void zzc(long position, long timeUs);

    int zza(zzjz input, zzkg seekPosition) throws IOException, InterruptedException;
}
