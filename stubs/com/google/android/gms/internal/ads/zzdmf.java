// Stand-in for play-services-ads (not served at the release the code calls): internal type zzdmf,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzdmf {
    public zzdmf(Object object, Object object2, Object object3) {
    }
}
