// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement-impl)
// internal class com.google.android.gms.measurement.internal.zzw. The app only keeps a reference to
// one; analytics goes nowhere.
package com.google.android.gms.measurement.internal;

public class zzw {
}
