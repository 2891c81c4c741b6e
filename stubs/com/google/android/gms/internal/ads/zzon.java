// Stand-in for play-services-ads (not served at the release the code calls): internal type zzon,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.net.Uri;

import java.io.IOException;

public interface zzon {
    long zza(zzos dataSpec) throws IOException;

    Uri getUri();

    void close() throws IOException;
}
