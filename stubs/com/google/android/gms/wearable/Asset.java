// Stand-in for play-services-wearable (not served at the release the code calls): class
// com.google.android.gms.wearable.Asset. The app's copies only pass one on.
package com.google.android.gms.wearable;

public class Asset {
}
