// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement-impl)
// internal class com.google.android.gms.measurement.internal.zzac, an app event or conditional user
// property. The app's copies only pass one on.
package com.google.android.gms.measurement.internal;

public class zzac {
}
