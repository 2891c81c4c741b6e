// Stand-in for play-services-wearable (not served at the release the code calls): internal
// class com.google.android.gms.wearable.internal.zzfo, a node as the Wear service sends it. The
// app's copies only pass one on.
package com.google.android.gms.wearable.internal;

public final class zzfo {
}
