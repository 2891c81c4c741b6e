// Stand-in for play-services-ads (not served at the release the code calls): internal type zzbat,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class zzbat {
    public static Executor zzeki;
}
