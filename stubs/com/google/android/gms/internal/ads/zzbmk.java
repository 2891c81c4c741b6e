// Stand-in for play-services-ads (not served at the release the code calls): internal type zzbmk,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzbmk {
}
