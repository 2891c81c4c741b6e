// Stand-in for play-services-ads (not served at the release the code calls): internal type zzbgh,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.net.Uri;

public interface zzbgh {
    void zzj(Uri uri);
}
