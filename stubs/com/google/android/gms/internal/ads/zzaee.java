// Stand-in for play-services-ads (not served at the release the code calls): internal type zzaee,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

public class zzaee {
    public zzaee(BitmapDrawable scale, Uri width, double height, int value, int value2) {
    }
}
