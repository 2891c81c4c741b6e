// Stand-in for play-services-ads (not served at the release the code calls): internal type zzos,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.net.Uri;

public final class zzos {
    public final Uri uri;
    public final long position;
    public final long length;
    public final String key;

    public zzos(Uri uri, long position, long length, String key) {
        this.uri = uri;
        this.position = position;
        this.length = length;
        this.key = key;
    }
}
