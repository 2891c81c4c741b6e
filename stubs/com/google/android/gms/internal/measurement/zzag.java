// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement-sdk-api)
// internal class com.google.android.gms.internal.measurement.zzag, as FirebaseAnalytics uses it.
// Analytics goes nowhere: events and user properties are dropped.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/**
 * The measurement SDK behind FirebaseAnalytics. Only the calls the app makes are offered.
 */
public class zzag {
    /** Logs an event with its parameters: dropped. */
    public void zza(String eventName, Bundle params) {
    }

    /** Sets a user property: dropped. */
    public void zza(String name, String value) {
    }
}
