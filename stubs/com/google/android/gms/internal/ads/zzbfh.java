// Stand-in for play-services-ads (not served at the release the code calls): internal type zzbfh,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.view.View;

import com.google.android.gms.ads.internal.overlay.zze;

public class zzbfh {
    public Overlay zzesx;

    public static void zza(zzbfh owner, View view, zzaxo callback, int value) {
    }

    /** A value the callers reach through this class; its SDK type is not named by them. */
    public interface Overlay {
        zze zzaeb();

        void zzaeo();
    }
}
