// Stand-in for play-services-ads (not served at the release the code calls): internal type zzpb,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public interface zzpb {
    void cancelLoad();

    boolean zzib();

    void zzic() throws IOException, InterruptedException;
}
