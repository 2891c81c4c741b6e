// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement) internal
// class zzw, a receiver the measurement service answers on. The app's copies only pass one on.
package com.google.android.gms.internal.measurement;

public class zzw {
}
