// Stand-in for play-services-ads (not served at the release the code calls): internal type zzbtp,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface zzbtp {
    void zzce(Context viewContext);

    void zzcf(Context viewContext);

    void zzcg(Context viewContext);
}
