// Stand-in for play-services-ads (not served at the release the code calls): internal type zzcnp,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzcnp extends Exception {
    public zzcnp(zzdqj zzdqj) {
    }
}
