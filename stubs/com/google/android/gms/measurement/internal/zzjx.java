// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement-impl)
// internal class com.google.android.gms.measurement.internal.zzjx, a session helper of the SDK. The
// app's copies only pass one on.
package com.google.android.gms.measurement.internal;

public class zzjx {
}
