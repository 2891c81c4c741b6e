// Stand-in for play-services-ads (not served at the release the code calls): internal type zzpt,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class zzpt {
    public static void zza(zzon dataSource) {
        try {
            if (dataSource != null) {
                dataSource.close();
            }
        } catch (IOException ignored) {
        }
    }

    public static int zza(long[] timestamps, long timeUs, boolean flag, boolean flag2) {
        return 0;
    }

    public static int zzb(long[] timestamps, long timeUs, boolean flag, boolean flag2) {
        return 0;
    }
}
