// Stand-in for play-services-ads (not served at the release the code calls): internal type zzr,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.ads.internal.overlay;

import android.content.Context;
import android.widget.FrameLayout;

public class zzr extends FrameLayout {
    public void zzap(boolean showOverlay) {
    }

    public zzr(Context context) {
        super(context);
    }
}
