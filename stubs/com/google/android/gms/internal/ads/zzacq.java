// Stand-in for play-services-ads (not served at the release the code calls): internal type zzacq,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import unnamed.SessionInfo;

public interface zzacq {
    void zzc(Activity context);

    SessionInfo zzsz();
}
