// Stand-in for firebase-analytics 17.x (com.google.firebase:firebase-analytics) class
// FirebaseAnalytics. Analytics goes nowhere: nothing is stored or sent.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.zzag;

/**
 * Entry point of analytics; one instance per process. Callers log through {@link #a}.
 */
public final class FirebaseAnalytics {
    private static volatile FirebaseAnalytics instance;

    /** The measurement SDK the calls go to; it drops them. */
    public final zzag a;

    private FirebaseAnalytics(zzag sdk) {
        this.a = sdk;
    }

    /** The shared instance; the context is not kept. */
    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new FirebaseAnalytics(new zzag());
                }
            }
        }
        return instance;
    }
}
