// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement-impl)
// internal class com.google.android.gms.measurement.internal.zzii, the SDK's screen tracker,
// with only what the app's copies call. Analytics goes nowhere: screens are dropped.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public class zzii {
    /** Records a move from one screen to another: dropped. */
    public static void zza(zzii tracker, zzij from, zzij to, long timeMillis, boolean forced, Bundle extras) {
    }
}
