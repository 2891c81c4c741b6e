// Stand-in for play-services-ads (not served at the release the code calls): internal type zzbmp,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.view.View;

public interface zzbmp {
    void destroy();

    boolean zzakc();

    boolean zzakd();

    View zzakl();

    boolean zzakm();

    void zzakv();
}
