// Stand-in for play-services-ads (not served at the release the code calls): internal type zzaeg,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.view.MotionEvent;

import org.json.JSONObject;

public interface zzaeg {
    void zzc(MotionEvent event);

    void zztp();

    JSONObject zztq();
}
