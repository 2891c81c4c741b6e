// Stand-in for play-services-ads (not served at the release the code calls): internal type zzdot,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzdot {
    public Object zzhmm;
    public int zzhmt;
    public zzasm zzhmv;
}
