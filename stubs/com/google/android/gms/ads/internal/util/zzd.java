// Stand-in for play-services-ads (not served at the release the code calls): internal type zzd,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.ads.internal.util;

import android.os.RemoteException;

public class zzd {
    public static void zza(String obj, Exception exception) {
    }

    public static void zza(String ex, RemoteException remoteException) {
    }

    public static void zzed(String text) {
    }
}
