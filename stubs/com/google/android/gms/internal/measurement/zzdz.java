// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement) internal
// class com.google.android.gms.internal.measurement.zzdz (the SDK's copy of Guava's Objects), with
// only what the app's copies call. Analytics goes nowhere.
package com.google.android.gms.internal.measurement;

public final class zzdz {
    private zzdz() {
    }

    /** Equality that allows nulls on either side. */
    public static boolean zza(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
