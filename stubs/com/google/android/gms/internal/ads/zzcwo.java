// Stand-in for play-services-ads (not served at the release the code calls): internal type zzcwo,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzcwo extends zzcnp {
    public zzcwo(zzdqj errorCode, String message) {
        super(errorCode);
    }
}
