// Stand-in for play-services-ads (not served at the release the code calls): internal type zzm,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import java.util.concurrent.BlockingQueue;

public class zzm {
    public static BlockingQueue<zzab> zza(zzm queue) throws InterruptedException,
            InterruptedException {
        return null;
    }
}
