// Stand-in for play-services-ads (not served at the release the code calls): internal type zzjo,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public class zzjo {
    public zzjo(Parcel parcel) {
    }

    public static class zza {
        public zza(Parcel in) {
        }
    }
}
